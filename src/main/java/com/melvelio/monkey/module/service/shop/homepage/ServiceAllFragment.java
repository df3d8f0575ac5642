/*
 * Shows one store's services as a two-column paged grid. The user can filter it by a type picked
 * in a drop-down dialog and sort it by tapping the price header. The store id comes from the
 * fragment arguments, and initData builds the ServicePresenter and loads page one. Every later
 * refresh, filter change or sort change goes through getServiceList, which restarts at page one.
 * The presenter answers through showServiceList or showServiceEmpty, which change the list shared
 * with the adapter and set the adapter's load-more state, while typeField, sortType and pageIndex
 * hold the query state that every request reads.
 */
package com.melvelio.monkey.module.service.shop.homepage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.IconFontTextView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.model.bean.service.ServicesBean;
import com.melvelio.monkey.module.service.servicelist.IServiceView;
import com.melvelio.monkey.module.service.servicelist.ServicePresenter;
import com.melvelio.monkey.module.service.shop.MyServiceListAdapter;
import com.melvelio.monkey.module.service.shop.MyServiceTypeDialog;
import com.melvelio.monkey.utils.GridRecycleViewDivider;
import com.melvelio.monkey.utils.RecyclerViewScrollUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceAllFragment extends BaseFragment implements IServiceView {

    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.upIFTv)
    IconFontTextView upIFTv;
    @BindView(R.id.downIFTv)
    IconFontTextView downIFTv;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.serviceRView)
    CustomRecyclerView serviceRView;

    private MyServiceTypeDialog typeDialog;
    private ServicePresenter presenter;
    private MyServiceListAdapter adapter;

    /**
     * Records which price direction is active; each price tap flips it, so the first tap sets it
     * to true.
     */
    private boolean priceUp = false;
    /**
     * Filter and sort values sent with every request; both stay empty until the user picks a type
     * or taps the price header.
     */
    private String typeField = "";
    private String sortType = "";
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<ServicesBean.PageData.Detail> list = new ArrayList<>();

    private String storeId;
    /**
     * Page last requested; it starts at 1, load-more increments it, getServiceList resets it to 1
     * and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    private final static String EXTRA_STORE_ID = "storeId";

    /**
     * Puts the store id in the arguments bundle under EXTRA_STORE_ID, the same key onCreate reads
     * it back from.
     */
    public static ServiceAllFragment getInstance(String storeId){
        ServiceAllFragment fragment = new ServiceAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_STORE_ID,storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments storeId stays null, and the empty checks in initData and
        // getServiceList then skip every load.
        if (arguments != null) {
            storeId = arguments.getString(EXTRA_STORE_ID);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_all;
    }

    @Override
    protected void initView(View view) {

        adapter = new MyServiceListAdapter(mContext, list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage(serviceRView);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        serviceRView.setLayoutManager(manager);
        serviceRView.setNestedScrollingEnabled(false);
        serviceRView.addItemDecoration(new GridRecycleViewDivider(2, ViewUtil.dip2px(mContext, 15), true));
        serviceRView.setmAdapter(adapter);
        serviceRView.setEmptyBackgroundColor(getResources().getColor(R.color.colorf5f5f5));
        serviceRView.setReloadClickListener(() -> getServiceList());

        refreshLayout.setOnRefreshListener(() -> getServiceList());

        // Load-more advances the page and keeps the current filter and sort; presenter is assigned
        // only in initData, so this listener relies on initData having run first.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            presenter.getServices(pageIndex, typeField, sortType,storeId);
        }, serviceRView);

        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // position indexes list directly, which matches the adapter's rows only because the
            // adapter was built on this same list object.
            H5Common.jumpToServiceDetail(mContext, list.get(position).getId());
        });

        //Recyclerview滚动监听
        serviceRView.addOnScrollListener(new RecyclerViewScrollUtil(adapter));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected void initData() {

        // The first load sends whatever pageIndex holds, which is 1 on a fresh fragment, and
        // unlike getServiceList it does not show the refresh spinner.
        presenter = new ServicePresenter(mContext, this);
        if (!TextUtils.isEmpty(storeId)) {
            presenter.getServices(pageIndex, typeField, sortType,storeId);
        }
    }

    /**
     * 标题分类弹窗
     */
    private void initDialog() {
        // The dialog's vertical offset is the bottom of topLayout in window coordinates minus the
        // status bar height, e.g. top 300 px plus height 120 px minus a 60 px status bar gives
        // 360.
        int[] location = new int[2];
        topLayout.getLocationInWindow(location);
        typeDialog = new MyServiceTypeDialog(mContext, R.style.TalentDialogStyle, location[1] + topLayout.getHeight() - ViewUtil.getStatusBarHeight(mContext));
        typeDialog.setOnOptionClickListener(new MyServiceTypeDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String field, String title) {
                // A chosen type replaces the filter, scrolls back to the top and reloads from page
                // one while keeping the current price sort.
                typeField = field;
                typeTv.setText(title);
                serviceRView.smoothScrollToPosition(0);
                getServiceList();
            }
        });
        typeDialog.setOnShowListener(new MyServiceTypeDialog.OnShowListener() {
            @Override
            public void onShow() {
                // The show and dismiss listeners switch the type label between the highlighted and
                // the normal colour and arrow, so the header shows whether the dialog is open.
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        typeDialog.setOnDismissListener(new MyServiceTypeDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });
    }

    @OnClick({R.id.typeLayout, R.id.priceLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.typeLayout:
                // The dialog is built on the first tap, once the layout has been measured so
                // topLayout's position and height are known; later taps reuse the same dialog.
                if (typeDialog == null) {
                    initDialog();
                }
                typeDialog.show();
                break;
            case R.id.priceLayout:
                priceTv.setTextColor(getResources().getColor(R.color.color0083ff));
                serviceRView.smoothScrollToPosition(0);

                // Each tap toggles direction: coming from priceUp true it sends "5" and highlights
                // the down icon, otherwise it sends "4" and highlights the up icon; both branches
                // reload from page one.
                if (priceUp) {
                    sortType = "5";
                    priceUp = false;
                    upIFTv.setTextColor(getResources().getColor(R.color.color666666));
                    downIFTv.setTextColor(getResources().getColor(R.color.color0083ff));
                    getServiceList();
                } else {
                    sortType = "4";
                    priceUp = true;
                    upIFTv.setTextColor(getResources().getColor(R.color.color0083ff));
                    downIFTv.setTextColor(getResources().getColor(R.color.color666666));
                    getServiceList();
                }
                break;
        }
    }

    /**
     * Shared reload path: it does nothing without a store id, otherwise it shows the spinner and
     * restarts at page one with the current filter and sort.
     */
    private void getServiceList() {
        if (TextUtils.isEmpty(storeId)) return;
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        presenter.getServices(pageIndex, typeField, sortType,storeId);
    }

    @Override
    public void showServiceList(ServicesBean.PageData data) {
        refreshLayout.setRefreshing(false);
        // A response while pageIndex is 1 replaces the list and later pages append, so pageIndex
        // must still match the request that produced data.
        if (pageIndex == 1) {
            list.clear();
        }

        list.addAll(data.getList());
        // When data reports page 1, load-more is switched off if the items do not fill the screen,
        // so a short first page does not trigger a useless next-page request.
        if (data.getPage() == 1) adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();

        // Further pages stop when data's page equals pageIndex or the list has reached data's
        // count, e.g. a count of 25 with 25 items held ends load-more.
        if (data.getPage() == pageIndex || list.size() == data.getCount()) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showServiceEmpty() {
        // A failed load-more rolls back its page number so a retry asks for the same page.
        if (pageIndex > 1) pageIndex--;
        // Any exception from resetting the spinner or the adapter is printed and swallowed, so it
        // does not propagate out of this callback.
        try {
            refreshLayout.setRefreshing(false);
            adapter.loadMoreFail();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
