/*
 * Hosts a service product's detail page, built from the productId and URL intent extras. A detail
 * fragment and a comment fragment are created, but only the detail fragment is added at start.
 * Connectivity broadcasts drive loading: whenever the receiver reports the network is up, the
 * bottom bar is shown and the presenter fetches the detail. The result arrives in showDetail and
 * is cached in serviceDetailBean for the bottom bar's shop, contact, collect and buy actions. Tab
 * changes arrive as EventBus events and swap the two fragments by hiding and showing them, and
 * back press returns from comments to details.
 */
package com.melvelio.monkey.module.service.servicedetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.IconFontTextView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.service.ServiceDetailBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.service.buyservice.BuyServiceActivity;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.service.NetworkConnectionReceiver;
import com.melvelio.monkey.yuntongxun.tools.IMChatUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceDetailActivity extends BaseActivity implements IServiceDetailView, NetworkConnectionReceiver.NetChangeListener {

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.contactIFTv)
    IconFontTextView contactIFTv;
    @BindView(R.id.contactTv)
    TextView contactTv;
    @BindView(R.id.collectIFTv)
    IconFontTextView collectIFTv;
    @BindView(R.id.collectTv)
    TextView collectTv;
    @BindView(R.id.buyBtn)
    AppCompatButton buyBtn;

    /**
     * Created in initData and used by both the collect click and onNetChange.
     */
    private ServiceDetailPresenter presenter;
    private ServiceDetailFragment detailFragment;
    private ServiceCommentFragment commentFragment;
    private FragmentManager fm;
    /**
     * Replaced by a new transaction on every switch, since a committed transaction cannot be
     * committed again.
     */
    private FragmentTransaction ft;

    /**
     * Null until the first showDetail call; the shop, contact and buy actions do nothing while it
     * is null.
     */
    private ServiceDetailBean serviceDetailBean;
    private String productId;
    private String url;
    /**
     * 当前网络是否可用
     */
    private boolean netWorkState;
    private NetworkConnectionReceiver connectionReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the tab-switch subscriber is live for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where initData never ran, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (connectionReceiver != null) {
            mContext.unregisterReceiver(connectionReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        // Both extras may be null if the caller omitted them, and they are passed on to the
        // fragments unchanged.
        productId = getIntent().getStringExtra("productId");
        url = getIntent().getStringExtra("URL");
        detailFragment = ServiceDetailFragment.getInstance(url, productId);
        commentFragment = ServiceCommentFragment.getInstance(productId);
        fm = getSupportFragmentManager();
        // The comment fragment is not added here; switchFragment adds it the first time index 1 is
        // chosen.
        ft = fm.beginTransaction();
        ft.add(R.id.content, detailFragment);
        ft.commit();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_servicedetail;
    }

    @Override
    protected void initData() {
        // The presenter is created before the receiver is registered, because onNetChange calls
        // presenter.getDetail as soon as a connectivity broadcast is delivered.
        presenter = new ServiceDetailPresenter(mContext, this);
        connectionReceiver = new NetworkConnectionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        mContext.registerReceiver(connectionReceiver, filter);
    }

    @OnClick({R.id.shopLayout, R.id.contactLayout, R.id.collectLayout, R.id.buyBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopLayout:
                // Clicks before the detail has loaded, or on a detail without store info, are
                // silently ignored.
                if (serviceDetailBean != null
                        && serviceDetailBean.getStoreInfo() != null) {
                    mContext.startActivity(new Intent(mContext, ShopDetailActivity.class)
                            .putExtra("storeId", serviceDetailBean.getStoreInfo().getStoreId()));
                }

                break;
            case R.id.contactLayout:
                if (serviceDetailBean != null
                        && serviceDetailBean.getStoreInfo() != null) {
                    // Opens chat with the store owner's id, name and logo, and passes along the
                    // whole cached detail bean.
                    IMChatUtil.startChatActivity(
                            mContext,
                            serviceDetailBean.getStoreInfo().getUserId(),
                            serviceDetailBean.getStoreInfo().getUserName(),
                            serviceDetailBean.getStoreInfo().getUserLogo(),
                            serviceDetailBean);
                }
                break;
            case R.id.collectLayout:
                // Sent even before the detail has loaded; serviceCollectResult then updates
                // serviceDetailBean only if it has arrived.
                presenter.serviceCollect(productId);
                break;
            case R.id.buyBtn:
                // The checks run in order: network, login, detail loaded, seller not the current
                // user, then product state. For example, a logged-in user on a loaded product
                // whose state is "0" gets no toast and no new screen.
                if (!netWorkState) {
                    showToast(getString(R.string.error_net_connect));
                } else if (!ShareCacheHelper.isLogin(mContext)) {// 未登录
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                } else {
                    if (serviceDetailBean == null
                            || serviceDetailBean.getProductDetail() == null) {
                        return;
                    }
                    // 卖家是自己就进行提示不能购买自己的服务
                    if (serviceDetailBean.getStoreInfo().getUserId()
                            .equals(ShareCacheHelper.getUserId(mContext))) {
                        showToast("不能购买自己的服务");
                        return;
                    }
                    // 启动购买部分
                    if (!StringUtil.isNullOrEmpty(serviceDetailBean
                            .getProductDetail().getState())
                            && serviceDetailBean.getProductDetail().getState()
                            .equals("1")
                    ) {
                        startActivity(new Intent(mContext,
                                BuyServiceActivity.class).putExtra(
                                "serviceDetailBean", serviceDetailBean));
                    }
                }
                break;
        }
    }

    @Override
    public void showDetail(ServiceDetailBean serviceDetailBean) {
        // Subscribers get the bean, including a null one, before it is cached and before the
        // buttons change.
        EventBus.getDefault().post(new PubEvent.ShowServiceDetail(serviceDetailBean));
        this.serviceDetailBean = serviceDetailBean;
        // Only a collectFlag of exactly "1" shows the collected state; null, empty or any other
        // value shows the uncollected one.
        if (serviceDetailBean == null
                || StringUtil.isNullOrEmpty(serviceDetailBean.getProductDetail()
                .getCollectFlag())
                || !serviceDetailBean.getProductDetail().getCollectFlag()
                .equals("1")) {
            collectTv.setText("收藏");
            collectTv.setTextColor(getResources().getColor(
                    R.color.color666666));
            collectIFTv.setTextColor(getResources().getColor(
                    R.color.color666666));
            collectIFTv.setText(Html.fromHtml("&#xe642;"));
        } else {
            collectTv.setText("已收藏");
            collectTv.setTextColor(getResources().getColor(
                    R.color.colorFC5B31));
            collectIFTv.setTextColor(getResources().getColor(
                    R.color.colorFC5B31));
            collectIFTv.setText(Html.fromHtml("&#xe644;"));
        }

        // When the seller is the current user, the contact entry is only greyed to 999999; its
        // click handler still runs.
        if (serviceDetailBean.getStoreInfo().getUserId()
                .equals(ShareCacheHelper.getUserId(mContext))) {
            contactTv.setTextColor(getResources().getColor(R.color.color999999));
            contactIFTv.setTextColor(getResources()
                    .getColor(R.color.color999999));
        } else {
            contactTv.setTextColor(getResources().getColor(R.color.color666666));
            contactIFTv.setTextColor(getResources()
                    .getColor(R.color.color666666));
        }
        // invalidFlag "0" enables buying, and "2" disables the button with a distinct label. Any
        // other value, null or empty, also disables it with a third label. Because a disabled
        // button takes no clicks, the buy branch of onViewClicked only runs for "0".
        if (!StringUtil.isNullOrEmpty(serviceDetailBean.getProductDetail()
                .getInvalidFlag())
                && serviceDetailBean.getProductDetail().getInvalidFlag()
                .equals("0")) {
            buyBtn.setText("购买服务");
            buyBtn.setBackgroundResource(R.drawable.btn_buyservice);
            buyBtn.setEnabled(true);
        } else if (!StringUtil.isNullOrEmpty(serviceDetailBean
                .getProductDetail().getInvalidFlag())
                && serviceDetailBean.getProductDetail().getInvalidFlag()
                .equals("2")) {
            buyBtn.setText("该服务不存在");
            buyBtn.setBackgroundResource(R.drawable.btn_buyservice_enable);
            buyBtn.setEnabled(false);
        } else {
            buyBtn.setText("暂时无法购买");
            buyBtn.setBackgroundResource(R.drawable.btn_buyservice_enable);
            buyBtn.setEnabled(false);
        }
    }

    @Override
    public void serviceCollectResult(boolean collectFlag) {
        // Keeps the cached bean's collectFlag in step with the shown state, so the bean later
        // passed to the buy and chat screens carries the current value.
        if (collectFlag) {
            if (serviceDetailBean != null) {
                serviceDetailBean.getProductDetail().setCollectFlag("1");
            }
            collectTv.setText("已收藏");
            collectTv.setTextColor(getResources().getColor(
                    R.color.colorFC5B31));
            collectIFTv.setTextColor(getResources().getColor(
                    R.color.colorFC5B31));
            collectIFTv.setText(Html.fromHtml("&#xe644;"));
        } else {
            if (serviceDetailBean != null) {
                serviceDetailBean.getProductDetail().setCollectFlag("0");
            }
            collectTv.setText("收藏");
            collectTv.setTextColor(getResources().getColor(
                    R.color.color666666));
            collectIFTv.setTextColor(getResources().getColor(
                    R.color.color666666));
            collectIFTv.setText(Html.fromHtml("&#xe642;"));
        }
    }

    @Override
    public void onNetChange(boolean netState) {
        // Stored for the buy button's network check.
        this.netWorkState = netState;
        if (netState) {
            bottomLayout.setVisibility(View.VISIBLE);
            // Every reported reconnection fetches the detail again, which runs showDetail again
            // and refreshes all bottom-bar states.
            presenter.getDetail(productId);
        } else {
            // Hiding the bottom bar makes its actions unreachable while offline.
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(PubEvent.SwitchServiceDetailTab event) {
        switchFragment(event.index);
    }

    private void switchFragment(int index) {
        ft = fm.beginTransaction();
        Fragment targetFragment = null;
        switch (index) {
            case 0:
                ft.hide(commentFragment);
                targetFragment = detailFragment;
                break;
            case 1:
                ft.hide(detailFragment);
                targetFragment = commentFragment;
                break;
        }
        // A fragment is added only the first time it is shown; after that it is only hidden and
        // shown, so its state is kept.
        if (!targetFragment.isAdded()) {
            ft.add(R.id.content, targetFragment);
        }
        ft.show(targetFragment);
        // Allowing state loss lets the switch go through even after the activity state has been
        // saved, though the change can then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // While comments are visible, back returns to the detail tab instead of closing the
        // activity.
        if (commentFragment != null && commentFragment.isVisible()) {
            switchFragment(0);
        } else {
            super.onBackPressed();
        }
    }

}
