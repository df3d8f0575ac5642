package com.melvelio.monkey.yuntongxun;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.yuntongxun.imsdk.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECMessageBody;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts of the backend stand-in on the IM stand-in, one logged in at a time on this device as
 * after the app's login (user info cached, then SDKCoreHelper.init, as MainActivity does); messages
 * sent as the chat screen builds them; the IM's static state reset after each test.
 */
public final class ImAccounts {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ApiServerRule server;
    private final Map<String, UserInfoBean> infos = new HashMap<>();

    public ImAccounts(ApiServerRule server) {
        this.server = server;
    }

    /** Registers the phone with a nickname; returns the user id. */
    public String add(String phone, String nick) throws Exception {
        String id = server.signIn(phone, "abc12345");
        server.post("user/userAuth/submitNickname", "nickName=" + URLEncoder.encode(nick, "UTF-8") + "&userAvatar=");
        infos.put(id, JSON.parseObject(server.post("user/userAuth/getUserBaseInfo", "").getString("data"), UserInfoBean.class));
        return id;
    }

    /** The account goes on and logs in to the IM; what was kept for it arrives. */
    public void login(String id) throws Exception {
        use(id);
        SDKCoreHelper.init();
        waitFor(() -> ECDevice.getECChatManager() != null);
        Screens.idle();
    }

    /**
     * Logs in as login does, but the app's UI is gone once the SDK is set up (no chat listener): what
     * arrives goes to the IM receiver, and the system runs the service the receiver starts.
     */
    public void loginInBackground(String id) throws Exception {
        use(id);
        SDKCoreHelper.init();
        shadowOf(Looper.getMainLooper()).runOneTask();
        ECDevice.setOnChatReceiveListener(null);
        Screens.idle();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(YuntxNotifyReceiver.NotifyService.class, started).create().startCommand(0, 1);
        }
        Screens.idle();
    }

    /** Sends from the account logged in, with the user data the chat screen gives a message. */
    public void send(String to, ECMessageBody body) {
        ECMessage msg = ECMessage.createECMessage(body instanceof ECImageMessageBody ? ECMessage.Type.IMAGE : ECMessage.Type.TXT);
        UserInfoBean me = ShareCacheHelper.getUserInfo(app);
        msg.setTo(to);
        msg.setNickName(me.getNickName());
        msg.setUserData(new JSONObject().fluentPut("userAvatar", me.getUserAvatar()).fluentPut("nickName", me.getNickName())
                .fluentPut("mId", "m" + System.nanoTime()).toJSONString());
        msg.setBody(body);
        ECDevice.getECChatManager().sendMessage(msg, new ECChatManager.OnSendMessageListener() {
            @Override
            public void onSendMessageComplete(ECError error, ECMessage message) {
            }

            @Override
            public void onProgress(String msgId, int totalByte, int progressByte) {
            }
        });
        Screens.idle();
    }

    /** Ends the IM session and the helpers' static state (they outlive a test). */
    public static void reset() {
        ECDevice.unInitial();
        SDKCoreHelper.release();
        DialogUtil.init();
    }

    private void use(String id) {
        server.use(id);
        ShareCacheHelper.saveUserInfo(app, infos.get(id));
        ShareCacheHelper.saveNickName(app, infos.get(id).getNickName());
    }
}
