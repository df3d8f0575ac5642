/*
 * Launches the app the way the launcher would, with an install deep link, and checks what the
 * start screen does and what it reports to the server. The launch intent is resolved from the
 * manifest, WelcomeActivity is built and run through setup(), and the screen is expected to close
 * without opening another activity but after starting MyIntentService. The channel report is sent
 * in the background, so the test polls channels() through waitFor until exactly one entry exists
 * and then checks its fields against the deep link's query.
 */
package com.melvelio.monkey.module.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.service.MyIntentService;
import com.melvelio.monkey.testing.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the manifest's launcher screen, its signing check, its background work and the
 * install-channel statistics, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theStartClosesOnTheSigningCheckAndReportsItsInstallChannel() throws Exception {
        // The phone-state permission is granted before the activity is built, so the run covers
        // the path where it is already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The deep link's query values come back in the report: channel=huawei becomes channelNo
        // "huawei" and channelType=1 becomes channelType "1".
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .setData(Uri.parse("monkey://install?channel=huawei&channelType=1"));
        // Proves that the manifest's launcher entry resolves to WelcomeActivity itself.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the splash's two seconds to their end
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // A finishing screen with no next activity means the start stopped at the signing check
        // instead of moving on.
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertEquals(MyIntentService.class.getName(), shadowOf(welcome).getNextStartedService().getComponent().getClassName());

        // The report arrives asynchronously, so a single read right after setup could still see an
        // empty list.
        waitFor(() -> channels().size() == 1);
        JSONObject report = channels().getJSONObject(0);
        assertEquals("huawei", report.getString("channelNo"));
        assertEquals("1", report.getString("channelType"));
        assertEquals("2", report.getString("statisticType"));
    }

    /**
     * Posts an empty body to the channel list endpoint and returns data.list; the IOException is
     * rethrown as an AssertionError so the method can be called inside waitFor lambdas, which
     * cannot throw checked exceptions.
     */
    private JSONArray channels() {
        try {
            return server.post("statistic/statisticChannel/getList", "").getJSONObject("data").getJSONArray("list");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
