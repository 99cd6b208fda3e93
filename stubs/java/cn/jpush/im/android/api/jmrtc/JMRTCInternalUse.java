// Stand-in for the JMessage IM SDK's JMRTCInternalUse (not served by any registry here): only the
// members this app calls.
package cn.jpush.im.android.api.jmrtc;

import android.content.Context;

import cn.jpush.im.android.api.model.ImStore;

public class JMRTCInternalUse {
    /** The application context given to JMessageClient.init. */
    public static Context getApplicationContext() {
        return ImStore.context();
    }
}
