/*
 * Wraps a blocking OkHttp multipart upload in an RxJava Observable. uploadImages defers the work
 * with fromCallable, so nothing is sent until someone subscribes, and it runs on the io scheduler.
 * upload builds the form, posts it and parses the answer. A non-2xx status or a server answer that
 * is not a success becomes an IOException, which reaches the subscriber as onError. Every call
 * goes through the lazily created singleton and its one shared client.
 */
package com.velriria.jijimao.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.velriria.jijimao.url.Config;

import org.mj.zippo.bean.CommonResonseBean;

/**
 * Uploads pictures to the server's upload endpoint (Config.do_uploads, one multipart part
 * "images[i]" per file). The answer's data holds the stored paths in the files' order, joined by ",".
 */
public class DataResponsibility {
    private static DataResponsibility instance;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * synchronized, so two threads calling this first at the same moment cannot create two
     * instances.
     */
    public static synchronized DataResponsibility getInstance() {
        if (instance == null) instance = new DataResponsibility();
        return instance;
    }

    public Observable<CommonResonseBean<String>> uploadImages(List<File> files, Context context) {
        return Observable.fromCallable(() -> upload(files)).subscribeOn(Schedulers.io());
    }

    private CommonResonseBean<String> upload(List<File> files) throws IOException {
        // Nothing new to send (every picture is already on the server): no paths.
        if (files.isEmpty()) return parse("{\"code\":200,\"msg\":\"\",\"data\":\"\"}");
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // The index in each part name keeps the list order. For example, three files give
            // images[0], images[1] and images[2], so the returned paths line up with the files.
            body.addFormDataPart("images[" + i + "]", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        Request request = new Request.Builder().url(Config.do_uploads).post(body.build()).build();
        // try-with-resources closes the response, and with it the connection, on every path,
        // including the two that throw.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            CommonResonseBean<String> bean = parse(response.body().string());
            if (!bean.isScuccess()) throw new IOException(bean.getMsg());
            return bean;
        }
    }

    private static CommonResonseBean<String> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<CommonResonseBean<String>>() {
        }.getType());
    }
}
