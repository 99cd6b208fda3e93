package org.mj.zippo.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * The app's Application base: knows whether this is a debuggable build.
 */
public class BaseApplication extends Application {

    private static boolean debug;

    @Override
    public void onCreate() {
        super.onCreate();
        debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return debug;
    }
}
