/*
 * Shows a paged list of a shop's services, filtered by a state string, and lets the user edit each
 * service, put it on or take it off sale, or delete it. The refresh and load-more callbacks call
 * loadData, which asks OnSaleServicePresenter for a page. The presenter answers through
 * showServiceList, deleteService and onOrOffService, which update the shared list and then notify
 * the adapter. State changes are posted on the default EventBus, and push events from it trigger a
 * refresh. The fragment stays registered on the bus from onCreate until onDestroy.
 */
package com.melvelio.monkey.module.service.shop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshFragment;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.customview.MoneyView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.orders.OnSaleServiceBean;
import com.melvelio.monkey.module.service.AddServiceActivity;
import com.melvelio.monkey.module.service.shop.fragment.presenter.OnSaleServicePresenter;
import com.melvelio.monkey.module.service.shop.fragment.view.IOnSaleServiceView;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Use the {@link OnSaleContentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OnSaleContentFragment extends BaseRefreshFragment<OnSaleServiceBean> implements IOnSaleServiceView {
    /**
     * Argument key under which newInstance stores the state filter and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "state";

    /**
     * Filter sent with every page request; it stays null if no arguments were set. When it is
     * empty, the first page also drives the one-time retry and the count event in showServiceList.
     */
    private String state;
    private OnSaleListAdapter listAdapter;

    private OnSaleServicePresenter presenter;

    private boolean hasMore = true;//是否还有更多数据进行获取
    /**
     * Set once the first unfiltered page has been handled or retried, so an empty first page
     * causes at most one extra request per refresh.
     */
    private boolean needLoadAgain = false;


    public OnSaleContentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 service state filter
     * @return A new instance of fragment OnSaleContentFragment.
     */
    public static OnSaleContentFragment newInstance(String param1) {
        // Passing the filter through the arguments keeps it available when the system recreates
        // the fragment through its empty constructor.
        OnSaleContentFragment fragment = new OnSaleContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = getArguments().getString(ARG_PARAM1);
        }
        // This registration pairs with the unregister in onDestroy, so onPushNoticeEvent can run
        // at any point in between, including after the view has been destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        presenter = new OnSaleServicePresenter(this);
        // The decoration adds 15 dp below the row whose adapter position equals the last index of
        // list; with 10 items that is position 9, so only the final card gets the extra space.
        initRecyclerView(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false), new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == list.size() - 1) {
                    outRect.bottom = ViewUtil.dip2px(mContext, 15);
                }
            }
        });
        getBaseRecyclerView().setBackgroundColor(Color.parseColor("#F2F2F2"));
        // The adapter wraps the same list object that showServiceList fills, so later changes need
        // only notify calls, not a new adapter.
        listAdapter = new OnSaleListAdapter(list);
        listAdapter.setLoadMoreView(new CustomLoadMoreView());
        initAdapter(listAdapter);
        //当网络恢复时需要重新加载数据
        setNeedToReloadWhenNetRecover(true);

    }

    /**
     * The presenter is created here if it is missing, so a load that starts before initView still
     * has one. The request uses the base class's current pageIndex and pageSize.
     */
    private void loadData() {
        if (presenter == null) {
            presenter = new OnSaleServicePresenter(this);
        }
        presenter.getOnSaleServiceList(pageIndex, pageSize, state);
    }

    @Override
    public void onRefreshView() {
        // Resetting both flags lets paging resume and lets an empty first page be retried once
        // again; isRefreshing tells showServiceList to clear the old rows.
        isRefreshing = true;
        hasMore = true;
        needLoadAgain = false;
        loadData();
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            loadData();
        } else {
            // Once an empty page has set hasMore to false, no more requests are sent and the
            // adapter only shows its end state.
            listAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        H5Common.jumpToServiceDetail(mContext,list.get(position).getId());

    }

    @Override
    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClicked(adapter, view, position);
        // The bean is read when the row is tapped; the delete listener below captures this bean
        // and position for use when the dialog is confirmed.
        OnSaleServiceBean bean = list.get(position);
        switch (view.getId()) {
            case R.id.tv_edit_action:
                startActivity(new Intent(mContext, AddServiceActivity.class).putExtra("productId", bean.getId()));
                break;
            case R.id.tv_putaway_action:
                //上架或下架操作
                if (bean.getState() == 5 || bean.getState() == 3) {
                    // In the adapter, only states 1, 3 and 5 show this button. States 3 and 5 send
                    // operation 0 to put the service on sale, and state 1 falls to the else branch
                    // and sends 1 to take it off.
                    presenter.onOrOffShelf(bean.getId(), 0, position);
                } else {
                    presenter.onOrOffShelf(bean.getId(), 1, position);
                }
                break;
            case R.id.tv_delete_action:
                // The delete request is sent only after the user confirms; the progress dialog
                // shown here is closed in deleteService when the presenter calls back.
                DialogUtil.showConfirmDialog(mContext, "提示", "确定删除该服务？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showProgressDialog();
                                presenter.deleteService(bean.getId(), position);
                            }
                        });
                break;
        }


    }

    @Override
    public void showServiceList(BasePagerBean<OnSaleServiceBean> listBasePagerBean) {
        if (listBasePagerBean != null) {
            // 当第一次加载未成功时，再次加载
            if (pageIndex == 1&& TextUtils.isEmpty(state)) {
                // Example: with no filter, a first page of 0 items sets needLoadAgain and requests
                // the page once more. If that reply is also empty, the flag is already true, so
                // the code falls through and shows the empty list.
                if (listBasePagerBean.getList().size() == 0 && !needLoadAgain) {
                    needLoadAgain = true;
                    loadData();
                    return;
                }
                // The total count is posted only from the first page of the unfiltered list.
                needLoadAgain = true;
                //数字同步
                EventBus.getDefault().post(new PubEvent.ProductNumEvent(listBasePagerBean.getCount(), 1));
            }
            // A refresh replaces the rows; a load-more appends to them.
            if (isRefreshing) {
                list.clear();
            }
            // Load-more is switched off when the rows don't fill the screen, and the current
            // load-more state is closed before the new rows are added.
            listAdapter.disableLoadMoreIfNotFullPage(getBaseRecyclerView());
            listAdapter.loadMoreComplete();
            list.addAll(listBasePagerBean.getList());
            listAdapter.notifyDataSetChanged();
            // An empty page is the only sign that paging has ended; a short page that is not empty
            // leaves hasMore true.
            if (listBasePagerBean.getList().size() == 0) {
                hasMore = false;
                listAdapter.loadMoreEnd();
            }
            finishRefresh();
        } else {
            // A null page still ends the refresh and the load-more footer; listAdapter is checked
            // because a reply may arrive before initView has created it.
            finishRefresh();
            if (listAdapter != null) {
                listAdapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void deleteService(int index) {
        dismissProgressDialog();
        // The deleted item's state is read from list before the refresh starts, so the event
        // carries the state the item had.
        OnSaleServiceBean bean = list.get(index);
        EventBus.getDefault().post(new PubEvent.OperProductStateEvent(bean.getState()));
        onRefreshView();

    }

    @Override
    public void onOrOffService(int type, int clickIndex) {
        OnSaleServiceBean itemBean = list.get(clickIndex);
        // Type 0 puts the service on sale: state 5 moves to 0, marked as awaiting review, while
        // any other state moves straight to 1. Type 1 takes it off sale to state 3. The bean is
        // edited in place instead of reloading the page.
        if (type == 0) {
            if (itemBean.getState() == 5) {
                itemBean.setState(0);
                itemBean.setStateCn("待审核");
                EventBus.getDefault().post(new PubEvent.OperProductStateEvent(0));
            } else {
                itemBean.setState(1);
                itemBean.setStateCn("已上架");
                // A move between on-sale and off-sale posts events for both state 3 and state 1.
                EventBus.getDefault().post(new PubEvent.OperProductStateEvent(3));
                EventBus.getDefault().post(new PubEvent.OperProductStateEvent(1));
            }
        } else {
            itemBean.setStateCn("已下架");
            itemBean.setState(3);
            EventBus.getDefault().post(new PubEvent.OperProductStateEvent(3));
            EventBus.getDefault().post(new PubEvent.OperProductStateEvent(1));
        }
        //通知列表刷新
        listAdapter.notifyItemChanged(clickIndex);
    }


    /**
     * Delivered on the main thread because the handler refreshes views; only the three listed push
     * types trigger a reload, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNoticeEvent(PubEvent.PushNoticeEvent event) {
        switch (event.pushType) {
            case "push_035":
            case "push_036":
            case "push_037":
                //往下拉刷新
                onRefreshView();
                break;
        }
    }


    /**
     * Each row shows a service from the fragment's list, and the set of action buttons depends on
     * the service state.
     */
    private class OnSaleListAdapter extends BaseQuickAdapter<OnSaleServiceBean, BaseViewHolder> {

        OnSaleListAdapter(@Nullable List<OnSaleServiceBean> data) {
            super(R.layout.item_my_shop_onsale_recycler, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OnSaleServiceBean item) {
            MoneyView moneyView = helper.getView(R.id.mv_shop_service_money);
            moneyView.setText(item.getPrice(), "/" + item.getPriceUnitCn());
            helper.setText(R.id.tv_shop_service_name, item.getProductName());
            ImageView iv_shop_service_icon = helper.getView(R.id.iv_shop_service_icon);
            GlideUtil.GlideLoadRoundedCornerImage(getActivity(), item.getCoverFileUrl(), iv_shop_service_icon, 5, R.mipmap.no_banner);
            TextView actionOnSale = helper.getView(R.id.tv_putaway_action);
            // setGone with true shows a button and false hides it. State 0 shows only delete,
            // states 2 and 4 show delete and edit, and states 1, 3 and 5 show all three, with the
            // shelf button labelled for taking off (1) or putting on (3 and 5). Any other state
            // leaves the buttons and label as the recycled row had them.
            switch (item.getState()) {
                case 0://"待审核"
                    helper.setGone(R.id.tv_delete_action, true);
                    helper.setGone(R.id.tv_putaway_action, false);
                    helper.setGone(R.id.tv_edit_action, false);
                    break;
                case 1://"上架"
                    actionOnSale.setText("下架");
                    helper.setGone(R.id.tv_delete_action, true);
                    helper.setGone(R.id.tv_putaway_action, true);
                    helper.setGone(R.id.tv_edit_action, true);
                    break;
                case 2://"审核拒绝"
                case 4://"编辑审核拒绝"
                    helper.setGone(R.id.tv_delete_action, true);
                    helper.setGone(R.id.tv_putaway_action, false);
                    helper.setGone(R.id.tv_edit_action, true);
                    break;
                case 3://"下架"
                case 5://"审核通过未上架"
                    actionOnSale.setText("上架");
                    helper.setGone(R.id.tv_delete_action, true);
                    helper.setGone(R.id.tv_putaway_action, true);
                    helper.setGone(R.id.tv_edit_action, true);
                    break;
            }

            helper.setText(R.id.tv_shop_order_state, item.getStateCn());

            // Registering these ids sends their taps to the adapter's child-click listener instead
            // of the whole-row click.
            helper.addOnClickListener(R.id.tv_edit_action);
            helper.addOnClickListener(R.id.tv_putaway_action);
            helper.addOnClickListener(R.id.tv_delete_action);

        }
    }

}
