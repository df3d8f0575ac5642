/*
 * Shows one tab of the user's orders as a paged, pull-to-refresh list, and routes the adapter's
 * button taps to dialogs, order actions or other screens. The queryTab argument selects the tab. A
 * refresh resets to page 1 and asks OrderListPresenter for that tab with request type "2".
 * showOrders, onError and onResponseEmpty then settle the list and the load-more state. Cancel,
 * delete and confirm go through OrderPresenter after a dialog. A successful result posts
 * UpdateOrderList on EventBus, and every registered instance, this one included, reloads from page
 * 1; certain push notices trigger the same reload.
 */
package com.melvelio.monkey.module.service.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshFragment;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.service.OrdersBean;
import com.melvelio.monkey.module.service.appeal.AppeaDetailActivity;
import com.melvelio.monkey.module.service.appeal.ServiceAppeaActivity;
import com.melvelio.monkey.module.service.evaluate.EvaluateActivity;
import com.melvelio.monkey.module.service.orders.detail.OrderDetailActivity;
import com.melvelio.monkey.module.service.pay.OrderPayActivity;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.utils.DialogClickListener;
import com.melvelio.monkey.utils.DialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseRefreshFragment<OrdersBean> implements IOrderListView, MyOrdersAdapter.OrderListener, IOrderView {

    private MyOrdersAdapter adapter;
    private OrderListPresenter presenter;
    private OrderPresenter orderPresenter;
    private String queryTab;

    /**
     * queryTab travels in the arguments Bundle, which Android restores along with the fragment, so
     * the tab survives recreation.
     */
    public static OrderListFragment getInstance(String queryTab) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("queryTab", queryTab);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the two calls are
        // balanced across view recreation.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // With no arguments, queryTab stays null and is passed to the presenter as a null
            // entry.
            queryTab=  bundle.getString("queryTab");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        // The adapter gets the fragment's own list, so rows change by clearing or appending to
        // list and then calling notifyDataSetChanged.
        initRecyclerView(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), null);
        adapter = new MyOrdersAdapter(mContext, list, this);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        getBaseRecyclerView().setAnimation(null);

        getBaseRecyclerView().setNeedToReloadWhenNetRecover(true);
        getBaseRecyclerView().setBackgroundColor(getResources().getColor(R.color.colorf5f5f5));
        getBaseRecyclerView().setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
            @Override
            public void onReload() {
                // Ignored while a refresh is running, so repeated taps don't send duplicate
                // first-page requests.
                if (isRefreshing)
                    return;
                onRefreshView();
            }
        });
        initAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The fragment is the view for both presenters: list loading reports to the IOrderListView
        // methods, and order actions report to result().
        presenter = new OrderListPresenter(this);
        orderPresenter = new OrderPresenter(this);
    }

    @Override
    public void showOrders(BasePagerBean<OrdersBean> bean) {
        // A null bean leaves the list and the load-more state untouched.
        if (bean != null) {
            finishRefresh();
            // During a refresh the incoming page replaces the list instead of being appended to
            // it.
            if (isRefreshing) {
                isRefreshing = false;
                list.clear();
                finishRefresh();
            }

            list.addAll(bean.getList());
            adapter.disableLoadMoreIfNotFullPage(getBaseRecyclerView());
            adapter.notifyDataSetChanged();
            // Loading stops when any one condition holds. For example, pageIndex 3 with getPage()
            // 3 ends it, as does getPage() 0, or 20 rows held with getCount() 20. Otherwise the
            // footer resets so the next scroll loads another page.
            if (bean.getPage() == pageIndex || bean.getPage() == 0
                    || list.size() == bean.getCount()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onError() {
        isRefreshing = false;
        // The page index never drops below 1. A failed page 2 leaves pageIndex at 1, so the next
        // load asks for page 2 again.
        if (pageIndex > 1) pageIndex--;
        adapter.loadMoreFail();
        finishRefresh();
    }

    @Override
    public void onResponseEmpty() {
        // An empty response ends the refresh but leaves load-more enabled.
        isRefreshing = false;
        adapter.loadMoreComplete();
        finishRefresh();
    }

    @Override
    public void onRefreshView() {
        // Clearing before the request empties the screen at once. isRefreshing then tells
        // showOrders to replace the list rather than append to it.
        pageIndex = 1;
        isRefreshing = true;
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.myProductOrderList(pageIndex, "2",queryTab );
    }

    @Override
    public void onLoadMore() {
        // BaseRefreshFragment has already advanced pageIndex; onError rolls it back.
        presenter.myProductOrderList(pageIndex, "2", queryTab);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // Detail receives the order id, its business state and its action, with
        // IS_ORDER_DETAIL_USER_TYPE set to false.
        OrdersBean order = list.get(position);
        Intent intent=new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("PRODUCT_ORDER_ID", order.getId());
        intent.putExtra("PRODUCT_ORDER_STATE", order.getBusinessState());
        intent.putExtra("IS_ORDER_DETAIL_USER_TYPE", false);
        intent.putExtra("BUSINESS_ACTION", order.getBusinessAction());
        startActivity(intent);
    }

    @Override
    public void cancel(String productOrderId) {
        // No request is sent unless the dialog is confirmed; the outcome arrives in result().
        DialogUtil.showConfirmDialog(mContext, "提示", "确定要关闭这个服务吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPresenter.cancelProductOrder(productOrderId);
            }
        });
    }

    @Override
    public void pay(OrdersBean order) {
        // Passing the whole OrdersBean as an extra requires it to be Serializable or Parcelable,
        // and the same holds for refund below.
        startActivity(new Intent(mContext, OrderPayActivity.class).putExtra("ordersBean", order));
    }

    @Override
    public void refund(OrdersBean order) {

        startActivity(new Intent(mContext, OrderRefundActivity.class).putExtra("ordersBean", order));
    }

    @Override
    public void comfirm(String productOrderId) {
        //确认验收
        DialogUtil.showConfirmDialog(mContext, "确认验收", "请仔细验收卖家提供的服务，确认验收后平台将本次服务金额支付给卖家！", "取消", "确认", new DialogClickListener() {
            @Override
            public void onConfirmClick() {
                orderPresenter.deliverProductOrder(productOrderId);
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    public void delete(String productOrderId) {
        // As with cancel, the presenter is called only on confirmation, and the outcome comes back
        // through result().
        DialogUtil.showConfirmDialog(mContext, "提示", "确定要删除这个服务吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPresenter.delete(productOrderId);
            }
        });
    }

    @Override
    public void evaluate(String productOrderId) {
        startActivity(new Intent(mContext, EvaluateActivity.class).putExtra("productOrderId", productOrderId));
    }

    @Override
    public void toshop(String storeId) {
        startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("storeId", storeId));
    }

    @Override
    public void appeal(String productOrderId) {
        startActivity(new Intent(mContext, ServiceAppeaActivity.class).putExtra("productOrderId", productOrderId));
    }

    @Override
    public void appealDetail(String bizId) {
        // Appeal detail takes the order id as bizId plus a fixed type of 1.
        startActivity(new Intent(mContext, AppeaDetailActivity.class).putExtra("bizId", bizId).putExtra("type", 1));
    }

    @Override
    public void result(boolean isSuccess) {
        // A failure posts nothing, so the list stays as it was.
        if (isSuccess){
                // Every registered OrderListFragment receives this event, so all tabs refresh, not
                // only the one that acted.
                EventBus.getDefault().post(new PubEvent.UpdateOrderList());
        }
    }
    /**
     * With no thread mode, this runs on the thread that posts the event.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.UpdateOrderList event) {
        isRefreshing = true;
        pageIndex = 1;
        onRefreshView();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNoticeEvent(final PubEvent.PushNoticeEvent event) {
        // Only the seven listed push types reload the list from page 1 on the main thread; any
        // other type is ignored.
        switch (event.pushType) {
            case "push_040":
            case "push_041":
            case "push_043":
            case "push_047":
            case "push_048":
            case "push_066":
            case "push_050":
                isRefreshing = true;
                pageIndex = 1;
                onRefreshView();
                break;
            default:
                break;
        }

    }
}
