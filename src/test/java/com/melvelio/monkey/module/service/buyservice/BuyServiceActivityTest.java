/*
 * Tests the buy-a-service form end to end. Setup signs in a seller who opens a shop and releases a
 * service, then switches to a second account that saves a WeChat contact and caches its profile.
 * open() reaches BuyServiceActivity the way the app does: through H5Common's service detail and
 * its buy button. One test checks the prefilled fields, the live counter and price, submits the
 * form, and reads the created order back from the backend. The other walks through each validation
 * toast, the input filters on amount and days, and the redirect to login when the token is empty.
 */
package com.melvelio.monkey.module.service.buyservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.service.orders.detail.OrderDetailActivity;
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
import org.robolectric.shadows.ShadowToast;

import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.connected;
import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.openShop;
import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.release;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying a service (BuyServiceActivity, opened from the service's detail) against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BuyServiceActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Id returned by release for the seller's service; open() passes it to the detail screen, and
     * the order test compares it with the order's productId.
     */
    private String serviceId;

    @Before
    public void sellerReleasesAServiceAndABuyerSignsIn() throws Exception {
        server.signIn("13900000171", "abc12345");
        // openShop and release are helpers shared from ServiceListActivityTest; release returns
        // the new service's id.
        openShop(server, "码农小店");
        serviceId = release(server, "App开发", "1", "11", "500");
        // Signing in as the buyer here means the later posts and screens act as the buyer, not the
        // seller.
        server.signIn("13900000172", "abc12345");
        // Gives the buyer a WeChat id, which is why wxEdit is found prefilled in the order test.
        server.post("user/userAuth/completeUserContact", "wechat=coder_wx");
        // kept as the login screen keeps it (UserInfoPresenter)
        ShareCacheHelper.saveUserInfo(context, JSON.parseObject(server.post("user/userAuth/getUserBaseInfo", "")
                .getString("data"), UserInfoBean.class));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ordersAServiceFromItsDetailAndSeesTheOrder() throws Exception {
        BuyServiceActivity buy = open();
        // Shop, title and category come from the service detail, and both contact fields come from
        // the cached buyer profile.
        assertEquals("码农小店", buy.shopNameTv.getText().toString());
        assertEquals("App开发", buy.detailTv.getText().toString());
        assertEquals("服务分类：开发服务/App开发", buy.typeTv.getText().toString());
        assertEquals("13900000172", buy.phoneEdit.getText().toString());
        assertEquals("coder_wx", buy.wxEdit.getText().toString());

        buy.descEdit.setText("做一个记账App");
        buy.amountEdit.setText("300");
        buy.timeEdit.setText("5");
        // countTv shows the description length over its limit: the eight-character text gives
        // 8/1000.
        assertEquals("8/1000", buy.countTv.getText().toString());
        assertEquals(View.VISIBLE, buy.priceLayout.getVisibility());
        // Entering an amount reveals priceLayout, and priceTv formats the amount with two
        // decimals, so 300 becomes 300.00.
        assertEquals("300.00", buy.priceTv.getText().toString());
        // Lets pending layout and drawing work finish so the screenshot shows the settled form.
        Screens.idle();
        Screens.screenshot(buy, "buy_service");
        click(buy.findViewById(R.id.commitBtn));
        waitFor(buy::isFinishing);

        // On success the screen starts OrderDetailActivity; getBooleanExtra defaults to true, so
        // asserting false proves the extra was actually sent as false.
        Intent next = shadowOf(buy).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("IS_ORDER_DETAIL_USER_TYPE", true));
        // The order is read back from the backend to confirm that the form values were submitted,
        // not just displayed.
        JSONObject order = server.post("store/productOrderInfo/detail", "productOrderId=" + next.getStringExtra("PRODUCT_ORDER_ID"))
                .getJSONObject("data");
        assertEquals(serviceId, order.getString("productId"));
        assertEquals("300", order.getString("price"));
        assertEquals("5", order.getString("deliveryDays"));
        assertEquals("做一个记账App", order.getString("requirements"));
        assertEquals("coder_wx", order.getString("linkWeixin"));
    }

    @Test
    public void theFormRefusesAnOrderWithoutContactAmountOrDaysAndWhileLoggedOut() throws Exception {
        BuyServiceActivity buy = open();
        View commit = buy.findViewById(R.id.commitBtn);
        // Each click runs the checks in order (contacts, phone format, WeChat format, amount,
        // days); each step corrects only the field the previous toast named.
        buy.phoneEdit.setText("");
        buy.wxEdit.setText("");
        click(commit);
        assertEquals("至少填写一个联系方式", ShadowToast.getTextOfLatestToast());
        buy.phoneEdit.setText("12345");
        click(commit);
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());
        buy.phoneEdit.setText("");
        buy.wxEdit.setText("abc12");
        click(commit);
        assertEquals("请输入有效的微信号", ShadowToast.getTextOfLatestToast());
        buy.wxEdit.setText("coder_wx");
        // The amount field's input filter refuses a zero and leaves the field empty, so the amount
        // check fires on commit.
        buy.amountEdit.setText("0");
        assertEquals("", buy.amountEdit.getText().toString());
        click(commit);
        assertEquals("请输入服务金额", ShadowToast.getTextOfLatestToast());
        // The same filter keeps at most two decimals (12.345 becomes 12.34) and seven integer
        // digits (12345678 becomes 1234567), and priceTv follows as 1234567.00.
        buy.amountEdit.setText("12.345");
        assertEquals("12.34", buy.amountEdit.getText().toString());
        buy.amountEdit.setText("12345678");
        assertEquals("1234567", buy.amountEdit.getText().toString());
        assertEquals("1234567.00", buy.priceTv.getText().toString());
        // The days field also refuses 0 and stays empty.
        buy.timeEdit.setText("0");
        assertEquals("", buy.timeEdit.getText().toString());
        click(commit);
        assertEquals("请输入工作时间", ShadowToast.getTextOfLatestToast());

        buy.timeEdit.setText("3");
        // An empty saved token is the logged-out case: the click starts LoginActivity instead of
        // submitting, and the form stays open.
        ShareCacheHelper.saveToken(context, "");
        click(commit);
        assertEquals(LoginActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        assertFalse(buy.isFinishing());
    }

    /**
     * The buy screen as the service's detail opens it.
     */
    private BuyServiceActivity open() throws Exception {
        // A bare activity serves only as the launcher for H5Common.jumpToServiceDetail, which is
        // how the app enters the service detail.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        H5Common.jumpToServiceDetail(from, serviceId);
        Activity detail = Screens.next(from);
        connected();
        // The collect icon starts as the placeholder star; waiting for it to change is how the
        // test knows the detail data has arrived before buy is clicked.
        waitFor(() -> !"☆".equals(((android.widget.TextView) detail.findViewById(R.id.collectIFTv)).getText().toString()));
        click(detail.findViewById(R.id.buyBtn));
        // Screens.next returns the activity that the buy button started.
        return (BuyServiceActivity) Screens.next(detail);
    }
}
