package com.velriria.jijimao;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The publish button's service. The button itself is Logger's overlay; the login and publish
 * screens stop this service while they show.
 */
public class FloatingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
