// Stand-in for Blankj AndroidUtilCode's LogUtils (not served by any registry here in a support-library
// build): only the members this app calls. Writes the contents to the error log.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void e(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            sb.append(sb.length() == 0 ? "" : " ").append(content);
        }
        Log.e("LogUtils", sb.toString());
    }
}
