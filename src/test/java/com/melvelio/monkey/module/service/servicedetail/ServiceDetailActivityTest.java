/*
 * Drives ServiceDetailActivity under Robolectric against ApiServerRule. Setup signs a seller in,
 * opens a shop, releases one service and saves a second without releasing it, then signs a buyer
 * in so the buyer's session is the cached one in each test. open() starts the detail the way the
 * app does, sends the connectivity broadcast and waits for the detail to arrive. page() and call()
 * reach the H5 fragment and feed its WebViewClient the bridge URLs a page message produces. The
 * seller's token is kept in a field because each signIn replaces the cached token, and one test
 * restores it to view a service as its owner.
 */
package com.melvelio.monkey.module.service.servicedetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.StringCommons;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.service.AddServiceActivity;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatActivity;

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

import java.net.URLEncoder;

import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.connected;
import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.openShop;
import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.release;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A service's detail (ServiceDetailActivity with its H5 page and its reviews) against the backend
 * stand-in; the page's bridge calls arrive as the bridge's own yy:// URLs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServiceDetailActivityTest {
    /**
     * Supplies signIn and post, which setup and every posting helper below go through.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * Application context whose token and user-id cache the activities read and the tests
     * overwrite.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read right after the seller's signIn, before the buyer's signIn replaces the cached token.
     */
    private String sellerToken;
    private String sellerId;
    private String buyerId;
    private String shopId;
    private String serviceId;
    /**
     * Added with opType=1 where release uses opType=0, so this service is saved but not on sale;
     * buying it must start nothing.
     */
    private String savedId;

    /**
     * Order matters: openShop, release and the save all post as whoever signed in last, so they
     * must run before the buyer's signIn.
     */
    @Before
    public void sellerReleasesAServiceAndABuyerSignsIn() throws Exception {
        sellerId = server.signIn("13900000161", "abc12345");
        sellerToken = ShareCacheHelper.getCacheToken(context);
        shopId = openShop(server, "码农小店");
        // Type "1", subtype "11", price 500: the service every test opens.
        serviceId = release(server, "App开发", "1", "11", "500");
        // saved, not released (AddServiceActivity's "保存")
        savedId = server.post("store/productBaseInfo/addProduct", "opType=1&productName=UI&productType=2&productSubtype=22&priceUnit=1"
                + "&priceUnitCn=" + URLEncoder.encode("次", "UTF-8") + "&price=300&productDesc=UI").getJSONObject("data").getString("id");
        buyerId = server.signIn("13900000162", "abc12345");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewsAServiceCollectsItContactsTheSellerAndOpensTheShop() throws Exception {
        ServiceDetailActivity detail = open(serviceId);
        WebView page = page(detail).webView;
        // The URL is the H5 host path for the id plus the viewer's user id, here the buyer's; the
        // token goes in a "token" header, not the URL.
        assertEquals(StringCommons.H5_HOST + "/service/serviceDetail/" + serviceId + "?userId=" + buyerId, shadowOf(page).getLastLoadedUrl());
        assertEquals(ShareCacheHelper.getCacheToken(context), shadowOf(page).getLastAdditionalHttpHeaders().get("token"));
        // onPageFinished is fired by hand because the shadowed WebView never finishes a load;
        // visibility is only checked after it.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        Screens.idle();
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("购买服务", detail.buyBtn.getText().toString());
        assertTrue(detail.buyBtn.isEnabled());
        Screens.screenshot(detail, "service_detail");

        // Collecting goes through the server: a second detail on the same id already reads 已收藏, so
        // the state is not held by the first activity. Clicking again uncollects.
        click(detail.findViewById(R.id.collectLayout));
        waitFor(() -> "已收藏".equals(detail.collectTv.getText().toString()));
        ServiceDetailActivity again = open(serviceId);
        assertEquals("已收藏", again.collectTv.getText().toString());
        click(again.findViewById(R.id.collectLayout));
        waitFor(() -> "收藏".equals(again.collectTv.getText().toString()));

        // The chat carries the seller's user id, and the shop button carries the shop id opened in
        // setup.
        click(detail.findViewById(R.id.contactLayout));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(sellerId, chat.getStringExtra("USER_ID"));
        click(detail.findViewById(R.id.shopLayout));
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(shopId, shop.getStringExtra("storeId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePagesLookAllShowsTheReviewsByRating() throws Exception {
        // Each review comes from a different signed-in user, and review() names that user after
        // the score, so the list shows 买家3 and 买家1.
        review("3", "很专业，按时交付");
        server.signIn("13900000163", "abc12345");
        review("1", "拖了很久");
        ServiceDetailActivity detail = open(serviceId);
        // lookAll is a page handler; it shows the reviews fragment, the second fragment in the
        // activity's manager.
        call(page(detail).webView, "lookAll");
        ServiceCommentFragment reviews = (ServiceCommentFragment) detail.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> reviews.commentAdapter.getData().size() == 2);
        assertTrue(reviews.isVisible());
        // With one review scored 3 and one scored 1, labels 1 and 3 each count one.
        assertEquals("好评（1）", label(reviews, 1));
        assertEquals("差评（1）", label(reviews, 3));
        Screens.screenshot(detail, "service_reviews");

        // Picking the 差评 label refilters the list to the single review scored 1.
        click(reviews.labelRecyclerView.findViewHolderForAdapterPosition(3).itemView);
        waitFor(() -> reviews.commentAdapter.getData().size() == 1);
        RecyclerView.ViewHolder row = reviews.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("拖了很久", ((TextView) row.itemView.findViewById(R.id.contentTv)).getText().toString());
        assertEquals("买家1", ((TextView) row.itemView.findViewById(R.id.nameTv)).getText().toString());

        // The reviews' back button hides them and shows the H5 page again.
        click(reviews.getView().findViewById(R.id.iv_back_base));
        assertTrue(page(detail).isVisible());
        assertFalse(reviews.isVisible());
    }

    @Test
    public void collectsAServiceBeforeItsDetailHasArrived() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        H5Common.jumpToServiceDetail(from, serviceId);
        ServiceDetailActivity detail = (ServiceDetailActivity) Screens.next(from);
        click(detail.findViewById(R.id.collectLayout));
        waitFor(() -> "已收藏".equals(detail.collectTv.getText().toString()));
    }

    @Test
    public void onlyAServiceOnSaleIsBoughtAndNotByItsSellerLoggedOutOrOffline() throws Exception {
        ServiceDetailActivity saved = open(savedId);
        // A saved, unreleased service: buying starts nothing.
        click(saved.buyBtn);
        assertNull(shadowOf(saved).getNextStartedActivity());

        // With the seller's token and id cached again, the viewer owns the service.
        ShareCacheHelper.saveToken(context, sellerToken);
        ShareCacheHelper.saveUserId(context, sellerId);
        ServiceDetailActivity own = open(serviceId);
        click(own.buyBtn);
        assertEquals("不能购买自己的服务", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(own).getNextStartedActivity());
        // The owner's contact label is greyed with color999999.
        assertEquals(context.getResources().getColor(R.color.color999999), own.contactTv.getCurrentTextColor());
        // toEdit, sent by the page, opens AddServiceActivity with the service's id as productId.
        call(page(own).webView, "toEdit");
        Intent edit = shadowOf(own).getNextStartedActivity();
        assertEquals(AddServiceActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(serviceId, edit.getStringExtra("productId"));

        // An empty token counts as signed out: buy and collect both start LoginActivity.
        ShareCacheHelper.saveToken(context, "");
        click(own.buyBtn);
        assertEquals(LoginActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
        click(own.findViewById(R.id.collectLayout));
        assertEquals(LoginActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());

        // Clearing the active network before the broadcast makes the activity see no connection:
        // the bottom bar hides and the page shows its error layout.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        connected();
        assertEquals(View.GONE, own.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, page(own).errorLayout.getVisibility());
    }

    /**
     * The detail as the app opens it (H5Common.jumpToServiceDetail), once the network is reported
     * and the detail arrived (showDetail sets the collect icon the layout leaves as "☆").
     */
    private ServiceDetailActivity open(String id) throws Exception {
        // A bare activity to launch from, since jumpToServiceDetail needs a starting activity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        H5Common.jumpToServiceDetail(from, id);
        ServiceDetailActivity detail = (ServiceDetailActivity) Screens.next(from);
        connected();
        waitFor(() -> !"☆".equals(detail.collectIFTv.getText().toString()));
        return detail;
    }

    /**
     * The H5 page is the first fragment in the manager; the reviews fragment is the second.
     */
    private static ServiceDetailFragment page(ServiceDetailActivity detail) {
        return (ServiceDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * The page calls the handler: it queues the message and signals, the bridge fetches the queue.
     */
    private static void call(WebView page, String handler) throws Exception {
        // The queue holds one message naming the handler with empty data.
        JSONObject message = new JSONObject();
        message.put("handlerName", handler);
        message.put("data", "");
        JSONArray queue = new JSONArray();
        queue.add(message);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://__QUEUE_MESSAGE__/");
        // The queue JSON is URL-encoded so it rides in the URL path; Screens.idle then lets the
        // handler's work run before the caller checks.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/" + URLEncoder.encode(queue.toJSONString(), "UTF-8"));
        Screens.idle();
    }

    /**
     * The signed-in user names themself, orders the service and rates the order, posting what
     * RegisterNickPresenter, BuyServicePresenter and EvaluatePresenter post.
     */
    private void review(String overallScore, String content) throws Exception {
        // The nickname is 买家 plus the score, e.g. score "1" gives 买家1, which the review test reads
        // back.
        server.post("user/userAuth/submitNickname", "userAvatar=&nickName=" + URLEncoder.encode("买家" + overallScore, "UTF-8"));
        // Orders the setup's service at its price of 500; the returned order id is what gets
        // rated.
        String order = server.post("store/productOrderInfo/addProductOrder", "productId=" + serviceId + "&price=500&deliveryDays=3"
                + "&linkMobile=13900000162&linkWeixin=&requirements=").getJSONObject("data").getString("id");
        // Only the overall score varies; speed, quality and attitude are always 5.
        server.post("store/productOrderInfo/appraiseProductOrder", "productOrderId=" + order + "&overallScore=" + overallScore
                + "&speedScore=5&qualityScore=5&attitudeScore=5&content=" + URLEncoder.encode(content, "UTF-8"));
    }

    /**
     * Each label item's view is itself the TextView.
     */
    private static String label(ServiceCommentFragment reviews, int position) {
        return ((TextView) reviews.labelRecyclerView.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }
}
