/*
 * Builds 21 unpaid orders for one buyer through the server rule and opens the buyer's orders
 * screen. It then finds the unpaid tab and checks the paging of that BaseRefreshFragment through
 * the size of its list. The tab first holds 20 orders and reaches 21 once it is scrolled to its
 * end. A swipe refresh brings it back to 20. The seller's shop and product come from
 * ServiceListActivityTest helpers. The second signIn switches the session to the buyer before the
 * orders are posted.
 */
package com.melvelio.monkey.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.melvelio.monkey.module.service.orders.MyOrdersActivity;
import com.melvelio.monkey.module.service.orders.OrderListFragment;
import com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;

/**
 * Paging of the lists built on BaseRefreshFragment, through a real one (the buyer's unpaid
 * orders) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BaseRefreshFragmentTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void loadingMoreAsksForTheNextPageAndARefreshStartsAgainAtTheFirst() throws Exception {
        server.signIn("13900000401", "abc12345");
        ServiceListActivityTest.openShop(server, "小王的店");
        String product = ServiceListActivityTest.release(server, "App开发", "1", "11", "500");
        server.signIn("13900000402", "abc12345");
        // 21 is one full page of 20 plus a single order on page 2, so the list size tells which
        // pages are loaded: 20 after the first load, 21 after load-more. Each order gets a
        // different price, 1 to 21.
        for (int i = 1; i <= 21; i++) {
            server.post("store/productOrderInfo/addProductOrder", "productId=" + product + "&price=" + i + "&deliveryDays=7&requirements=x");
        }
        MyOrdersActivity orders = Screens.start(MyOrdersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class).putExtra("index", 1));
        Screens.netUp();
        BaseRefreshFragment<?> unpaid = unpaid(orders);
        // waitFor polls, because the page arrives asynchronously from the server.
        waitFor(() -> unpaid.list.size() == 20);
        // Reaching the last row is what asks for page 2.
        scrollToEnd(unpaid);
        waitFor(() -> unpaid.list.size() == 21);

        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection and calling onRefresh runs the same path a pull gesture would, without
        // simulating the touch.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(unpaid.swipeRefreshLayout)).onRefresh();
        // page 1 again (page 2 holds one order, page 3 none)
        waitFor(() -> unpaid.list.size() == 20);
    }

    /**
     * Picks the tab by its queryTab argument "1" instead of by position. It fails the test with an
     * AssertionError when no fragment carries it.
     */
    private static BaseRefreshFragment<?> unpaid(MyOrdersActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if ("1".equals(f.getArguments().getString("queryTab"))) {
                return (OrderListFragment) f;
            }
        }
        throw new AssertionError("no unpaid tab");
    }

    private static void scrollToEnd(BaseRefreshFragment<?> tab) {
        RecyclerView list = tab.getBaseRecyclerView();
        // getItemCount() - 1 is the last adapter position, so the scroll lands on the final loaded
        // row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.idle();
    }
}
