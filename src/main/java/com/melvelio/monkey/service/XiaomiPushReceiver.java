/*
 * Handles Xiaomi push callbacks. A clicked notification opens the welcome page and then the
 * message page, and a successful registration reports its id through PushUtil. The other callbacks
 * record the latest topic, alias or accept-time window in fields on this receiver object and may
 * log it. Fields change only when a message carries a topic or alias, or when a command's result
 * code is 0.
 */
package com.melvelio.monkey.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.monkey.module.splash.WelcomeActivity;
import com.melvelio.monkey.module.tabmessage.MessageActivity;
import com.melvelio.monkey.utils.PushUtil;

import java.util.List;

/**
 * 小米推送监听 类
 */

public class XiaomiPushReceiver extends PushMessageReceiver {
    /**
     * Holds the latest registration id from a successful register command; this is also the value
     * reported as the token.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    /**
     * A non-empty topic takes precedence over the alias; a message carrying neither leaves both
     * fields unchanged.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
            LogUtil.d("onReceivePassThroughMessage：" + "mTopic = " + mTopic);
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
            LogUtil.d("onReceivePassThroughMessage：" + "mAlias = " + mAlias);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Starts the welcome page and then the message page, so the message page ends up on top;
        // from a receiver's context each needs a task of its own.
        context.startActivity(new Intent(context, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        context.startActivity(new Intent(context, MessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
            LogUtil.d("onNotificationMessageClicked：" + "mTopic = " + mTopic);
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
            LogUtil.d("onNotificationMessageClicked：" + "mAlias = " + mAlias);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
            LogUtil.d("onNotificationMessageArrived：" + "mTopic = " + mTopic);
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
            LogUtil.d("onNotificationMessageArrived：" + "mAlias = " + mAlias);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Guards against a null or short argument list. Arguments ["id1"] give cmdArg1 "id1" and
        // cmdArg2 null, and an empty list gives null for both.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // 小米推送注册消息
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {// 注册成功等
                mRegId = cmdArg1;
                // The token is reported only on result code 0; any other code leaves mRegId as it
                // was and reports nothing.
                PushUtil.reportXiaoMiToken(mRegId);
                LogUtil.d("onCommandResult，mRegId = " + mRegId);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }

        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Unsetting an alias still stores the command's first argument in mAlias, just as
                // setting one does.
                mAlias = cmdArg1;
            }

        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Subscribe and unsubscribe both store the command's first argument in mTopic.
                mTopic = cmdArg1;
            }

        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }

        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // accept-time carries two arguments, the start and the end of the window, stored
                // in that order.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }

        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Repeats the register handling of onCommandResult, so when a successful registration
        // reaches both callbacks, each one reports the token.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {//注册成功等
                mRegId = cmdArg1;
                PushUtil.reportXiaoMiToken(mRegId);
                LogUtil.d("onReceiveRegisterResult，mRegId = " + mRegId);
            }
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.getApplicationInfo().targetSdkVersion >= 23) {

        }
    }
}
