/*
 * Shows the signed-in user's collected questions as a paged list that refreshes from page 1 and
 * grows by load-more. initView builds the RecyclerView and adapter over the base class's shared
 * list, initData creates the presenter, and the presenter answers each page request through
 * showQuestionList or showQuestionEmpty. The base class's list, pageIndex and isRefreshing are
 * shared by every step, so a refresh clears the list and holds isRefreshing until its first page
 * or an empty result arrives. A CollectQuestionEvent forces a reload from page 1.
 */
package com.melvelio.monkey.module.mycollect;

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
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.question.detail.QuestionUtil;
import com.melvelio.monkey.module.question.list.IQuestionListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectQuestionFragment extends BaseRefreshFragment<QuestionBean> implements IQuestionListView {

    private QuestionCollectAdapter adapter;
    private CollectQuestionPresenter presenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with each view and unregistered in onDestroyView, so a rebuilt view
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
    protected void initView(View view) {
        initRecyclerView(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), null);

        adapter = new QuestionCollectAdapter(mContext, list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        getBaseRecyclerView().setAnimation(null);
        getBaseRecyclerView().setNeedToReloadWhenNetRecover(true);
        getBaseRecyclerView().setBackgroundColor(getResources().getColor(R.color.colorf5f5f5));
        // A tap on reload while a refresh is already in flight is ignored, so no second page-1
        // request is sent.
        getBaseRecyclerView().setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
            @Override
            public void onReload() {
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
        presenter = new CollectQuestionPresenter(this);
    }

    @Override
    public void onRefreshView() {
        pageIndex = 1;
        isRefreshing = true;
        // Rows are cleared and the adapter is told at once, so stale questions vanish before the
        // reply arrives.
        list.clear();
        adapter.notifyDataSetChanged();
        // The user id is read from ShareCacheHelper on every request.
        presenter.getMyCollectQuestion(pageIndex, ShareCacheHelper.getUserId(mContext));
    }

    @Override
    public void onLoadMore() {
        // BaseRefreshFragment has already advanced pageIndex; a failed load doesn't roll it back.
        presenter.getMyCollectQuestion(pageIndex, ShareCacheHelper.getUserId(mContext));

    }

    @Override
    public void showQuestionList(BasePagerBean<QuestionBean> pager) {
        if (pager != null) {
            if (isRefreshing) {
                // Clearing again on the first reply drops anything appended since the refresh
                // began.
                list.clear();
                isRefreshing = false;
                finishRefresh();
            }
            list.addAll(pager.getList());
            adapter.disableLoadMoreIfNotFullPage();
            adapter.notifyDataSetChanged();
            // Load-more ends on an empty page or once the accumulated rows equal the server's
            // total; with a total of 45 and pages of 20, sizes go 20, 40, 45 and the third page
            // ends it.
            if (pager.getList().size() == 0 || list.size() == pager.getCount()) {
                adapter.loadMoreEnd();
            } else
                adapter.loadMoreComplete();
        }
    }

    @Override
    public void showQuestionEmpty() {
        // Serves both errors and empty replies; load-more is completed rather than ended, so
        // scrolling can request again.
        dismissProgressDialog();
        isRefreshing = false;
        adapter.loadMoreComplete();
        finishRefresh();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // During a refresh the list may have just been cleared, so position could point past its
        // end.
        if (isRefreshing) {
            return;
        }
        QuestionUtil.toQuestionDetailActivity(mContext, list.get(position).getId());
    }

    @Subscribe
    public void onEventMainThread(PubEvent.CollectQuestionEvent event) {
        // Skips the reload guard used in initView: the event always starts a fresh page-1 load,
        // even mid-refresh.
        isRefreshing = true;
        pageIndex = 1;
        onRefreshView();
    }
}
