/*
 * Sends JPush broadcasts to the app's own package and checks what the receiver turns them into:
 * EventBus events, which this test's subscriber methods collect, or a started screen. The test
 * instance registers on the default EventBus before each test and unregisters after it, so the
 * fields hold only what that test's broadcasts caused. Each broadcast is followed by idling the
 * main looper, which lets the receiver run and its events arrive before the asserts.
 */
package com.melvelio.monkey.service;

import android.app.Application;
import android.content.Intent;

import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.tabmessage.MessageActivity;
import com.melvelio.monkey.testing.Screens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app makes of JPush's broadcasts, delivered to the receiver the manifest declares.
 */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so this list starts empty and the counter starts
     * at zero in every test.
     */
    private final List<String> notices = new ArrayList<>();
    private int messagePages;

    @Subscribe
    public void onNotice(PubEvent.PushNoticeEvent event) {
        notices.add(event.pushType);
    }

    @Subscribe
    public void onMessagePage(PubEvent.ShowMessagePageEvent event) {
        messagePages++;
    }

    @Before
    public void register() {
        // Registering before the broadcast is sent is what lets the receiver's posts reach
        // onNotice and onMessagePage at all.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aCustomMessageBecomesThePushNoticeOfItsType() {
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"pushType\":\"push_003\",\"projectNo\":\"P1\"}");
        assertEquals(1, notices.size());
        assertEquals("push_003", notices.get(0));
        // This checks only that at least one message-page event came, not how many.
        assertTrue(messagePages > 0);

        // A payload without pushType and one that is not JSON must both be dropped, so the count
        // stays at the single notice from the first push.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"projectNo\":\"P1\"}");
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "not json");
        assertEquals(1, notices.size());
    }

    @Test
    public void anOpenedNotificationOpensTheMessagesWithThePush() {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"pushType\":\"push_003\"}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        // The opened screen gets the push's extra string unchanged, under the same key JPush used.
        assertEquals("{\"pushType\":\"push_003\"}", opened.getStringExtra("cn.jpush.android.EXTRA"));
        assertTrue(notices.isEmpty());
    }

    private void push(String action, String extra) {
        // setPackage keeps the broadcast to this app's receivers, and the package name as category
        // addresses it the same way PushReceiversTest does when it resolves a JPush broadcast to
        // JpushReceiver.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra).putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        Screens.idle();
    }
}
