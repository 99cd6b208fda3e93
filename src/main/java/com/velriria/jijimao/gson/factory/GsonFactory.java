package com.velriria.jijimao.gson.factory;

import com.google.gson.Gson;

/**
 * The Gson that reads the server's JSON.
 */
public class GsonFactory {

    public static Gson create() {
        return new Gson();
    }
}
