package com.velriria.jijimao;

import cn.jpush.im.android.api.JMessageClient;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import org.mj.zippo.common.BaseApplication;
import org.mj.zippo.http.RetrofitManager;

/**
 * Sets up the network, the stores, the utility library, the IM and the publish button overlay.
 */
public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        RetrofitManager.init(this);
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        Utils.init(this);
        JMessageClient.init(this);
        Logger.init(this);
    }
}
