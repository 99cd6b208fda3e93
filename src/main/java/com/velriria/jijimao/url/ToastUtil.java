/*
 * Shows text for Toast.LENGTH_SHORT. Call it from a thread with a Looper.
 */
package com.velriria.jijimao.url;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
