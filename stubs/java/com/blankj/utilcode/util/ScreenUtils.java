// Stand-in for Blankj AndroidUtilCode's ScreenUtils (not served by any registry here in a
// support-library build): only the members this app calls.
package com.blankj.utilcode.util;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
