package com.melvelio.monkey.module.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.module.tabmine.MineFragment;
import com.melvelio.monkey.service.MyIntentService;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static com.melvelio.monkey.testing.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing my homepage from the Mine tab (UserInfoActivity and the screens it opens) and submitting
 * it for review, against the backend stand-in; the pickers read the dictionaries and cities of the
 * start-up sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserInfoActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private String me;

    @Before
    public void syncedAndSignedIn() throws Exception {
        Robolectric.buildIntentService(MyIntentService.class, new Intent(RuntimeEnvironment.getApplication(), MyIntentService.class))
                .create().handleIntent();
        waitFor(() -> "1".equals(ShareCacheHelper.getDictsCode(RuntimeEnvironment.getApplication()))
                && "1".equals(ShareCacheHelper.getCityCode(RuntimeEnvironment.getApplication())));
        me = server.signIn("13800000001", "abc12345");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fillsTheBaseInfoWithPickedCityAndJobTypesThenTheAvatar() throws Exception {
        UserInfoActivity info = open();
        assertEquals(View.VISIBLE, info.baseEmptyLayout.getVisibility());
        assertEquals("13800000001", info.nameTv1.getText().toString());
        assertEquals(View.GONE, info.tvRight.getVisibility());

        click(info.findViewById(R.id.editBtn1));
        Activity base = next(info);
        assertEquals("13800000001", text(base, R.id.nickNameEdit));
        type(base, R.id.nickNameEdit, "老王");
        pick(base, R.id.enterTypeLayout, 0);
        pick(base, R.id.sexLayout, 0);
        pick(base, R.id.expLayout, 2);
        type(base, R.id.titleEdit, "Android工程师");
        type(base, R.id.salaryEdit, "800");
        type(base, R.id.wxEdit, "laowang_dev");

        click(base.findViewById(R.id.cityLayout));
        Activity city = next(base);
        ListView cities = city.findViewById(R.id.listView);
        assertEquals("北京", text(cities.getChildAt(1), R.id.nameTv));
        assertEquals("B", text(cities.getChildAt(1), R.id.catalogTv));
        Screens.screenshot(city, "setcity");
        cities.performItemClick(null, position(cities, "杭州"), 0);
        Screens.idle();
        assertTrue(city.isFinishing());
        assertEquals("杭州", text(base, R.id.cityTv));

        click(base.findViewById(R.id.typeLayout));
        Activity jobs = next(base);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView tech = ((RecyclerView) jobs.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.recyclerView);
        click(tech.getChildAt(0).findViewById(R.id.layout));
        click(tech.getChildAt(1).findViewById(R.id.layout));
        assertEquals(View.VISIBLE, tech.getChildAt(1).findViewById(R.id.selectIv).getVisibility());
        Screens.screenshot(jobs, "jobtype");
        click(jobs.findViewById(R.id.tv_right));
        assertEquals("Java开发|Android开发", text(base, R.id.typeTv));
        Screens.screenshot(base, "baseinfo");

        click(base.findViewById(R.id.tv_right));
        waitFor(() -> info.baseLayout.getVisibility() == View.VISIBLE);
        assertTrue(base.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("老王", info.nameTv2.getText().toString());
        assertEquals("个人", info.enterTypeTv.getText().toString());
        assertEquals("男", info.sexTv.getText().toString());
        assertEquals("杭州", info.cityTv.getText().toString());
        assertEquals("Java开发|Android开发", info.jobtypeTv.getText().toString());
        assertEquals("3-5年", info.expTv.getText().toString());
        assertEquals("800", info.salaryTv.getText().toString());
        assertEquals("laowang_dev", info.weixinTv.getText().toString());
        assertEquals(View.GONE, info.qqLayout.getVisibility());

        click(info.headCIV2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.answerCamera(info);
        waitFor(() -> ShareCacheHelper.getUserInfo(info).getUserAvatar().contains("/files/"));
        assertEquals("老王", ShareCacheHelper.getUserInfo(info).getNickName());
    }

    /** Opens my homepage from the Mine tab, which refreshes my cached profile on UpdateUserInfo. */
    private static UserInfoActivity open() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        waitFor(() -> ShareCacheHelper.getUserInfo(host) != null);
        click(host.findViewById(R.id.persnalLayout));
        return (UserInfoActivity) next(host);
    }

    /** Opens the picker of the row and takes its option at the index. */
    private static void pick(Activity screen, int row, int index) {
        click(screen.findViewById(row));
        View decor = screen.getWindow().getDecorView();
        ((WheelView) decor.findViewById(R.id.options1)).setCurrentItem(index);
        click(decor.findViewById(R.id.finishTv));
    }

    /** The list position of the row that shows the text. */
    static int position(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.nameTv);
            if (name != null && text.equals(((TextView) name).getText().toString())) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
