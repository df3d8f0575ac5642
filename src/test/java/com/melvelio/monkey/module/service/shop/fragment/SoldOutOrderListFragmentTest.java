/*
 * Robolectric tests of the seller's sold-order lists in MyShopActivity. In @Before each test gets
 * an Order from the OrderListFragmentTest helper. Some tests move that order forward with server
 * calls through order.by, and each then calls open to act as the seller and start the shop. The
 * tests click the action on the first row of the all-orders tab, answer the dialog or screen that
 * appears, and check both the row's action label and the order's detail on the server. pages, tab,
 * rows, row and dialog find the pager fragment, the per-state lists, their rows and the confirm
 * dialog's view.
 */
package com.melvelio.monkey.module.service.shop.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.module.service.orders.OrderListFragmentTest.Order;
import com.melvelio.monkey.module.service.orders.UpdateOrderInfoActivity;
import com.melvelio.monkey.module.service.shop.DealWithRefundActivity;
import com.melvelio.monkey.module.service.shop.MyShopActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seller's sold orders (SoldOutServiceFragment in MyShopActivity, a list per state) and the
 * action on each order's row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SoldOutOrderListFragmentTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server rule
     * and order.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * The order placed by the buyer; its seller, buyer, id and detail drive and check the server
     * side.
     */
    private Order order;
    private MyShopActivity shop;

    @Before
    public void buyerOrdersAService() throws Exception {
        order = new Order(server);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsSoldOrdersByStateAndConfirmsOne() throws Exception {
        open();
        assertEquals("App开发", text(row(0), R.id.tv_shop_service_name));
        assertEquals("确认订单", text(row(0), R.id.tv_shop_order_action));
        // open waits only for the first row of tab 0, so tab 1 is polled, as its list may still be
        // loading.
        waitFor(() -> rows(1) == 1);
        assertEquals(0, rows(2));
        // Rendering the screenshot needs the native graphics mode set on this test.
        Screens.screenshot(shop, "sold_orders");

        // The row action opens a dialog fragment inside tab 0; its confirm button moves the order
        // on, and the row's action becomes 修改订单.
        click(row(0).findViewById(R.id.tv_shop_order_action));
        click(dialog().findViewById(R.id.tv_confirm_order_action));
        waitFor(() -> "修改订单".equals(text(row(0), R.id.tv_shop_order_action)));
        assertEquals("待买家付款", order.detail().getString("businessStateName"));
    }

    @Test
    public void aReturnedOrderIsClosedAndCanBeDeleted() throws Exception {
        open();
        click(row(0).findViewById(R.id.tv_shop_order_action));
        // Cancelling from the same dialog closes the order; the row then offers 删除, and the server
        // records businessAction B05.
        click(dialog().findViewById(R.id.tv_cancel_confrim_action));
        waitFor(() -> "删除".equals(text(row(0), R.id.tv_shop_order_action)));
        assertEquals("B05", order.detail().getString("businessAction"));

        // Deleting goes through the shared confirm dialog; the all tab empties and the detail post
        // answers 404.
        click(row(0).findViewById(R.id.tv_shop_order_action));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitFor(() -> rows(0) == 0);
        assertEquals(404, server.post("store/productOrderInfo/detail", "productOrderId=" + order.id).getIntValue("code"));
    }

    @Test
    public void changesPriceAndDaysOfAConfirmedOrder() throws Exception {
        // The order is confirmed on the server as the seller before opening, so its row action
        // opens UpdateOrderInfoActivity.
        order.by(order.seller, "confirmProductOrder", "&state=1");
        open();
        click(row(0).findViewById(R.id.tv_shop_order_action));
        UpdateOrderInfoActivity update = (UpdateOrderInfoActivity) Screens.next(shop);
        ((EditText) update.findViewById(R.id.et_update_order_money)).setText("450");
        ((EditText) update.findViewById(R.id.et_update_order_time)).setText("5");
        click(update.findViewById(R.id.tv_right));
        waitFor(update::isFinishing);
        // Robolectric does not pass the finished screen's result back by itself, so it is handed
        // to the shop before the row's price is read.
        shadowOf(shop).receiveResult(update.getIntent(), shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        assertEquals("¥450", text(row(0), R.id.mv_shop_service_money));
        assertEquals("5", order.detail().getString("deliveryDays"));
    }

    @Test
    public void submitsTheDeliveryOfAPaidOrder() throws Exception {
        // The order is confirmed and then marked paid through the server before opening, so the
        // row offers 提交验收.
        order.by(order.seller, "confirmProductOrder", "&state=1").by(null, "__paid", "");
        open();
        assertEquals("提交验收", text(row(0), R.id.tv_shop_order_action));
        click(row(0).findViewById(R.id.tv_shop_order_action));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        // After submitting, the server's businessState becomes "3" and the pager moves to page
        // index 3, whose list then holds the order.
        waitFor(() -> "3".equals(order.detail().getString("businessState")));
        waitFor(() -> pages().soloOutViewPager.getCurrentItem() == 3 && rows(3) == 1);
    }

    @Test
    public void agreesToARefund() throws Exception {
        // The order is confirmed, paid, and then the buyer applies for a refund with a reason,
        // which DealWithRefundActivity loads and shows.
        order.by(order.seller, "confirmProductOrder", "&state=1").by(null, "__paid", "").by(order.buyer, "applyForRefund", "&reason=不需要了");
        open();
        click(row(0).findViewById(R.id.tv_shop_order_action));
        DealWithRefundActivity deal = (DealWithRefundActivity) Screens.next(shop);
        waitFor(() -> "不需要了".equals(((TextView) deal.findViewById(R.id.tv_refund_reason)).getText().toString()));
        click(deal.findViewById(R.id.btn_agree_refund));
        waitFor(deal::isFinishing);
        assertEquals("已退款", order.detail().getString("businessStateName"));
        // After the refund the all tab still holds the order, now with 删除 as its action.
        waitFor(() -> rows(0) == 1 && "删除".equals(text(row(0), R.id.tv_shop_order_action)));
    }

    /**
     * Switches the session to the seller before starting, then waits until the all tab has a first
     * row, so tests can click it at once.
     */
    private void open() throws InterruptedException {
        server.use(order.seller);
        shop = Screens.start(MyShopActivity.class);
        Screens.netUp();
        waitFor(() -> row(0) != null);
    }

    /**
     * Finds SoldOutServiceFragment among the shop's top-level fragments and fails the test when it
     * is not attached.
     */
    private SoldOutServiceFragment pages() {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof SoldOutServiceFragment) {
                return (SoldOutServiceFragment) f;
            }
        }
        throw new AssertionError("no sold orders");
    }

    /**
     * Matches a list by its queryState int argument; row uses state 0 as the all tab.
     */
    private SoldOutOrderListFragment tab(int state) {
        for (Fragment f : pages().getChildFragmentManager().getFragments()) {
            if (f instanceof SoldOutOrderListFragment && f.getArguments().getInt("queryState") == state) {
                return (SoldOutOrderListFragment) f;
            }
        }
        throw new AssertionError("no tab " + state);
    }

    /**
     * Idles first so adapter updates are applied, then counts the adapter's data.
     */
    private int rows(int state) {
        Screens.idle();
        return ((BaseQuickAdapter) tab(state).getBaseRecyclerView().getAdapter()).getData().size();
    }

    /** The row of the 全部 tab, or null before it has loaded. */
    private View row(int position) {
        // Checking the data size first makes an unloaded position yield null instead of throwing,
        // which the waitFor lambdas rely on; the holder can also be null when the row is not laid
        // out.
        RecyclerView.ViewHolder row = rows(0) > position ? tab(0).getBaseRecyclerView().findViewHolderForAdapterPosition(position) : null;
        return row == null ? null : row.itemView;
    }

    private View dialog() {
        Screens.idle();
        // The confirm dialog is a child fragment of tab 0; after idling, the first child that has
        // a view is taken to be it.
        for (Fragment f : tab(0).getChildFragmentManager().getFragments()) {
            if (f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    private static String text(View parent, int id) {
        // A null row passes through as null, so comparisons inside waitFor stay false until the
        // row exists.
        return parent == null ? null : ((TextView) parent.findViewById(id)).getText().toString();
    }
}
