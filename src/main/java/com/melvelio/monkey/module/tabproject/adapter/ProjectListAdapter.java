/*
 * Binds one ProjectBean per list row: subtype tag, name, view count, budget, and an apply button.
 * The button's look and target depend on whether the current user posted the project. Urgent rows
 * show a badge and set the name in a delayed Runnable, because the badge's width is needed for the
 * calculation. That Runnable is stored as a tag on the badge view, so a later bind of the recycled
 * row can cancel it. All binding sits in fillData, and convert only delegates to it.
 */
package com.melvelio.monkey.module.tabproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.model.bean.project.ProjectBean;
import com.melvelio.monkey.module.apply.ApplySpecialityListActivity;

import java.util.List;

/*
 * @title 项目列表适配器
 * @describe 子类可以重写convert方法，扩展不同的Item布局
 */
public class ProjectListAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {

    public ProjectListAdapter(@Nullable List<ProjectBean> data, Context mContext) {
        super(R.layout.item_project_list_recycler, data);
        // mContext is the base adapter's field, set here from the constructor argument.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProjectBean item) {
        fillData(helper, item);
    }

    public void fillData(BaseViewHolder helper, final ProjectBean item) {
        //背景颜色设置
        TextView projectSubType = helper.getView(R.id.tv_project_sub_type);
        // 255 * 0.1 is 25.5, and the cast truncates it to 25, which is about ten percent opacity
        // for the tag background.
        projectSubType.getBackground().setAlpha((int) (255 * 0.1));
        projectSubType.setText(item.getProjectSubtype());
        final TextView projectNameView = helper.getView(R.id.tv_project_name_list_item);
        final ImageView urgentProjectView = helper.getView(R.id.iv_urgent_project_item);
        // Without this, a task posted for the row's earlier urgent item could overwrite the new
        // item's name after a quick scroll.
        urgentProjectView.removeCallbacks((Runnable) urgentProjectView.getTag(R.id.iv_urgent_project_item));

        //加急项目
        if(item.getIsPressing() == 1) {
            urgentProjectView.setVisibility(View.VISIBLE);
            // getWidth returns 0 until the badge has been laid out, which is why the name is set
            // 50 ms later.
            Runnable setNameTask = new Runnable() {
                @Override
                public void run() {
                    //设置项目名称的最大长度
                    int urgentProjectsWidth = urgentProjectView.getWidth();
                    int padding = ViewUtil.dip2px(mContext, 32.0F);
                    // For example, with the padding converting to 96 px, a display 1080 px wide
                    // and a badge 60 px wide, the name may be at most 924 px wide.
                    int maxLength = ViewUtil.getDisplayWidth(mContext) - padding - urgentProjectsWidth;
                    projectNameView.setMaxWidth(maxLength);
                    projectNameView.setText(item.getProjectName());
                }
            };
            // Kept on the badge so that the next bind of this view can find the task and remove
            // it.
            urgentProjectView.setTag(R.id.iv_urgent_project_item, setNameTask);
            urgentProjectView.postDelayed(setNameTask, 50);

            //普通项目
        } else {
            // Normal rows set the name right away. A pending post from an earlier urgent bind of
            // this recycled view is removed before binding.
            urgentProjectView.setVisibility(View.GONE);
            // Clears any width cap that an earlier urgent bind left on this recycled view.
            projectNameView.setMaxWidth(Integer.MAX_VALUE);
            helper.setText(R.id.tv_project_name_list_item, item.getProjectName());
        }

        helper.setText(R.id.tv_look_num_project_item, String.format("已浏览：%s", item.getViewNum()));
        helper.setText(R.id.tv_price_budget_item, item.getProjectBudget());

        //设置按钮
        AppCompatButton applyProjectBtn = helper.getView(R.id.btn_apply_project);
        //自己发布的项目
        if(item.isMySelfProject()) {
            // Tag 1 marks an own project and 2 marks someone else's. The click listener below
            // checks item.isMySelfProject again rather than reading these tags.
            applyProjectBtn.setTag(1);
            applyProjectBtn.setBackgroundResource(R.drawable.bg_btn_project_apply_num);
            applyProjectBtn.setText(String.format("%s人申请", item.getApplyNum()));
            helper.setText(R.id.tv_apply_num_project_item, "我发布的");
        }

        //他人发布的项目
        else {
            applyProjectBtn.setTag(2);
            applyProjectBtn.setBackgroundResource(R.drawable.btn_common_corner_bg);
            applyProjectBtn.setText("马上申请");
            helper.setText(R.id.tv_apply_num_project_item, String.format("已有%s人申请", item.getApplyNum()));
        }

        //设置一个按钮的点击事件
        helper.setOnClickListener(R.id.btn_apply_project, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自己发布的项目
                if(item.isMySelfProject()) {
                    // The project's id, name and budget go along as extras for the applicant list.
                    mContext.startActivity(new Intent(mContext, ApplySpecialityListActivity.class)
                            .putExtra("PROJECT_ID", item.getId())
                            .putExtra("PROJECT_NAME", item.getProjectName())
                            .putExtra("PROJECT_BUDGET", item.getProjectBudget()));
                }

                //他人发布的项目
                else {
                    // Other users' projects open the web detail page, identified by project number
                    // and state.
                    H5Common.jumpToProjectDetail(mContext, item.getProjectNo(), item.getProjectState());
                }
            }
        });
    }

}
