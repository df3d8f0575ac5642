package com.melvelio.monkey.yuntongxun.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the IM services: started services that no one binds to.
 */
public abstract class BaseService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
