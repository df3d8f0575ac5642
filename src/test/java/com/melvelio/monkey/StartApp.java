package com.melvelio.monkey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.StringCommons;
import com.melvelio.monkey.module.guide.GuideActivity;
import com.melvelio.monkey.module.main.MainActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app under Robolectric, with the backend stand-in (stubs/api-server) on a free
 * port and the app's developer environment pointed at it: launches the manifest's LAUNCHER
 * activity as a launcher would, then, behind its signing check, the screen that check would open;
 * writes a screenshot of each and prints what it shows. Not matched by surefire's default
 * includes, so `mvn test` skips it; run it with
 *   mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        say("api-server at " + StringCommons.API_TYPE + ", the app's developer environment");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the splash's 2 s, if setup left any
        show(launcher, "start", false);
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        say(launcher.isFinishing() && opened == null
                ? "it closed on its signing check: the app is not signed with the key it expects"
                : "it went on to " + (opened == null ? "nothing" : opened.getComponent().getClassName()));

        boolean first = ShareCacheHelper.isFirstStartApp(app);
        Class<? extends Activity> next = first ? GuideActivity.class : MainActivity.class;
        say("behind the signing check it opens " + next.getSimpleName() + (first ? " (first start)" : ""));
        Activity behind = Screens.start(next);
        show(behind, first ? "start_guide" : "start_main", true);
        if (first) {
            ((ViewPager) behind.findViewById(R.id.vp_guide)).setCurrentItem(2);
            Screens.click(behind.findViewById(R.id.btn_start_guide));
            say("the guide's last page leads on");
            show(Screens.next(behind), "start_main", true);
        }
    }

    /**
     * Writes the screenshot and prints the screen and the texts it shows; lists load once the
     * network is reported up.
     */
    private static void show(Activity screen, String name, boolean load) throws Exception {
        if (load) {
            Screens.netUp();
        }
        List<String> texts = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), texts);
        say(screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : "") + " shows "
                + (texts.isEmpty() ? "no text" : texts) + "; screenshot " + Screens.screenshot(screen, name).getAbsolutePath());
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
