/*
 * Checks the active network before every request. When there is none, it throws an IOException,
 * which OkHttp reports as a failed call.
 */
package org.mj.zippo.interceptors;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once, without waiting for the time-outs, when the device has no network.
 */
public class InternetInterceptor implements Interceptor {

    private final Context context;

    public InternetInterceptor(Context context) {
        // Keeps the application context, so a long-lived client holding this interceptor holds no
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both end as null and take the same failure path.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            throw new IOException("网络不可用");
        }
        return chain.proceed(chain.request());
    }
}
