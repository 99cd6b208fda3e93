// Stand-in for Blankj AndroidUtilCode's ToastUtils (not served by any registry here in a
// support-library build): only the members this app calls. Shows a short Toast on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        CharSequence shown = text == null ? "null" : text;
        Runnable show = () -> Toast.makeText(Utils.getApp(), shown, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
