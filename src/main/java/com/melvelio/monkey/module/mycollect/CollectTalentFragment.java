/*
 * Shows the user's collected talents as a paged list, using MyTalentPresenter and TalentsAdapter
 * from the user-info module. A refresh clears the shared list and asks for page 1, load-more asks
 * for the current pageIndex, and the presenter answers through showTalentList or showTalentEmpty.
 * Unlike the other tabs, this fragment has no EventBus subscription, so no event from elsewhere
 * triggers a reload. Tapping a row opens SpecialDetailActivity for that talent.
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
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.talent.TalentBean;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.module.tabfind.talentlist.ITalentView;
import com.melvelio.monkey.module.userinfo.talent.MyTalentPresenter;
import com.melvelio.monkey.module.userinfo.talent.TalentsAdapter;

/**
 * 收藏的达人
 */

public class CollectTalentFragment extends BaseRefreshFragment<TalentBean> implements ITalentView {

    private TalentsAdapter adapter;
    private MyTalentPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        initRecyclerView(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), null);

        // The adapter shares the fragment's list, so every change to list below is followed by an
        // adapter notify.
        adapter = new TalentsAdapter(mContext, list,true,getFragmentManager());

        adapter.setLoadMoreView(new CustomLoadMoreView());
        getBaseRecyclerView().setAnimation(null);
        getBaseRecyclerView().setNeedToReloadWhenNetRecover(true);
        getBaseRecyclerView().setBackgroundColor(getResources().getColor(R.color.colorf5f5f5));
        // Ignored while a refresh is in flight, avoiding a duplicate page-1 request.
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
        presenter = new MyTalentPresenter(this);
    }

    @Override
    public void onRefreshView() {
        pageIndex = 1;
        isRefreshing = true;
        list.clear();
        adapter.notifyDataSetChanged();
        // The request carries only the page number; no user id is passed from here.
        presenter.getMyTalents(pageIndex);
    }

    @Override
    public void onLoadMore() {
        // BaseRefreshFragment has already advanced pageIndex; a failed load doesn't roll it back.
        presenter.getMyTalents(pageIndex);
    }

    @Override
    public void showTalentList(BasePagerBean<TalentBean> pager) {
        // The dialog is dismissed before the null check, so even a null pager closes it.
        dismissProgressDialog();
        if (pager != null) {
            if (isRefreshing) {
                // The first reply after a refresh replaces the rows, dropping anything appended
                // while it was pending.
                list.clear();
                isRefreshing = false;
                finishRefresh();
            }
            list.addAll(pager.getList());
            adapter.disableLoadMoreIfNotFullPage();
            adapter.notifyDataSetChanged();
            // Paging stops on an empty page or when the row count equals the total; a total of 0
            // with an empty page ends it at once.
            if (pager.getList().size() == 0 || list.size() == pager.getCount()) {
                adapter.loadMoreEnd();
            } else
                adapter.loadMoreComplete();
        }
    }

    @Override
    public void showTalentEmpty() {
        // Load-more state isn't touched here; only a pending refresh is finished.
        dismissProgressDialog();
        if (isRefreshing) {
            isRefreshing = false;
            finishRefresh();
        }

    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // A click during a refresh, or on a row no longer in the list, is ignored.
        if (isRefreshing || position < 0 || position >= list.size()) {
            return;
        }
        super.onItemClicked(adapter, view, position);
        // Records a "talent_detail" click event before leaving the list.
        YoumengClickEvent.mobClickAgent(mContext, "talent_detail", "进入个人主页详情");
        TalentBean talentBean = list.get(position);
        // The detail screen receives the talent's nickname as EXPERT_NAME and user id as USER_ID.
        startActivity(new Intent(mContext, SpecialDetailActivity.class)
                .putExtra("EXPERT_NAME", talentBean.getNickName()).putExtra("USER_ID",talentBean.getUserId()));
    }

    @Override
    public void collectTalent(int position) {

    }
}
