/*
 * Shows a paged list of one user's collected articles, with pull-to-refresh, load-more and a
 * reload button. The user id comes from the arguments that getInstance sets. fetchData sends the
 * first request only while the list is empty; refresh, load-more and reload all go through
 * MyCollectPresenter, which answers with showMyCollectArticle, onError or onResponseEmpty. These
 * callbacks share list, pageIndex and isRefreshing with the base class: a response that arrives
 * while isRefreshing is set replaces the list instead of appending to it. An UpdateBlogInfoEvent
 * forces such a refresh from page 1.
 */
package com.melvelio.monkey.module.userinfo.myblog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshFragment;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;
import com.melvelio.monkey.module.tabfind.bloglist.BlogListAdapter;
import com.melvelio.monkey.utils.RecycleViewDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCollectArticleFragment extends BaseRefreshFragment<BlogBean> implements IMyCollectView {

    private BlogListAdapter adapter;

    private MyCollectPresenter presenter;

    private String userId;

    public static MyCollectArticleFragment getInstance(String userId) {
        MyCollectArticleFragment fragment = new MyCollectArticleFragment();
        Bundle bundle = new Bundle();
        // onCreate reads the id back under this same key, and the arguments survive when the
        // system re-creates the fragment.
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscription outlives
        // view re-creation.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Without arguments userId stays null, and requests go out with a null ownerId.
        if (bundle != null) {
            userId = bundle.getString("userId");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initRecyclerView(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), new RecycleViewDivider(mContext, 0, ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorDEDFE0)));
        getBaseRecyclerView().setNeedToReloadWhenNetRecover(true);
        getBaseRecyclerView().setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
            @Override
            public void onReload() {
                // Reload clicks are ignored until a first response has set isDataInitiated.
                if (isDataInitiated) {
                    onRefreshView();
                }
            }
        });
        // The adapter is built on the fragment's own list, so changes to list appear after
        // notifyDataSetChanged.
        adapter = new BlogListAdapter(mContext, list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        initAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new MyCollectPresenter(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void fetchData() {
        super.fetchData();

        // Requests only when nothing is shown, so a repeated fetchData on a filled list sends
        // nothing.
        if (list.size() == 0) {
            // The presenter is created here if initData has not run yet, so the request never goes
            // to a null presenter.
            if (presenter == null)
                presenter = new MyCollectPresenter(this);
            presenter.getMyCollectArticle(pageIndex, pageSize, userId);
        }
    }

    @Override
    public void onRefreshView() {
        // Other subscribers are told to update before this list is requested again.
        EventBus.getDefault().post(new PubEvent.UpdateMyArticle());
        presenter.getMyCollectArticle(pageIndex, pageSize, userId);
    }

    @Override
    public void onLoadMore() {
        presenter.getMyCollectArticle(pageIndex, pageSize, userId);
    }

    @Override
    public void showMyCollectArticle(BasePagerBean<BlogBean> data) {
        isDataInitiated = true;
        if (data != null) {
            // The old items stay visible until the first successful response after a refresh, and
            // are cleared only then.
            if (isRefreshing) {
                isRefreshing = false;
                list.clear();
                finishRefresh();
            }

            list.addAll(data.getList());
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
            // Load-more ends on any of three conditions. Example: with count 25, a first page of
            // 20 leaves list at 20 and loading stays open; a second page of 5 brings list to 25
            // and ends it.
            if (data.getPage() == pageIndex || data.getPage() == 0 || list.size() == data.getCount()) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onError() {
        adapter.loadMoreFail();
        finishRefresh();
    }

    @Override
    public void onResponseEmpty() {
        adapter.loadMoreComplete();
        finishRefresh();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);

        // A refresh is about to clear the list, so a click on a position in the old list is
        // ignored rather than opened.
        if (isRefreshing) return;

        startActivity(new Intent(mContext, BlogDetailActivity.class)
                .putExtra("articleId", list.get(position).getId())
                .putExtra("createUserId", list.get(position).getCreateUserId()));
    }

    @Subscribe
    public void onEventMainThread(PubEvent.UpdateBlogInfoEvent event) {
        // Setting isRefreshing makes the next response replace the list, and pageIndex 1 requests
        // it from the first page.
        isRefreshing = true;
        pageIndex = 1;
        onRefreshView();
    }
}
