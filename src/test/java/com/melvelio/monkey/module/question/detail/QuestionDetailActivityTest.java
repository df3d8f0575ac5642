package com.melvelio.monkey.module.question.detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvelio.monkey.R;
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

import java.io.IOException;
import java.net.URLEncoder;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuestionDetailActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private String asker;
    private String question;

    @Before
    public void askerPublishesAQuestion() throws Exception {
        asker = server.signIn("13900009001", "abc12345");
        server.post("user/userAuth/submitNickname", "nickName=" + URLEncoder.encode("提问的人", "UTF-8"));
        question = ask(server, "列表滑动卡顿怎么办？");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void smoke() throws Exception {
        server.signIn("13900009002", "abc12345");
        QuestionDetailActivity detail = open(question);
        waitFor(() -> detail.dataLayout.getVisibility() == View.VISIBLE);
        assertEquals("提问的人", detail.nameTv.getText().toString());
        Screens.screenshot(detail, "question_detail");
    }

    static QuestionDetailActivity open(String id) {
        QuestionDetailActivity detail = Screens.start(QuestionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("questionId", id));
        Screens.netUp();
        return detail;
    }

    /**
     * The signed-in user asks a free question, posting what AddQuestionActivity posts, and the
     * back office approves it; returns its id.
     */
    static String ask(ApiServerRule server, String title) throws IOException {
        String id = server.post("qa/question/save", "questionName=" + URLEncoder.encode(title, "UTF-8")
                + "&questionType=1&subType=1&content=" + URLEncoder.encode("<p>" + title + "</p>", "UTF-8")
                + "&rewardAmountYuan=0&contentBatchNo=&skillCode=1").getJSONObject("data").getString("id");
        ApiServer.audit("qa/question", id, "questionState", 11, "questionStateName", "未解决");
        return id;
    }
}
