/*
 * Replaces the Alipay SDK's PayTask.payV2 with PaidPayTask, which records the order string it is
 * given and answers as paid. The class then drives three pay screens through the commit button: a
 * question bounty, a project and a service order. Each test waits for its pay screen to finish and
 * checks the latest toast. It then checks where the screen led: the question's result page with
 * its id, the pay success page showing the cached contact phone, or nothing further.
 * instrumentedPackages makes Robolectric instrument the SDK package so the shadow can take effect.
 */
package com.melvelio.monkey.common;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.service.OrdersBean;
import com.melvelio.monkey.model.bean.project.ProjectDetailBean;
import com.melvelio.monkey.module.projectdetail.PayProjectActivity;
import com.melvelio.monkey.module.question.pay.PayQuestionActivity;
import com.melvelio.monkey.module.question.pay.PayResultActivity;
import com.melvelio.monkey.module.service.pay.OrderPayActivity;
import com.melvelio.monkey.module.wallet.pay.PaySuccessActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Where a paid Alipay answer leads (the unpaid one, which the stand-in gives, is in the pay
 * screens' tests). Paid is set here alone, by a shadow of the SDK's PayTask.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AlipayHelpTest.PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
public class AlipayHelpTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void aPaidBountyOpensTheResultOfTheQuestion() throws Exception {
        server.signIn("13900000501", "abc12345");
        // The question is saved through the API first. Its id is needed both by the pay screen and
        // by the later lookup of its pay order.
        String id = server.post("qa/question/save", "questionName=悬赏&questionType=1&subType=1&content=描述&rewardAmountYuan=10&contentBatchNo=")
                .getJSONObject("data").getString("id");
        PayQuestionActivity pay = Screens.start(PayQuestionActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayQuestionActivity.class)
                .putExtra("title", "悬赏").putExtra("money", "10").putExtra("id", id));
        // Chooses Alipay before committing; the shadowed payV2 answers the call the commit leads
        // to.
        click(pay.findViewById(R.id.cb_zfb));
        click(pay.findViewById(R.id.commitBtn));
        waitFor(pay::isFinishing);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The pay screen itself started the result page, so the intent is read from the activity's
        // shadow.
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(id, result.getStringExtra("questionId"));
        // The pay order the server recorded for this question has a tradeBody equal to the string
        // payV2 received. So the order handed to the SDK is the one the server built for this id.
        assertEquals(server.post("order/payOrder/getList", "businessOrderId=" + id).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getString("tradeBody"), PaidPayTask.order);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPaidProjectOpensThePaySuccessPage() throws Exception {
        server.signIn("13900001821", "abc12345");
        // Cached before the screen starts, because the success page reads the contact phone from
        // this cache and shows it after its label.
        ShareCacheHelper.saveContactPhone(RuntimeEnvironment.getApplication(), "400-800-1234");
        String id = server.post("project/projectInfo/save", "projectName=记账App").getJSONObject("data").getString("id");
        // The project reaches the screen as a ProjectDetailBean parsed from lenient JSON with
        // unquoted keys. Only its id refers to the project saved above.
        PayProjectActivity pay = Screens.start(PayProjectActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayProjectActivity.class)
                .putExtra("PROJECT_DETAIL", JSON.parseObject("{id: " + id + ", projectName: '记账App', comfirmPrice: '8000',"
                        + " applyUserInfo: [{nickName: '张工', mobile: '13900001822'}]}", ProjectDetailBean.class)));
        click(pay.findViewById(R.id.cb_zfb));
        click(pay.findViewById(R.id.commitBtn));
        waitFor(pay::isFinishing);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        PaySuccessActivity done = (PaySuccessActivity) Screens.next(pay);
        assertEquals("客服电话：400-800-1234", ((TextView) done.findViewById(R.id.tv_contact_phone)).getText().toString());
        Screens.screenshot(done, "pay_success");
        click(done.findViewById(R.id.btn_back_project_detail));
        // The back-to-project button finishes the success page.
        assertTrue(done.isFinishing());
    }

    @Test
    public void aPaidServiceOrderClosesItsPayScreen() throws Exception {
        server.signIn("13900001823", "abc12345");
        // The order bean is built locally with a fixed id. Unlike the other two tests, no pay
        // method is clicked before commit.
        OrderPayActivity pay = Screens.start(OrderPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("ordersBean", JSON.parseObject("{id: '1001', productName: 'App开发', price: '480', deliveryDays: '7'}", OrdersBean.class)));
        click(pay.findViewById(R.id.commitBtn));
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Static so the test can read it without a shadow instance. Each payV2 call overwrites it
         * and nothing resets it between tests.
         */
        static String order;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            order = orderInfo;
            // The answer mirrors the SDK's result map: a resultStatus and a result JSON string.
            // These values send the app down its paid branch, as the toasts checked above show.
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
            return result;
        }
    }
}
