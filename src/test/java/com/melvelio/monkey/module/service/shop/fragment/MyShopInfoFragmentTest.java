/*
 * Tests the seller's shop form in MyShopActivity: opening a shop from its ShopDetailActivity
 * preview and then editing it, opening one with only a logo, and the name and description checks.
 * Setup signs in, caches the user's base info as the login flow does, starts MyShopActivity with
 * isToshowShop, finds the MyShopInfoFragment among its fragments and waits for its open button.
 * pick() fills an image slot from the album. myShop() reads the stored shop back from the server
 * so each test checks what was actually saved.
 */
package com.melvelio.monkey.module.service.shop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.module.service.shop.MyShopActivity;
import com.melvelio.monkey.module.service.shop.ShopMainActivity;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import java.time.Duration;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening and editing my shop (MyShopInfoFragment, the "我的店铺" pane of MyShopActivity) and its
 * preview (ShopDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyShopInfoFragmentTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private MyShopActivity shop;
    private MyShopInfoFragment form;

    @Before
    public void sellerOpensHisShopPane() throws Exception {
        server.signIn("13900000191", "abc12345");
        // kept as the login screen keeps it (UserInfoPresenter)
        ShareCacheHelper.saveUserInfo(context, JSON.parseObject(server.post("user/userAuth/getUserBaseInfo", "")
                .getString("data"), UserInfoBean.class));
        // isToshowShop true starts the activity on the shop pane.
        shop = Screens.start(MyShopActivity.class, new Intent(context, MyShopActivity.class).putExtra("isToshowShop", true));
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyShopInfoFragment) {
                form = (MyShopInfoFragment) f;
            }
        }
        // The open button showing means the form has loaded.
        waitFor(() -> form.btnConfirmOpenShop.isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void opensTheShopFromItsPreviewThenEditsIt() throws Exception {
        pick(form.ivShopLogo);
        // The add placeholder hides once a logo is set.
        waitFor(() -> form.addView.getVisibility() == View.GONE);
        pick(form.ivShopHomeBanner);
        // The preview link only shows after the homepage image is picked.
        waitFor(() -> form.tvPreviewShopInfo.isShown());
        form.etShopName.setText("码农小店");
        form.etShopDesc.setText("专做App和小程序");
        Screens.screenshot(shop, "my_shop_form");

        // The preview shows the typed name and description before anything is saved, and its
        // button reads 开通店铺.
        click(form.tvPreviewShopInfo);
        ShopDetailActivity preview = (ShopDetailActivity) Screens.next(shop);
        assertEquals("码农小店", text(preview, R.id.shopNameTv));
        assertEquals("专做App和小程序", text(preview, R.id.descTv));
        assertEquals("开通店铺", text(preview, R.id.btn_submit_shop_info));
        // the homepage image goes to the first tab 200 ms after the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> ((ImageView) preview.findViewById(R.id.picIv)).getDrawable() != null);
        Screens.screenshot(preview, "my_shop_preview");
        // moreTv opens ShopMainActivity with the same name and its data layout visible.
        click(preview.findViewById(R.id.moreTv));
        ShopMainActivity profile = (ShopMainActivity) Screens.next(preview);
        assertEquals("码农小店", text(profile, R.id.shopNameTv));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.dataLayout).getVisibility());
        // Submitting from the preview finishes it; the shop is then opened back in the form, which
        // toasts 开通成功, caches the shop id and shows the update layout.
        click(preview.findViewById(R.id.btn_submit_shop_info));
        assertTrue(preview.isFinishing());

        waitFor(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !ShareCacheHelper.getShopId(context).isEmpty() && form.llUpdateShop.isShown());
        JSONObject saved = myShop();
        assertEquals(ShareCacheHelper.getShopId(context), saved.getString("id"));
        assertEquals("码农小店", saved.getString("storeName"));
        // Both uploaded images come back as URLs containing /files/.
        assertTrue(saved.getString("logoUrl").contains("/files/"));
        assertTrue(saved.getString("storeHomepageUrl").contains("/files/"));

        form.etShopDesc.setText("专做App、小程序和网站");
        click(form.btnSaveShopInfo);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("专做App、小程序和网站", myShop().getString("description"));
        // Saving again keeps the same id, so the form updates the shop rather than opening
        // another.
        assertEquals(saved.getString("id"), myShop().getString("id"));
    }

    @Test
    public void opensAShopWithALogoAlone() throws Exception {
        pick(form.ivShopLogo);
        waitFor(() -> form.addView.getVisibility() == View.GONE);
        form.etShopName.setText("码农小店");
        form.etShopDesc.setText("专做App和小程序");
        click(form.btnConfirmOpenShop);
        waitFor(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(myShop().getString("logoUrl").contains("/files/"));
        // With no homepage image picked, the stored homepage URL is an empty string.
        assertEquals("", myShop().getString("storeHomepageUrl"));
    }

    @Test
    public void aShopNeedsANameAndADescription() throws Exception {
        // The title's right button before a shop exists only toasts.
        click(shop.findViewById(R.id.tv_right));
        assertEquals("请先完善店铺信息并开通", ShadowToast.getTextOfLatestToast());
        click(form.btnConfirmOpenShop);
        assertEquals("请填写店铺名称", ShadowToast.getTextOfLatestToast());
        form.etShopName.setText("码农小店");
        click(form.btnConfirmOpenShop);
        assertEquals("请填写店铺简介", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt stored a shop, so storeInfo has no id.
        assertNull(myShop().getString("id"));
    }

    /** Picks a picture from the album for the logo or the homepage image. */
    private void pick(View image) throws Exception {
        click(image);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Screens.answerCamera(shop);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private JSONObject myShop() throws Exception {
        // Reads the signed-in seller's shop from the storeInfo object of the detail response.
        return server.post("store/storeBaseInfo/detail", "").getJSONObject("data").getJSONObject("storeInfo");
    }
}
