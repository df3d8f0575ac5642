package com.melvelio.commonlibrary;

import android.app.Application;

/**
 * Application subclass for the library. onCreate records the running instance.
 */
public class CommonApplication extends Application {
    private static CommonApplication application;

    public static CommonApplication getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

    }
}
