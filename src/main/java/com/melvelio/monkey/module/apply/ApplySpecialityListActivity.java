/*
 * Lists the experts who applied to one project and lets the user open an expert's detail, start a
 * cooperation, or open a chat. initView reads the project id, name and budget from the launching
 * intent. initData creates the presenter. Refresh, load-more and reload all call loadData, which
 * asks the presenter for the page at the inherited pageIndex. The presenter answers through
 * showApplyListView or onError, and both of those change the inherited list and adapter state.
 * loadData dereferences the presenter, so it must not run before initData has assigned it.
 */
package com.melvelio.monkey.module.apply;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshActivity;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.project.ProjectSpecialityBean;
import com.melvelio.monkey.module.projectcooper.CooperationIntertionActivity;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.yuntongxun.tools.IMChatUtil;

import java.util.List;

public class ApplySpecialityListActivity extends BaseRefreshActivity<ProjectSpecialityBean> implements
        IApplyListView
{
    private ApplySpecialistPresenter         presenter;
    private String                           projectId;
    private String                           projectName;
    private String                           projectBudget;
    private SpecialityListAdapter            adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        projectId = getIntent().getStringExtra("PROJECT_ID");
        projectName = getIntent().getStringExtra("PROJECT_NAME");
        projectBudget = getIntent().getStringExtra("PROJECT_BUDGET");
        setTitleView("申请的专家");
        initRecyclerView(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), null);
        // The adapter wraps the inherited list itself. Later clear and addAll calls on that list
        // therefore change what the adapter shows once it is notified.
        adapter = new SpecialityListAdapter(list);
        setAdapter(adapter);
        getBaseRecyclerView().setNeedToReloadWhenNetRecover(true);
        getBaseRecyclerView().setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new ApplySpecialistPresenter(this);
    }

    @Override
    public void onRightViewClicked() {
    }

    /**
     * Sends the inherited pageIndex and pageSize as they stand. This class only ever changes
     * pageIndex by stepping it back in onError.
     */
    private void  loadData(){
        presenter.getApplyList(pageIndex,pageSize,projectId);
    }

    @Override
    public void onRefreshView() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int i)
    {
        super.onItemClicked(adapter, view, i);
        // The tapped position indexes straight into the shared list, so the list must still match
        // what the adapter displays.
        ProjectSpecialityBean bean = list.get(i);
        // The detail screen gets the same five extras that the employ button passes to the
        // cooperation screen.
        startActivity(new Intent(mContext, SpecialDetailActivity.class).putExtra("EXPERT_NAME",
                                                                                 bean.getNickName())
                                                                        .putExtra("PROJECT_ID", projectId)
                                                                        .putExtra("PROJECT_NAME", projectName)
                                                                        .putExtra("PROJECT_BUDGET", projectBudget)
                                                                        .putExtra("USER_ID", bean.getUserId()));
    }

    @Override
    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int i) {
        super.onItemChildClicked(adapter, view, i);
        ProjectSpecialityBean specialistBean = list.get(i);
        // Only the two ids registered with addOnClickListener in convert can reach this switch.
        // Any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_action_employ:
                startActivity(new Intent(mContext, CooperationIntertionActivity.class).putExtra("EXPERT_NAME",
                                                                                                specialistBean.getNickName())
                                                                                       .putExtra(
                                                                                               "PROJECT_ID",
                                                                                               projectId)
                                                                                       .putExtra("PROJECT_NAME",
                                                                                                 projectName)
                                                                                       .putExtra(
                                                                                               "PROJECT_BUDGET",
                                                                                               projectBudget)
                                                                                       .putExtra("USER_ID",
                                                                                                 specialistBean.getUserId()));
                break;
            case R.id.tv_action_chat_apply:
                IMChatUtil.startChatActivity(mContext,
                                             specialistBean.getUserId(),
                                             specialistBean.getNickName(),
                                             specialistBean.getUserAvatar());
                break;
        }
    }

    @Override
    public void showApplyListView(BasePagerBean<ProjectSpecialityBean> basePagerBean) {
        finishRefresh();
        // This runs before the new page is appended, so it sees the adapter's rows as they were
        // before this response.
        adapter.disableLoadMoreIfNotFullPage(getBaseRecyclerView());
        if (basePagerBean != null) {
            // On refresh the old rows are dropped first. On load-more the page is appended to what
            // is already shown.
            if (isRefreshing) {
                list.clear();
            }
            list.addAll(basePagerBean.getList());
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
            // 总页数 也可以比较数量
            if (basePagerBean.getPage() == pageIndex || list.size() == basePagerBean.getCount()) {
                // The end marker is posted 50 ms later rather than set at once, after
                // loadMoreComplete has already run.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreEnd();
                    }
                }, 50);
            }
        } else {
            // A null page on refresh empties the list. On load-more it keeps the rows already
            // shown. In both cases load-more is ended.
            if (isRefreshing) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onError() {
        if (isRefreshing) {
            finishRefresh();
        } else {
            // A failed load-more steps pageIndex back by one, but never below 1. For example, a
            // failure at 3 leaves it at 2. A failed refresh only stops the refresh indicator.
            if (pageIndex > 1) pageIndex--;
            adapter.loadMoreFail();
        }
    }

    private class SpecialityListAdapter extends BaseQuickAdapter<ProjectSpecialityBean, BaseViewHolder>
    {
        SpecialityListAdapter(@Nullable List<ProjectSpecialityBean> data) {
            super(R.layout.item_apply_speciality_reccler, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ProjectSpecialityBean bean)
        {
            holder.setText(R.id.tv_name_specialist_apply, bean.getNickName());
            holder.setText(R.id.tv_price_specialist_apply,
                           String.format("【报价：%s元】", bean.getProjectOffer()));
            holder.setText(R.id.tv_apply_desc, bean.getApplyDesc());
            ImageView view = holder.getView(R.id.iv_header_specialist_apply);
            GlideUtil.GlideLoad(mContext, bean.getUserAvatar(), R.mipmap.default_tx140, view);
            // 1:个人 2:机构
            ImageView ivType = holder.getView(R.id.iv_apply_specialist_type);
            // A settle type of 2 shows the team icon. Every other value, including an unset 0,
            // shows the person icon.
            if (bean.getSettleType() == 2) {
                ivType.setImageResource(R.mipmap.ic_team);
            } else {
                ivType.setImageResource(R.mipmap.ic_person);
            }
            holder.addOnClickListener(R.id.tv_action_chat_apply);
            holder.addOnClickListener(R.id.tv_action_employ);
            holder.setText(R.id.tv_specialist_order_info,
                           String.format("已完成%s单", bean.getFinishOrderNums()));
        }
    }
}
