/*
 * Manages the Yuntongxun IM SDK session through one lazily created instance that is also the SDK's
 * connection and logout listener. init() initializes the SDK once and, on success, sets notify
 * options and listeners, then calls loginIM(). loginIM() refills shared static login params from
 * cached user data and logs in unless mConnect is already CONNECT_SUCCESS. onConnectState writes
 * each reported state into mConnect and reacts to success or failure. mContext is set only by
 * init() and is read by loginIM().
 */
package com.melvelio.monkey.yuntongxun.imsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.monkey.App;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.utils.PushUtil;
import com.melvelio.monkey.yuntongxun.chatsetting.ECDisturbUtil;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECNotifyOptions;
import com.yuntongxun.ecsdk.PersonInfo;

import org.greenrobot.eventbus.EventBus;

public class SDKCoreHelper implements ECDevice.OnECDeviceConnectListener, ECDevice.OnLogoutListener {

    public static final String TAG = "SDKCoreHelper";
    /**
     * Created on first getInstance() call; init() and the SDK callbacks all go through this same
     * instance.
     */
    private static SDKCoreHelper sInstance;
    /**
     * SDK初始化失败
     */
    public static final int ERROR_CODE_INIT = -3;
    /**
     * Starts as CONNECT_FAILED so the first loginIM() does call ECDevice.login; afterwards it
     * holds the last state from onConnectState.
     */
    private ECDevice.ECConnectState mConnect = ECDevice.ECConnectState.CONNECT_FAILED;
    private ECInitParams.LoginMode mMode = ECInitParams.LoginMode.FORCE_LOGIN;
    /**
     * Built in the constructor and handed to the SDK only after initialization succeeds.
     */
    private ECNotifyOptions mOptions;

    private static Context mContext;

    /**
     * Kept between logins; loginIM() creates it when null and resets it each time, and release()
     * clears and nulls it so the next login builds a fresh one.
     */
    private static ECInitParams mInitParams;

    static public final String ACTION_KICK_OFF = "com.yuntongxun.Intent_ACTION_KICK_OFF";
    /**
     * Sent with int extra "fail" set to ERROR_CODE_INIT when SDK initialization fails.
     */
    static public final  String ACTION_SDK_CONNECT = "com.yuntongxun.Intent_Action_SDK_CONNECT"; // SDK连接通知广播

    /**
     * Null until setSoftUpdate() is called; each call replaces the previous value.
     */
    public static SoftUpdate mSoftUpdate;

    public static class SoftUpdate {

        public SoftUpdate(String version, String desc, boolean force) {
            this.version = version;
            this.force = force;
            this.desc = desc;
        }

        public String version;
        public String desc;//更新介绍
        public boolean force;
    }

    public static void setSoftUpdate(String version, String desc, boolean force) {
        mSoftUpdate = new SoftUpdate(version, desc, force);
    }

    public static SDKCoreHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SDKCoreHelper();
        }
        return sInstance;
    }

    /**
     * Notify options exist before init() can pass them to the SDK.
     */
    private SDKCoreHelper() {
        initNotifyOptions();
    }

    public static void init() {
        getInstance();
        mContext = App.getInstance();

        // With no cached login, nothing is initialized and mConnect keeps its value.
        if (!ShareCacheHelper.isLogin(mContext)) {
            return;
        }

        getInstance().mConnect = ECDevice.ECConnectState.CONNECTING;

        getInstance().mMode = ECInitParams.LoginMode.FORCE_LOGIN;
        // Initialization happens once; when the SDK is already initialized, login runs directly.
        if (!ECDevice.isInitialized()) {
            getInstance().mConnect = ECDevice.ECConnectState.CONNECTING;

            // Listeners are registered in onInitialized so they are in place before loginIM()
            // starts the login.
            ECDevice.initial(App.getInstance(), new ECDevice.InitListener() {
                @Override
                public void onInitialized() {
                    //设置通知选项
                    ECDevice.setNotifyOptions(getInstance().mOptions);
                    //设置消息接收监听器
                    ECDevice.setOnChatReceiveListener(IMChattingHelper.getInstance());

                    ECDevice.setOnDeviceConnectListener(getInstance());
                    loginIM();
                }

                @Override
                public void onError(final Exception exception) {
                    // Failure is reported by broadcast, then the SDK is uninitialized so a later
                    // init() starts over.
                    Intent errintent = new Intent(ACTION_SDK_CONNECT);
                    errintent.putExtra("fail", ERROR_CODE_INIT);
                    App.getInstance().sendBroadcast(errintent);
                    ECDevice.unInitial();
                }

            });
        } else {
            loginIM();
        }

    }

    private void initNotifyOptions() {
        // The null check keeps one options object even if this runs again.
        if (mOptions == null) {
            mOptions = new ECNotifyOptions();
        }
        mOptions.setNewMsgNotify(true);
        //设置新消息通知图标
        mOptions.setIcon(R.mipmap.ic_launcher);
        //设置是否启用静默时段
        mOptions.setSilenceEnable(true);
        //设置静默时段为 23:00-08:00
        mOptions.setSilenceTime(23, 0, 8, 0);
        mOptions.enableShake(true);
        mOptions.enableSound(true);
    }

    /**
     * 云通讯登录
     */
    public static void loginIM() {
        // Any exception is printed and swallowed, so the caller gets no signal that login was
        // skipped.
        try {
            //检查 SDK是否初始化
            if (!ECDevice.isInitialized()) {
                // init() calls loginIM() again from onInitialized, so no login runs until
                // initialization completes.
                init();
                return;
            }

            if (mInitParams == null) {
                mInitParams = ECInitParams.createParams();
            }

            // Clears values left from an earlier call before the current user's data is set.
            mInitParams.reset();
            mInitParams.setUserid(ShareCacheHelper.getUserId(mContext));
            mInitParams.setAppKey("YOUR_APP_KEY");
            mInitParams.setToken("YOUR_APP_TOKEN");
            mInitParams.setMode(ECInitParams.LoginMode.FORCE_LOGIN); // 强制上线
            mInitParams.setAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);

            PersonInfo info = new PersonInfo();
            info.setNickName(ShareCacheHelper.getCacheNick(mContext));
            // The completion result is ignored; login goes ahead regardless.
            ECDevice.setPersonInfo(info, new ECChatManager.OnSetPersonInfoListener() {
                @Override
                public void onSetPersonInfoComplete(ECError error, int i) {
                }
            });

            // Invalid params end the call without logging in.
            if (!mInitParams.validate()) {
                return;
            }

            // 已连接成功时不再重复登录
            if (getInstance().mConnect != ECDevice.ECConnectState.CONNECT_SUCCESS) {
                ECDevice.login(mInitParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnect() {
        LogUtil.d("SDK与云通讯平台连接上");
    }

    @Override
    public void onDisconnect(ECError error) {
        LogUtil.d("SDK与云通讯平台断开连接");
        // Only error code 175004 clears cached login data and shows the log-out dialog; other
        // codes are only logged.
        if (error.errorCode == 175004) {
            ShareCacheHelper.cleaCache(App.getInstance());
            DialogUtil.loginOutDialog();
        }
    }

    @Override
    public void onConnectState(ECDevice.ECConnectState state, ECError error) {
        LogUtil.w("云通讯", state.name() + " ; error is " + error.errorCode);
        // Stored before branching so loginIM() sees the new state even when no branch below
        // applies.
        getInstance().mConnect = state;
        if (state == ECDevice.ECConnectState.CONNECT_FAILED) {
            if (error.errorCode == 175004) {
            } else if (error.errorCode == 170012) {
                ECDevice.unInitial();
                release();
                // The Handler uses the looper of the thread delivering this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        init();
                    }
                }, 1000);
            }
        } else if (state == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            // On success: push setup, loading of do-not-disturb settings, then an EcsdkSuccess
            // event on the default EventBus.
            PushUtil.pushInit(App.getInstance());
            //进行免打扰初始化
            ECDisturbUtil.getInstance().getDisturb();
            EventBus.getDefault().post(new PubEvent.EcsdkSuccess());

        }
    }

    @Override
    public void onLogout() {
        ShareCacheHelper.cleaCache(App.getInstance());
        DialogUtil.loginOutDialog();
    }

    public static void release() {
        // The inner param map is emptied before the reference is dropped, and the chat helper is
        // destroyed.
        if (mInitParams != null && mInitParams.getInitParams() != null) {
            mInitParams.getInitParams().clear();

        }

        mInitParams = null;

        IMChattingHelper.getInstance().destroy();
    }

    public static ECChatManager getECChatManager() {
        return ECDevice.getECChatManager();
    }

    /**
     * Reports only whether the SDK is initialized.
     */
    public static boolean isUIShowing() {
        return ECDevice.isInitialized();
    }

}
