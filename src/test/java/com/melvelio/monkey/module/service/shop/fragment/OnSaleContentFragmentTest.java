/*
 * Robolectric tests of the seller's service tabs in MyShopActivity, run against the ApiServerRule
 * server. The setup signs in a seller, opens a shop, releases one service and saves another
 * through direct posts. It then starts the activity, switches to the selling pane and waits until
 * the tabs hold the expected counts. Each test clicks a row action and checks both the on-screen
 * counts through rows and the server's state label through state. tab, rows, row and text locate
 * the fragments and views, and rows idles the main looper before it counts.
 */
package com.melvelio.monkey.module.service.shop.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.module.service.shop.MyShopActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.openShop;
import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.release;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;

/**
 * My services by state (OnSaleServiceFragment's tabs in MyShopActivity): on and off the shelf,
 * delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OnSaleContentFragmentTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * ApiServerRule.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * Id returned by release; it is used with state and with the direct on/off-shelf post.
     */
    private String released;
    /**
     * Id of the service posted with opType=1, which the tests expect to show only on tab 3.
     */
    private String saved;
    private MyShopActivity shop;

    @Before
    public void sellerHasAReleasedAndASavedService() throws Exception {
        server.signIn("13900000193", "abc12345");
        openShop(server, "码农小店");
        released = release(server, "App开发", "1", "11", "500");
        // saved, not released (AddServiceActivity's "保存")
        saved = server.post("store/productBaseInfo/addProduct", "opType=1&productName=UI&productType=2&productSubtype=22&priceUnit=1&priceUnitCn=%E6%AC%A1&price=300&productDesc=UI")
                .getJSONObject("data").getString("id");
        shop = Screens.start(MyShopActivity.class);
        click(shop.findViewById(R.id.btn_selling_service));
        Screens.netUp();
        // The wait covers tab 0 holding both services, tab 1 the released one and tab 3 the saved
        // one; tab 2 must still be empty, as the first test asserts.
        waitFor(() -> rows(0) == 2 && rows(1) == 1 && rows(3) == 1);
    }

    @Test
    public void takesServicesOffAndOnTheShelfAndDeletesOne() throws Exception {
        assertEquals(0, rows(2));
        assertEquals("App开发", text(tab(1), 0, R.id.tv_shop_service_name));
        assertEquals("审核通过未上架", text(tab(3), 0, R.id.tv_shop_order_state));

        // Taking the released service off moves it from tab 1 to tab 2; waiting on both counts
        // keeps the check from passing on a list that is only half refreshed.
        click(row(tab(1), 0).findViewById(R.id.tv_putaway_action));
        waitFor(() -> rows(2) == 1 && rows(1) == 0);
        assertEquals("已下架", state(released));
        click(row(tab(2), 0).findViewById(R.id.tv_putaway_action));
        waitFor(() -> rows(1) == 1);
        assertEquals("已上架", state(released));

        // a saved service put on the shelf waits for the review
        click(row(tab(3), 0).findViewById(R.id.tv_putaway_action));
        // The row stays on tab 3 and only its state label changes, so the label is polled instead
        // of a count.
        waitFor(() -> "待审核".equals(text(tab(3), 0, R.id.tv_shop_order_state)));
        assertEquals("待审核", state(saved));

        // Deleting asks for confirmation in a dialog; afterwards the service leaves both tab 3 and
        // the all tab, and the detail post answers code 404.
        click(row(tab(3), 0).findViewById(R.id.tv_delete_action));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitFor(() -> rows(3) == 0 && rows(0) == 1);
        assertEquals(404, server.post("store/productBaseInfo/detail", "productId=" + saved).getIntValue("code"));
    }

    @Test
    public void aServiceTakenOffElsewhereCannotBeTakenOffAgain() throws Exception {
        // The service is taken off through the server only, so the screen still lists it on tab 1
        // with its old action.
        server.post("store/productBaseInfo/onOrOffShelf", "productId=" + released + "&opType=1");
        click(row(tab(1), 0).findViewById(R.id.tv_putaway_action));
        waitFor(() -> "状态已变更，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast the row keeps its 下架 action, so the failed request did not
        // change the list.
        assertEquals("下架", text(tab(1), 0, R.id.tv_putaway_action));
        assertEquals("已下架", state(released));
    }

    /**
     * Reads stateCn from the detail post and rethrows IOException unchecked, so the method can be
     * called inline in assertions.
     */
    private String state(String id) {
        try {
            return server.post("store/productBaseInfo/detail", "productId=" + id).getJSONObject("data").getJSONObject("productDetail").getString("stateCn");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The tab 全部, 已上架, 已下架, 待审核 or 未通过. */
    private OnSaleContentFragment tab(int index) {
        // Only panes that are OnSaleServiceFragment are searched; any other pane contributes an
        // empty list. Index 0 matches the empty state argument and index n matches n-1, so tab(3)
        // finds the tab whose state is "2".
        for (Fragment pane : shop.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : pane instanceof OnSaleServiceFragment ? pane.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if ((index == 0 ? "" : String.valueOf(index - 1)).equals(tab.getArguments().getString("state"))) {
                    return (OnSaleContentFragment) tab;
                }
            }
        }
        // The test fails here when the wanted tab's fragment is not attached.
        throw new AssertionError("no tab " + index);
    }

    /**
     * Idles first so pending adapter updates are applied; it counts the adapter's data, not the
     * rows on screen.
     */
    private int rows(int tab) {
        Screens.idle();
        return ((BaseQuickAdapter) tab(tab).getBaseRecyclerView().getAdapter()).getData().size();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * throws NullPointerException there.
     */
    private static View row(OnSaleContentFragment tab, int position) {
        return tab.getBaseRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(OnSaleContentFragment tab, int position, int id) {
        return ((TextView) row(tab, position).findViewById(id)).getText().toString();
    }
}
