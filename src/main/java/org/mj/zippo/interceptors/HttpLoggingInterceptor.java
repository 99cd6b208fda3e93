/*
 * OkHttp interceptor that writes one line before and one after each call to the Android log under
 * the tag http. At NONE it passes the request on untouched.
 */
package org.mj.zippo.interceptors;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its response with their bodies (BODY).
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BODY
    }

    private static final String TAG = "http";
    private Level level = Level.NONE;

    /**
     * Returns this, so the level can be set on the same line that creates the interceptor.
     */
    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);
        String line = request.method() + " " + request.url();
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // Copies the body into a separate buffer only for the log line; the request passed on
            // is the same object.
            request.body().writeTo(buffer);
            line += " " + buffer.readUtf8();
        }
        Log.d(TAG, "--> " + line);
        Response response = chain.proceed(request);
        // peekBody copies up to 1 MiB (1,048,576 bytes) without consuming the body, so the caller
        // can still read the response. A larger body is logged cut off at that size.
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " " + response.peekBody(1024 * 1024).string());
        return response;
    }
}
