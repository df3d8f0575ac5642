/* Stand-in for JPush's notification style (see README, stubs/jpush): icon, Notification flags and
   defaults (sound, vibration), kept under the style's id. */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    private final Context context;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    void save(int id) {
        JPushInterface.prefs(context).edit()
                .putString("builder_" + id, statusBarDrawable + "," + notificationFlags + "," + notificationDefaults)
                .apply();
    }
}
