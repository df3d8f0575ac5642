package com.melvelio.commonlibrary;

import android.app.Application;

/**
 * Application subclass for the library. onCreate adds nothing beyond the base class.
 */
public class CommonApplication extends Application {
    private CommonApplication application;

    public static CommonApplication getInstance() {
        CommonApplication application = new CommonApplication();
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }
}
