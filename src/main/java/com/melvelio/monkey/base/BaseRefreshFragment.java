/*
 * Base for fragments that show a paged list with pull-to-refresh. After ButterKnife binds the list
 * and refresh layout in onCreateView, a subclass calls initRecyclerView and then initAdapter.
 * initAdapter routes pull-to-refresh, load-more, item clicks and reload clicks into the abstract
 * and overridable hooks. The shared fields pageIndex and isRefreshing tell the subclass which page
 * to request and whether the request came from a refresh or a load-more.
 */
package com.melvelio.monkey.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.utils.RecyclerViewScrollUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRefreshFragment<T> extends BaseFragment {
    @BindView(R.id.recycler_view)
    CustomRecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;

    /**
     * Backing data for the subclass; nothing here reads it, so the subclass fills it and passes it
     * to its adapter.
     */
    protected List<T> list = new ArrayList<>();
    protected BaseQuickAdapter adapter;
    /**
     * Pages start at 1; for example, two load-more events raise it to 3, and a pull-to-refresh
     * sets it back to 1.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;
    /**
     * True only after a pull-to-refresh and false after a load-more, so the subclass can choose
     * whether to replace or append rows.
     */
    protected boolean isRefreshing = false;


    public abstract void onLoadMore();

    public abstract void onRefreshView();

    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {

    }

    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void initView(View view) {

    }


    /**
     * Needs the bound recyclerView, so call this only after onCreateView. A null decoration is
     * skipped.
     */
    public void initRecyclerView(RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.setLayoutManager(layoutManager);
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Call this only after the view is bound, because it wires listeners onto both recyclerView
     * and swipeRefreshLayout.
     */
    public void initAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        // Load-more is turned off while the first page does not fill the screen, so a short list
        // does not trigger a page 2 request straight away.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setmAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            //向上拉加载更多
            isRefreshing = false;
            // The index is raised before onLoadMore runs, so the hook already sees the number of
            // the page it should fetch.
            pageIndex++;
            onLoadMore();
        }, recyclerView);
        //刷新事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                pageIndex = 1;
                onRefreshView();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClicked(adapter, view, position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onItemChildClicked(adapter, view, position);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerViewScrollUtil(adapter));
    }

    public void setNeedToReloadWhenNetRecover(boolean needToReloadWhenNetRecover) {
        recyclerView.setNeedToReloadWhenNetRecover(needToReloadWhenNetRecover);
        // A reload click calls onRefreshView directly. Unlike pull-to-refresh, it leaves pageIndex
        // and isRefreshing unchanged.
        recyclerView.setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
            @Override
            public void onReload() {
                onRefreshView();
            }
        });
    }

    public void finishRefresh() {
        // The null checks allow calls that arrive before the view is bound or after onDestroyView
        // has cleared the bound fields.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void showRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public CustomRecyclerView getBaseRecyclerView() {
        return recyclerView;
    }

    public void setEmptyIconResId(int resId) {
        recyclerView.setEmptyIconResId(resId);
    }

    public void setEmptyTextStr(String str) {
        recyclerView.setEmptyTextStr(str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_refresh;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView supplies the view that ButterKnife searches, so the @BindView fields
        // are usable only once this returns.
        unbinder = ButterKnife.bind(this, view);// ButterKnife绑定
        return view;
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered before unbind, because unbind sets recyclerView to null.
        recyclerView.unregisterReceiver();
        super.onDestroyView();
        unbinder.unbind();
    }
}
