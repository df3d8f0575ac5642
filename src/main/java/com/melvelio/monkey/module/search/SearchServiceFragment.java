/*
 * Shows paged service results for a search keyword, fetched from the shared search path with type
 * 4. setSearchText stores the keyword and refreshes at once if the fragment is visible or already
 * loaded. Otherwise fetchData runs the search later, because keyWordHasChange stays set until
 * onRefreshView clears it. onRefreshView sets isRefreshing so that showServiceList clears the list
 * before adding the first page. Success and empty replies both go through showServiceList, while
 * an error only ends the refresh indicator and clears isDataInitiated so the next fetchData
 * searches again.
 */
package com.melvelio.monkey.module.search;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshFragment;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.service.SearchServiceBean;
import com.melvelio.monkey.module.search.adapter.SearchServiceAdapter;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.HashMap;
import java.util.Map;

public class SearchServiceFragment extends BaseRefreshFragment<SearchServiceBean> {

    private SearchServiceAdapter adapter;

    /**
     * Set by setSearchText and cleared only in onRefreshView, so a keyword that arrives while
     * hidden is still searched when fetchData later runs.
     */
    private boolean keyWordHasChange = false;

    private String searchText;

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        keyWordHasChange = true;
        // When the fragment is hidden and nothing has loaded yet, the request is left to fetchData
        // instead.
        if (getUserVisibleHint() || isDataInitiated) {
            onRefreshView();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        initRecyclerView(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false), new RecycleViewDivider(getActivity(), 0, ViewUtil.dip2px(mContext, .5f), getResources().getColor(R.color.colorE6E6E6)));
        adapter = new SearchServiceAdapter(getActivity(), list);
        // Taps on the reload view are ignored while a refresh is pending, so two first-page
        // requests are never started together.
        getBaseRecyclerView().setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
            @Override
            public void onReload() {
                //如果正在刷新，这取消刷新事件
                if (isRefreshing) {
                    return;
                }
                onRefreshView();
            }
        }); //点击刷新
        initAdapter(adapter);
        setEmptyIconResId(R.mipmap.ic_empty_search);
        setEmptyTextStr("没找到哟！换个关键词试试看~");
    }

    @Override
    public void onRefreshView() {
        // Restarting at page 1 and setting isRefreshing makes the reply replace the list rather
        // than append to it.
        pageIndex = 1;
        keyWordHasChange = false;
        isRefreshing = true;
        showRefreshing();
        doSearchService(searchText);
    }

    @Override
    public void onLoadMore() {
        // Sends whatever pageIndex holds now; this method does not change it.
        doSearchService(searchText);
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // Searches if no load has succeeded yet or the keyword changed since the last refresh; a
        // loaded page for an unchanged keyword is not fetched again.
        if (!isDataInitiated || keyWordHasChange) {
            doSearchService(searchText);
        }
    }

    private void showServiceList(BasePagerBean<SearchServiceBean> serviceBean) {
        if (serviceBean != null) {
            isDataInitiated = true;
            finishRefresh();
            // isRefreshing is reset once the first page of a refresh has cleared the list, so
            // later pages append.
            if (isRefreshing) {
                list.clear();
                isRefreshing = false;
                getBaseRecyclerView().scrollToPosition(0);
            }
            list.addAll(serviceBean.getList());
            adapter.disableLoadMoreIfNotFullPage(getBaseRecyclerView());
            adapter.notifyDataSetChanged();
            // Example: pageIndex 1, reply page 3, count 45, list size 20 keeps load-more open; a
            // page equal to pageIndex, a page of 0, or a list size equal to count ends it.
            if (serviceBean.getPage() != pageIndex && serviceBean.getPage() != 0 && list.size() != serviceBean.getCount()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // Empty reply: during a refresh the old results are cleared, so an earlier keyword's
            // rows don't remain under the new one.
            finishRefresh();
            if (isRefreshing) {
                list.clear();
                isRefreshing = false;
                adapter.notifyDataSetChanged();
            }
            // Cleared so that the next fetchData call sends the search again.
            isDataInitiated = false;
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // The adapter position indexes the same list that backs the adapter, and the item's id
        // picks the detail page.
        SearchServiceBean searchServiceBean = list.get(position);
        H5Common.jumpToServiceDetail(mContext, searchServiceBean.getId());
    }

    private void doSearchService(String searchText) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // This fragment sends type 4; SearchTalentPresenter sends 3 to the same path for talents.
        params.put("type", 4);
        params.put("searchText", searchText);
        ApiRequest.getInstance().post("hotwords/search/searchAll", params, new ResponseCallback<BasePagerBean<SearchServiceBean>>() {
            @Override
            public void onSuccess(BasePagerBean<SearchServiceBean> searchServiceBean) {
                showServiceList(searchServiceBean);
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                finishRefresh();
                isDataInitiated = false;
            }

            @Override
            public void onEmptyData() {
                showServiceList(null);
            }
        });
    }
}
