/*
 * Lists the member's orders with pull-to-refresh and load-more, backed by a single list that the
 * adapter renders. The presenter fetches pages and answers through the view callbacks, which
 * replace the list on refresh and append to it otherwise. Unpaid rows run per-row countdowns in
 * the adapter, so every refresh, destroy and finish stops them first. Cancel and pay buttons go
 * through the presenter. An EventBus registration lets payment results from elsewhere reload the
 * list from page 1.
 */
package com.melvelio.monkey.module.member;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshActivity;
import com.melvelio.monkey.common.AlipayHelp;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.StringCommons;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.orders.MemberOrdersBean;
import com.melvelio.monkey.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */
public class MemberOrderActivity extends BaseRefreshActivity<MemberOrdersBean> implements IMemberOrderView {
    private MemberOrderAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed here and then the adapter is notified,
     * so both always see the same rows.
     */
    private List<MemberOrdersBean> list = new ArrayList<>();
    private MemberOrderPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onPayContactEvent to receive events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Countdowns are disposed before the activity goes away so their ticks stop touching the
        // adapter; adapter is created in initView, so it must have run.
        adapter.stop();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleView("我的订单");
        initRecyclerView(new LinearLayoutManager(mContext), new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                c.drawColor(Color.parseColor("#f8f8f8"));
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Offsets are zero while the list is empty, so the empty view fills the list
                // uninset; otherwise each row gets 15dp at top, left and right.
                outRect.top = ViewUtil.dip2px(mContext, list.size() == 0 ? 0: 15);
                outRect.left = ViewUtil.dip2px(mContext, list.size() == 0 ? 0: 15);
                outRect.right = ViewUtil.dip2px(mContext, list.size() == 0 ? 0: 15);
            }
        });

        adapter = new MemberOrderAdapter(list);
        getBaseRecyclerView().setAnimation(null);
        // With no item animator, the notifyItemChanged calls made by countdowns and cancellations
        // redraw rows in place with no change animation.
        getBaseRecyclerView().setItemAnimator(null);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        setAdapter(adapter);
        getBaseRecyclerView().setEmptyTextStr("还没有订单哦~");
        getBaseRecyclerView().setEmptyIconResId(R.mipmap.ic_empty_member_order);
    }

    /**
     * Fills the list with ten sample orders; payState is i / 3, so rows get states
     * 0,0,0,1,1,1,2,2,2,3.
     */
    public void createData() {
        for (int i = 0; i < 10; i++) {
            MemberOrdersBean ordersBean = new MemberOrdersBean();
            ordersBean.setPayState(i / 3);
            ordersBean.setExpireTime("2020-12-10 13:44");
            ordersBean.setOrderId("111111111111");
            ordersBean.setOrderType(2);
            ordersBean.setPayTime(DateUtil.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
            ordersBean.setProductInfo("测试订单点的你男的女的那电脑店");
            ordersBean.setTotalFee("0.01");
            ordersBean.setLeftTime(865);
            list.add(ordersBean);
        }
    }

    @Override
    protected void initData() {
        presenter = new MemberOrderPresenter(this);
        // pageIndex and pageSize come from the base class, which advances them for load-more.
        presenter.onGetMemberOrders(pageIndex, pageSize);
    }

    @Override
    public void onRefreshView() {
        // stop disposes every countdown and clears the map; convert only starts a countdown where
        // the map has no entry, so refreshed unpaid rows start new ones.
        adapter.stop();
        adapter.reset();
        presenter.onGetMemberOrders(pageIndex, pageSize);
    }

    @Override
    public void onLoadMore() {
        presenter.onGetMemberOrders(pageIndex, pageSize);
    }

    @Override
    public void showMyOrders(List<MemberOrdersBean> orderList) {
        // A refresh replaces the list and a load-more appends to it; e.g. a refresh returning 3
        // orders leaves exactly those 3 rows.
        if (isRefreshing) {
            list.clear();
            finishRefresh();
        } else {
            adapter.loadMoreComplete();
        }
        list.addAll(orderList);
        // An empty page, including the presenter's empty-data case, tells the adapter there is
        // nothing more to load.
        if (orderList.size() == 0) {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void error(int errorCode) {
        // Both indicators are ended because the caller does not say which request failed; the list
        // stays as it was.
        finishRefresh();
        adapter.loadMoreComplete();
    }

    @Override
    public void cancelOrderBack(String orderId, int postion) {
        dismissProgressDialog();
        // Setting both the text and state 3 makes convert hide the action buttons; postion is the
        // row tapped when the cancel began.
        list.get(postion).setPayStateCn("已取消");
        list.get(postion).setPayState(3);
        // Expects a countdown at that position, since only unpaid rows show the cancel button and
        // each starts one.
        adapter.stop(postion);
        adapter.notifyItemChanged(postion);
    }

    @Override
    public void onRightViewClicked() {

    }

    /**
     * Row whose pay button was tapped last.
     */
    private int doPayPosition;

    @Override
    public void doAliPay(String orderInfo) {
        // mobileOrderPlatform is passed to the helper as is.
        AlipayHelp.getInstance().doAlipay(this, orderInfo, mobileOrderPlatform);
    }

    private final int mobileOrderPlatform = 1;

    @Override
    public void payFail(int errorCode) {
        // Only error code 700004 reloads from page 1; any other code leaves the list unchanged.
        if (errorCode == 700004) {
            pageIndex = 1;
            // Clearing and notifying before refreshing removes the old rows at once instead of
            // after the reply arrives.
            list.clear();
            adapter.notifyDataSetChanged();
            onRefreshView();
        }
    }

    @Override
    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClicked(adapter, view, position);
        MemberOrdersBean ordersBean = list.get(position);
        switch (view.getId()) {
            case R.id.tv_action_cancel_order: {
                cancelOrder(ordersBean, position);
                break;
            }
            case R.id.tv_action_pay_order: {
                doPayPosition = position;
                // The order's businessId is sent as the projectId of a repay request.
                presenter.doPay(ordersBean.getBusinessId());
                break;
            }
        }
    }

    private void cancelOrder(MemberOrdersBean ordersBean, int position) {
        DialogUtil.showConfirmDialog(mContext, "确定取消订单？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, only a toast is shown and no request is made, so no progress dialog is
                // left open.
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    showProgressDialog();
                    // position is captured when the dialog opens and is handed back in
                    // cancelOrderBack to update that row.
                    presenter.onCancelOrder(ordersBean.getOrderId(), position);
                } else {
                    showToast("网络异常，请检查网络");
                }
            }
        });
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        MemberOrdersBean ordersBean = list.get(position);
        // Only orderType 2 rows open a detail page, using extInfo as the project id.
        if (ordersBean.getOrderType() == 2) {
            String url = StringCommons.H5_HOST + "/project/projectprocess/" + ordersBean.getExtInfo();
            H5Common.jumpToProjectDetail(mContext, ordersBean.getExtInfo(), "");
        }
    }

    /**
     * Runs on the main thread because it touches the list and adapter; a new-order payment and a
     * successful payment both reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayContactEvent(PubEvent.PayContactEvent event) {
        if (event.isNewOrderPay) {
            pageIndex = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            onRefreshView();
        } else if (event.isPaySuccess) {
            pageIndex = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            onRefreshView();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Countdowns are stopped here as well as in onDestroy; stop only disposes what is still in
        // the map, so calling it twice is harmless.
        adapter.stop();
    }
}
