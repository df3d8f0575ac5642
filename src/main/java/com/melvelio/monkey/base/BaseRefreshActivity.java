package com.melvelio.monkey.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.utils.RecyclerViewScrollUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * List screen with a title bar, pull-to-refresh and paged load-more: the activity twin of
 * BaseRefreshFragment. Subclasses fetch data in onRefreshView and onLoadMore and read pageIndex
 * and isRefreshing; the title bar's right text or icon calls onRightViewClicked.
 */
public abstract class BaseRefreshActivity<T> extends BaseActivity {
    TextView tvTitle;
    TextView tvRight;
    ImageView ivRight;
    Toolbar toolbar;
    CustomRecyclerView baseRecyclerView;
    SwipeRefreshLayout baseSwipeRefreshLayout;

    protected List<T> list = new ArrayList<>();
    protected BaseQuickAdapter adapter;
    /**
     * Pages count from 1: a refresh resets to 1, each load-more adds one before onLoadMore runs.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;
    protected boolean isRefreshing = false;

    public abstract void onLoadMore();

    public abstract void onRefreshView();

    public abstract void onRightViewClicked();

    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {

    }

    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_base_refresh;
    }

    @Override
    protected void initView() {
        setSupportToolbar(toolbar);
    }

    @Override
    protected void initData() {

    }

    public void setTitleView(String title) {
        tvTitle.setText(title);
    }

    public void initRecyclerView(RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        baseRecyclerView.setLayoutManager(layoutManager);
        if (itemDecoration != null) {
            baseRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Wires the adapter to paging, refresh and clicks; call once, after initRecyclerView.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        adapter.disableLoadMoreIfNotFullPage(baseRecyclerView);
        baseRecyclerView.setmAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefreshing = false;
                pageIndex++;
                onLoadMore();
            }
        }, baseRecyclerView);
        baseSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
        baseRecyclerView.addOnScrollListener(new RecyclerViewScrollUtil(adapter));
    }

    public void finishRefresh() {
        if (baseSwipeRefreshLayout != null) {
            baseSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public CustomRecyclerView getBaseRecyclerView() {
        return baseRecyclerView;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
            case R.id.iv_right:
                onRightViewClicked();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        baseRecyclerView.unregisterReceiver();
        super.onDestroy();
    }
}
