/*
 * Shows one shop's header (name, description, logo, trade and collect counts) above a tab pager
 * holding a home-page image tab, an all-services tab and a newest tab. It also lets the user
 * collect the shop, chat with its owner or open its main page. It runs in two modes. When the
 * intent carries a ShopDetailBean, it previews that draft and shows a save footer. Otherwise it
 * requests a ShopInfoBean by storeId through ShopInfoPresenter, which answers through getShopInfo
 * and shopCollectResult. Shop info is requested only from onNetChange and the UpdateCollect
 * handler, and the home-page image reaches ShopInfoFragment only through ShowStoreHomePage
 * EventBus events.
 */
package com.melvelio.monkey.module.service.shop.homepage;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.customview.IconFontTextView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.service.ShopInfoBean;
import com.melvelio.monkey.model.bean.shop.ShopDetailBean;
import com.melvelio.monkey.module.service.shop.ShopMainActivity;
import com.melvelio.monkey.service.NetworkConnectionReceiver;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.yuntongxun.tools.IMChatUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.melvelio.monkey.customview.ScaleTransitionPagerTitleView;

/**
 * Implements IShopInfoView so the presenter can deliver results here, and NetChangeListener so
 * connectivity changes can start a fetch.
 */
public class ShopDetailActivity extends BaseActivity implements IShopInfoView, NetworkConnectionReceiver.NetChangeListener {

    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.shopNameTv)
    TextView shopNameTv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.moreTv)
    TextView moreTv;
    @BindView(R.id.mIndicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.headCIV)
    CircleImageView headCIV;
    @BindView(R.id.ordersTv)
    TextView ordersTv;
    @BindView(R.id.collectNumTv)
    TextView collectNumTv;
    @BindView(R.id.collectIFTv)
    IconFontTextView collectIFTv;
    @BindView(R.id.collectTv)
    TextView collectTv;
    @BindView(R.id.contactIFTv)
    IconFontTextView contactIFTv;
    @BindView(R.id.contactTv)
    TextView contactTv;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.rl_footer_save)
    RelativeLayout rlFooterSave;
    @BindView(R.id.btn_submit_shop_info)
    AppCompatButton btnSubmit;

    private ServiceNewFragment newFragment;
    private ServiceAllFragment allFragment;
    private ShopInfoFragment shopInfoFragment;
    /**
     * Kept parallel with titleList: title i labels fragment i. Both lists are handed by reference
     * to ShopPagerAdapter and read live by navigatorAdapter, so any removal must be made in both.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ShopPagerAdapter pagerAdapter;
    private CommonNavigatorAdapter navigatorAdapter;
    List<String> titleList = new ArrayList<>();
    private NetworkConnectionReceiver connectionReceiver;
    private ShopInfoPresenter presenter;
    /**
     * Taken from the intent. When it is empty, onNetChange never requests shop info.
     */
    private String storeId;
    /**
     * Set to true in preview mode, then replaced by the owner check in getShopInfo. It is passed
     * on to ShopMainActivity.
     */
    private boolean isSelf = false;
    /**
     * Stays null until the presenter returns, or until a moreTv click in preview mode builds a
     * placeholder. Collect and contact clicks are ignored while it is null.
     */
    private ShopInfoBean bean;
    /**
     * A non-null value means preview mode. It also decides which source fills the header and
     * home-page image.
     */
    private ShopDetailBean detailBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_shopdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers so UpdateCollect events reach onEventMainThread. The matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The receiver is created in initData, so the null check covers an activity destroyed
        // before initData ran.
        if (connectionReceiver != null) {
            mContext.unregisterReceiver(connectionReceiver);
        }
    }

    @Override
    protected void initView() {
        storeId = getIntent().getStringExtra("storeId");
        // Whether the "shopDetail" extra is present is what switches the screen into preview mode.
        detailBean = (ShopDetailBean) getIntent().getSerializableExtra("shopDetail");

        // The fragment order must match the title order added below. Index 0 is the home-page tab,
        // which getShopInfo may drop.
        shopInfoFragment = new ShopInfoFragment();
        allFragment = ServiceAllFragment.getInstance(storeId);
        newFragment = ServiceNewFragment.getInstance(storeId);

        titleList.add("首页");
        titleList.add("所有服务");
        titleList.add("最新");

        fragmentList.add(shopInfoFragment);
        fragmentList.add(allFragment);
        fragmentList.add(newFragment);

        // Must run after titleList is filled, because the navigator adapter reads titleList for
        // its count and labels.
        initMagicIndicator();

        if (detailBean != null) {    //预览店铺
            isSelf = true;
            rlFooterSave.setVisibility(View.VISIBLE);
            // A draft with no id has no shop created yet, so the submit button reads as opening a
            // shop ("开通店铺").
            if (TextUtils.isEmpty(detailBean.getId())) {
                btnSubmit.setText("开通店铺");
            }

            shopNameTv.setText(detailBean.getStoreName());
            descTv.setText(detailBean.getDescription());

        }
    }

    @Override
    protected void initData() {
        // Created before the receiver is registered, because onNetChange calls the presenter.
        presenter = new ShopInfoPresenter(mContext, this);

        connectionReceiver = new NetworkConnectionReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mContext.registerReceiver(connectionReceiver, intentFilter);

        if (detailBean != null) {
            // The event goes out through plain post, so a subscriber that has not registered yet
            // misses it. The 200 ms delay lets the pager, set up just below, create
            // ShopInfoFragment first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new PubEvent.ShowStoreHomePage(detailBean.getStoreHomepageUrl()));
                }
            }, 200);

            // In preview mode the pager gets its adapter here. In store mode that waits for
            // getShopInfo, so the home tab can be removed before the pager sees the lists. An
            // offscreen limit of 3 keeps all three tabs alive while the user switches between
            // them.
            if (pagerAdapter == null) {
                pagerAdapter = new ShopPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setOffscreenPageLimit(3);
            }
        }
    }

    @OnClick({R.id.contactLayout, R.id.collectLayout, R.id.moreTv, R.id.closeTv1,
            R.id.closeTv, R.id.shopNameTv, R.id.btn_submit_shop_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_shop_info:
                // Posts a save request for the previewed shop, then closes.
                EventBus.getDefault().post(new PubEvent.SaveShopInfo());
                finish();
                break;
            case R.id.closeTv1:
            case R.id.closeTv:
                finish();
                break;
            case R.id.collectLayout:
                //收藏/取消收藏
                if (bean == null) break;
                presenter.shopCollect(bean.getId());
                break;
            case R.id.contactLayout:
                //聊天
                if (bean == null) break;
                IMChatUtil.startChatActivity(mContext, bean.getUserId(), bean.getUserName(), bean.getUserLogo());
                break;
            case R.id.moreTv:
                // In preview mode with nothing loaded yet, a placeholder owned by the current user
                // is built with zero counts and collect flag "0". Name, description and logo are
                // then always overwritten from the draft, so the main page shows the draft's
                // values.
                if (detailBean != null) {
                    if (bean == null) {
                        bean = new ShopInfoBean();
                        bean.setUserId(ShareCacheHelper.getUserId(mContext));
                        bean.setCollectNums("0");
                        bean.setTradeNums("0");
                        bean.setCollectFlag("0");
                    }
                    bean.setStoreDesc(detailBean.getDescription());
                    bean.setStoreName(detailBean.getStoreName());
                    bean.setStoreLogo(detailBean.getLogoUrl());
                }
                startActivity(new Intent(mContext, ShopMainActivity.class).putExtra("shopInfoBean", bean).putExtra("isSelf", isSelf));
                break;
        }
    }

    @Override
    public void getShopInfo(ShopInfoBean bean) {
        errorLayout.setVisibility(View.GONE);
        this.bean = bean;
        // The home tab is dropped only when the loaded shop has no homepage and this is not a
        // preview. The size-3 check limits this to once: the first call leaves 2 titles, and a
        // later refetch sees size 2 and skips it.
        if (StringUtil.isNullOrEmpty(bean.getHomepage())
                && titleList.size() == 3 && detailBean == null) {
            titleList.remove(0);
            navigatorAdapter.notifyDataSetChanged();
            fragmentList.remove(0);
        }
        // The adapter is created once. Later calls reuse it with whatever the lists hold.
        if (pagerAdapter == null) {
            pagerAdapter = new ShopPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(3);
        }

        GlideUtil.GlideLoad(mContext, bean.getStoreLogo(), R.mipmap.default_tx140, headCIV);

        ordersTv.setText("成交量" + bean.getTradeNums());
        collectNumTv.setText("收藏数" + bean.getCollectNums());

        // Outside preview the header and home-page image come from the loaded bean. In preview the
        // draft's values win even after loading.
        if (detailBean == null) {
            shopNameTv.setText(bean.getStoreName());
            descTv.setText(bean.getStoreDesc());

            //显示店铺主页
            EventBus.getDefault().post(new PubEvent.ShowStoreHomePage(bean.getHomepage()));
        } else {

            shopNameTv.setText(detailBean.getStoreName());
            descTv.setText(detailBean.getDescription());

            //显示店铺主页
            EventBus.getDefault().post(new PubEvent.ShowStoreHomePage(detailBean.getStoreHomepageUrl()));
        }

        // "0" means not collected. Any other flag value shows the collected state.
        if (bean.getCollectFlag().equals("0")) {
            collectTv.setText("收藏");
            collectTv.setTextColor(getResources().getColor(R.color.color666666));
            collectIFTv.setTextColor(getResources().getColor(R.color.color666666));
            collectIFTv.setText(Html.fromHtml("&#xe642;"));
        } else {
            collectTv.setText("已收藏");
            collectTv.setTextColor(getResources().getColor(R.color.colorFC5B31));
            collectIFTv.setTextColor(getResources().getColor(R.color.colorFC5B31));
            collectIFTv.setText(Html.fromHtml("&#xe644;"));
        }

        if (bean.getUserId().equals(ShareCacheHelper.getUserId(mContext))) {
            contactTv.setTextColor(getResources().getColor(R.color.color999999));
            contactIFTv.setTextColor(getResources().getColor(R.color.color999999));
        } else {
            contactTv.setTextColor(getResources().getColor(R.color.color666666));
            contactIFTv.setTextColor(getResources().getColor(R.color.color666666));
        }

        // Replaces any value set in preview mode. When the loaded shop belongs to the current
        // user, the contact controls are greyed and the bottom bar is hidden.
        isSelf = bean.getUserId().equals(ShareCacheHelper.getUserId(mContext));
        bottomLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
    }

    @Override
    public void shopCollectResult(boolean success) {
        try {
            if (success) {
                bean.setCollectFlag("1");
                collectTv.setText("已收藏");
                collectTv.setTextColor(getResources().getColor(R.color.colorFC5B31));
                collectIFTv.setTextColor(getResources().getColor(R.color.colorFC5B31));
                collectIFTv.setText(Html.fromHtml("&#xe644;"));
                bean.setCollectNums((Integer.parseInt(bean.getCollectNums()) + 1) + "");
                collectNumTv.setText("收藏数" + bean.getCollectNums());
            } else {
                bean.setCollectFlag("0");
                collectTv.setText("收藏");
                collectTv.setTextColor(getResources().getColor(R.color.color666666));
                collectIFTv.setTextColor(getResources().getColor(R.color.color666666));
                collectIFTv.setText(Html.fromHtml("&#xe642;"));
                bean.setCollectNums((Integer.parseInt(bean.getCollectNums()) - 1) + "");
                collectNumTv.setText("收藏数" + bean.getCollectNums());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the scrollable tab strip. Adjust mode off lets tabs keep their own widths and scroll
     * instead of being stretched to fill the width. The pivot 0.35 sets where a selected tab
     * settles while scrolling.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setPadding(20, 0, 20, 0);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads titleList live, so notifyDataSetChanged after a removal shrinks the strip.
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setMinScale(1);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setPadding(40, 0, 40, 0);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color666666));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color333333));
                // Captures the tab's index at creation time, so a click jumps the pager to that
                // page.
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 30dp underline rather than one sized to the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.color0083ff));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so each follows the other's scrolling and selection.
        ViewPagerHelper.bind(mIndicator, viewPager);
    }

    @Subscribe
    public void onEventMainThread(PubEvent.UpdateCollect event) {
        // Refetches so getShopInfo redraws the counts and collect state.
        presenter.getShopInfo(storeId);
    }

    @Override
    public void onNetChange(boolean isNetConnect) {
        //网络状态改变
        if (isNetConnect) {
            // Preview intents may carry no storeId, in which case nothing is fetched. The progress
            // dialog is shown before the request starts.
            if (!TextUtils.isEmpty(storeId)) {
                showProgressDialog();
                presenter.getShopInfo(storeId);
            }
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

}
