/*
 * Shows the user's collected shops as a paged list, sharing ServiceCollectPresenter and the item
 * type with the service tab but requesting with type "0". onRefreshView starts at page 1,
 * onLoadMore asks for the current pageIndex, and the presenter replies through showCollect,
 * onResponseEmpty or onError. Together these keep the base class's list, pageIndex and
 * isRefreshing in step. An UpdateCollect event reloads the list; it is the same event the service
 * tab handles.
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
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.service.ServicesCollectBean;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏的店铺
 */

public class CollectShopFragment extends BaseRefreshFragment<ServicesCollectBean>
        implements IServiceCollectView {

    private ShopCollectAdapter adapter;
    /**
     * Same presenter class as the service tab; only the type argument passed to getCollect
     * differs.
     */
    private ServiceCollectPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy, so events keep arriving while the view is recreated.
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

        adapter = new ShopCollectAdapter(mContext, list);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        getBaseRecyclerView().setAnimation(null);
        getBaseRecyclerView().setNeedToReloadWhenNetRecover(true);
        getBaseRecyclerView().setBackgroundColor(getResources().getColor(R.color.colorf5f5f5));
        // Skips the reload while isRefreshing is set, so the refresh already running isn't
        // duplicated.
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
        list.clear();
        adapter.notifyDataSetChanged();
        // The type argument is "0" here and "1" in the service tab; it is the only difference
        // between the two requests.
        presenter.getCollect(pageIndex, "0");
    }

    @Override
    public void onLoadMore() {
        presenter.getCollect(pageIndex, "0");
    }

    @Override
    public void showCollect(BasePagerBean<ServicesCollectBean> pager) {
        if (pager != null) {
            if (isRefreshing) {
                // Replacing the list on the first reply discards rows appended while the refresh
                // was pending.
                list.clear();
                isRefreshing = false;
                finishRefresh();
            }
            list.addAll(pager.getList());
            adapter.disableLoadMoreIfNotFullPage();
            adapter.notifyDataSetChanged();
            // Ends paging on an empty page or when the row count reaches the reported total; with
            // a total of 20, one full page of 20 ends it at once.
            if (pager.getList().size() == 0 || list.size() == pager.getCount()) {
                adapter.loadMoreEnd();
            } else
                adapter.loadMoreComplete();
        }
    }

    @Override
    public void onResponseEmpty() {
        // Resets refresh and load-more state without rolling back pageIndex, unlike onError.
        isRefreshing = false;
        adapter.loadMoreComplete();
        finishRefresh();
    }

    @Override
    public void onError() {
        dismissProgressDialog();
        isRefreshing = false;
        // A failed page 2 puts pageIndex back to 1, so the numbering matches what was loaded; on
        // page 1 it stays.
        if (pageIndex > 1) pageIndex--;
        adapter.loadMoreFail();
        finishRefresh();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // Clicks while refreshing are dropped, since the row at position may be gone.
        if (isRefreshing) {
            return;
        }
        // The row id goes to ShopDetailActivity as the "storeId" extra.
        mContext.startActivity(new Intent(mContext,ShopDetailActivity.class).
                putExtra("storeId",list.get(position).getId()));
    }

    @Subscribe
    public void onEventMainThread(PubEvent.UpdateCollect event) {
        // Always reloads from page 1, even when a refresh is already running.
        isRefreshing = true;
        pageIndex = 1;
        onRefreshView();
    }


}
