/*
 * Resolves each broadcast action against the app's own manifest through the package manager and
 * checks that it lands on exactly one receiver class. It then calls the MiPush receiver's click
 * handler directly and reads the screens it started from the application's shadow.
 */
package com.melvelio.monkey.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.melvelio.monkey.module.splash.WelcomeActivity;
import com.melvelio.monkey.module.tabmessage.MessageActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push and WeChat broadcasts reach the receivers the manifest declares, and a tapped MiPush
 * notification opens the app at its messages.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void eachBroadcastReachesItsReceiver() {
        assertEquals(JpushReceiver.class.getName(), receiver(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app.getPackageName())));
        assertEquals(XiaomiPushReceiver.class.getName(), receiver(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")));
        assertEquals(AppRegister.class.getName(), receiver(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
    }

    @Test
    public void aTappedMiPushNotificationOpensTheMessages() {
        // An empty MiPushMessage is enough, because both screens open without any of its fields
        // set.
        new XiaomiPushReceiver().onNotificationMessageClicked(app, new MiPushMessage());
        // newest first: the messages open over the start
        assertEquals(MessageActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private String receiver(Intent broadcast) {
        // setPackage limits the query to this app, so receivers of the same action in other
        // packages do not count.
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(broadcast.setPackage(app.getPackageName()), 0);
        // Requiring exactly one match means a second receiver declared for the same action fails
        // here instead of quietly sharing the broadcast.
        assertEquals(1, found.size());
        return found.get(0).activityInfo.name;
    }
}
