/*
 * Handles JPush broadcasts by their action. Every broadcast is logged with a dump of its extras
 * and may ask the UI to show the message page. Custom messages go to processCustomMessage, which
 * reads a pushType from the JSON extra and posts EventBus events. Arrived notifications reload the
 * notice list, and opened notifications start MessageActivity and clear that notification.
 * Registration, rich-push and connection actions are only logged. All handling runs inside one try
 * block, so any exception ends it with a log line.
 */
package com.melvelio.monkey.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.JPush.JPushUtil;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.tabmessage.MessageActivity;
import com.melvelio.monkey.module.tabmessage.NoticePresenter;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";


    @Override
    public void onReceive(Context context, Intent intent) {

        try {

            Bundle bundle = intent.getExtras();
            // printBundle runs before any action check, so the extras of every broadcast are
            // dumped whatever its action.
            LogUtil.d(TAG, "[HuaweiPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));


            // This check runs for every action, registration and connection included, before the
            // dispatch below. For a custom message with a pushType, processCustomMessage runs the
            // same check and can post this event a second time.
            if (!(ActivityUtil.getInstance().getLastElement() instanceof MessageActivity)) {

                EventBus.getDefault().post(new PubEvent.ShowMessagePageEvent(true));
            }


            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.d(TAG, "[HuaweiPushReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[HuaweiPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.EXTRA"));

                // The whole extras bundle is passed on; only an EXTRA JSON with a non-empty
                // pushType leads to events.
                processCustomMessage(context, bundle);
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[HuaweiPushReceiver] 接收到推送下来的通知" + bundle.getString("cn.jpush.android.EXTRA"));

                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.d(TAG, "[HuaweiPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                // A fresh presenter built on the receiver's context is created for each arrived
                // notification to reload the notice list.
                new NoticePresenter(context).getNoticeList();

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[HuaweiPushReceiver] 用户点击打开了通知");


                // Carries the push extras over to MessageActivity. NEW_TASK is required to start
                // an activity from a receiver context, and CLEAR_TOP drops any activities above an
                // existing MessageActivity in its task.
                Intent i = new Intent(context, MessageActivity.class);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);


                // getInt gives 0 when the id key is missing, and the clear call then uses id 0.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                JPushUtil.clearNotificationById(context,notificationId);


            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.d(TAG, "[HuaweiPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The connection state comes from a boolean intent extra and defaults to false
                // when it is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.w(TAG, "[HuaweiPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.d(TAG, "[HuaweiPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Only the exception text is logged; whatever steps ran before the failure stay done,
            // and the broadcast ends quietly.
            LogUtil.e(e.toString());
        }


    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra key and reads each value by the type it is stored as. The
        // notification id is an int and CONNECTION_CHANGE is a boolean, and for those getString
        // would give null.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA string adds no line at all.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    // Each top-level JSON field becomes its own line. For example, EXTRA
                    // {"pushType":"a","id":5} adds "key:cn.jpush.android.EXTRA, value: [pushType -
                    // a]" and "… [id - 5]", in the JSON object's key order.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();

                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON logs an error and adds no line, and the loop goes on with the
                    // remaining keys.
                    Logger.e(TAG, "Get message extra JSON error!");
                }
            } else {
                // Every other key is read as a string, so a value of another type shows as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * Reads the EXTRA JSON and, when its pushType field is non-empty, posts a PushNoticeEvent
     * carrying it. A null bundle, an empty EXTRA, a missing pushType (optString then gives "") or
     * unparsable JSON all end without any event.
     */
    private void processCustomMessage(Context context, Bundle bundle) {

        if (bundle != null) {

            String extras = bundle.getString("cn.jpush.android.EXTRA");
            String message = bundle.getString("cn.jpush.android.MESSAGE");


            if (!TextUtils.isEmpty(extras)) {

                try {
                    JSONObject object = new JSONObject(extras);
                    String pushType = object.optString("pushType");

                    if (!StringUtil.isNullOrEmpty(pushType)) {

                        // This event is posted before the page check, so subscribers get the push
                        // type even when MessageActivity is already on top.
                        EventBus.getDefault().post(new PubEvent.PushNoticeEvent(pushType));

                        //展示站内通知消息页面
                        if (!(ActivityUtil.getInstance().getLastElement() instanceof MessageActivity)) {

                            EventBus.getDefault().post(new PubEvent.ShowMessagePageEvent(true));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
