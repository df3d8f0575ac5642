/*
 * Robolectric tests of ShopDetailActivity as seen by a second user. The setup signs in a seller,
 * opens a shop and releases two services. It then signs in a visitor, starts the page with the
 * shop's storeId, and waits for the shop name and both service lists. The tests click the collect,
 * contact, more, price and type controls. They read the lists through all and newest, which find
 * each fragment's RecyclerView, and through names, which joins the adapter's product names. The
 * collect state is checked on this page and on the ShopMainActivity profile it opens.
 */
package com.melvelio.monkey.module.service.shop.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.model.bean.service.ServicesBean;
import com.melvelio.monkey.module.dicts.DictsPresenter;
import com.melvelio.monkey.module.service.shop.MyServiceListAdapter;
import com.melvelio.monkey.module.service.shop.MyServiceTypeDialog;
import com.melvelio.monkey.module.service.shop.ShopMainActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.openShop;
import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.release;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop's public page (ShopDetailActivity: all services, newest) seen by a visitor, who collects
 * the shop, contacts its owner and opens its profile (ShopMainActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopDetailActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server
     * rule.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * Application context used to build the launching intents and the dictionary presenter.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * User id returned when the seller signs in; the chat intent must carry it under USER_ID.
     */
    private String seller;
    /**
     * Id returned by openShop, passed to the page as the storeId extra.
     */
    private String shopId;
    private ShopDetailActivity page;

    @Before
    public void sellerReleasesTwoServicesAndAVisitorOpensTheShop() throws Exception {
        seller = server.signIn("13900000194", "abc12345");
        shopId = openShop(server, "码农小店");
        release(server, "网站建设", "1", "12", "300");
        release(server, "App开发", "1", "11", "500");
        // Signing in another user after the releases makes the visitor the current session when
        // the page loads.
        server.signIn("13900000195", "abc12345");
        page = Screens.start(ShopDetailActivity.class, new Intent(context, ShopDetailActivity.class).putExtra("storeId", shopId));
        Screens.netUp();
        // A list counts as loaded once names is non-empty; all three conditions are polled
        // together because each arrives on its own request.
        waitFor(() -> "码农小店".equals(text(page, R.id.shopNameTv)) && names(all()).length() > 0 && names(newest()).length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void visitorSeesTheServicesCollectsTheShopContactsItsOwnerAndOpensItsProfile() throws Exception {
        // no homepage: the tabs are 所有服务 and 最新
        assertEquals(2, page.viewPager.getAdapter().getCount());
        assertEquals("所有服务", page.viewPager.getAdapter().getPageTitle(0));
        // 网站建设 was released first, so the later release, App开发, heads this list.
        assertEquals("App开发,网站建设", names(newest()));
        assertEquals("成交量0", text(page, R.id.ordersTv));
        Screens.screenshot(page, "shop_page");

        // Collecting updates both the label and the count, which becomes 1.
        click(page.findViewById(R.id.collectLayout));
        waitFor(() -> "已收藏".equals(text(page, R.id.collectTv)));
        assertEquals("收藏数1", text(page, R.id.collectNumTv));

        click(page.findViewById(R.id.contactLayout));
        // Contact starts ChatActivity with the seller's id under USER_ID.
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(seller, chat.getStringExtra("USER_ID"));

        click(page.findViewById(R.id.moreTv));
        // The profile opened from moreTv shows the same count; uncollecting there also resets this
        // page's label, and its count drops to 0.
        ShopMainActivity profile = (ShopMainActivity) Screens.next(page);
        assertEquals("收藏数1", text(profile, R.id.collectNumTv));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.bottomLayout).getVisibility());
        Screens.screenshot(profile, "shop_profile");
        click(profile.findViewById(R.id.collectLayout));
        waitFor(() -> "收藏".equals(text(profile, R.id.collectTv)) && "收藏".equals(text(page, R.id.collectTv)));
        assertEquals("收藏数0", text(page, R.id.collectNumTv));
    }

    @Test
    public void collectAndContactWaitForTheShopToLoad() throws Exception {
        // A second page starts before netUp, so its shop has not loaded when collect and contact
        // are clicked. No activity starts, and after loading the label still reads 收藏, so the
        // early collect click changed nothing.
        ShopDetailActivity early = Screens.start(ShopDetailActivity.class, new Intent(context, ShopDetailActivity.class).putExtra("storeId", shopId));
        click(early.findViewById(R.id.collectLayout));
        click(early.findViewById(R.id.contactLayout));
        assertNull(shadowOf(early).getNextStartedActivity());
        Screens.netUp();
        waitFor(() -> "码农小店".equals(text(early, R.id.shopNameTv)));
        assertEquals("收藏", text(early, R.id.collectTv));
    }

    @Test
    public void filtersTheServicesByTypeAndSortsThemByPrice() throws Exception {
        // The type dialog is opened only after the product_type dictionary is in the local store.
        new DictsPresenter(context).getDicts("product_type");
        waitFor(() -> !DictQuery.queryDict("product_type").isEmpty());
        // Prices are 300 for 网站建设 and 500 for App开发. The first price click puts the cheaper one
        // first, and the second click reverses the order.
        click(page.findViewById(R.id.priceLayout));
        waitFor(() -> "网站建设,App开发".equals(names(all())));
        click(page.findViewById(R.id.priceLayout));
        waitFor(() -> "App开发,网站建设".equals(names(all())));

        click(page.findViewById(R.id.typeLayout));
        MyServiceTypeDialog types = (MyServiceTypeDialog) ShadowDialog.getLatestDialog();
        RecyclerView subtypes = types.findViewById(R.id.secondRView);
        // Picking the second subtype entry leaves only App开发 in the list, and its name becomes the
        // type label.
        click(subtypes.findViewHolderForAdapterPosition(1).itemView);
        waitFor(() -> "App开发".equals(names(all())));
        assertEquals("App开发", text(page, R.id.typeTv));
    }

    private RecyclerView all() {
        // Takes the first matching fragment; Optional.get throws NoSuchElementException when none
        // is attached.
        return (RecyclerView) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ServiceAllFragment).findFirst().get().getView().findViewById(R.id.serviceRView);
    }

    private RecyclerView newest() {
        return (RecyclerView) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ServiceNewFragment).findFirst().get().getView().findViewById(R.id.serviceRView);
    }

    /** The names of the services a list shows, in order. */
    private static String names(RecyclerView list) {
        // Idles so adapter changes are applied; an empty list yields a string of length 0, which
        // the setup's checks treat as not loaded.
        Screens.idle();
        StringBuilder names = new StringBuilder();
        for (ServicesBean.PageData.Detail service : ((MyServiceListAdapter) list.getAdapter()).getData()) {
            names.append(names.length() == 0 ? "" : ",").append(service.getProductName());
        }
        return names.toString();
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
