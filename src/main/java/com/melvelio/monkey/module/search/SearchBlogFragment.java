/*
 * Shows blog search results in a paged list with refresh. setSearchText stores the keyword and
 * starts a refresh when the page is visible or already loaded. Otherwise keyWordHasChange makes
 * fetchData run the search once the fragment is shown. Searches go through SearchBlogPresenter,
 * which calls showBlogList on success and showEmpty on an error or an empty answer. isRefreshing
 * is set by onRefreshView and tells showBlogList to replace the list instead of appending to it.
 */
package com.melvelio.monkey.module.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshFragment;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.module.search.view.ISearchBlogView;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;
import com.melvelio.monkey.module.tabfind.bloglist.BlogListAdapter;
import com.melvelio.monkey.utils.RecycleViewDivider;

public class SearchBlogFragment extends BaseRefreshFragment<BlogBean> implements ISearchBlogView {

    private String searchText;
    private SearchBlogPresenter presenter;
    private BlogListAdapter blogListAdapter;
    /**
     * Set when the keyword changes and cleared when a search actually starts, so a hidden fragment
     * still searches with the new keyword once fetchData runs.
     */
    private boolean keyWordHasChange = false;

    public SearchBlogFragment() {
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        keyWordHasChange = true;
        // A page that is visible or already loaded searches at once; any other page leaves the
        // search to fetchData.
        if (getUserVisibleHint() || isDataInitiated) {
            onRefreshView();
        }
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        initRecyclerView(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false), new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE6E6E6)));
        blogListAdapter = new BlogListAdapter(getActivity(), list);
        getBaseRecyclerView().setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
            @Override
            public void onReload() {
                // The reload tap is ignored while a first-page search is still pending.
                if (isRefreshing) {
                    return;
                }
                onRefreshView();
            }
        });
        initAdapter(blogListAdapter);
        setEmptyIconResId(R.mipmap.ic_empty_search);
        setEmptyTextStr("没找到哟！换个关键词试试看~");
    }

    @Override
    public void onRefreshView() {
        pageIndex = 1;
        keyWordHasChange = false;
        isRefreshing = true;
        // The presenter is created here if initData has not run yet, because the search below
        // needs it.
        if (presenter == null) {
            initData();
        }
        showRefreshing();
        presenter.doSearchBlog(pageIndex, pageSize, searchText);
    }

    @Override
    public void onLoadMore() {
        presenter.doSearchBlog(pageIndex, pageSize, searchText);
    }

    @Override
    protected void initData() {
        presenter = new SearchBlogPresenter(this);
    }

    @Override
    public void showBlogList(BasePagerBean<BlogBean> bean) {
        if (bean != null) {
            isDataInitiated = true;
            finishRefresh();
            // A refresh result replaces the whole list and scrolls back to the top, while a
            // load-more result is only appended.
            if (isRefreshing) {
                list.clear();
                getBaseRecyclerView().scrollToPosition(0);
                isRefreshing = false;
            }
            list.addAll(bean.getList());
            blogListAdapter.disableLoadMoreIfNotFullPage(getBaseRecyclerView());
            blogListAdapter.notifyDataSetChanged();
            // Load more stops when the returned page equals pageIndex, when the page is 0, or when
            // the list already holds the total count. For example, a count of 25 with 25 items
            // listed ends paging.
            if (bean.getPage() == pageIndex || bean.getPage() == 0 || list.size() == bean.getCount()) {
                blogListAdapter.loadMoreEnd();
            } else {
                blogListAdapter.loadMoreComplete();
            }
        } else {
            // A null page leaves the list as it is but marks the data as not loaded, so the next
            // fetchData searches again.
            isDataInitiated = false;
        }
    }

    @Override
    public void showEmpty() {
        // Clearing both flags makes the next fetchData try the search again.
        isRefreshing = false;
        isDataInitiated = false;
        finishRefresh();
        blogListAdapter.loadMoreComplete();
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // Searches only on first display or after the keyword changed while the page was hidden;
        // returning to a tab that is already loaded sends no request.
        if (!isDataInitiated || keyWordHasChange) {
            keyWordHasChange = false;
            if (presenter == null) {
                presenter = new SearchBlogPresenter(this);
            }
            presenter.doSearchBlog(pageIndex, pageSize, searchText);
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // Passes the clicked blog's id and its creator's id to the detail screen.
        startActivity(new Intent(getActivity(), BlogDetailActivity.class).putExtra("articleId", list.get(position).getId())
                .putExtra("createUserId", list.get(position).getCreateUserId()));
    }

}
