/*
 * Checks the first-start guide. Its start button appears only on the third page. The first tap
 * opens MainActivity and clears the stored first-start flag. A guide opened after that only
 * finishes when the button is tapped.
 */
package com.melvelio.monkey.module.guide;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.module.main.MainActivity;
import com.melvelio.monkey.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first-start guide, the screen the start opens behind its signing check on a first start.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theLastPageLeadsToTheMainScreenOnce() throws Exception {
        GuideActivity guide = Screens.start(GuideActivity.class);
        View start = guide.findViewById(R.id.btn_start_guide);
        // The button is hidden while the first page shows.
        assertFalse(start.isShown());
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        // Index 2 is the last page, where the button becomes visible.
        assertTrue(start.isShown());
        click(start);
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The tap persists the cleared flag in the shared cache, and the second run depends on it.
        assertFalse(ShareCacheHelper.isFirstStartApp(app));

        // opened again after the first start, it only closes
        GuideActivity again = Screens.start(GuideActivity.class);
        ((ViewPager) again.findViewById(R.id.vp_guide)).setCurrentItem(2);
        click(again.findViewById(R.id.btn_start_guide));
        // With the flag cleared, the same tap finishes the guide instead of moving on.
        assertTrue(again.isFinishing());
        // No screen is started this time.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
