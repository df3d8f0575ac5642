/*
 * Screen that shows the user's own talents in a paged pull-to-refresh list. initView builds the
 * list and adapter, and initData creates the MyTalentPresenter and starts the first load. The
 * presenter answers through showTalentList or showTalentEmpty. The inherited isRefreshing flag
 * decides whether a result replaces the list or is appended to it. Tapping a row opens
 * SpecialDetailActivity for that talent.
 */
package com.melvelio.monkey.module.userinfo.talent;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshActivity;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.talent.TalentBean;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.module.tabfind.talentlist.ITalentView;

public class MyTalentsActivity extends BaseRefreshActivity<TalentBean> implements ITalentView {

    private MyTalentPresenter presenter;
    private TalentsAdapter talentsAdapter;

    @Override
    public void onRightViewClicked() {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitleView("我的人才库");

        initRecyclerView(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), null);
        talentsAdapter = new TalentsAdapter(this, list, true, getSupportFragmentManager());
        getBaseRecyclerView().setAnimation(null);
        getBaseRecyclerView().setBackgroundColor(getResources().getColor(R.color.colorf5f5f5));
        getBaseRecyclerView().setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
            @Override
            public void onReload() {
                // A reload tap while a refresh is still pending is dropped, so a second first-page
                // request isn't sent.
                if (isRefreshing) {
                    return;
                }
                onRefreshView();
            }
        });

        setAdapter(talentsAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // The presenter must exist before onRefreshView runs, since that method calls it directly.
        presenter = new MyTalentPresenter(this);
        showProgressDialog();
        onRefreshView();
    }

    @Override
    public void onRefreshView() {
        isRefreshing = true;
        pageIndex = 1;
        presenter.getMyTalents(pageIndex);
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for whatever pageIndex currently holds; this class only sets it to 1 on
        // refresh and lowers it by one after a failed load-more.
        presenter.getMyTalents(pageIndex);
    }

    @Override
    public void showTalentList(BasePagerBean<TalentBean> basePagerBean) {
        dismissProgressDialog();
        if (basePagerBean != null) {
            // A refresh result replaces the old rows and ends the refresh indicator; a load-more
            // result is appended.
            if (isRefreshing) {
                list.clear();
                isRefreshing = false;
                finishRefresh();
            }
            list.addAll(basePagerBean.getList());
            talentsAdapter.disableLoadMoreIfNotFullPage();
            talentsAdapter.notifyDataSetChanged();
            // Paging stops when a page comes back empty or the list reaches the server's count.
            // For example, a count of 45 with pages of 20, 20 and 5 gives 45 rows and calls
            // loadMoreEnd.
            if (basePagerBean.getList().size() == 0 || list.size() == basePagerBean.getCount()) {
                talentsAdapter.loadMoreEnd();
            } else {
                talentsAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showTalentEmpty() {
        dismissProgressDialog();
        // On an error the refresh or load-more state is reset, and the rows already shown stay in place.
        if (isRefreshing) {
            isRefreshing = false;
            finishRefresh();
        } else {
            pageIndex--;
            talentsAdapter.loadMoreFail();
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        YoumengClickEvent.mobClickAgent(mContext, "talent_detail", "进入个人主页详情");
        // position indexes the same list the adapter was built with, so the tapped row maps
        // directly to its TalentBean.
        TalentBean talentBean = list.get(position);
        startActivity(new Intent(mContext, SpecialDetailActivity.class)
                .putExtra("EXPERT_NAME", talentBean.getNickName())
                .putExtra("USER_ID", talentBean.getUserId()));
    }

    /**
     *
     * @param position 位置
     */
    @Override
    public void collectTalent(int position) {

    }
}
