/*
 * Mounts the Mine tab fragment in a bare AppCompatActivity and clicks its wallet row twice, first
 * signed out and then signed in through the server rule. It checks which screen each click starts.
 * Started activities are read from the application's shadow, which keeps one queue for the whole
 * test, and each read takes one intent off it. The first click must start only the login screen.
 * The second, after signIn, must reach the wallet itself.
 */
package com.melvelio.monkey.aspect;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.melvelio.monkey.R;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.tabmine.MineFragment;
import com.melvelio.monkey.module.wallet.WalletActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login gate woven into a fragment's @CheckLogin method (the Mine tab's wallet entry).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckLoginAspectTest {
    /**
     * Supplies the backend the fragment talks to; its signIn stores the session that the login
     * check reads on the second click.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aFragmentsLoginOnlyEntryOpensTheLoginUntilSignedIn() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment at once, so getView is non-null for the clicks below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        Screens.idle();

        click(mine.getView().findViewById(R.id.walletLayout));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // The queue is empty after the login intent, so the gate started the login screen instead
        // of the wallet, not as well as it.
        assertNull(shadowOf(app).getNextStartedActivity());

        server.signIn("13900000301", "abc12345");
        click(mine.getView().findViewById(R.id.walletLayout));
        assertEquals(WalletActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Each call removes the next started intent, so successive calls see the intents in the order
     * they were started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }
}
