package com.velriria.jijimao.net;

import org.mj.zippo.http.RetrofitManager;

/**
 * Short access to the server API.
 */
public class N {
    public static AdminNetManager net() {
        return RetrofitManager.getInstance().create(AdminNetManager.class);
    }
}
