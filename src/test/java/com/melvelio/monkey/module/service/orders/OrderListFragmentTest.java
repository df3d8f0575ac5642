/*
 * Covers the buyer's order list and the action offered on each state's card. A fresh Order is
 * placed before every test, and each test moves it to the state it needs through Order.by before
 * opening MyOrdersActivity on the matching tab. The static helpers (open, card, tab, rows, text,
 * shown) and the Order class are also used by OrderDetailActivityTest, so changing them affects
 * both suites. Checks combine screen assertions with reads of the order through Order.detail, and
 * use waitFor wherever a list reloads after an action.
 */
package com.melvelio.monkey.module.service.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.RatingBarView;
import com.melvelio.monkey.model.bean.service.ServiceDetailBean;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.module.service.appeal.ServiceAppeaActivity;
import com.melvelio.monkey.module.service.buyservice.BuyServiceActivity;
import com.melvelio.monkey.module.service.evaluate.EvaluateActivity;
import com.melvelio.monkey.module.service.pay.OrderPayActivity;
import com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest;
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

import java.io.IOException;
import java.io.UncheckedIOException;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The buyer's orders (MyOrdersActivity, a list per state) and the actions on an order's card,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderListFragmentTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * Recreated in buyerOrdersAService before each test, so every test starts from a just-placed
     * order.
     */
    private Order order;

    @Before
    public void buyerOrdersAService() throws Exception {
        order = new Order(server);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsMyOrdersByState() throws Exception {
        MyOrdersActivity orders = open(0);
        // Before the seller confirms, the placed order's card offers only the close button, not
        // pay or refund.
        View card = card(orders, 0);
        assertEquals("小王的店", text(card, R.id.shopNameTv));
        assertEquals("App开发", text(card, R.id.descTv));
        assertEquals("480", text(card, R.id.priceTv));
        assertEquals("待付款", text(card, R.id.statusTv));
        assertTrue(shown(card, R.id.closeBtn) && !shown(card, R.id.payBtn) && !shown(card, R.id.refundBtn));
        Screens.screenshot(orders, "my_orders");
        // Tab 1 lists the same order and tab 2 lists none, which shows the lists are filtered by
        // their queryTab.
        assertEquals(1, rows(tab(orders, 1)));
        assertEquals(0, rows(tab(orders, 2)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payingShowsTheUnpaidAnswerOfBothWays() throws Exception {
        // The seller's confirmation makes the order payable; the trailing form text is appended
        // after the order id.
        order.by(order.seller, "confirmProductOrder", "&state=1");
        MyOrdersActivity orders = open(1);
        click(card(orders, 1).findViewById(R.id.payBtn));
        OrderPayActivity pay = (OrderPayActivity) Screens.next(orders);
        assertEquals("服务时间：7天", text(pay.getWindow().getDecorView(), R.id.timeTv));
        assertEquals("480", text(pay.getWindow().getDecorView(), R.id.priceTv1));
        Screens.screenshot(pay, "order_pay");

        // Both payment options are tried, first the default and then wxRBtn, and each must end in
        // the failure toast.
        click(pay.findViewById(R.id.commitBtn));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the first toast so the second wait cannot pass on the stale one.
        ShadowToast.reset();
        click(pay.findViewById(R.id.wxRBtn));
        click(pay.findViewById(R.id.commitBtn));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The backend still holds businessState 1 after both failed payments.
        assertEquals("1", order.detail().getString("businessState"));
    }

    @Test
    public void cancellingClosesTheOrder() throws Exception {
        MyOrdersActivity orders = open(1);
        click(card(orders, 1).findViewById(R.id.closeBtn));
        // Closing goes through a confirm dialog; the backend state is awaited first, then the
        // lists, because both tabs reload asynchronously.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitFor(() -> "5".equals(order.detail().getString("businessState")));
        waitFor(() -> rows(tab(orders, 1)) == 0 && rows(tab(orders, 5)) == 1);
        // The closed order shows on tab 5 with a delete button.
        assertTrue(shown(card(orders, 5), R.id.deleteBtn));
    }

    @Test
    public void deletingRemovesAClosedOrder() throws Exception {
        // Cancelled through the API so that the test can start directly on tab 5.
        order.by(order.buyer, "cancelProductOrder", "");
        MyOrdersActivity orders = open(5);
        click(card(orders, 5).findViewById(R.id.deleteBtn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitFor(() -> rows(tab(orders, 5)) == 0);
        // After deletion the detail endpoint answers with code 404 for this order.
        assertEquals(404, server.post("store/productOrderInfo/detail", "productOrderId=" + order.id).getIntValue("code"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void askingForARefundNeedsAReason() throws Exception {
        // The chained calls run in sequence, and each step needs the state left by the previous
        // one.
        order.by(order.seller, "confirmProductOrder", "&state=1").by(null, "__paid", "");
        MyOrdersActivity orders = open(2);
        click(card(orders, 2).findViewById(R.id.refundBtn));
        OrderRefundActivity refund = (OrderRefundActivity) Screens.next(orders);
        // The refund form first requires a reason choice; with rBtn4 chosen, it then requires
        // typed text.
        click(refund.findViewById(R.id.commitBtn));
        assertEquals("请选择退款理由", ShadowToast.getTextOfLatestToast());
        click(refund.findViewById(R.id.rBtn4));
        click(refund.findViewById(R.id.commitBtn));
        assertEquals("请输入退款理由", ShadowToast.getTextOfLatestToast());

        ((EditText) refund.findViewById(R.id.resultEdit)).setText("卖家联系不上");
        Screens.screenshot(refund, "order_refund");
        click(refund.findViewById(R.id.commitBtn));
        waitFor(refund::isFinishing);
        JSONObject refunding = order.detail();
        // The refund is stored as businessState 10 with the typed reason, and the order then
        // appears on tab 6.
        assertEquals("10", refunding.getString("businessState"));
        assertEquals("卖家联系不上", refunding.getString("refundReason"));
        waitFor(() -> rows(tab(orders, 6)) == 1);
    }

    @Test
    public void acceptingTheDeliveryFinishesTheOrder() throws Exception {
        // The chain stops after delivery, so the card on tab 3 carries the button that confirms
        // acceptance.
        order.by(order.seller, "confirmProductOrder", "&state=1").by(null, "__paid", "").by(order.seller, "deliverProductOrder", "");
        MyOrdersActivity orders = open(3);
        click(card(orders, 3).findViewById(R.id.comfirmBtn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitFor(() -> rows(tab(orders, 4)) == 1);
        // Acceptance moves the order to tab 4, where the evaluate button appears.
        assertEquals("交易成功", order.detail().getString("businessStateName"));
        assertTrue(shown(card(orders, 4), R.id.evaluateBtn));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void evaluatingNeedsEveryStarAndAWord() throws Exception {
        order.by(order.seller, "confirmProductOrder", "&state=1").by(null, "__paid", "")
                .by(order.seller, "deliverProductOrder", "").by(order.buyer, "acceptProductOrder", "");
        MyOrdersActivity orders = open(4);
        click(card(orders, 4).findViewById(R.id.evaluateBtn));
        EvaluateActivity evaluate = (EvaluateActivity) Screens.next(orders);
        // Validation asks for the speed rating first, then attitude, then text; the quality bar is
        // set at the same time as speed, so no toast asks for it.
        click(evaluate.findViewById(R.id.commitBtn));
        assertEquals("请对服务速度进行评分", ShadowToast.getTextOfLatestToast());
        star(evaluate, R.id.sdRBView, 5);
        star(evaluate, R.id.zlRBView, 4);
        click(evaluate.findViewById(R.id.commitBtn));
        assertEquals("请对服务态度进行评分", ShadowToast.getTextOfLatestToast());
        star(evaluate, R.id.tdRBView, 3);
        click(evaluate.findViewById(R.id.commitBtn));
        assertEquals("聊聊这次交易您的感受吧", ShadowToast.getTextOfLatestToast());
        // Three stars on tdRBView give the label 一般.
        assertEquals("一般", text(evaluate.getWindow().getDecorView(), R.id.tdTv));

        ((EditText) evaluate.findViewById(R.id.contentEdit)).setText("做得快，有一处要返工");
        click(evaluate.findViewById(R.id.zpRBtn));
        Screens.screenshot(evaluate, "evaluate");
        click(evaluate.findViewById(R.id.commitBtn));
        waitFor(evaluate::isFinishing);
        JSONObject rated = order.detail();
        // The backend stores overallScore "2" for the option zpRBtn selects, and sets appraiseFlag
        // to "1".
        assertEquals("2", rated.getString("overallScore"));
        assertEquals("1", rated.getString("appraiseFlag"));
        // the list is empty for a moment while it reloads
        waitFor(() -> first(orders, 4) != null && !shown(first(orders, 4), R.id.evaluateBtn));
    }

    @Test
    public void appealingARefusedRefundOpensTheAppeal() throws Exception {
        // The seller refuses the refund with a reason, which is what puts the appeal button on the
        // card on tab 6.
        order.by(order.seller, "confirmProductOrder", "&state=1").by(null, "__paid", "")
                .by(order.buyer, "applyForRefund", "&reason=没做").by(order.seller, "processRefundApply", "&state=12&reason=已做完");
        MyOrdersActivity orders = open(6);
        click(card(orders, 6).findViewById(R.id.appealBtn));
        Intent appeal = shadowOf(orders).getNextStartedActivity();
        assertEquals(ServiceAppeaActivity.class.getName(), appeal.getComponent().getClassName());
        // The appeal screen receives the order id under productOrderId.
        assertEquals(order.id, appeal.getStringExtra("productOrderId"));
    }

    private MyOrdersActivity open(int index) {
        return open(server, order, index);
    }

    /** The buyer's orders, on the tab of the index (MineFragment's extra). */
    public static MyOrdersActivity open(ApiServerRule server, Order order, int index) {
        // Switches to the buyer before the screen starts, because the lists load as the current
        // user.
        server.use(order.buyer);
        MyOrdersActivity orders = Screens.start(MyOrdersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class).putExtra("index", index));
        // netUp lets the tabs' requests go through; callers still wait for the data with card or
        // rows.
        Screens.netUp();
        return orders;
    }

    /**
     * Finds the tab by the queryTab argument each fragment carries, not by its position, and fails
     * the test if no fragment matches.
     */
    static OrderListFragment tab(Activity orders, int index) {
        for (Fragment f : ((MyOrdersActivity) orders).getSupportFragmentManager().getFragments()) {
            if (String.valueOf(index).equals(f.getArguments().getString("queryTab"))) {
                return (OrderListFragment) f;
            }
        }
        throw new AssertionError("no tab " + index);
    }

    /**
     * Idles the main looper first, so the count reflects the adapter after any pending reload; it
     * counts the adapter's data, not laid-out views.
     */
    static int rows(OrderListFragment tab) {
        Screens.idle();
        return ((MyOrdersAdapter) tab.getBaseRecyclerView().getAdapter()).getData().size();
    }

    /** The first card of the tab, once it has loaded. */
    public static View card(MyOrdersActivity orders, int index) throws InterruptedException {
        // Polls until a view holder exists for position 0, then looks it up again rather than
        // reusing the polled value.
        waitFor(() -> first(orders, index) != null);
        return first(orders, index);
    }

    /**
     * Returns null while the tab has no data or the RecyclerView has not yet bound position 0;
     * card and the evaluate test both poll on that null.
     */
    private static View first(MyOrdersActivity orders, int index) {
        RecyclerView.ViewHolder row = rows(tab(orders, index)) == 0 ? null : tab(orders, index).getBaseRecyclerView().findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The RatingBarView's children are clicked as its stars, so child stars-1 is clicked: 5 stars
     * clicks index 4.
     */
    private static void star(Activity screen, int bar, int stars) {
        click(((RatingBarView) screen.findViewById(bar)).getChildAt(stars - 1));
    }

    /**
     * A seller's service, shop and an order of it that a buyer placed through BuyServiceActivity
     * (480 for 7 days); by() takes the later steps as the app posts them.
     */
    public static class Order {
        public final String seller;
        public final String buyer;
        public final String id;
        private final ApiServerRule server;

        /**
         * The order is placed through the real BuyServiceActivity, so the app's own request
         * creates it. The seller must be signed in for openShop and release, and the buyer must be
         * signed in and cached before the form opens.
         */
        public Order(ApiServerRule server) throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            this.server = server;
            // signIn's return value is kept as seller or buyer and later passed to server.use to
            // switch accounts.
            seller = server.signIn("13900001601", "abc12345");
            server.post("user/userAuth/submitNickname", "nickName=卖家小王");
            ServiceListActivityTest.openShop(server, "小王的店");
            String product = ServiceListActivityTest.release(server, "App开发", "1", "11", "500");
            buyer = server.signIn("13900001602", "abc12345");
            server.post("user/userAuth/submitNickname", "nickName=买家小李");
            ShareCacheHelper.saveUserInfo(context, JSON.parseObject(server.post("user/userAuth/getUserBaseInfo", "").getString("data"), UserInfoBean.class));
            // The service is fetched and passed as the serviceDetailBean extra, which skips the
            // detail screen that BuyServiceActivityTest goes through.
            ServiceDetailBean service = server.post("store/productBaseInfo/detail", "productId=" + product).getObject("data", ServiceDetailBean.class);
            BuyServiceActivity buy = Screens.start(BuyServiceActivity.class,
                    new Intent(context, BuyServiceActivity.class).putExtra("serviceDetailBean", service));
            ((EditText) buy.findViewById(R.id.amountEdit)).setText("480");
            ((EditText) buy.findViewById(R.id.timeEdit)).setText("7");
            ((EditText) buy.findViewById(R.id.descEdit)).setText("做一个记账App");
            click(buy.findViewById(R.id.commitBtn));
            // Submitting is asynchronous; the wait only peeks, and the next line consumes the
            // OrderDetailActivity intent to read the new order's id.
            waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
            id = shadowOf(buy).getNextStartedActivity().getStringExtra("PRODUCT_ORDER_ID");
        }

        /** The user (null: the payment platform's notice) posts the order's verb with the form. */
        public Order by(String user, String verb, String form) throws IOException {
            // A null user keeps whichever account is current.
            if (user != null) {
                server.use(user);
            }
            // form is appended unchanged after the id, so callers start it with & or pass an empty
            // string.
            server.post("store/productOrderInfo/" + verb, "productOrderId=" + id + form);
            return this;
        }

        /**
         * Reads the order fresh on every call and rethrows IOException unchecked, so the method
         * can be called inside waitFor lambdas.
         */
        public JSONObject detail() {
            try {
                return server.post("store/productOrderInfo/detail", "productOrderId=" + id).getJSONObject("data");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
