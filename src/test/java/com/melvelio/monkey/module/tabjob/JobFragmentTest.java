/*
 * Hosts JobFragment in a plain AppCompatActivity and checks its two child tabs, found by their
 * jobType argument "0" and "1". The publisher publishes two projects through helpers borrowed from
 * ProjectListActivityTest; one of them is audited and gets an application from the expert. The
 * state radio buttons in each tab then filter its list. names() joins the adapter's project names
 * with "|" so a whole list can be compared in one assertion.
 */
package com.melvelio.monkey.module.tabjob;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.melvelio.monkey.R;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.job.JobBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.projectdetail.ProjectDetailActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.stream.Collectors;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.module.tabproject.projectlist.ProjectListActivityTest.publish;
import static com.melvelio.monkey.module.tabproject.projectlist.ProjectListActivityTest.rows;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Job tab (JobFragment, as MainActivity hosts it): my published and my applied projects by
 * state, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JobFragmentTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * Set by open() on each call and read by the tests to inspect the activities the fragment
     * starts.
     */
    private AppCompatActivity host;

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsMyPublishedAndMyAppliedProjectsByState() throws Exception {
        String expert = server.signIn("13900007002", "abc12345");
        // Signed in second, so the publisher is the active user when the projects are published.
        String publisher = server.signIn("13900007001", "abc12345");
        publish(server, "外卖App开发", "1", "11", "3");
        String open = publish(server, "官网界面设计", "2", "21", "1");
        // Only the second project is passed to audit, giving the two projects different states for
        // the state buttons below to separate; the expert then applies to it.
        ApiServer.audit("project/projectInfo", open, "projectState", "2");
        server.use(expert);
        server.post("project/projectApply/save", "projectId=" + open + "&applyDesc=做过多个官网&projectOffer=900");
        server.use(publisher);
        JobFragment job = open();
        JobTabContentFragment mine = tab(job, "0");
        // Both published projects are listed, the one published second first.
        waitFor(() -> names(mine).equals("官网界面设计|外卖App开发"));
        assertEquals("界面设计|Android", rows(mine.jobListRecyclerView, R.id.tv_project_sub_type));
        assertEquals("1千以下|5千-1万", rows(mine.jobListRecyclerView, R.id.tv_price_job_item));
        // The date is formatted from the JVM clock so the expected publish text matches on any
        // day.
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        assertEquals(today + "发布|" + today + "发布", rows(mine.jobListRecyclerView, R.id.tv_publish_time_job_item));
        Screens.screenshot(host, "job_tab");

        // State button 1 keeps only the unaudited project and button 3 only the audited one.
        click(mine.stateGroup.getChildAt(1));
        waitFor(() -> names(mine).equals("外卖App开发"));
        click(mine.stateGroup.getChildAt(3));
        waitFor(() -> names(mine).equals("官网界面设计"));
        click(mine.jobListRecyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(open, detail.getStringExtra("PROJECT_NO"));

        server.use(expert);
        // With the expert now active, this event makes the fragment reload, so the applied tab
        // shows the expert's applications.
        EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
        JobTabContentFragment applied = tab(job, "1");
        waitFor(() -> names(applied).equals("官网界面设计"));
        assertEquals("已申请：1人", rows(applied.jobListRecyclerView, R.id.tv_publish_time_job_item));
        // State button 2 of the applied tab empties the list; button 1 brings the application
        // back.
        click(applied.stateGroup.getChildAt(2));
        waitFor(() -> names(applied).isEmpty());
        click(applied.stateGroup.getChildAt(1));
        waitFor(() -> names(applied).equals("官网界面设计"));
    }

    @Test
    public void loggedOutTheTabAsksToLogIn() throws Exception {
        // No user is signed in during this test, so the fragment shows its logged-out layout.
        JobFragment job = open();
        assertTrue(job.llJobNoLogin.isShown());
        click(job.getView().findViewById(R.id.btn_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private JobFragment open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        JobFragment job = new JobFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, job).commitNow();
        Screens.netUp();
        return job;
    }

    /** The names of the projects the tab lists. */
    private static String names(JobTabContentFragment tab) {
        return ((JobListAdapter) tab.jobListRecyclerView.getAdapter()).getData().stream()
                .map(JobBean::getProjectName).collect(Collectors.joining("|"));
    }

    private static JobTabContentFragment tab(JobFragment job, String type) {
        for (Fragment f : job.getChildFragmentManager().getFragments()) {
            // Every child fragment must carry arguments, since getArguments() is dereferenced
            // unchecked.
            if (type.equals(f.getArguments().getString("jobType"))) {
                return (JobTabContentFragment) f;
            }
        }
        // Fails the test naming the tab type that no child fragment carried.
        throw new AssertionError("no tab " + type);
    }
}
