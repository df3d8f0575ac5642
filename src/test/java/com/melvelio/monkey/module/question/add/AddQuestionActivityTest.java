/*
 * Drives AddQuestionActivity under Robolectric against the server held by ApiServerRule, signing
 * in and loading the category, skill and reward dictionaries before each test. The helpers act as
 * the user would: pick a category through the "type" dialog, fill the description screen, and pick
 * a bounty through the "money" dialog. After publishing, the tests read the user's question list
 * back from the server and check which screen opens next. The description screen's result is
 * handed to the adding screen through receiveResult, so describe must be called with the adding
 * screen already started.
 */
package com.melvelio.monkey.module.question.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.dicts.DictsPresenter;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.question.pay.PayQuestionActivity;
import com.melvelio.monkey.module.question.pay.PayResultActivity;
import com.melvelio.monkey.module.writeblog.dialog.SaveDraftDialog;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Asking and editing a question (AddQuestionActivity with its category, bounty and description
 * screens) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddQuestionActivityTest {
    /**
     * Gives each test its own server session; signIn and post go through it.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set in the setup and used by the draft test to check that the draft stored under this user
     * is removed.
     */
    private String userId;

    @Before
    public void signInWithDictionaries() throws Exception {
        // signIn returns the signed-in user's id.
        userId = server.signIn("13900000008", "abc12345");
        // Requests all three dictionaries in one pipe-separated call, but only the reward one is
        // waited on below.
        new DictsPresenter(context).getDicts("project_type|project_skill|qa_reward_amount");
        // The load is asynchronous; without this wait the bounty list in the money dialog could be
        // empty and chooseMoney's position lookup would find no row.
        waitFor(() -> !DictQuery.queryDict("qa_reward_amount").isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void asksAQuestionWithCategoryTagAndImageAndSeesItPublished() throws Exception {
        AddQuestionActivity add = Screens.start(AddQuestionActivity.class);
        pickFirstCategory(add);
        // Child 1 of the skill layout is saved as skillCode "2" (checked below), so the code is
        // the position plus one.
        click(add.skillFlowLayoutQuestion.getChildAt(1));
        // The image is written to the cache dir; the checks on content below show the published
        // HTML points at an uploaded "/files/" path instead of that local file.
        describe(add, "列表滑动卡顿怎么办？", "滑动时掉帧", image());
        // The wheels' first entries show as "Android" and are saved as questionType "1", subType
        // "11".
        assertEquals("Android", add.tvTypeQuestion.getText().toString());
        Screens.screenshot(add, "add_question");

        // No bounty was chosen, so publishing finishes this screen and leads to PayResultActivity
        // rather than to payment.
        click(add.btnPublishQuestion);
        waitFor(add::isFinishing);

        JSONObject saved = myQuestions().getJSONObject(0);
        assertEquals("列表滑动卡顿怎么办？", saved.getString("questionName"));
        assertEquals("1", saved.getString("questionType"));
        assertEquals("11", saved.getString("subType"));
        assertEquals("2", saved.getString("skillCode"));
        assertTrue(saved.getString("content").contains("/files/"));
        assertFalse(saved.getString("content").contains(context.getCacheDir().getPath()));
        // A newly published question is listed as "审核中" (under review).
        assertEquals("审核中", saved.getString("questionStateName"));

        Activity result = Screens.next(add);
        assertTrue(result instanceof PayResultActivity);
        assertEquals("发布完成", ((android.widget.TextView) result.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.INVISIBLE, result.findViewById(R.id.tv_money_save_tips).getVisibility());
        Screens.screenshot(result, "pay_result");
        click(result.findViewById(R.id.btn_add_new_question));
        // The "ask another" button starts a fresh AddQuestionActivity.
        assertEquals(AddQuestionActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingAQuestionInReviewSavesItUnderItsIdAndKeepsItsBounty() throws Exception {
        AddQuestionActivity add = Screens.start(AddQuestionActivity.class);
        pickFirstCategory(add);
        click(add.skillFlowLayoutQuestion.getChildAt(0));
        describe(add, "原来的标题", "原来的描述", null);
        click(add.btnPublishQuestion);
        waitFor(add::isFinishing);
        // Read back through fastjson into the bean the edit screen expects as its "question"
        // extra.
        QuestionBean question = myQuestions().getJSONObject(0).toJavaObject(QuestionBean.class);

        AddQuestionActivity edit = Screens.start(AddQuestionActivity.class,
                new Intent(context, AddQuestionActivity.class).putExtra("question", question));
        assertEquals("原来的标题", edit.tvDescriptionQuestion.getText().toString());
        assertEquals("Android", edit.tvTypeQuestion.getText().toString());
        // The selection is restored from the saved skill, matching child 0 clicked above.
        assertEquals(Collections.singleton(0), edit.skillFlowLayoutQuestion.getSelectedList());
        click(edit.tvMoneyQuestion);
        // In edit mode the bounty row only shows a toast saying the bounty cannot be changed.
        assertEquals("重新编辑不能修改悬赏金额", ShadowToast.getTextOfLatestToast());

        describe(edit, "改过的标题", "改过的描述", null);
        click(edit.btnPublishQuestion);
        waitFor(edit::isFinishing);

        JSONArray mine = myQuestions();
        // Still one question, with the same id: the edit replaced it rather than adding a new one.
        assertEquals(1, mine.size());
        assertEquals(question.getId(), mine.getJSONObject(0).getString("id"));
        assertEquals("改过的标题", mine.getJSONObject(0).getString("questionName"));
        assertTrue(Screens.next(edit) instanceof PayResultActivity);
    }

    @Test
    public void leavingWithChangesKeepsADraftThatComesBackAndGoesOnceSent() throws Exception {
        AddQuestionActivity add = Screens.start(AddQuestionActivity.class);
        pickFirstCategory(add);
        click(add.skillFlowLayoutQuestion.getChildAt(1));
        describe(add, "草稿里的问题", "草稿里的描述", null);
        // Position 1 of the reward list comes back as "¥5.00" and is sent to payment as "5".
        chooseMoney(add, 1);
        // Going back with unsaved changes shows SaveDraftDialog under the "question" tag rather
        // than closing at once.
        click(add.ivBackBase);
        SaveDraftDialog ask = (SaveDraftDialog) add.getSupportFragmentManager().findFragmentByTag("question");
        click(ask.getView().findViewById(R.id.tv_save_draft));
        assertTrue(add.isFinishing());

        // A new screen for the same user reloads the draft: title, category, bounty and skill.
        AddQuestionActivity again = Screens.start(AddQuestionActivity.class);
        assertEquals("草稿里的问题", again.tvDescriptionQuestion.getText().toString());
        assertEquals("Android", again.tvTypeQuestion.getText().toString());
        assertEquals("¥5.00", again.tvMoneyQuestion.getText().toString());
        assertEquals(Collections.singleton(1), again.skillFlowLayoutQuestion.getSelectedList());

        click(again.btnPublishQuestion);
        // Publishing is asynchronous; wait until the next screen has actually been requested.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent pay = shadowOf(again).getNextStartedActivity();
        assertEquals(PayQuestionActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("5", pay.getStringExtra("money"));
        assertEquals(myQuestions().getJSONObject(0).getString("id"), pay.getStringExtra("id"));
        // With a bounty, the question is saved as "待支付" (awaiting payment) and this screen stays
        // open behind payment.
        assertEquals("待支付", myQuestions().getJSONObject(0).getString("questionStateName"));
        assertFalse(again.isFinishing());
        assertNull(ShareCacheHelper.getQuestionDraft(context, userId));
    }

    @Test
    public void theFormRefusesAMissingTitleDescriptionOrCategory() throws Exception {
        AddQuestionActivity add = Screens.start(AddQuestionActivity.class);
        click(add.btnPublishQuestion);
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());

        click(add.tvDescriptionQuestion);
        QuestionDescriptionActivity desc = (QuestionDescriptionActivity) Screens.next(add);
        // tvRight is the description screen's confirm button; each refusal keeps that screen open.
        click(desc.tvRight);
        assertEquals("请输入问题标题", ShadowToast.getTextOfLatestToast());
        desc.etDescriptionTitle.setText("只有标题");
        click(desc.tvRight);
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        assertFalse(desc.isFinishing());

        describe(add, "标题", "描述", null);
        click(add.btnPublishQuestion);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        assertTrue(myQuestions().isEmpty());
    }

    @Test
    public void aCustomBountyBelowOneYuanIsRefused() {
        AddQuestionActivity add = Screens.start(AddQuestionActivity.class);
        click(add.tvMoneyQuestion);
        ChooseQuestionMoneyDialog dialog = (ChooseQuestionMoneyDialog) add.getSupportFragmentManager().findFragmentByTag("money");
        click(dialog.ctvMoneyCustom);
        dialog.etCustomMoney.setText("0.5");
        click(dialog.getView().findViewById(R.id.btn_confirm_question_money));
        assertEquals("悬赏金额最低1元", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());

        dialog.etCustomMoney.setText("1.5");
        click(dialog.getView().findViewById(R.id.btn_confirm_question_money));
        assertEquals("¥1.50", add.tvMoneyQuestion.getText().toString());
    }

    @Test
    public void publishingSignedOutOpensTheLogin() throws Exception {
        // An empty token counts as signed out.
        ShareCacheHelper.saveToken(context, "");
        AddQuestionActivity add = Screens.start(AddQuestionActivity.class);
        pickFirstCategory(add);
        describe(add, "标题", "描述", null);
        click(add.btnPublishQuestion);
        // Read from the application's shadow, where the login start is recorded.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(add.isFinishing());
    }

    private JSONArray myQuestions() throws IOException {
        // First page of at most 20 of the signed-in user's questions.
        return server.post("qa/question/myQuestionList", "pageIndex=1&pageSize=20").getJSONObject("data").getJSONArray("list");
    }

    /** Picks the category the wheels open on (开发 / Android). */
    private static void pickFirstCategory(AddQuestionActivity add) {
        click(add.tvTypeQuestion);
        QuestionTypeDialog dialog = (QuestionTypeDialog) add.getSupportFragmentManager().findFragmentByTag("type");
        // Confirming without moving the wheels keeps their first entries.
        click(dialog.finishTv);
    }

    private static void chooseMoney(AddQuestionActivity add, int position) {
        click(add.tvMoneyQuestion);
        ChooseQuestionMoneyDialog dialog = (ChooseQuestionMoneyDialog) add.getSupportFragmentManager().findFragmentByTag("money");
        // The row must already be laid out; findViewHolderForAdapterPosition returns null
        // otherwise.
        click(dialog.recyclerViewQuestionMoneyDialog.findViewHolderForAdapterPosition(position).itemView);
        click(dialog.getView().findViewById(R.id.btn_confirm_question_money));
    }

    /** Fills the description screen (an image from the album when given) and brings its result back. */
    private static void describe(AddQuestionActivity add, String title, String text, File image) throws Exception {
        click(add.tvDescriptionQuestion);
        // Peeked before Screens.next so the original request intent is still at hand for
        // receiveResult at the end.
        Intent request = shadowOf(add).peekNextStartedActivityForResult().intent;
        QuestionDescriptionActivity desc = (QuestionDescriptionActivity) Screens.next(add);
        desc.etDescriptionTitle.setText(title);
        desc.richEditor.setHtml(text);
        if (image != null) {
            click(desc.ivSelectImage);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            Intent pick = shadowOf(desc).getNextStartedActivityForResult().intent;
            shadowOf(desc).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
            // The picked image is inserted asynchronously; wait until the editor's HTML holds an
            // img tag.
            waitFor(() -> desc.richEditor.getHtml().contains("<img"));
        }
        click(desc.tvRight);
        // Hands the description screen's result code and data to the adding screen, as the system
        // would on return.
        shadowOf(add).receiveResult(request, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
    }

    private File image() throws IOException {
        // A 60×40 solid red PNG in the cache dir; the publish test checks that this local path
        // never appears in the saved content.
        File file = new File(context.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
