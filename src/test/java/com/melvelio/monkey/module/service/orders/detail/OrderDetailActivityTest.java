/*
 * Tests OrderDetailActivity for both sides of one order built by OrderListFragmentTest.Order. Each
 * test advances the order with Order.by, then opens the detail either from the buyer's list or
 * directly as a given user. open() switches the account and sets IS_ORDER_DETAIL_USER_TYPE
 * according to whether that user is the seller, and loaded() waits for the loading layout to go
 * before anything is read. Actions launched from the detail (pay, update, refund handling, appeal)
 * are followed into their screens, and their outcome is checked against the backend.
 */
package com.melvelio.monkey.module.service.orders.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.R;
import com.melvelio.monkey.module.service.appeal.ServiceAppeaActivity;
import com.melvelio.monkey.module.service.orders.MyOrdersActivity;
import com.melvelio.monkey.module.service.orders.OrderListFragmentTest;
import com.melvelio.monkey.module.service.orders.OrderListFragmentTest.Order;
import com.melvelio.monkey.module.service.orders.UpdateOrderInfoActivity;
import com.melvelio.monkey.module.service.pay.OrderPayActivity;
import com.melvelio.monkey.module.service.shop.DealWithRefundActivity;
import com.melvelio.monkey.module.service.shop.dialog.ConfirmOrderDialog;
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

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order's detail for its buyer and its seller: the state steps or the closed/refund header,
 * the refund countdown and each state's action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderDetailActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * Replaced in buyerOrdersAService before each test.
     */
    private Order order;

    @Before
    public void buyerOrdersAService() throws Exception {
        order = new Order(server);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buyerSeesTheStepsAndPays() throws Exception {
        order.by(order.seller, "confirmProductOrder", "&state=1");
        // Reached the way a buyer gets there, by tapping the card on tab 1; the detail then shows
        // the seller's information.
        MyOrdersActivity orders = OrderListFragmentTest.open(server, order, 1);
        click(OrderListFragmentTest.card(orders, 1));
        OrderDetailActivity detail = loaded((OrderDetailActivity) Screens.next(orders));
        assertEquals("卖家信息", detail.tvUserTypeOrderDetail.getText().toString());
        assertEquals("卖家小王", detail.tvNicknameOrderDetail.getText().toString());
        assertEquals("做一个记账App", detail.tvServiceRequireOrderDetail.getText().toString());
        assertEquals("7天", detail.tvDeliveryOrderDetail.getText().toString());
        assertEquals("待买家付款", text(detail, R.id.tv_order_state));
        assertEquals("付款", text(detail, R.id.tv_order_step_action));
        Screens.screenshot(detail, "order_detail_buyer");

        // While the order awaits payment, the step action opens OrderPayActivity.
        click(detail.findViewById(R.id.tv_order_step_action));
        assertEquals(OrderPayActivity.class, Screens.next(detail).getClass());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sellerConfirmsAndChangesPriceAndDays() throws Exception {
        // Opened as the seller before any confirmation, so the step action reads 确认订单.
        OrderDetailActivity detail = open(order.seller);
        assertEquals("买家小李", detail.tvNicknameOrderDetail.getText().toString());
        assertEquals("确认订单", text(detail, R.id.tv_order_step_action));
        click(detail.findViewById(R.id.tv_order_step_action));
        // The confirm dialog is a fragment, so it is found by dialog() rather than through
        // ShadowDialog; its view shows the order's 7 days.
        View dialog = dialog(detail).getView();
        assertEquals("7天", text(dialog, R.id.tv_confirm_order_days));
        click(dialog.findViewById(R.id.tv_confirm_order_action));
        // After confirming, the same button turns into the edit-order action once the detail
        // reloads.
        waitFor(() -> "修改订单".equals(text(detail, R.id.tv_order_step_action)));

        click(detail.findViewById(R.id.tv_order_step_action));
        UpdateOrderInfoActivity update = (UpdateOrderInfoActivity) Screens.next(detail);
        EditText price = update.findViewById(R.id.et_update_order_money);
        EditText days = update.findViewById(R.id.et_update_order_time);
        // The price field is prefilled with two decimals, so 480 shows as 480.00.
        assertEquals("480.00", price.getText().toString());
        // A zero price and then zero days each block saving with a toast; tv_right triggers the
        // save.
        price.setText("0");
        click(update.findViewById(R.id.tv_right));
        assertEquals("请输入您的报价", ShadowToast.getTextOfLatestToast());
        price.setText("450");
        days.setText("0");
        click(update.findViewById(R.id.tv_right));
        assertEquals("请输入工作时间", ShadowToast.getTextOfLatestToast());
        days.setText("5");
        Screens.screenshot(update, "update_order");
        click(update.findViewById(R.id.tv_right));
        waitFor(update::isFinishing);
        // The result is passed to the detail explicitly through receiveResult; only after that
        // does the detail show 5 days.
        shadowOf(detail).receiveResult(update.getIntent(), shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        assertEquals("5天", detail.tvDeliveryOrderDetail.getText().toString());
        JSONObject changed = order.detail();
        assertEquals("450", changed.getString("price"));
        assertEquals("5", changed.getString("deliveryDays"));
    }

    @Test
    public void sellerSubmitsTheDeliveryAndBuyerAcceptsIt() throws Exception {
        order.by(order.seller, "confirmProductOrder", "&state=1").by(null, "__paid", "");
        OrderDetailActivity seller = open(order.seller);
        // After payment the seller's action submits the work for acceptance; once confirmed, the
        // state and the action text both change.
        assertEquals("提交验收", text(seller, R.id.tv_order_step_action));
        click(seller.findViewById(R.id.tv_order_step_action));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitFor(() -> "待买家验收".equals(text(seller, R.id.tv_order_state)));
        assertEquals("联系客服", text(seller, R.id.tv_order_step_action));

        // Opened fresh as the buyer, so the accept button reflects the delivered state.
        OrderDetailActivity buyer = open(order.buyer);
        assertTrue(buyer.findViewById(R.id.tv_order_confirm_action).isShown());
        click(buyer.findViewById(R.id.tv_order_confirm_action));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        // The description view may not exist until the layout switches, hence the null check
        // before isShown.
        waitFor(() -> buyer.findViewById(R.id.tv_order_state_desc) != null && buyer.findViewById(R.id.tv_order_state_desc).isShown());
        // The expected text keeps its trailing space for the exact match.
        assertEquals("交易成功，平台已完成打款。 ", text(buyer, R.id.tv_order_state_desc));
        assertTrue(buyer.rlConfirmCheckInfoTime.isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void refundCountsDownAndTheSellerRefusesItWithAReason() throws Exception {
        // The buyer's refund request puts the order in the refund-pending state shown in the
        // seller's header.
        order.by(order.seller, "confirmProductOrder", "&state=1").by(null, "__paid", "").by(order.buyer, "applyForRefund", "&reason=没做");
        OrderDetailActivity seller = open(order.seller);
        assertEquals("退款申请中", text(seller, R.id.tv_order_state_info));
        assertEquals("没做", text(seller, R.id.tv_reason_refund));
        // Only the format of the countdown is checked, because its numbers depend on when the test
        // runs; for example 还剩2天23小时59分 matches.
        assertTrue(text(seller, R.id.tv_surplus_time_refund_state).matches("还剩\\d+天\\d+小时\\d+分"));
        Screens.screenshot(seller, "order_detail_refund");

        // In this state tv_online_service opens DealWithRefundActivity.
        click(seller.findViewById(R.id.tv_online_service));
        DealWithRefundActivity deal = (DealWithRefundActivity) Screens.next(seller);
        assertEquals("买家小李", text(deal, R.id.tv_refund_user_name));
        click(deal.findViewById(R.id.radio_button_refuse));
        // btn_agree_refund submits whichever choice is selected; a refusal without a reason is
        // stopped by a toast.
        click(deal.findViewById(R.id.btn_agree_refund));
        assertEquals("拒绝原因不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) deal.findViewById(R.id.et_refund_reason)).setText("已按约定交付");
        Screens.screenshot(deal, "deal_with_refund");
        click(deal.findViewById(R.id.btn_agree_refund));
        waitFor(deal::isFinishing);
        // The refusal reason is stored on the order as refundRejectReason.
        assertEquals("已按约定交付", order.detail().getString("refundRejectReason"));

        // The buyer's detail shows that reason and offers the complaint button, which starts
        // ServiceAppeaActivity.
        OrderDetailActivity buyer = open(order.buyer);
        assertEquals("已按约定交付", text(buyer, R.id.tv_reason_refuse_refund));
        click(buyer.findViewById(R.id.tv_apply_complain));
        Intent appeal = shadowOf(buyer).getNextStartedActivity();
        assertEquals(ServiceAppeaActivity.class.getName(), appeal.getComponent().getClassName());
    }

    /** The detail as the seller's sold orders open it, or as the buyer's. */
    private OrderDetailActivity open(String user) throws InterruptedException {
        // The account switch must come before the start, because the detail loads as the current
        // user; the user-type extra is true only when the user is the seller.
        server.use(user);
        return loaded(Screens.start(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("PRODUCT_ORDER_ID", order.id).putExtra("IS_ORDER_DETAIL_USER_TYPE", user.equals(order.seller))));
    }

    /**
     * Waits for loadingLayout to become GONE, then idles so that views filled after the load are
     * laid out before the assertions read them.
     */
    private static OrderDetailActivity loaded(OrderDetailActivity detail) throws InterruptedException {
        waitFor(() -> detail.loadingLayout.getVisibility() == View.GONE);
        Screens.idle();
        return detail;
    }

    /**
     * Idles first so that the fragment transaction showing the dialog has run; fails the test if
     * no ConfirmOrderDialog is attached.
     */
    private static ConfirmOrderDialog dialog(OrderDetailActivity detail) {
        Screens.idle();
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmOrderDialog) {
                return (ConfirmOrderDialog) f;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    /**
     * Searches from the decor view, so ids anywhere in the activity's window are found.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
