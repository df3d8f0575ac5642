/*
 * Lists talents that match a search keyword, pages through them with SearchTalentPresenter, and
 * opens a talent's profile on tap. doSearch stores the keyword and empties the list at once. It
 * then refreshes if the fragment is visible or already loaded. Replies come back through the
 * ITalentView methods. showTalentList clears the list on the first page of a refresh and appends
 * later pages. showTalentEmpty stops the indicators and resets the flags. collectTalent flips a
 * follow flag after the presenter confirms a follow request.
 */
package com.melvelio.monkey.module.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshFragment;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.talent.TalentBean;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.module.tabfind.talentlist.ITalentView;
import com.melvelio.monkey.module.userinfo.talent.TalentsAdapter;

public class SearchTalentsFragment extends BaseRefreshFragment<TalentBean> implements ITalentView {

    private SearchTalentPresenter presenter;
    /**
     * The bean whose follow flag collectTalent toggles; the position passed there only chooses
     * which row is redrawn.
     */
    private TalentBean talentBean;
    private TalentsAdapter talentListAdapter;


    private String searchText;

    private boolean keyWordHasChange = false;

    @Override
    protected void initData() {
        // onRefreshView also creates the presenter if it is missing, so one instance exists
        // whichever runs first.
        if (presenter == null) {
            presenter = new SearchTalentPresenter(this);
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        initRecyclerView(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false), null);
        getBaseRecyclerView().setBackgroundColor(getResources().getColor(R.color.colorf5f5f5));
        getBaseRecyclerView().setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
            @Override
            public void onReload() {
                //如果正在刷新，这取消刷新事件
                if (isRefreshing){
                    return;
                }
                onRefreshView();
            }
        }); //点击刷新
        talentListAdapter = new TalentsAdapter(getActivity(), list, false);
        initAdapter(talentListAdapter);
        setEmptyIconResId(R.mipmap.ic_empty_search);
        setEmptyTextStr("没找到哟！换个关键词试试看~");
    }

    @Override
    public void onRefreshView() {
        pageIndex = 1;
        isRefreshing = true;
        if (presenter == null) {
            presenter = new SearchTalentPresenter(this);
        }
        showRefreshing();
        presenter.doSearchTalents(pageIndex, searchText);
    }

    @Override
    public void onLoadMore() {
        // BaseRefreshFragment has already advanced pageIndex; a failed load doesn't roll it back.
        presenter.doSearchTalents(pageIndex, searchText);
    }

    public void doSearch(String searchText) {
        this.searchText = searchText;
        keyWordHasChange = true;
        // Old results are dropped at once, so they don't show while the new search is pending or
        // deferred.
        list.clear();
        if (talentListAdapter != null) {
            talentListAdapter.notifyDataSetChanged();
        }
        // Hidden and never loaded: only the keyword is stored for now.
        if (getUserVisibleHint() || isDataInitiated) {
            onRefreshView();
        }
    }

    @Override
    public void collectTalent(int position) {
        // Toggles 0 to 1; any other value, including 1, becomes 0.
        if (talentBean.getFollowFlag() == 0) { //收藏
            talentBean.setFollowFlag(1);
        } else {
            talentBean.setFollowFlag(0);
        }
        talentListAdapter.notifyItemChanged(position);
    }

    @Override
    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClicked(adapter, view, position);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        YoumengClickEvent.mobClickAgent(mContext, "talent_detail", "进入个人主页详情");
        // This local shadows the talentBean field and is used only for the profile launch.
        TalentBean talentBean = list.get(position);
        // 跳入talent个人主页
        startActivity(new Intent(mContext, SpecialDetailActivity.class)
                .putExtra("EXPERT_NAME", talentBean.getNickName())
                .putExtra("USER_ID", talentBean.getUserId()));
    }

    @Override
    public void showTalentList(BasePagerBean<TalentBean> talentBeans) {
        // A null page changes nothing, because the presenter sends errors and empty replies to
        // showTalentEmpty instead.
        if (talentBeans != null) {
            isDataInitiated = true;
            finishRefresh();
            if (isRefreshing) {
                isRefreshing = false;
                list.clear();
                getBaseRecyclerView().scrollToPosition(0);
            }
            list.addAll(talentBeans.getList());
            talentListAdapter.disableLoadMoreIfNotFullPage(getBaseRecyclerView());
            talentListAdapter.notifyDataSetChanged();
            // Same rule as the service list: load-more stays open only when the reply page differs
            // from pageIndex, is non-zero, and the list has not reached count.
            if (talentBeans.getPage() != pageIndex && talentBeans.getPage() != 0 && list.size() != talentBeans.getCount()) {
                talentListAdapter.loadMoreComplete();
            } else {
                talentListAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showTalentEmpty() {
        // Clearing isRefreshing lets the reload tap work again, and clearing isDataInitiated means
        // a later doSearch refreshes at once only when the fragment is visible.
        dismissProgressDialog();
        finishRefresh();
        isRefreshing = false;
        isDataInitiated = false;
    }
}
