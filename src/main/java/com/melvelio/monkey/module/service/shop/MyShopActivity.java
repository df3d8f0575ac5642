/*
 * Runs a shop screen that shows one of three fragments in a single container, chosen by three
 * radio buttons for sold-out services, on-sale services and shop info. initView queues every
 * fragment in one transaction; the on-sale and shop-info fragments are created there only when the
 * network is connected. Later clicks hide every existing fragment, then show the chosen one or
 * create it on first use. EventBus delivers events from onCreate until onDestroy: counts and
 * deletes update the badges on two buttons, and an add-product event switches to the on-sale tab.
 * Activity results are passed on to the shop-info fragment.
 */
package com.melvelio.monkey.module.service.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CustomServiceRadioButton;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.service.AddServiceActivity;
import com.melvelio.monkey.module.service.shop.fragment.MyShopInfoFragment;
import com.melvelio.monkey.module.service.shop.fragment.OnSaleServiceFragment;
import com.melvelio.monkey.module.service.shop.fragment.SoldOutServiceFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 我的店铺
 **/

public class MyShopActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rg_my_shop)
    RadioGroup rgMyShop;
    @BindView(R.id.btn_sell_out_service)
    CustomServiceRadioButton btnSellOutService;
    @BindView(R.id.btn_selling_service)
    CustomServiceRadioButton btnSellingService;
    @BindView(R.id.btn_my_shop)
    CustomServiceRadioButton btnMyShop;

    /**
     * Each fragment field stays null until its fragment is first created, so code that uses them
     * checks for null first.
     */
    private SoldOutServiceFragment soldOutServiceFragment;
    private OnSaleServiceFragment onSaleServiceFragment;
    private MyShopInfoFragment myShopInfoFragment;
    private FragmentManager fm;
    /**
     * Holds whichever transaction is being built; every change starts a fresh one from fm, because
     * a committed transaction cannot be reused.
     */
    private FragmentTransaction ft;
    /**
     * Last counts reported by ProductNumEvent; the delete handler decrements them and shows the result.
     */
    private int onSaleNum;
    private int orderNum;
    /**
     * Taken from the intent in initView; true opens the screen on the shop-info tab instead of the
     * default layout state.
     */
    private boolean isToShowShop = false;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setSupportToolbar(toolbar);
        tvTitle.setText("我的店铺");
        tvRight.setText("添加服务");
        // The extra key is spelled differently from the field name; callers must use this exact
        // key or the value stays false.
        isToShowShop = getIntent().getBooleanExtra("isToshowShop", false);

        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();

        soldOutServiceFragment = new SoldOutServiceFragment();
        // When offline, only the sold-out fragment is added here; the other two stay null until
        // their button is clicked or an add-product event arrives.
        if (NetworkUtil.isNetworkConnected(mContext)) {
            onSaleServiceFragment = new OnSaleServiceFragment();
            myShopInfoFragment = new MyShopInfoFragment();
            ft.add(R.id.fl_content_my_shop, myShopInfoFragment);
            ft.add(R.id.fl_content_my_shop, onSaleServiceFragment);
        }

        // When isToShowShop is false, nothing in this transaction is hidden, so every fragment
        // added here is shown.
        ft.add(R.id.fl_content_my_shop, soldOutServiceFragment);

        if (isToShowShop) {
            btnMyShop.setChecked(true);
            btnSellingService.setChecked(false);
            btnSellOutService.setChecked(false);
            // The queued adds run before this hide when the transaction commits, so the fragments
            // just added are hidden again and only shop info is shown.
            hideAllFragment(ft);
            // This is null here only after an offline start, since the connected branch already
            // created the fragment.
            if (myShopInfoFragment == null) {
                myShopInfoFragment = new MyShopInfoFragment();
                ft.add(R.id.fl_content_my_shop, myShopInfoFragment);
            } else {
                ft.show(myShopInfoFragment);
            }
        }

        // commit runs asynchronously, after initView returns, unlike the commitNow used for tab
        // clicks.
        ft.commit();
    }

    @OnClick(R.id.tv_right)
    public void addServiceClicked() {
        // TextUtils.isEmpty is true for both null and "", so a missing cached shop id also blocks
        // opening AddServiceActivity.
        if (TextUtils.isEmpty(ShareCacheHelper.getShopId(mContext))) {
            showToast("请先完善店铺信息并开通");
            return;
        }
        startActivity(new Intent(mContext, AddServiceActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_shop;
    }

    @OnClick({R.id.btn_sell_out_service, R.id.btn_selling_service, R.id.btn_my_shop})
    public void onRadioGroupViewClicked(View view) {
        ft = fm.beginTransaction();
        // Every fragment is hidden first, so exactly one becomes visible for the three bound
        // button ids.
        hideAllFragment(ft);

        switch (view.getId()) {
            case R.id.btn_sell_out_service:
                btnSellingService.setChecked(false);
                btnMyShop.setChecked(false);
                btnSellOutService.setChecked(true);
                ft.show(soldOutServiceFragment);
                break;
            case R.id.btn_selling_service:
                btnSellOutService.setChecked(false);
                btnSellingService.setChecked(true);
                btnMyShop.setChecked(false);

                // A fragment added inside a transaction is shown by default, so the first click
                // needs no show call.
                if (onSaleServiceFragment == null) {
                    onSaleServiceFragment = new OnSaleServiceFragment();
                    ft.add(R.id.fl_content_my_shop, onSaleServiceFragment);
                } else {
                    ft.show(onSaleServiceFragment);
                }
                break;
            case R.id.btn_my_shop:
                btnMyShop.setChecked(true);
                btnSellingService.setChecked(false);
                btnSellOutService.setChecked(false);

                if (myShopInfoFragment == null) {
                    myShopInfoFragment = new MyShopInfoFragment();
                    ft.add(R.id.fl_content_my_shop, myShopInfoFragment);
                } else {
                    ft.show(myShopInfoFragment);
                }
                break;
            default:

        }
        // commitNow runs the transaction before the handler returns, so a fast second click starts
        // from the fragment state already changed.
        ft.commitNow();
    }

    /**
     * Skips fragments not yet created; every non-null one has already been queued for adding to
     * the container.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (soldOutServiceFragment != null)
            transaction.hide(soldOutServiceFragment);
        if (onSaleServiceFragment != null)
            transaction.hide(onSaleServiceFragment);
        if (myShopInfoFragment != null)
            transaction.hide(myShopInfoFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes the three @Subscribe methods receive posted events until unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the shop-info fragment only when it exists; before it is first created
        // they are dropped here.
        if (myShopInfoFragment != null) {
            myShopInfoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddProductEvent(PubEvent.AddProductEvent myEvent) {
        btnSellingService.setChecked(true);
        btnSellOutService.setChecked(false);
        btnMyShop.setChecked(false);

        // After an offline start, onSaleServiceFragment or myShopInfoFragment may still be null
        // here, so the on-sale fragment is created when missing.
        ft = fm.beginTransaction();
        hideAllFragment(ft);
        if (onSaleServiceFragment == null) {
            onSaleServiceFragment = new OnSaleServiceFragment();
            ft.add(R.id.fl_content_my_shop, onSaleServiceFragment);
            // The event can arrive while another activity is in front and this one's state is
            // saved; commitAllowingStateLoss does not throw in that case, as commit would.
            ft.commitAllowingStateLoss();
        } else {
            ft.show(onSaleServiceFragment);
            ft.commitAllowingStateLoss();
            // update is called only on a fragment that already existed; a fragment created just
            // above is only added.
            onSaleServiceFragment.update();
        }
        // Also records the on-sale button as the RadioGroup's checked id, not only the individual
        // checked flags.
        rgMyShop.check(R.id.btn_selling_service);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowProductNumEvent(PubEvent.ProductNumEvent myEvent) {
        // Type 0 goes to the sold-out badge and orderNum, and any other type to the on-sale badge
        // and onSaleNum; for example type 1 with count 3 stores 3 and shows "3".
        if (myEvent.type == 0) {
            //已下架的商品数
            orderNum = myEvent.count;
            btnSellOutService.setServiceNum(myEvent.count + "");
        } else {
            onSaleNum = myEvent.count;
            btnSellingService.setServiceNum(myEvent.count + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowProductDeleteEvent(PubEvent.ProductDeleteEvent myEvent) {
        // Decrements the stored count and shows it, so consecutive deletes keep the number right.
        if (myEvent.type == 0) {
            //已下架的商品数
            orderNum = orderNum - 1;
            btnSellOutService.setServiceNum(orderNum + "");
        } else {
            onSaleNum = onSaleNum - 1;
            btnSellingService.setServiceNum(onSaleNum + "");
        }
    }
}
