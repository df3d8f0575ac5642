/*
 * Pages through the current user's collected articles into a BlogCollectAdapter list.
 * BaseRefreshFragment drives refresh and load-more. This class asks MyCollectPresenter for a page,
 * and the presenter answers through showMyCollectArticle, onResponseEmpty or onError. pageIndex,
 * isRefreshing and list are shared with the base class: a refresh goes back to page 1 and clears
 * the list, and item clicks and reload taps are ignored while it is in flight. A blog-info update
 * event on EventBus reloads from page 1.
 */
package com.melvelio.monkey.module.mycollect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshFragment;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;
import com.melvelio.monkey.module.userinfo.myblog.IMyCollectView;
import com.melvelio.monkey.module.userinfo.myblog.MyCollectPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏帖子
 */
public class CollectBlogFragment extends BaseRefreshFragment<BlogBean> implements IMyCollectView {

    private BlogCollectAdapter adapter;
    private MyCollectPresenter presenter;
    /**
     * Read from the cache in initData and sent with every page request.
     */
    private String userId;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with each view and unregistered in onDestroyView, so a recreated view
        // registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View rootView) {
        initRecyclerView(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), null);
        // The adapter shares the base class's list, so clearing or appending to list changes what
        // it shows after notifyDataSetChanged.
        adapter = new BlogCollectAdapter(mContext, list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        getBaseRecyclerView().setAnimation(null);
        getBaseRecyclerView().setNeedToReloadWhenNetRecover(true);
        getBaseRecyclerView().setBackgroundColor(getResources().getColor(R.color.colorf5f5f5));
        getBaseRecyclerView().setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
            @Override
            public void onReload() {
                // A reload during a refresh is ignored, so page 1 is not requested twice.
                if (isRefreshing) {
                    return;
                }
                onRefreshView();
            }
        });
        initAdapter(adapter);
    }

    @Override
    protected void initData() {
        userId = ShareCacheHelper.getUserId(mContext);
        presenter = new MyCollectPresenter(this);
    }

    @Override
    public void onRefreshView() {
        pageIndex = 1;
        isRefreshing = true;
        // Clearing and notifying right away drops the stale rows while page 1 loads.
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getMyCollectArticle(pageIndex, pageSize, userId);
    }

    @Override
    public void onLoadMore() {
        // BaseRefreshFragment has already advanced pageIndex; onError steps it back if the load fails.
        presenter.getMyCollectArticle(pageIndex, pageSize, userId);
    }

    @Override
    public void showMyCollectArticle(BasePagerBean<BlogBean> blogBeanBasePagerBean) {
        if (blogBeanBasePagerBean != null) {
            // The first page after a refresh clears the list again before appending, then ends the
            // refresh state.
            if (isRefreshing) {
                list.clear();
                isRefreshing = false;
                finishRefresh();
            }
            list.addAll(blogBeanBasePagerBean.getList());
            adapter.disableLoadMoreIfNotFullPage();
            adapter.notifyDataSetChanged();
            // An empty page ends load-more, and so does the list reaching the server's total; for
            // a total of 25 and pages of 10, the third page brings list to 25 and ends it, while
            // earlier pages call loadMoreComplete.
            if (blogBeanBasePagerBean.getList().size() == 0 || list.size() == blogBeanBasePagerBean.getCount()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onResponseEmpty() {
        // An empty response ends the refresh without touching the list.
        isRefreshing = false;
        adapter.loadMoreComplete();
        finishRefresh();
    }

    @Override
    public void onError() {
        dismissProgressDialog();
        isRefreshing = false;
        // The page is stepped back so a retry asks for the same page; page 1 is never decremented.
        if (pageIndex > 1) pageIndex--;
        adapter.loadMoreFail();
        finishRefresh();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        if (isRefreshing) {
            return;
        }
        // Opens the detail screen with the tapped row's article id and author id.
        startActivity(new Intent(mContext, BlogDetailActivity.class).putExtra("articleId", list.get(position).getId()).putExtra("createUserId",list.get(position).getCreateUserId()));
    }

    /**
     * Any UpdateBlogInfoEvent drops the loaded pages and reloads from page 1.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.UpdateBlogInfoEvent event) {
        isRefreshing = true;
        pageIndex = 1;
        onRefreshView();
    }

}
