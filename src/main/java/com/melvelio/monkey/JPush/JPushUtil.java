package com.melvelio.monkey.JPush;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import com.melvelio.monkey.R;

import java.util.Collections;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

/**
 * Push registration of this device: the alias is the user id, the tag the message group; also the
 * notification style and clearing shown notifications.
 */
public class JPushUtil {

    private static final int SEQUENCE = 1;
    private static final int STYLE_BASIC = 1;

    public static void setAlias(Context context, String alias) {
        // No alias before login.
        if (!TextUtils.isEmpty(alias)) {
            JPushInterface.setAlias(context, SEQUENCE, alias);
        }
    }

    public static void deleteAlias(Context context) {
        JPushInterface.deleteAlias(context, SEQUENCE);
    }

    /** Replaces the device's tags with this one. */
    public static void seTag(Context context, String tag) {
        JPushInterface.setTags(context, SEQUENCE, Collections.singleton(tag));
    }

    public static void deleteTags(Context context) {
        JPushInterface.cleanTags(context, SEQUENCE);
    }

    public static void clearAllNotifications(Context context) {
        JPushInterface.clearAllNotifications(context);
    }

    public static void clearNotificationById(Context context, int notificationId) {
        JPushInterface.clearNotificationById(context, notificationId);
    }

    /** The basic style: app icon, removed when tapped, with sound and vibration. */
    public static void setStyleBasic(Context context) {
        JPushInterface.setPushNotificationBuilder(STYLE_BASIC, builder(context, true, true));
    }

    /** The default style with the sound and vibrate switches of the message settings. */
    public static void setSoundAndVibrate(Context context, boolean sound, boolean vibrate) {
        JPushInterface.setDefaultPushNotificationBuilder(builder(context, sound, vibrate));
    }

    private static BasicPushNotificationBuilder builder(Context context, boolean sound, boolean vibrate) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.mipmap.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = (sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0);
        return builder;
    }
}
