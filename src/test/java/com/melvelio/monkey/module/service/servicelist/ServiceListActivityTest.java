/*
 * Tests ServiceListActivity and the Find tab's ServiceFragment against ApiServerRule, and holds
 * static helpers that ServiceDetailActivityTest also uses. Setup signs a seller in, opens a shop,
 * releases two services of different types and prices, loads the product_type dictionary into the
 * local store, then signs a buyer in. Lists load only once connected() sends the connectivity
 * broadcast. The tests then wait on the adapter's data size and read row names through view
 * holders, opening the sort and type dialogs and picking items from their recycler views.
 */
package com.melvelio.monkey.module.service.servicelist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.dicts.DictsPresenter;
import com.melvelio.monkey.module.search.SearchActivity;
import com.melvelio.monkey.module.service.servicedetail.ServiceDetailActivity;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.module.tabfind.FindFragment;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URLEncoder;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service catalogue (ServiceListActivity, and ServiceFragment as the Find tab hosts it) with
 * its sort and type drop-downs, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServiceListActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Id of Logo设计, the row left after the type filter and the one whose detail is opened.
     */
    private String logo;
    private String shopId;

    @Before
    public void sellerReleasesTwoServices() throws Exception {
        server.signIn("13900000151", "abc12345");
        shopId = openShop(server, "码农小店");
        release(server, "App开发", "1", "11", "500");
        logo = release(server, "Logo设计", "2", "21", "200");
        // getDicts fetches asynchronously, so setup waits until the dictionary has rows before a
        // list opens.
        new DictsPresenter(context).getDicts("product_type");
        waitFor(() -> !DictQuery.queryDict("product_type").isEmpty());
        server.signIn("13900000152", "abc12345");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void browsesServicesSortedAndFilteredByTypeAndOpensOne() throws Exception {
        ServiceListActivity list = Screens.start(ServiceListActivity.class);
        connected();
        // Both released services load; Logo设计 sits on top before any sort is picked.
        waitFor(() -> rows(list.serviceRView) == 2);
        assertEquals("服务", list.tvTitle.getText().toString());
        assertEquals("Logo设计", name(list.serviceRView, 0));
        Screens.screenshot(list, "service_list");
        click(list.ivRight);
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search button opens SearchActivity with SEARCH_TYPE 4.
        assertEquals(4, search.getIntExtra("SEARCH_TYPE", 0));

        click(list.findViewById(R.id.sortLayout));
        Dialog sort = ShadowDialog.getLatestDialog();
        // Sort item 1 is 价格从高到低: App开发 at 500 moves above Logo设计 at 200, and the dialog closes.
        click(item(sort, R.id.recyclerView, 1));
        waitFor(() -> "App开发".equals(name(list.serviceRView, 0)));
        assertEquals("价格从高到低", list.sortTv.getText().toString());
        assertFalse(sort.isShowing());

        click(list.findViewById(R.id.typeLayout));
        Dialog type = ShadowDialog.getLatestDialog();
        // The type dialog needs a pick in the first list, then one in the second; these two leave
        // only Logo设计.
        click(item(type, R.id.firstRView, 1));
        click(item(type, R.id.secondRView, 3));
        waitFor(() -> rows(list.serviceRView) == 1);
        assertEquals("Logo设计", name(list.serviceRView, 0));
        assertEquals("Logo设计", list.typeTv.getText().toString());

        // The shop name in a row opens that shop, while the rest of the row opens the service's
        // detail.
        click(list.serviceRView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shopTv));
        Intent shop = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(shopId, shop.getStringExtra("storeId"));
        click(list.serviceRView.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = Screens.next(list);
        assertEquals(ServiceDetailActivity.class, detail.getClass());
        assertEquals(logo, detail.getIntent().getStringExtra("productId"));
    }

    @Test
    public void theFindTabShowsTheSameCatalogueAndItsFilters() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FindFragment find = new FindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        // The FindMainTab event switches the Find tab to its service page.
        find.onEventMainThread(new PubEvent.FindMainTab(3, 3));
        Screens.idle();
        connected();
        ServiceFragment tab = null;
        // Scans the child fragments and keeps the last ServiceFragment found.
        for (Fragment page : find.getChildFragmentManager().getFragments()) {
            tab = page instanceof ServiceFragment ? (ServiceFragment) page : tab;
        }
        assertTrue(tab.getUserVisibleHint());
        RecyclerView services = tab.serviceRView;
        waitFor(() -> rows(services) == 2);

        click(tab.getView().findViewById(R.id.typeLayout));
        Dialog type = ShadowDialog.getLatestDialog();
        // First item 0 and second item 1 leave only App开发.
        click(item(type, R.id.firstRView, 0));
        click(item(type, R.id.secondRView, 1));
        waitFor(() -> rows(services) == 1);
        assertEquals("App开发", name(services, 0));
    }

    /**
     * The connectivity broadcast the system sends a receiver once it is registered: lists and
     * detail pages load on it.
     */
    public static void connected() {
        // Screens.idle lets the registered receivers handle the broadcast before the caller
        // continues.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle();
    }

    /**
     * The signed-in user opens a shop, posting what MyShopInfoPresenter posts; returns its id.
     */
    public static String openShop(ApiServerRule server, String name) throws IOException {
        // Empty homepage, description and logo batch with state=0; returns the data id of the
        // response.
        return server.post("store/storeBaseInfo/saveOrUpdate", "storeHomepage=&storeName=" + URLEncoder.encode(name, "UTF-8")
                + "&description=&logoBatchNo=&state=0").getJSONObject("data").getString("id");
    }

    /**
     * The signed-in user releases a service, posting what AddServiceActivity posts (less its
     * pictures); returns its id.
     */
    public static String release(ApiServerRule server, String name, String type, String subtype, String price) throws IOException {
        // opType=0 releases the service; the unit is 1 with label 次, and the description is the
        // name wrapped in a paragraph tag.
        return server.post("store/productBaseInfo/addProduct", "opType=0&productName=" + URLEncoder.encode(name, "UTF-8")
                + "&productType=" + type + "&productSubtype=" + subtype + "&priceUnit=1&priceUnitCn=" + URLEncoder.encode("次", "UTF-8")
                + "&price=" + price + "&productDesc=" + URLEncoder.encode("<p>" + name + "</p>", "UTF-8"))
                .getJSONObject("data").getString("id");
    }

    /**
     * Counts the adapter's data rather than laid-out views, so every loaded row counts.
     */
    static int rows(RecyclerView view) {
        return ((ServicesAdapter) view.getAdapter()).getData().size();
    }

    /**
     * Null when the row is not laid out, so a waitFor comparing against an expected name stays
     * false instead of throwing.
     */
    static String name(RecyclerView view, int position) {
        RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.nameTv)).getText().toString();
    }

    /**
     * Idles first so the dialog's list lays out its items before a holder is looked up.
     */
    private static android.view.View item(Dialog dialog, int list, int position) {
        Screens.idle();
        return ((RecyclerView) dialog.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }
}
