package com.melvelio.monkey;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.jpush.android.api.JPushInterface;

import com.melvelio.commonlibrary.AllUtilConfig;
import com.melvelio.commonlibrary.CommonApplication;
import com.melvelio.commonlibrary.utils.SharedpreferencesUtil;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.StringCommons;
import com.melvelio.monkey.gallery.GlideImageLoader;
import com.melvelio.monkey.http.EnvironmentType;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The application: the global context for code without one, and the set-up the rest relies on
 * (library context, logging, preferences file, push registration, the server environment chosen
 * last).
 */
public class App extends CommonApplication {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AllUtilConfig.applicationContext = this;
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        SharedpreferencesUtil.initSpUtil(getPackageName());
        GalleryFinal.init(new CoreConfig.Builder(this, new GlideImageLoader(), ThemeConfig.DEFAULT).build());
        JPushInterface.init(this);
        applyEnvironment();
    }

    /**
     * Points the API and H5 hosts at the environment saved by the environment switch on the login
     * screen.
     */
    private void applyEnvironment() {
        switch (ShareCacheHelper.getEnvironment(this)) {
            case EnvironmentType.TEST:
                StringCommons.API_TYPE = StringCommons.API_TEST;
                StringCommons.H5_HOST = StringCommons.H5_TEST;
                break;
            case EnvironmentType.DEVELOPER:
                StringCommons.API_TYPE = StringCommons.API_DEVELOPER;
                StringCommons.H5_HOST = StringCommons.H5_DEVELOPER;
                break;
            default:
                StringCommons.API_TYPE = StringCommons.API_RELEASE;
                StringCommons.H5_HOST = StringCommons.H5_RELEASE;
                break;
        }
    }
}
