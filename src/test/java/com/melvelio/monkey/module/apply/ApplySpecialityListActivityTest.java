/*
 * Sets up a publisher with two projects and an expert through the server rule. One project is
 * marked as done with the expert hired, so the expert has a finished order. The expert then
 * applies to the other project with an offer and a description. The publisher opens the applicant
 * list and checks the one row: name, offer, description and completed order count. Clicking the
 * row, its hire button and its chat button each starts a screen. The started intents and their
 * extras are read from the activity's shadow.
 */
package com.melvelio.monkey.module.apply;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.module.projectcooper.CooperationIntertionActivity;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLEncoder;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.module.tabproject.projectlist.ProjectListActivityTest.publish;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The publisher's list of experts who applied to a project (ApplySpecialityListActivity), with
 * their profile, hiring and chat, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ApplySpecialityListActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePublisherReviewsTheApplicantsAndHiresOrChats() throws Exception {
        // The expert is created first and the publisher last, so the publisher is the signed-in
        // user when publish runs.
        String expert = named("13900005102", "张工");
        String publisher = named("13900005101", "老王");
        String done = publish(server, "企业官网开发", "2", "1", "2");
        // Writes the employed user and project state straight into the server's record. This gives
        // the expert the one completed order shown in the row.
        ApiServer.audit("project/projectInfo", done, "employUserId", expert, "projectState", "11");
        String id = publish(server, "外卖App开发", "1", "1", "3");
        // Switches the session to the expert to apply, then back to the publisher to open the
        // list.
        server.use(expert);
        // The description is URL-encoded because the form body is sent as written.
        server.post("project/projectApply/save", "projectId=" + id + "&applyDesc=" + URLEncoder.encode("做过三个外卖App，两个月内交付", "UTF-8") + "&projectOffer=8000");
        server.use(publisher);

        ApplySpecialityListActivity list = Screens.start(ApplySpecialityListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplySpecialityListActivity.class)
                        .putExtra("PROJECT_ID", id).putExtra("PROJECT_NAME", "外卖App开发").putExtra("PROJECT_BUDGET", "5千-1万"));
        Screens.netUp();
        // Waits for the adapter to hold the single applicant, since the list loads asynchronously.
        waitFor(() -> ((BaseQuickAdapter) list.getBaseRecyclerView().getAdapter()).getData().size() == 1);
        View row = list.getBaseRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张工", text(row, R.id.tv_name_specialist_apply));
        // The offer is shown from projectOffer inside the brackets and label.
        assertEquals("【报价：8000元】", text(row, R.id.tv_price_specialist_apply));
        assertEquals("做过三个外卖App，两个月内交付", text(row, R.id.tv_apply_desc));
        assertEquals("已完成1单", text(row, R.id.tv_specialist_order_info));
        Screens.screenshot(list, "apply_speciality_list");

        click(row);
        Intent profile = opened(list, SpecialDetailActivity.class);
        assertEquals(expert, profile.getStringExtra("USER_ID"));
        assertEquals(id, profile.getStringExtra("PROJECT_ID"));
        // The hiring screen gets the expert's name and the budget extra that opened this list.
        click(row.findViewById(R.id.tv_action_employ));
        Intent hire = opened(list, CooperationIntertionActivity.class);
        assertEquals("张工", hire.getStringExtra("EXPERT_NAME"));
        assertEquals("5千-1万", hire.getStringExtra("PROJECT_BUDGET"));
        click(row.findViewById(R.id.tv_action_chat_apply));
        assertEquals(expert, opened(list, ChatActivity.class).getStringExtra("USER_ID"));
    }

    /**
     * Signs the user in, sets the nickname shown in the list, and returns the user id, leaving
     * that user signed in.
     */
    private String named(String phone, String nickName) throws Exception {
        String user = server.signIn(phone, "abc12345");
        server.post("user/userAuth/submitNickname", "nickName=" + URLEncoder.encode(nickName, "UTF-8"));
        return user;
    }

    /**
     * Takes the next started intent off the shadow's queue and fails unless it targets the given
     * screen.
     */
    private static Intent opened(ApplySpecialityListActivity list, Class<?> screen) {
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
