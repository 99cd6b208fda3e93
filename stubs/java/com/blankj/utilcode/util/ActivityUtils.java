// Stand-in for Blankj AndroidUtilCode's ActivityUtils (not served by any registry here in a
// support-library build): only the members this app calls. Works on the activities that Utils tracks.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The activities that are alive, oldest first. */
    public static List<Activity> getActivityList() {
        return new ArrayList<>(Utils.ACTIVITIES);
    }

    /** The activity last created or resumed, or null if none is alive. */
    public static Activity getTopActivity() {
        return Utils.ACTIVITIES.isEmpty() ? null : Utils.ACTIVITIES.getLast();
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(null, clz);
    }

    /** Starts clz from the top activity, or from the app in a new task when no activity is alive. */
    public static void startActivity(Bundle extras, Class<? extends Activity> clz) {
        Activity top = getTopActivity();
        startActivity(extras, top != null ? top : Utils.getApp(), clz);
    }

    /** Starts clz from activity, or as startActivity(extras, clz) when activity is null. */
    public static void startActivity(Bundle extras, Activity activity, Class<? extends Activity> clz) {
        if (activity == null) {
            startActivity(extras, clz);
        } else {
            startActivity(extras, (Context) activity, clz);
        }
    }

    private static void startActivity(Bundle extras, Context context, Class<? extends Activity> clz) {
        Intent intent = new Intent(context, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Finishes the activities above the topmost instance of clz, from the top down, and that one too
     * if isIncludeSelf. Returns false, having finished every activity, when no instance of clz is alive.
     */
    public static boolean finishToActivity(Class<? extends Activity> clz, boolean isIncludeSelf) {
        List<Activity> list = getActivityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            if (activity.getClass() == clz) {
                if (isIncludeSelf) {
                    activity.finish();
                }
                return true;
            }
            activity.finish();
        }
        return false;
    }
}
