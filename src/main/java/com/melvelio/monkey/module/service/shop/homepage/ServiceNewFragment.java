/*
 * Shows one store's services in a two-column paged grid, always requested with no type filter and
 * the fixed sort value "3". The store id comes from the fragment arguments, and initData builds
 * the ServicePresenter and loads page one. Pull-to-refresh and the empty-view reload restart at
 * page one, and load-more asks for the next page. The presenter answers through showServiceList,
 * which replaces or appends to the list shared with the adapter, or through showServiceEmpty,
 * which rolls back a failed page.
 */
package com.melvelio.monkey.module.service.shop.homepage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.model.bean.service.ServicesBean;
import com.melvelio.monkey.module.service.servicelist.IServiceView;
import com.melvelio.monkey.module.service.servicelist.ServicePresenter;
import com.melvelio.monkey.module.service.shop.MyServiceListAdapter;
import com.melvelio.monkey.utils.GridRecycleViewDivider;
import com.melvelio.monkey.utils.RecyclerViewScrollUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceNewFragment extends BaseFragment implements IServiceView {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.serviceRView)
    CustomRecyclerView serviceRView;

    private ServicePresenter presenter;

    private String storeId;
    private MyServiceListAdapter adapter;
    /**
     * Backing list shared with the adapter by reference; it is changed in place and then announced
     * with notifyDataSetChanged.
     */
    private List<ServicesBean.PageData.Detail> list = new ArrayList<>();
    /**
     * Page last requested; load-more increments it, reloads reset it to 1 and a failed load-more
     * steps it back.
     */
    private int pageIndex = 1;


    /**
     * The store id travels in the arguments bundle under the literal "storeId", which must match
     * the key onCreate reads.
     */
    public static ServiceNewFragment getInstance(String storeId){
        ServiceNewFragment fragment = new ServiceNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId",storeId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            storeId = arguments.getString("storeId");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_new;
    }

    @Override
    protected void initView(View view) {

        adapter = new MyServiceListAdapter(mContext, list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter is attached to serviceRView so it can switch off load-more when the first
        // page does not fill the grid.
        adapter.disableLoadMoreIfNotFullPage(serviceRView);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        serviceRView.setLayoutManager(manager);
        serviceRView.setNestedScrollingEnabled(false);
        serviceRView.addItemDecoration(new GridRecycleViewDivider(2, ViewUtil.dip2px(mContext, 15), true));

        serviceRView.setmAdapter(adapter);
        serviceRView.setEmptyBackgroundColor(getResources().getColor(R.color.colorf5f5f5));
        serviceRView.setReloadClickListener(() -> getServiceList());

        refreshLayout.setOnRefreshListener(() -> getServiceList());

        // Load-more keeps the empty filter and the "3" sort, and it needs presenter, which is
        // assigned only in initData.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            presenter.getServices(pageIndex, "", "3",storeId);
        }, serviceRView);

        adapter.setOnItemClickListener((adapter1, view1, position) -> {

            // position indexes list directly, which is valid because the adapter shows this same
            // list object.
            H5Common.jumpToServiceDetail(mContext, list.get(position).getId());
        });

        //Recyclerview滚动监听
        serviceRView.addOnScrollListener(new RecyclerViewScrollUtil(adapter));
    }

    @Override
    protected void initData() {
        presenter = new ServicePresenter(mContext,this);
        // Without a store id nothing is requested and the grid stays empty until the fragment is
        // recreated with one.
        if (!TextUtils.isEmpty(storeId)){
            presenter.getServices(pageIndex,"",  "3",storeId);
        }
    }

    /**
     * Shared reload path for pull-to-refresh and the empty-view reload: it skips without a store
     * id, otherwise it shows the spinner and restarts at page one.
     */
    private void getServiceList() {
        if (TextUtils.isEmpty(storeId)) return;
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        presenter.getServices(pageIndex, "", "3", storeId);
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
        if (data.getPage() == 1) adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // Further pages stop when data's page equals pageIndex or the list has reached data's
        // count, e.g. 40 items held against a count of 40 ends load-more.
        if (data.getPage() == pageIndex || list.size() == data.getCount()) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showServiceEmpty() {
        try {
            refreshLayout.setRefreshing(false);
            // Stepping the page back makes a retry ask for the same page, e.g. a failed page 3
            // leaves pageIndex at 2, and the next load-more increments it back to 3.
            if (pageIndex > 1) pageIndex--;
            adapter.loadMoreFail();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
