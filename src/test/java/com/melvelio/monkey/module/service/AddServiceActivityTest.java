/*
 * Drives AddServiceActivity, opened from MyShopActivity, under Robolectric against the ApiServer
 * backend. Before each test, a seller signs in, opens a shop and starts MyShopActivity, and the
 * test waits until the shop id is cached. fill takes one camera photo, names the service and picks
 * type, sub type and price unit from dictionary-backed wheels. service returns the first service
 * in the seller's getMyList, while list, rows and row read the shop screen's services list from
 * the tab whose "state" argument is empty.
 */
package com.melvelio.monkey.module.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.lib.WheelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.module.service.shop.MyShopActivity;
import com.melvelio.monkey.module.service.shop.ServiceImagePreviewActivity;
import com.melvelio.monkey.module.writeblog.dialog.SaveDraftDialog;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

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

import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.openShop;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding and editing a service (AddServiceActivity, opened by "添加服务" and by "编辑" in my shop's
 * listings) and the draft asked for on leaving.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddServiceActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private MyShopActivity shop;

    @Before
    public void sellerWithAShopOpensHisShop() throws Exception {
        server.signIn("13900000192", "abc12345");
        openShop(server, "码农小店");
        shop = Screens.start(MyShopActivity.class);
        // The tests open AddServiceActivity only after MyShopActivity has put the shop id in the
        // cache.
        waitFor(() -> !ShareCacheHelper.getShopId(context).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addsAServiceThenEditsItAndSavesADraftOnLeaving() throws Exception {
        // The title bar's right-hand action in my shop opens AddServiceActivity.
        click(shop.findViewById(R.id.tv_right));
        AddServiceActivity add = (AddServiceActivity) Screens.next(shop);
        fill(add, "原生App开发", "500");
        Screens.screenshot(add, "add_service");
        click(add.btnReleaseService);
        // A successful submit finishes the screen and shows the success toast.
        waitFor(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // back in my shop: the services on sale, newest first
        waitFor(() -> rows() == 1);
        View row = row(0);
        assertEquals("原生App开发", text(row, R.id.tv_shop_service_name));
        assertEquals("已上架", text(row, R.id.tv_shop_order_state));
        // Under type row 0, sub-type row 0 is stored as "11" and unit row 0 as "次"; the cover URL
        // points at the uploaded photo.
        JSONObject saved = service();
        assertEquals("11", saved.getString("productSubtype"));
        assertEquals("次", saved.getString("priceUnitCn"));
        assertTrue(saved.getString("coverFileUrl").contains("/files/"));
        Screens.screenshot(shop, "my_services");

        click(row.findViewById(R.id.tv_edit_action));
        AddServiceActivity edit = (AddServiceActivity) Screens.next(shop);
        waitFor(() -> "原生App开发".equals(edit.etServiceName.getText().toString()));
        assertEquals("开发服务", edit.tvServiceType.getText().toString());
        // The stored price comes back into the form with two decimals.
        assertEquals("500.00", edit.etServicePrice.getText().toString());
        edit.etServicePrice.setText("800");
        // With a changed field, back shows the SaveDraftDialog tagged "saveServiceDraft" instead
        // of leaving.
        click(edit.ivBackBase);
        SaveDraftDialog draft = (SaveDraftDialog) edit.getSupportFragmentManager().findFragmentByTag("saveServiceDraft");
        click(draft.getView().findViewById(R.id.tv_save_draft));
        waitFor(edit::isFinishing);
        // The draft updates the existing service, keeping its id, with the new price and state 5.
        waitFor(() -> "800".equals(service().getString("price")));
        assertEquals(saved.getString("id"), service().getString("id"));
        assertEquals(5, service().getIntValue("state"));
    }

    @Test
    public void aServiceNeedsAPictureATypeAndAPriceUnlessItIsNegotiable() throws Exception {
        AddServiceActivity add = Screens.start(AddServiceActivity.class);
        click(add.btnReleaseService);
        // The picture is checked first, before any other field.
        assertEquals("至少添加一张服务配图", ShadowToast.getTextOfLatestToast());
        click(add.tvServiceSubType);
        // The sub-type picker refuses to open until a type is picked.
        assertEquals("请先选择服务分类", ShadowToast.getTextOfLatestToast());
        fill(add, "原生App开发", "");
        click(add.btnReleaseService);
        assertEquals("请输入服务定价", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // None of the rejected submits stored a service.
        assertEquals(0, server.post("store/productBaseInfo/getMyList", "pageIndex=1&pageSize=20").getJSONObject("data").getIntValue("count"));

        // 价格面议 needs no price: the price field goes
        pick(add, add.tvServiceUnit, 3);
        // Unit row 3 hides the price field, and the service is then accepted with an empty price.
        assertEquals(View.GONE, add.etServicePrice.getVisibility());
        click(add.btnReleaseService);
        waitFor(add::isFinishing);
        assertEquals("价格面议", service().getString("priceUnitCn"));
        assertEquals("", service().getString("price"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setsTheCoverAndDeletesAPictureInThePreview() throws Exception {
        AddServiceActivity add = Screens.start(AddServiceActivity.class);
        // Two photos give the banner two pages.
        photo(add, 1);
        photo(add, 2);
        // Tapping banner page 1 starts ServiceImagePreviewActivity, whose intent is taken from the
        // queue below.
        click(pages(add).getChildAt(1));
        // the system hands the preview a copy of the pictures
        Parcel parcel = Parcel.obtain();
        // After this round trip through a Parcel, the preview and the form share no PhotoInfo
        // objects, so the banner count at the end can only come from the app's own way of passing
        // changes back.
        shadowOf(add).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity preview = Screens.start(ServiceImagePreviewActivity.class, Intent.CREATOR.createFromParcel(parcel));
        RecyclerView strip = preview.findViewById(R.id.service_preview_recycler_view);
        List<PhotoInfo> shown = ((BaseQuickAdapter) strip.getAdapter()).getData();
        String second = shown.get(1).getPhotoPath();
        Screens.screenshot(preview, "service_image_preview");

        // Making the current picture the cover moves the second photo to index 0.
        click(preview.findViewById(R.id.iv_cover_preview));
        assertEquals(second, shown.get(0).getPhotoPath());
        // Selects the row now at position 1, the former first photo, and deletes it, leaving only
        // the cover.
        click(strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_drag_service_item));
        click(preview.findViewById(R.id.tv_delete_preview));
        // Lets the deletion's posted updates run before the lists are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(1, shown.size());
        assertEquals(second, shown.get(0).getPhotoPath());
        assertEquals(1, pages(add).getAdapter().getCount());
    }

    /** Takes the n-th photo for the banner. */
    private static void photo(AddServiceActivity add, int n) throws Exception {
        click(add.tvAddPhoto);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.answerCamera(add);
        // The banner's adapter is null until the first picture arrives, hence the null check
        // before counting n pages.
        waitFor(() -> pages(add).getAdapter() != null && pages(add).getAdapter().getCount() == n);
    }

    private static ViewPager pages(AddServiceActivity add) {
        // The banner's first child is the ViewPager that holds its pages.
        return (ViewPager) add.bannerService.getChildAt(0);
    }

    /** Takes a photo for the banner and fills the form: 开发服务 / App开发, priced per 次. */
    private static void fill(AddServiceActivity add, String name, String price) throws Exception {
        photo(add, 1);
        add.etServiceName.setText(name);
        // Waits until the price-unit dictionary is in the local database, so the unit picker has
        // rows.
        waitFor(() -> !DictQuery.queryDict("product_price_unit").isEmpty());
        pick(add, add.tvServiceType, 0);
        pick(add, add.tvServiceSubType, 0);
        pick(add, add.tvServiceUnit, 0);
        add.etServicePrice.setText(price);
        add.richEditor.setHtml("<p>iOS和Android原生开发</p>");
    }

    /**
     * Unlike the release screen's helper, this one always turns the wheel to the given row before
     * confirming.
     */
    private static void pick(AddServiceActivity add, View field, int position) {
        click(field);
        ((WheelView) add.findViewById(R.id.options1)).setCurrentItem(position);
        click(add.findViewById(R.id.finishTv));
    }

    private JSONObject service() {
        try {
            // The first service in the seller's list, asked for at page 1 with a page size of 20;
            // a failed request is rethrown unchecked.
            return server.post("store/productBaseInfo/getMyList", "pageIndex=1&pageSize=20").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The 全部 list of the services pane. */
    private RecyclerView list() {
        // Searches each top-level pane's child tabs, since the services list sits in a nested
        // fragment.
        for (Fragment pane : shop.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : pane.getChildFragmentManager().getFragments()) {
                // A tab whose "state" argument is an empty string is the one listing every
                // service.
                if (tab.getArguments() != null && "".equals(tab.getArguments().getString("state"))) {
                    return tab.getView().findViewById(R.id.recycler_view);
                }
            }
        }
        throw new AssertionError("no services pane");
    }

    private int rows() {
        // Lets pending loads and layout finish before counting the adapter's data rows.
        Screens.idle();
        return ((BaseQuickAdapter) list().getAdapter()).getData().size();
    }

    private View row(int position) {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
