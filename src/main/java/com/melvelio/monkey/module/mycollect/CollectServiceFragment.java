/*
 * Shows the user's collected services as a paged list backed by ServiceCollectPresenter,
 * requesting each page with type "1" while the shop tab uses the same presenter with "0". A
 * refresh resets to page 1 and clears the shared list. The presenter then calls showCollect with a
 * page, onResponseEmpty for an empty reply, or onError on failure, and these keep the base class's
 * list, pageIndex and isRefreshing in step. Any UpdateCollect event reloads the list from page 1.
 */
package com.melvelio.monkey.module.mycollect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshFragment;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.service.ServicesCollectBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏的服务
 */

public class CollectServiceFragment extends BaseRefreshFragment<ServicesCollectBean>
        implements IServiceCollectView {

    private ServiceCollectAdapter adapter;
    private ServiceCollectPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the fragment keeps getting
        // UpdateCollect events after its view is rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        initRecyclerView(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), null);

        adapter = new ServiceCollectAdapter(mContext, list);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        getBaseRecyclerView().setAnimation(null);
        getBaseRecyclerView().setNeedToReloadWhenNetRecover(true);
        getBaseRecyclerView().setBackgroundColor(getResources().getColor(R.color.colorf5f5f5));
        // Ignored while a refresh is running, so this button never sends a second page-1 request.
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
        presenter = new ServiceCollectPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load-more is ended and hidden on resume while the list is empty; a later page result sets it again.
        if (list.isEmpty()) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onRefreshView() {
        pageIndex = 1;
        isRefreshing = true;
        // Clearing before the request makes stale rows disappear at once.
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.getCollect(pageIndex, "1");
    }

    @Override
    public void onLoadMore() {
        presenter.getCollect(pageIndex, "1");
    }

    @Override
    public void showCollect(BasePagerBean<ServicesCollectBean> pager) {
        if (pager != null) {
            // The first reply after a refresh replaces the list, discarding anything appended
            // while it was pending.
            if (isRefreshing) {
                list.clear();
                isRefreshing = false;
                finishRefresh();
            }
            list.addAll(pager.getList());
            adapter.disableLoadMoreIfNotFullPage();
            adapter.notifyDataSetChanged();
            // Paging ends on an empty page or when the row count equals the server's total; a
            // total of 25 ends after pages of 20 and 5.
            if (pager.getList().size() == 0 || list.size() == pager.getCount()) {
                adapter.loadMoreEnd();
            } else
                adapter.loadMoreComplete();
        }
    }

    @Override
    public void onResponseEmpty() {
        // Leaves the progress dialog and pageIndex as they are; load-more is completed rather than
        // ended, so more pages can still be requested.
        isRefreshing = false;
        adapter.loadMoreComplete();
        finishRefresh();
    }

    @Override
    public void onError() {
        dismissProgressDialog();
        isRefreshing = false;
        // Steps pageIndex back so it names the last page that loaded: a failed request for page 3
        // leaves it at 2, while page 1 stays 1.
        if (pageIndex > 1) pageIndex--;
        // Marks the load-more footer as failed instead of completing it.
        adapter.loadMoreFail();
        finishRefresh();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // A tap during a refresh is ignored because the list may have just been cleared.
        if (isRefreshing) {
            return;
        }
        // Opens the service detail through H5Common with the row's id.
        H5Common.jumpToServiceDetail(mContext, list.get(position).getId());
    }

    @Subscribe
    public void onEventMainThread(PubEvent.UpdateCollect event) {
        // Both this fragment and CollectShopFragment subscribe to UpdateCollect, so one post
        // reloads both lists from page 1.
        isRefreshing = true;
        pageIndex = 1;
        onRefreshView();
    }


}
