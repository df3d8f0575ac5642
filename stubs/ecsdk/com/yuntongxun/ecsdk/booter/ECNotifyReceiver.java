/* Stand-in for the IM SDK's broadcast receiver (see README, stubs/ecsdk). ECDevice sends it, in this
   app's package, what arrives while no OnChatReceiveListener is set, and the clicks on the
   notifications it shows then. */
package com.yuntongxun.ecsdk.booter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

public abstract class ECNotifyReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.yuntongxun.ecsdk.action.NOTIFY";
    public static final String EXTRA_TYPE = "notify_type";
    public static final String EXTRA_MESSAGE = "sdk_im_message";
    public static final String EXTRA_ID = "notification_id";
    public static final String EXTRA_EXTRAS = "notification_extras";
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_NOTIFY = 2;
    public static final int TYPE_CLICKED = 3;

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_MESSAGE:
                onReceivedMessage(context, (ECMessage) intent.getParcelableExtra(EXTRA_MESSAGE));
                break;
            case TYPE_NOTIFY:
                onReceiveMessageNotify(context, (ECMessageNotify) intent.getParcelableExtra(EXTRA_MESSAGE));
                break;
            case TYPE_CLICKED:
                onNotificationClicked(context, intent.getIntExtra(EXTRA_ID, 0), intent.getStringExtra(EXTRA_EXTRAS));
                break;
            default:
                break;
        }
    }

    public Context getContext() {
        return context;
    }

    public abstract void onCallArrived(Context context, Intent intent);

    public abstract void onReceivedMessage(Context context, ECMessage msg);

    public abstract void onReceiveGroupNoticeMessage(Context context, ECGroupNoticeMessage msg);

    public abstract void onNotificationClicked(Context context, int notificationId, String extras);

    public abstract void onReceiveMessageNotify(Context context, ECMessageNotify notify);

    public void onSoftVersion(Context context, String version, String url, boolean force) {
    }
}
