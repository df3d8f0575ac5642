/*
 * Robolectric tests of ProjectListActivity. Setup publishes two projects, moves one project's
 * createTime back, loads the project_type and price_budget dictionaries, and then signs in a
 * second account. The filter tests therefore browse as someone other than the publisher. The tests
 * check the three drop-down filters, the empty state, and what the publisher sees of applications.
 * choose opens a drop-down and clicks an option by name. shows waits for a given set of rows.
 * publish and rows are public static so that ProjectFragmentTest can reuse them.
 */
package com.melvelio.monkey.module.tabproject.projectlist;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.module.apply.ApplySpecialityListActivity;
import com.melvelio.monkey.module.dicts.DictsPresenter;
import com.melvelio.monkey.module.projectdetail.ProjectDetailActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.apiserver.ApiServer;

import java.io.IOException;
import java.net.URLEncoder;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The project marketplace (ProjectListActivity) with its filters, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProjectListActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private String publisher;
    private String app;

    @Before
    public void twoProjectsPublished() throws Exception {
        publisher = server.signIn("13900003101", "abc12345");
        // app keeps the id of the first project, which the detail and applicant intents must
        // carry.
        app = publish(server, "外卖App开发", "1", "11", "4");
        // published long before the other
        ApiServer.audit("project/projectInfo", publish(server, "官网界面设计", "2", "21", "1"), "createTime", "2020-03-01 09:00:00");
        new DictsPresenter(RuntimeEnvironment.getApplication()).getDicts("project_type|price_budget");
        waitFor(() -> !DictQuery.queryDict("price_budget").isEmpty());
        // Browsing as a second account makes the rows show the apply button. The applicant test
        // later switches back to the publisher.
        server.signIn("13900003102", "abc12345");
    }

    /**
     * A project as ReleasePresenter.submitSave posts it (type, sub type and budget are dictionary
     * values); returns its id.
     */
    public static String publish(ApiServerRule server, String name, String type, String subtype, String budget) throws IOException {
        // The description is the project name plus fixed text, URL-encoded as a form value.
        String desc = URLEncoder.encode(name + "：需求已整理成文档，要求有同类项目经验，按里程碑分三次验收付款，工期内每周同步一次进度。", "UTF-8");
        // The fields are sent as a form body. The id comes from data.id in the server's JSON
        // answer.
        return server.post("project/projectInfo/save", "projectType=" + type + "&projectSubtype=" + subtype + "&projectBudget=" + budget
                + "&expirationTime=2099-12-31&projectName=" + URLEncoder.encode(name, "UTF-8") + "&projectDesc=" + desc + "&fileBatchNo=")
                .getJSONObject("data").getString("id");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void filtersByTimeBudgetAndTypeAndOpensAProject() throws Exception {
        ProjectListActivity list = Screens.start(ProjectListActivity.class);
        Screens.netUp();
        shows(list, "官网界面设计|外卖App开发");
        // Subtype codes 21 and 11 show as 界面设计 and Android. Budget codes 1 and 4 show as 1千以下 and
        // 1万以上, in the same row order as the names.
        assertEquals("界面设计|Android", rows(list.recyclerView, R.id.tv_project_sub_type));
        assertEquals("1千以下|1万以上", rows(list.recyclerView, R.id.tv_price_budget_item));
        assertEquals("马上申请|马上申请", rows(list.recyclerView, R.id.btn_apply_project));
        Screens.screenshot(list, "project_list");

        // Each filter is set and then reset to 不限 before the next one, so every check sees only
        // one filter at work.
        choose(list.timeTv, R.id.recyclerView, "最近一月");
        shows(list, "外卖App开发");
        assertEquals("最近一月", list.timeTv.getText().toString());
        choose(list.timeTv, R.id.recyclerView, "不限");
        shows(list, "官网界面设计|外卖App开发");
        choose(list.budgetTv, R.id.recyclerView, "1万以上");
        shows(list, "外卖App开发");
        assertEquals("1万以上", list.budgetTv.getText().toString());
        choose(list.budgetTv, R.id.recyclerView, "不限");
        shows(list, "官网界面设计|外卖App开发");
        // The type drop-down picks from its second-level list, secondRView.
        choose(list.typeTv, R.id.secondRView, "Android");
        shows(list, "外卖App开发");

        // After the Android filter only one row is left, so position 0 is app.
        click(list.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(app, detail.getStringExtra("PROJECT_NO"));
    }

    @Test
    public void aFilterThatMatchesNothingShowsTheEmptyState() throws Exception {
        ProjectListActivity list = Screens.start(ProjectListActivity.class);
        Screens.netUp();
        shows(list, "官网界面设计|外卖App开发");
        // No project has this budget code, so shows("") waits for a list without name rows.
        choose(list.budgetTv, R.id.recyclerView, "1千-5千");
        shows(list, "");
        // The empty view is found inside the RecyclerView, so the empty state is shown as one of
        // its rows.
        TextView empty = list.recyclerView.findViewById(R.id.tv_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("空空如也，什么都没有～", empty.getText().toString());
    }

    @Test
    public void thePublisherSeesHowManyAppliedAndOpensTheApplicants() throws Exception {
        // The second account applies with an offer. The publisher then becomes current to view the
        // list.
        server.post("project/projectApply/save", "projectId=" + app + "&applyDesc=" + URLEncoder.encode("做过三个外卖项目", "UTF-8") + "&projectOffer=9000");
        server.use(publisher);
        ProjectListActivity list = Screens.start(ProjectListActivity.class);
        Screens.netUp();
        // With 官网界面设计 listed first, the counts read 0 and 1, and the applied-for project is at
        // position 1.
        waitFor(() -> rows(list.recyclerView, R.id.btn_apply_project).equals("0人申请|1人申请"));
        assertEquals("我发布的|我发布的", rows(list.recyclerView, R.id.tv_apply_num_project_item));

        click(list.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_apply_project));
        Intent applicants = shadowOf(list).getNextStartedActivity();
        assertEquals(ApplySpecialityListActivity.class.getName(), applicants.getComponent().getClassName());
        assertEquals(app, applicants.getStringExtra("PROJECT_ID"));
        assertEquals("外卖App开发", applicants.getStringExtra("PROJECT_NAME"));
    }

    /** Opens a filter drop-down from its header and picks the option shown with the name. */
    private static void choose(View header, int listId, String name) {
        // The header's parent is the clickable area that opens the drop-down.
        click((View) header.getParent());
        // The drop-down is a Dialog, so the newest one shown is the one just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(listId);
        Screens.idle();
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            // A RecyclerView holds view holders only for laid-out rows. Each option is scrolled
            // into view first, or findViewHolderForAdapterPosition would return null.
            options.scrollToPosition(i);
            Screens.idle();
            View item = options.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) item.findViewById(R.id.nameTv)).getText().toString())) {
                click(item);
                return;
            }
        }
        // Reached only when no option shows the name.
        throw new AssertionError("no option " + name);
    }

    /**
     * Waits for the list's answer, then for its rows to bear the project names. Not before: rows()
     * scrolls to the load-more footer, which would ask for page 2 ahead of the answer to page 1.
     */
    private static void shows(ProjectListActivity list, String names) throws InterruptedException {
        // names "" matches a finished load with no name rows.
        waitFor(() -> !list.refreshLayout.isRefreshing() && rows(list.recyclerView, R.id.tv_project_name_list_item).equals(names));
    }

    /** The texts of the view with the id in the list's rows, joined by "|". */
    public static String rows(RecyclerView list, int id) {
        StringBuilder texts = new StringBuilder();
        Screens.idle();
        // Each row is scrolled in before it is read, for the same reason as in choose. Rows
        // without the id, such as a footer or the empty view, add nothing. An empty list gives "".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            if (row != null) {
                texts.append(texts.length() == 0 ? "" : "|").append(((TextView) row).getText());
            }
        }
        return texts.toString();
    }
}
