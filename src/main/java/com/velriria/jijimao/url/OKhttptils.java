/*
 * post builds a form body from params and sends it on RetrofitManager's call factory, then reports
 * back through HttpCallBack on the main thread. A 2xx reply goes to success with the body text,
 * any other status goes to fail with "code message", and a network error goes to fail with the
 * exception message. The context argument is never used.
 */
package com.velriria.jijimao.url;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.mj.zippo.http.RetrofitManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs to the server's OkHttp URLs (url.Config) on the shared OkHttp client, answering with
 * the response text on the main thread.
 */
public class OKhttptils {
    public interface HttpCallBack {
        void success(String result);

        void fail(String result);
    }

    public static void post(Context context, String url, Map<String, String> params, HttpCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Entries with null values are skipped, so that key is simply not sent.
                if (e.getValue() != null) body.add(e.getKey(), e.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        RetrofitManager.getInstance().callFactory().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null.
                new Handler(Looper.getMainLooper()).post(() -> callBack.fail(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full and the response closed on OkHttp's thread, before
                // posting. The posted lambda uses only the copied values. For example, a 500 reply
                // with reason "Server Error" calls fail("500 Server Error").
                String text = response.body() == null ? "" : response.body().string();
                boolean ok = response.isSuccessful();
                String message = response.code() + " " + response.message();
                response.close();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (ok) callBack.success(text);
                    else callBack.fail(message);
                });
            }
        });
    }

    /** The same request as post: the shape of the answer ({code,msg,data} or {result}) is the URL's own. */
    public static void post1(Context context, String url, Map<String, String> params, HttpCallBack callBack) {
        post(context, url, params, callBack);
    }
}
