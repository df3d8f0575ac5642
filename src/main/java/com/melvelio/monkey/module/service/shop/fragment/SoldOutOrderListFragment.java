/*
 * Shows one paged list of orders filtered by queryState and lets the user act on each row
 * according to its business state. MyOrderListPresenter loads pages and runs the confirm, submit
 * and delete requests, then calls back into this fragment through IOrderListView. list is the
 * adapter's own data, so the callbacks edit it in place and then notify the adapter. clickPos
 * links a row tap to the later callback or activity result that updates that row. The fragment
 * also subscribes to UpdateOrderState, which it posts itself after confirm and submit, so those
 * actions end in a full reload from page 1.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshFragment;
import com.melvelio.monkey.customview.MoneyView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.orders.SoldOutOrderBean;
import com.melvelio.monkey.module.service.orders.UpdateOrderInfoActivity;
import com.melvelio.monkey.module.service.orders.detail.OrderDetailActivity;
import com.melvelio.monkey.module.service.shop.DealWithRefundActivity;
import com.melvelio.monkey.module.service.shop.dialog.ConfirmOrderDialog;
import com.melvelio.monkey.module.service.shop.dialog.ConfirmOrderListener;
import com.melvelio.monkey.module.service.shop.fragment.presenter.MyOrderListPresenter;
import com.melvelio.monkey.module.service.shop.fragment.view.IOrderListView;
import com.melvelio.monkey.utils.DialogClickListener;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoldOutOrderListFragment
        extends BaseRefreshFragment<SoldOutOrderBean>
        implements IOrderListView, ConfirmOrderListener {

    private static final String QUERY_STATE = "queryState";

    /**
     * Filter sent with every page request and checked by the push handler; it is read from the
     * arguments in onCreate and stays 0 when there are none.
     */
    private int                  queryState;
    private MyOrderListPresenter presenter;
    /**
     * Cleared when a page comes back shorter than pageSize, so onLoadMore then ends at once;
     * onRefreshView sets it again.
     */
    private boolean              hasMore    = true;
    /**
     * Row last tapped or acted on, or -1 when none; the presenter callbacks and onActivityResult
     * index list with it.
     */
    private int                  clickPos   = -1;

    /**
     * The filter goes through the arguments Bundle, which the framework restores when it recreates
     * the fragment, so queryState survives recreation.
     */
    public static SoldOutOrderListFragment getInstance(int queryState) {
        SoldOutOrderListFragment content = new SoldOutOrderListFragment();
        Bundle                   bundle  = new Bundle();
        bundle.putInt(QUERY_STATE, queryState);
        content.setArguments(bundle);
        return content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            queryState = getArguments().getInt(QUERY_STATE);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefreshView() {
        hasMore = true;
        // Marks the next response as a refresh, so showOrderList clears the list before adding the
        // first page.
        isRefreshing = true;
        pageIndex = 1;
        presenter.getMyOrderList(pageIndex, pageSize, 1, queryState);
    }

    @Override
    public void onLoadMore() {
        if (!hasMore) {
            listAdapter.loadMoreEnd();
            return;
        }
        // BaseRefreshFragment has already advanced pageIndex to the page to fetch.
        presenter.getMyOrderList(pageIndex, pageSize, 1, queryState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        presenter = new MyOrderListPresenter(this);
        initRecyclerView(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false),
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Only the last row gets a 15dp bottom gap; the check can use list because
                        // list is the adapter's data, so adapter positions and list indexes line
                        // up.
                        if (parent.getChildAdapterPosition(view) == list.size() - 1) {
                            outRect.bottom = ViewUtil.dip2px(mContext, 15);
                        }
                    }
                });

        getBaseRecyclerView().setBackgroundColor(Color.parseColor("#F2F2F2"));
        // The adapter is given list itself, so later adds, removes and edits to list show up after
        // a notify call.
        listAdapter = new SoldOutOrderListAdapter(list);
        listAdapter.setLoadMoreView(new CustomLoadMoreView());
        initAdapter(listAdapter);
        setNeedToReloadWhenNetRecover(true);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // While a refresh is pending, list still holds the rows that the response will clear, so
        // taps are ignored instead of opening a row that is about to be replaced.
        if (isRefreshing) {
            return;
        }
        this.clickPos = position;
        SoldOutOrderBean bean = list.get(position);
        Intent           intent    = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("IS_ORDER_DETAIL_USER_TYPE", true);
        intent.putExtra("PRODUCT_ORDER_STATE", bean.getBusinessState());
        intent.putExtra("PRODUCT_ORDER_ID", bean.getId());
        intent.putExtra("BUSINESS_ACTION", bean.getBusinessAction());
        startActivity(intent);
    }

    @Override
    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClicked(adapter, view, position);
        this.clickPos = position;
        SoldOutOrderBean orderBean = list.get(position);
        switch (view.getId()) {
            case R.id.tv_shop_order_action:
                // Each case matches the button label set in convert; a state with no label there,
                // such as 3, has its button hidden, and this switch does nothing for it.
                switch (orderBean.getBusinessState()) {
                    case 0:
                        // Created once and then reused; its listener is this fragment, so the
                        // user's choice in the dialog arrives in confirmOrder or refuseOrder.
                        if (confirmOrderDialog == null) {
                            confirmOrderDialog = new ConfirmOrderDialog();
                            confirmOrderDialog.setListener(this);
                        }
                        confirmOrderDialog.show(getChildFragmentManager(), orderBean);
                        break;
                    case 1: //修改订单
                        Intent modifyOrder = new Intent(getActivity(), UpdateOrderInfoActivity.class);
                        modifyOrder.putExtra("price", orderBean.getPrice());
                        // Days is sent as a String; onActivityResult parses it back to an int.
                        modifyOrder.putExtra("days", orderBean.getDeliveryDays() + "");
                        modifyOrder.putExtra("PRODUCT_ORDER_ID", orderBean.getId());
                        // The result is handled in onActivityResult, which checks only the result
                        // code and not this request code.
                        startActivityForResult(modifyOrder, 2018);
                        break;
                    case 2: //提交验收
                        DialogUtil.showConfirmDialog(mContext, "提交验收", "是否已按双方协商的内容完成服务，\n并已将服务成果提交给买家！",
                                "取消", "确认", new DialogClickListener() {
                            @Override
                            public void onConfirmClick() {
                                showProgressDialog();
                                // orderBean was captured when the button was tapped, so the
                                // request uses that row's id even if clickPos changes before the
                                // user confirms; the outcome arrives in submitOrderCheck.
                                presenter.submitBuyerToCheckOrder(orderBean.getId());
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });
                        break;
                    case 10: //处理退款
                        Intent intent = new Intent(getActivity(), DealWithRefundActivity.class);
                        intent.putExtra("PRODUCT_ORDER_ID", orderBean.getId());
                        startActivity(intent);
                        break;
                    case 4:
                    case 5:
                    case 11:
                    case 21: //删除订单
                        DialogUtil.showConfirmDialog(mContext, "删除订单", "确定删除该条订单？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showProgressDialog();
                                // The outcome arrives in deleteOrderBack, which removes the row at
                                // clickPos.
                                presenter.deleteOrder(orderBean.getId());
                            }
                        });
                        break;

                }
                break;
        }
    }

    @Override
    public void showOrderList(BasePagerBean<SoldOutOrderBean> dataList) {
        if (dataList != null) {
            //只有 全部的时候才会显示有多少单
            if (pageIndex == 1 && queryState == 0) {
                // pageIndex is 1 only for the first page, so loading later pages never posts the
                // count again.
                EventBus.getDefault().post(new PubEvent.ProductNumEvent(dataList.getCount(), 0));
            }
            if (isRefreshing) {
                isRefreshing = false;
                // The list is cleared only when the response arrives, so the old rows stay visible
                // until then; a refresh therefore replaces the list, while load-more appends to
                // it.
                list.clear();
                finishRefresh();
            }
            list.addAll(dataList.getList());
            // Turns load-more off when the rows do not fill the RecyclerView.
            listAdapter.disableLoadMoreIfNotFullPage(getBaseRecyclerView());
            listAdapter.notifyDataSetChanged();
            // Paging ends when the response returns fewer rows than pageSize; otherwise loading
            // stays enabled.
            if (dataList.getList().size() < pageSize) {
                // For example, with pageSize 10 a page of 10 rows calls loadMoreComplete, while a
                // page of 7 sets hasMore to false so the next onLoadMore ends at once.
                hasMore = false;
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
        } else {
            // A null response still ends the refresh and the load-more spinner but leaves list
            // unchanged, old rows included.
            isRefreshing = false;
            finishRefresh();
            listAdapter.loadMoreComplete();
        }
    }

    @Override
    public void deleteOrderBack(boolean isSuccess) {
        dismissProgressDialog();
        if (isSuccess) {
            // Removes the row at clickPos and notifies only that position, so the remaining rows
            // are not rebound.
            list.remove(clickPos);
            listAdapter.notifyItemRemoved(clickPos);
            EventBus.getDefault().post(new PubEvent.ProductDeleteEvent(0));
        }
    }

    private ConfirmOrderDialog confirmOrderDialog;

    @Override
    public void confirmOrderBack(boolean isSuccess) {
        dismissProgressDialog();
        if (isSuccess) {
            // The row is updated in place first; the UpdateOrderState post below also reaches this
            // fragment's own onUpdateOrderState, which clears clickPos and reloads from page 1, so
            // this edit lasts only until that reload.
            list.get(clickPos).setBusinessState(1);
            list.get(clickPos).setBusinessStateName("待买家付款");
            listAdapter.notifyItemChanged(clickPos);
            EventBus.getDefault().post(new PubEvent.UpdateOrderState(1, "待付款", queryState));
        } else {
            // A false result marks the row as state 5 with action B05, a state whose button
            // convert labels as delete.
            list.get(clickPos).setBusinessState(5);
            list.get(clickPos).setBusinessStateName("已关闭");
            list.get(clickPos).setBusinessAction("B05");
            listAdapter.notifyItemChanged(clickPos);
            EventBus.getDefault().post(new PubEvent.UpdateOrderState(1, "已关闭", queryState));
        }
    }

    @Override
    public void submitOrderCheck(boolean isSuccess) {
        dismissProgressDialog();
        if (isSuccess) {
            list.get(clickPos).setBusinessState(3);
            list.get(clickPos).setBusinessAction("B23");
            list.get(clickPos).setBusinessStateName("待买家确认验收");
            listAdapter.notifyItemChanged(clickPos);
            // Posted after the row is updated: this fragment's onUpdateOrderState resets clickPos.
            EventBus.getDefault().post(new PubEvent.UpdateOrderState(1, "待付款"));
            EventBus.getDefault().post(new PubEvent.ChangeSoldOutPageEvent(3));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on result code 2019 alone; data is read without a null check, so the launched
        // activity has to return an Intent carrying price and days.
        if (resultCode == 2019) {
            String price = data.getStringExtra("price");
            String day   = data.getStringExtra("days");
            SoldOutOrderBean bean = list.get(clickPos);
            bean.setPrice(price);
            // Days comes back as a String and is parsed to an int here, with 0 passed as the
            // second argument.
            bean.setDeliveryDays(NumberParseUtil.parseStringToInt(day, 0));
            listAdapter.notifyItemChanged(clickPos);
        }
    }

    @Override
    public void confirmOrder(SoldOutOrderBean bean) {
        showProgressDialog();
        // Shows the progress dialog before the request; confirmOrderBack dismisses it whether the
        // request succeeds or fails.
        presenter.confirmOrder(bean.getId(), 1);
    }

    @Override
    public void refuseOrder(SoldOutOrderBean bean) {
        // Sends 5 instead of 1 in the same request; no progress dialog is shown here, but
        // confirmOrderBack still calls dismiss.
        presenter.confirmOrder(bean.getId(), 5);
    }

    private SoldOutOrderListAdapter listAdapter;

    private class SoldOutOrderListAdapter extends BaseQuickAdapter<SoldOutOrderBean, BaseViewHolder> {

        SoldOutOrderListAdapter(@Nullable List<SoldOutOrderBean> data) {
            super(R.layout.item_my_shop_order_recycler, data);
        }

        /**
         * Binds the price, product name, rounded cover image (corner radius 5, no_banner
         * placeholder) and state name, then labels the action button by business state.
         */
        @Override
        protected void convert(BaseViewHolder helper, SoldOutOrderBean item) {
            MoneyView tv_shop_service_money = ((MoneyView) helper.getView(R.id.mv_shop_service_money));
            tv_shop_service_money.setText(item.getPrice(), "");
            helper.setText(R.id.tv_shop_service_name, item.getProductName());
            ImageView iconIV = helper.getView(R.id.iv_shop_service_icon);
            GlideUtil.GlideLoadRoundedCornerImage(getActivity(), item.getCoverFileUrl(), iconIV, 5, R.mipmap.no_banner);
            helper.setText(R.id.tv_shop_order_state, item.getBusinessStateName());
            TextView tv_shop_order_action = helper.getView(R.id.tv_shop_order_action);
            // Reset on every bind because holders are recycled; without it, a holder whose button
            // was hidden for one row would keep it hidden for the next.
            tv_shop_order_action.setVisibility(View.VISIBLE);
            // Labels match the dispatch in onItemChildClicked; any state not listed, such as 3,
            // falls to the default case and hides the button.
            switch (item.getBusinessState()) {
                case 0:
                    tv_shop_order_action.setText("确认订单");
                    break;
                case 1:
                    tv_shop_order_action.setText("修改订单");
                    break;
                case 2:
                    tv_shop_order_action.setText("提交验收");
                    break;
                case 4:
                case 5:
                case 11:
                case 21:
                    tv_shop_order_action.setText("删除");
                    break;
                case 10:
                    tv_shop_order_action.setText("处理退款");
                    break;
                default:
                    tv_shop_order_action.setVisibility(View.GONE);
                    tv_shop_order_action.setText("确认订单");
                    break;
            }
            // Sends taps on the button to onItemChildClicked along with the row position.
            helper.addOnClickListener(R.id.tv_shop_order_action);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrderState(PubEvent.UpdateOrderState orderState) {
        // Called for updates from any list, including this fragment's own confirm and submit
        // results; clickPos is cleared because the reload replaces the row it pointed to.
        clickPos = -1;
        onRefreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNoticeEvent(PubEvent.PushNoticeEvent pushEvent) {
        // Each push type reloads only for the listed queryState values; every listed set includes
        // 0, and push types not listed here are ignored.
        switch (pushEvent.pushType) {
            case "push_039":
                if (queryState == 0) {
                    onRefreshView();
                }
                break;
            case "push_042":
                if (queryState == 0 || queryState == 1 || queryState == 2) {
                    onRefreshView();
                }
                break;
            case "push_044":
                if (queryState == 0 || queryState == 3 || queryState == 4) {
                    onRefreshView();
                }
                break;
            case "push_045":
                if (queryState == 0 || queryState == 5) {
                    onRefreshView();
                }
                break;
            case "push_046":
                if (queryState == 0 || queryState == 2 || queryState == 3 || queryState == 6) {
                    onRefreshView();
                }
                break;
        }
    }
}
