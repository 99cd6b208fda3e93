package com.velriria.jijimao;

import com.velriria.server.StubServer;

import java.lang.reflect.Field;

import org.mj.zippo.http.RetrofitManager;

/**
 * The app as tests and the start run it: the server stand-in, reset, on this machine, and the app
 * pointed at it before it starts as it always does.
 */
public class TestApplication extends MyApplication {

    @Override
    public void onCreate() {
        StubServer server = StubServer.get();
        server.reset();
        RetrofitManager.domain = server.url();
        RetrofitManager.basePicUrl = server.url();
        RetrofitManager.baseUrl = server.url() + "/index.php/api/";
        RetrofitManager.server_address = RetrofitManager.baseUrl;
        // Robolectric keeps static state from the previous test's Application, whose client and
        // Retrofit RetrofitManager would refuse to replace: start from none, as a new process does.
        clear(RetrofitManager.class, "client");
        clear(RetrofitManager.class, "retrofit");
        // Likewise the publish button overlay, made once per process for its Application.
        clear(Logger.class, "me");
        super.onCreate();
    }

    private static void clear(Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
