/*
 * Robolectric tests that open MyAttentionActivity with an ATTENTION_TYPE extra and a USER_ID. In
 * these tests type 0 shows a user's follows and type 1 shows their fans. Users are created by
 * signing in and setting a nickname, follows are posted straight to the server, and server.use
 * picks which user makes later calls. Each test waits for the adapter data to load, then taps the
 * first row or its follow button. It checks the row text, the adapter's checked flag, the server
 * counts, toasts and started intents.
 */
package com.melvelio.monkey.module.userinfo.attention;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.model.bean.attention.AttentionBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user's follows and fans (MyAttentionActivity): follow and unfollow from the list, open a
 * homepage, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyAttentionActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void followsBackAFanUnfollowsAndOpensTheirHomepage() throws Exception {
        String me = user("13800000001", "小王");
        String fan = user("13800000002", "小李");
        // The fan signed in last, so this records the fan following me.
        server.post("blog/attentionInfo/follow", "attentionUserId=" + me);
        server.use(me);
        // Type 1 on the current user's own id gives the "我的粉丝" title.
        MyAttentionActivity fans = open(1, me);
        waitFor(() -> list(fans).size() == 1);
        assertEquals("我的粉丝", ((TextView) fans.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("小李", text(fans, R.id.tv_user_name_attention_info));
        assertEquals("+关注", text(fans, R.id.tv_attention_state));
        // The fan follows one user and has no fans or articles; the double spaces are part of the
        // row text.
        assertEquals("关注1  粉丝0  文章0", text(fans, R.id.tv_user_num_attention_info));

        click(row(fans).findViewById(R.id.tv_attention_state));
        // Following back sets checked to 1 once the server answers; idle lets the row rebind
        // before its label is read.
        waitFor(() -> list(fans).get(0).getChecked() == 1);
        Screens.idle();
        assertEquals("已关注", text(fans, R.id.tv_attention_state));
        Screens.screenshot(fans, "my_fans");
        MyAttentionActivity follows = open(0, me);
        waitFor(() -> list(follows).size() == 1);
        assertEquals(fan, list(follows).get(0).getUserId());

        click(row(follows).findViewById(R.id.tv_attention_state));
        waitFor(() -> list(follows).get(0).getChecked() == 0);
        // Unfollowing sets checked back to 0, and the server's follow count for me is 0 again.
        assertEquals(0, server.post("blog/attentionInfo/queryBlogUserInfo", "userId=" + me).getJSONObject("data").getIntValue("attentionNum"));

        // Tapping the row itself, not its button, opens the homepage screen with the fan's id and
        // nickname.
        click(row(fans));
        Intent home = shadowOf(fans).getNextStartedActivity();
        assertEquals(SpecialDetailActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(fan, home.getStringExtra("USER_ID"));
        assertEquals("小李", home.getStringExtra("EXPERT_NAME"));
    }

    @Test
    public void followingOneselfFromAnotherUsersFanListIsRefused() throws Exception {
        String me = user("13800000001", "小王");
        String other = user("13800000002", "小李");
        server.use(me);
        server.post("blog/attentionInfo/follow", "attentionUserId=" + other);
        // Viewing the other user's fans while signed in as me lists only me, and the title reads
        // "TA的粉丝".
        MyAttentionActivity fans = open(1, other);
        waitFor(() -> list(fans).size() == 1);
        assertEquals("TA的粉丝", ((TextView) fans.findViewById(R.id.tv_title)).getText().toString());

        click(row(fans).findViewById(R.id.tv_attention_state));
        // Following myself is refused with a toast, and the row keeps checked 0 and the "+关注"
        // label.
        waitFor(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list(fans).get(0).getChecked());
        assertEquals("+关注", text(fans, R.id.tv_attention_state));
    }

    @Test
    public void followingFromTheListNeedsALogin() throws Exception {
        String me = user("13800000001", "小王");
        String other = user("13800000002", "小李");
        server.post("blog/attentionInfo/follow", "attentionUserId=" + me);
        // Clears the cached sign-in after the follow is recorded, so the list loads with no user
        // signed in.
        ShareCacheHelper.cleaCache(RuntimeEnvironment.getApplication());
        MyAttentionActivity follows = open(0, other);
        waitFor(() -> list(follows).size() == 1);
        assertEquals("TA的关注", ((TextView) follows.findViewById(R.id.tv_title)).getText().toString());

        click(row(follows).findViewById(R.id.tv_attention_state));
        // Tapping follow without a login starts LoginActivity and nothing else, and checked stays
        // 0.
        assertEquals(LoginActivity.class.getName(), shadowOf(follows).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, list(follows).get(0).getChecked());
        assertNull(shadowOf(follows).getNextStartedActivity());
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndLeavesTheRowsWorking() throws Exception {
        String me = user("13800000001", "小王");
        user("13800000002", "小李");
        server.post("blog/attentionInfo/follow", "attentionUserId=" + me);
        server.use(me);
        MyAttentionActivity fans = open(1, me);
        waitFor(() -> list(fans).size() == 1);

        // Stopping the server makes the refresh below fail.
        ApiServer.stop();
        SwipeRefreshLayout swipe = fans.findViewById(R.id.base_swipe_refresh_layout);
        swipe.setRefreshing(true);
        // The refresh listener sits in a private field of SwipeRefreshLayout, so reflection calls
        // it as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The spinner must stop after the failure, and the already loaded row must still open the
        // homepage.
        waitFor(() -> !swipe.isRefreshing());
        click(row(fans));
        assertEquals(SpecialDetailActivity.class.getName(), shadowOf(fans).getNextStartedActivity().getComponent().getClassName());
    }

    private String user(String phone, String nickName) throws IOException {
        // Every user signs in with the same password; the id returned by signIn identifies them,
        // and the avatar is left empty.
        String id = server.signIn(phone, "abc12345");
        server.post("user/userAuth/submitNickname", "nickName=" + nickName + "&userAvatar=");
        return id;
    }

    private static MyAttentionActivity open(int type, String userId) {
        MyAttentionActivity screen = Screens.start(MyAttentionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyAttentionActivity.class).putExtra("ATTENTION_TYPE", type).putExtra("USER_ID", userId));
        Screens.netUp();
        return screen;
    }

    private static List<AttentionBean> list(MyAttentionActivity screen) {
        // Reads the adapter's loaded beans; getChecked 1 marks a followed user in these tests.
        return ((AttentionAdapter) screen.getBaseRecyclerView().getAdapter()).getData();
    }

    private static View row(MyAttentionActivity screen) {
        // Each test lists exactly one user, so child 0 is that user's row.
        return screen.getBaseRecyclerView().getChildAt(0);
    }

    private static String text(MyAttentionActivity screen, int id) {
        return ((TextView) row(screen).findViewById(id)).getText().toString();
    }
}
