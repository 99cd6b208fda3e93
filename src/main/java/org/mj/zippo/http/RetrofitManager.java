/*
 * Holds a single shared OkHttpClient and Retrofit for the API. init must be called exactly once
 * first: a second call throws, and getInstance throws if init has not run. The first getInstance
 * builds Retrofit from the client and server_address and caches it, so later calls return that
 * same instance.
 */
package org.mj.zippo.http;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.mj.zippo.interceptors.HttpLoggingInterceptor;
import org.mj.zippo.interceptors.InternetInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static OkHttpClient client;
    private static Retrofit retrofit;
    public static String domain = "https://app.sample-host.example";
    /**
     * Retrofit requires a base URL ending in "/", which this one has.
     */
    public static String baseUrl = domain + "/index.php/api/";
    public static String basePicUrl = domain;


    /**
     * Copied from baseUrl when the class loads, so later edits to baseUrl do not change it; edits
     * to it after the first getInstance have no effect either.
     */
    public static String server_address = baseUrl;


    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    /**
     * Calls made through this adapter are subscribed on RxJava's io scheduler unless the caller
     * chooses another.
     */
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());



    public static void init(Context context) {
        if (client != null)
            throw new RuntimeException("只可初始化一次");
        InternetInterceptor internetInterceptor = new InternetInterceptor(context);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and full bodies of every request and response.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order added, so logging wraps InternetInterceptor;
        // each timeout is 16 seconds.
        client =
                new OkHttpClient().newBuilder()
                        .connectTimeout(16, TimeUnit.SECONDS)
                        .readTimeout(16, TimeUnit.SECONDS)
                        .writeTimeout(16, TimeUnit.SECONDS)
                        .addInterceptor(httpLoggingInterceptor)
                        .retryOnConnectionFailure(true)
                        .addInterceptor(internetInterceptor)
                        .build();
    }

    public static Retrofit getInstance() {
        if (retrofit != null)
            return retrofit;
        if (client == null)
            throw new RuntimeException("必须先初始化");

        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(server_address)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
        return retrofit;
    }


}
