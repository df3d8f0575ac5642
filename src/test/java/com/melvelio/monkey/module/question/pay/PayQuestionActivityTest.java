/*
 * Pays a question's reward: a question with reward 10 is saved, then the pay screen is built from
 * its title, amount and id. Commit is tried with no method, with `cbZfb`, and with `cbWx`. Each
 * attempt with a method is expected to end in a failure toast while a pay order is recorded under
 * the question id. Destroying the screen must post a PublishQuestionEvent with state 0, and the
 * question's state on the server stays 0.
 */
package com.melvelio.monkey.module.question.pay;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying a question's bounty (PayQuestionActivity): the payment stand-ins answer unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayQuestionActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured only after registering near the end of the test; null before.
     */
    private PubEvent.PublishQuestionEvent published;

    @Subscribe
    public void onPublished(PubEvent.PublishQuestionEvent event) {
        published = event;
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payingTheBountyShowsTheUnpaidAnswerAndTheQuestionStaysUnpaid() throws Exception {
        server.signIn("13900000018", "abc12345");
        // the question as AddQuestionActivity saves it before opening this screen
        String id = server.post("qa/question/save", "questionName=悬赏十元的问题&questionType=1&subType=1&content=描述"
                + "&rewardAmountYuan=10&contentBatchNo=").getJSONObject("data").getString("id");
        // `setup` runs the activity to resumed with the title, money and id extras the screen
        // reads.
        ActivityController<PayQuestionActivity> controller = Robolectric.buildActivity(PayQuestionActivity.class,
                new Intent(context, PayQuestionActivity.class).putExtra("title", "悬赏十元的问题").putExtra("money", "10").putExtra("id", id)).setup();
        PayQuestionActivity pay = controller.get();
        // The amount "10" from the extras is shown with two decimals and a unit.
        assertEquals("10.00元", pay.tvMoneyProjectPay.getText().toString());
        assertEquals("悬赏十元的问题", pay.tvTitleProjectPay.getText().toString());

        click(pay.commitBtn);
        // With neither box checked, commit only toasts and sends nothing.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        click(pay.cbZfb);
        Screens.screenshot(pay, "pay_question");
        click(pay.commitBtn);
        // Payment is asynchronous, so the test polls for the toast. The newest order for the
        // question carries tradeChannel "21" and businessOrderType "28".
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("21", orders(id).getJSONObject(0).getString("tradeChannel"));
        assertEquals("28", orders(id).getJSONObject(0).getString("businessOrderType"));

        // Clears the earlier toast so the next `waitFor` cannot match the first failure.
        ShadowToast.reset();
        click(pay.cbWx);
        // The two boxes are exclusive: checking `cbWx` unchecks `cbZfb`.
        assertFalse(pay.cbZfb.isChecked());
        click(pay.commitBtn);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Two orders now exist, and index 0 holds the second, channel "32", so the list is read
        // newest first.
        assertEquals("32", orders(id).getJSONObject(0).getString("tradeChannel"));

        // After failed payments the screen neither finishes nor starts another.
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Registered just before teardown, so `published` holds the event sent while the screen is
        // destroyed.
        EventBus.getDefault().register(this);
        controller.pause().stop().destroy();
        assertEquals(0, published.state);
        JSONObject question = server.post("qa/question/myQuestionList", "pageIndex=1&pageSize=20")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(0, question.getIntValue("questionState"));
    }

    private JSONArray orders(String questionId) throws IOException {
        // The pay orders recorded under one question id, read from `data.list`.
        return server.post("order/payOrder/getList", "businessOrderId=" + questionId).getJSONObject("data").getJSONArray("list");
    }
}
