/*
 * Formats epoch-millisecond timestamps as date strings and as short relative Chinese labels for
 * minutes, hours or days ago. The format helpers share two static SimpleDateFormat instances and
 * default to the pattern with seconds. formatTime compares a past instant with the current time in
 * the device's default time zone.
 */
package com.velriria.jijimao.ui.me.chat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");

    private TimeUtils() {
        // Thrown so that the class cannot be instantiated, even through reflection.
        throw new AssertionError();
    }

    public static String getTime(long timeStamp, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeStamp));
    }

    public  static  String getTime(long timeStamp){
        return getTime(timeStamp,DEFAULT_DATE_FORMAT);
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }

    /**
     * Buckets use the days between the two local dates, then the hour and minute fields in local
     * time. Example: past 10:50 and now 11:20 give hours 1 and minutes -30, shown as "30分钟前".
     */
    public static String formatTime(Long time) {
        Date past = new Date(time);
        Date now = new Date(System.currentTimeMillis());
        TimeZone zone = TimeZone.getDefault();
        // Each instant is shifted by the zone offset in force at that instant and then divided
        // into whole local days, so the difference counts calendar-day boundaries: 23:50 yesterday
        // to 00:10 today gives 1 and shows "昨天".
        int days = (int) ((now.getTime() + zone.getOffset(now.getTime())) / 86400000L
                - (past.getTime() + zone.getOffset(past.getTime())) / 86400000L);
        switch (days) {
            case 0:
                int hours = now.getHours() - past.getHours();
                if (hours > 0) {
                    int minutes = now.getMinutes() - past.getMinutes();
                    if (minutes > 0 || hours > 1) {
                        // Whole hours passed: 10:50 to 13:20 is 2 hours, 10:20 to 13:20 is 3.
                        return (hours * 60 + minutes) / 60 + "小时前";
                    } else if (minutes > -60) {
                        // Across one hour boundary the minute difference is zero or negative, and
                        // adding 60 gives the elapsed minutes: 10:20 to 11:20 gives 0 and shows
                        // "60分钟前".
                        return (minutes + 60) + "分钟前";
                    } else {
                        return "刚刚";
                    }
                } else {
                    int minutes = now.getMinutes() - past.getMinutes();
                    // Within the same hour, 10:05 to 10:20 shows "15分钟前", and the same minute
                    // shows "刚刚".
                    if (minutes > 0) {
                        return minutes + "分钟前";
                    } else {
                        return "刚刚";
                    }
                }
            case 1:
                return "昨天";
            case 2:
                return "前天";
            default:
                return Math.abs(days) + "天前";
        }
    }
}
