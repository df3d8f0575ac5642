/*
 * Follows a talent from the talent pool list, then checks MyTalentsActivity. It adds, refuses and
 * deletes a remark, opens the talent's page and unfollows, and each change is confirmed on the
 * server. The pool list opened first stays alive throughout, and the unfollow made on
 * MyTalentsActivity must also reset its row. The list helpers (open, rows, talent, view) are
 * shared with TalentListActivityTest.
 */
package com.melvelio.monkey.module.userinfo.talent;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.module.tabfind.talentlist.TalentListActivityTest.open;
import static com.melvelio.monkey.module.tabfind.talentlist.TalentListActivityTest.rows;
import static com.melvelio.monkey.module.tabfind.talentlist.TalentListActivityTest.talent;
import static com.melvelio.monkey.module.tabfind.talentlist.TalentListActivityTest.view;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My talent pool (MyTalentsActivity): the talents followed from the pool, with a remark each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyTalentsActivityTest {
    /**
     * A fresh server per test keeps the followed talents from leaking between tests.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void followsATalentRemarksOnItInMyPoolAndUnfollows() throws Exception {
        // Creates the talent and returns its user id, which is later expected as the USER_ID of
        // its detail page.
        String wang = talent(server, "13900001211", "王工", "Android工程师", "2", "3", "440300", "800");
        ApiServer.review(wang, 2);
        // A different account then signs in, so the talent is followed by someone else.
        server.signIn("13900001212", "abc12345");
        // The pool is reached through the shared open() helper. Its RecyclerView is kept to check
        // the unfollow at the end.
        RecyclerView pool = open().findViewById(R.id.talentRView);
        waitFor(() -> rows(pool).size() == 1);
        // Tapping the collect area follows the talent; followFlag turns 1 and the label reads
        // "已收藏".
        click(view(pool, 0, R.id.rl_collect_talent));
        waitFor(() -> rows(pool).get(0).getFollowFlag() == 1);
        assertEquals("已收藏", text(pool, R.id.tv_collect_talent));

        MyTalentsActivity mine = Screens.start(MyTalentsActivity.class);
        // The network comes up after the screen starts, so the first load happens under the test's
        // control.
        Screens.netUp();
        RecyclerView talents = mine.getBaseRecyclerView();
        waitFor(() -> rows(talents).size() == 1);
        assertEquals("王工", text(talents, R.id.tv_talent_name));
        // With no remark yet, the remark block is hidden and the set-remark link is shown.
        assertEquals(View.GONE, view(talents, 0, R.id.rl_remark_my_talent).getVisibility());

        // a remark left empty is not sent
        click(view(talents, 0, R.id.tv_set_remark));
        // The remark dialog is a fragment added under the tag "remark".
        RemarkDialog remark = (RemarkDialog) mine.getSupportFragmentManager().findFragmentByTag("remark");
        View form = remark.getView();
        // Confirming with the field empty only shows a toast and keeps the dialog added, so
        // nothing is sent.
        click(form.findViewById(R.id.tv_confirm_remark_dialog));
        assertEquals("请输入备注内容", ShadowToast.getTextOfLatestToast());
        assertTrue(remark.isAdded());
        ((EditText) form.findViewById(R.id.et_content_remark_dialog)).setText("靠谱，按时交付");
        // Captures the dialog's own window, which a screenshot of the activity would not include.
        Screens.screenshot(remark.getDialog().getWindow().getDecorView(), "talent_remark");
        click(form.findViewById(R.id.tv_confirm_remark_dialog));
        // The row's talentRemark is set only after the server accepts the remark, so the wait also
        // covers the request.
        waitFor(() -> "靠谱，按时交付".equals(rows(talents).get(0).getTalentRemark()));
        assertEquals("备注：靠谱，按时交付", text(talents, R.id.tv_content_remark_my_talent));
        // Once a remark exists, the set-remark link is hidden in favour of the remark block.
        assertEquals(View.GONE, view(talents, 0, R.id.tv_set_remark).getVisibility());
        Screens.screenshot(mine, "my_talents");
        // The server's first myTalents entry holds the same remark text that the row shows.
        assertEquals("靠谱，按时交付", server.post("user/talent/myTalents", "pageIndex=1&pageSize=20")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("talentRemark"));

        click(view(talents, 0, R.id.btn_delete_remark));
        // Deleting empties the remark instead of nulling it, which is what isEmpty checks, and the
        // set-remark link returns.
        waitFor(() -> rows(talents).get(0).getTalentRemark().isEmpty());
        assertEquals(View.VISIBLE, view(talents, 0, R.id.tv_set_remark).getVisibility());

        // A tap on the row itself, not on one of its buttons, opens SpecialDetailActivity for that
        // talent.
        click(talents.findViewHolderForAdapterPosition(0).itemView);
        Intent page = shadowOf(mine).getNextStartedActivity();
        assertEquals(SpecialDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(wang, page.getStringExtra("USER_ID"));

        // Unfollowing from this screen keeps the row, with followFlag 0 and the label "收藏".
        click(view(talents, 0, R.id.rl_collect_talent));
        waitFor(() -> rows(talents).get(0).getFollowFlag() == 0);
        assertEquals("收藏", text(talents, R.id.tv_collect_talent));
        // The pool list from the start also flips to 0 without being touched, and the server's
        // list is empty.
        waitFor(() -> rows(pool).get(0).getFollowFlag() == 0);
        assertEquals(0, server.post("user/talent/myTalents", "pageIndex=1&pageSize=20")
                .getJSONObject("data").getJSONArray("list").size());
    }

    /**
     * Text of the given view in the first row only.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) view(list, 0, id)).getText().toString();
    }
}
