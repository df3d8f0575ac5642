/*
 * Takes callbacks from the ECSDK notify receiver and routes them into the app. Each message
 * callback wraps the SDK object in an Intent to NotifyService under "sdk_im_message", with opt
 * code 2 and a sub type: 17 for a message, 19 for a group notice, 20 for a message notify. The
 * service initializes the SDK when no UI is showing, then reads the parcelable back by sub type
 * and passes it to IMChattingHelper. The sub type numbers appear as literals both where they are
 * sent and where they are dispatched, so the two places must change together.
 */
package com.melvelio.monkey.yuntongxun;

import com.melvelio.monkey.module.splash.WelcomeActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.melvelio.monkey.yuntongxun.base.BaseService;
import com.melvelio.monkey.yuntongxun.imsdk.IMChattingHelper;
import com.melvelio.monkey.yuntongxun.imsdk.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.booter.ECNotifyReceiver;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

/**
 * 监听事件的回调
 *
 */
public class YuntxNotifyReceiver extends ECNotifyReceiver {

    public static final String SERVICE_OPT_CODE = "service_opt_code";
    public static final String MESSAGE_SUB_TYPE = "message_type";
    public static final int EVENT_TYPE_MESSAGE = 2;

    /**
     * Builds an explicit Intent to NotifyService. optCode must be nonzero, because receiveImp
     * treats 0, which is also the missing-extra default, as nothing to do.
     */
    public Intent buildServiceAction(int optCode) {
        Intent intent = new Intent(getContext(), NotifyService.class);
        intent.putExtra(SERVICE_OPT_CODE, optCode);
        return intent;
    }

    /**
     * Adds the sub type under opt code 2. A sub type of -1 reads as missing in
     * dispatchOnReceiveMessage and is dropped.
     */
    public Intent buildMessageServiceAction(int msgType) {
        Intent intent = buildServiceAction(EVENT_TYPE_MESSAGE);
        intent.putExtra(MESSAGE_SUB_TYPE, msgType);
        return intent;
    }

    /**
     * 来电回调，当前不做处理
     */
    @Override
    public void onCallArrived(Context context, Intent intent) {
    }

    /**
     * 新消息到达回调
     *
     * @param context android app context
     * @param msg     ECMessage
     */
    @Override
    public void onReceivedMessage(Context context, ECMessage msg) {
        // 17 must match the case in dispatchOnReceiveMessage that reads an ECMessage back out of
        // "sdk_im_message".
        Intent intent = buildMessageServiceAction(17);
        intent.putExtra("sdk_im_message", msg);
        context.startService(intent);
    }

    @Override
    public void onReceiveGroupNoticeMessage(Context context, ECGroupNoticeMessage msg) {
        // 19 routes to the case that reads an ECGroupNoticeMessage from the same extra key.
        Intent intent = buildMessageServiceAction(19);
        intent.putExtra("sdk_im_message", msg);
        context.startService(intent);
    }

    /**
     * 点击广播栏消息，响应函数
     *
     * @param context
     * @param notificationId 通知ID
     * @param extras         当前Intent传递过来，extras数据参数详见ECNotificationManager定义
     */
    @Override
    public void onNotificationClicked(Context context, int notificationId,
                                      String extras) {
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP together
        // with SINGLE_TOP reuses a WelcomeActivity already on the stack instead of stacking a new
        // one. The SDK extras string travels under "Main_Session".
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("Main_Session", extras);
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        context.startActivity(intent);
    }

    /**
     * 消息通知回调，交给NotifyService处理
     *
     * @param context android app context
     * @param advice  {@link ECMessageNotify}
     */
    @Override
    public void onReceiveMessageNotify(Context context, ECMessageNotify advice) {
        // 20 routes to the case that reads an ECMessageNotify back out.
        Intent intent = buildMessageServiceAction(20);
        intent.putExtra("sdk_im_message", advice);
        context.startService(intent);
    }

    @Override
    public void onSoftVersion(Context context, String version, String url, boolean force) {
        // The superclass runs first, then the version, URL and force flag are handed to
        // SDKCoreHelper.
        super.onSoftVersion(context, version, url, force);
        SDKCoreHelper.setSoftUpdate(version, url, force);
    }

    public static class NotifyService extends BaseService {

        public static final String TAG = "ECSDK_Demo.NotifyService";

        /**
         * Returns null, so this service can only be started, not bound.
         */
        @Override
        public IBinder onBind(Intent intent) {
            super.onBind(intent);
            return null;
        }

        @Override
        public void onStart(Intent intent, int startId) {
            super.onStart(intent, startId);
            // On SDK 5 and later, onStartCommand handles the intent, and the framework's default
            // onStartCommand calls onStart. This check stops the same intent from being dispatched
            // a second time.
            if (Build.VERSION.SDK_INT < 5) {
                receiveImp(intent);
            }
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // The intent is handled before the superclass call, whose return value decides how the
            // system restarts the service.
            receiveImp(intent);
            return super.onStartCommand(intent, flags, startId);
        }

        private void receiveImp(Intent intent) {

            // The intent can be null when the system restarts a sticky service.
            if (null == intent) {
                return;
            }
            int optCode = intent.getIntExtra(SERVICE_OPT_CODE, 0);
            if (optCode == 0) {
                return;
            }

            // With no UI showing, the SDK may not be set up in this process, so getInstance and
            // init run before any dispatch uses IMChattingHelper.
            if (!SDKCoreHelper.isUIShowing()) {
                // 初始化ECSDK
                SDKCoreHelper.getInstance();
                SDKCoreHelper.init();
            }

            // Only opt code 2 is acted on; other nonzero codes still trigger SDK initialization
            // above but are then ignored.
            switch (optCode) {
                case EVENT_TYPE_MESSAGE:
                    dispatchOnReceiveMessage(intent);
                    break;

                default:
                    break;
            }

        }

        private void dispatchOnReceiveMessage(Intent intent) {
            if (null == intent) {
                return;
            }

            int msgSubType = intent.getIntExtra(MESSAGE_SUB_TYPE, -1);
            if (msgSubType == -1) {
                return;
            }
            switch (msgSubType) {
                case 17://点对点
                    // getParcelableExtra takes its type from the assignment, so an extra whose
                    // class does not match this sub type fails with a ClassCastException here.
                    ECMessage msg = intent.getParcelableExtra("sdk_im_message");
                    IMChattingHelper.getInstance().OnReceivedMessage(msg);
                    break;
                case 19://群消息
                    ECGroupNoticeMessage gnMsg = intent.getParcelableExtra("sdk_im_message");
                    IMChattingHelper.getInstance().OnReceiveGroupNoticeMessage(gnMsg);
                    break;
                case 20:
                    ECMessageNotify notify = intent.getParcelableExtra("sdk_im_message");
                    IMChattingHelper.getInstance().onReceiveMessageNotify(notify);
                    break;

                default:
                    break;
            }
        }

    }

}
