// Stand-in for Blankj AndroidUtilCode's TimeUtils (not served by any registry here in a
// support-library build): only the members this app calls. The default pattern is
// "yyyy-MM-dd HH:mm:ss".
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String millis2String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
