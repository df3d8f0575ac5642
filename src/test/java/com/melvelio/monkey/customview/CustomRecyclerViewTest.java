/*
 * Opens the buyer's unpaid orders tab with no orders, then cuts and restores the network, checking
 * the empty text and reload button at each step. Network loss is simulated by clearing the active
 * NetworkInfo on the ConnectivityManager shadow and broadcasting CONNECTIVITY_ACTION. The list
 * then shows its offline text and a reload button, and clicking reload only shows the connection
 * error toast. An order is created while offline. After the network is restored the list returns
 * to its empty state, hides reload, and then loads the new order without a click.
 */
package com.melvelio.monkey.customview;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.melvelio.monkey.R;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The empty, offline and reload states of a list (the buyer's unpaid orders).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomRecyclerViewTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOfflineListOffersAReloadAndLoadsByItselfWhenTheNetworkIsBack() throws Exception {
        // The seller opens a shop and releases a product. Signing in the second user makes the
        // buyer the session owner for the screen.
        server.signIn("13900000601", "abc12345");
        ServiceListActivityTest.openShop(server, "小王的店");
        String product = ServiceListActivityTest.release(server, "App开发", "1", "11", "500");
        server.signIn("13900000602", "abc12345");
        MyOrdersActivity orders = Screens.start(MyOrdersActivity.class, new Intent(app, MyOrdersActivity.class).putExtra("index", 1));
        Screens.netUp();
        OrderListFragment unpaid = unpaid(orders);
        TextView text = unpaid.getView().findViewById(R.id.tv_empty);
        View reload = unpaid.getView().findViewById(R.id.btn_load_again);
        // The first load finds no orders, so the empty text becomes visible without the reload
        // button.
        waitFor(() -> text.isShown());
        assertEquals("空空如也，什么都没有～", text.getText().toString());
        assertEquals(View.GONE, reload.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be put back later.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Clearing the shadow alone changes nothing on screen; the broadcast is what the list
        // reacts to.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle();
        assertEquals("OOPS！网络君已失联，请点击重试～", text.getText().toString());
        assertEquals(View.VISIBLE, reload.getVisibility());
        Screens.screenshot(orders, "orders_offline");
        click(reload);
        // While offline, reload does not load anything and only reports the connection error.
        assertEquals(app.getString(R.string.error_net_connect), ShadowToast.getTextOfLatestToast());

        // Created while the app is offline, so only the automatic reload after reconnecting can
        // bring it into the list.
        server.post("store/productOrderInfo/addProductOrder", "productId=" + product + "&price=480&deliveryDays=7&requirements=x");
        shadowOf(connectivity).setActiveNetworkInfo(network);
        Screens.netUp();
        // Right after reconnecting the list is back to its empty state with reload hidden. The new
        // row comes later, hence the wait below.
        assertEquals("空空如也，什么都没有～", text.getText().toString());
        assertEquals(View.GONE, reload.getVisibility());
        // Passes only once the adapter holds the one order and the empty text is hidden.
        waitFor(() -> unpaid.getBaseRecyclerView().getAdapter().getItemCount() == 1 && !text.isShown());
    }

    /**
     * Picks the unpaid tab by its queryTab argument "1" and fails the test when none carries it.
     */
    private static OrderListFragment unpaid(MyOrdersActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if ("1".equals(f.getArguments().getString("queryTab"))) {
                return (OrderListFragment) f;
            }
        }
        throw new AssertionError("no unpaid tab");
    }
}
