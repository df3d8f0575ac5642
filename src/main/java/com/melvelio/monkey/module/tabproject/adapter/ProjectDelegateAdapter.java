/*
 * Renders the paged project list as a vlayout linear section, one row per ProjectBean, in a list
 * shared by reference with the caller. addData either replaces the list (refresh) or appends to it
 * (load more), then redraws. Each bind resets state that recycled rows carry over: tag listeners,
 * a pending name-layout Runnable stored in the urgent icon's tag, and the name view's max width.
 * The apply button and the row itself open different screens depending on whether the project is
 * the user's own.
 */
package com.melvelio.monkey.module.tabproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.App;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseDelegateAdapter;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.project.ProjectBean;
import com.melvelio.monkey.module.apply.ApplySpecialityListActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProjectDelegateAdapter extends BaseDelegateAdapter {

    /**
     * The caller's list itself, not a copy; addData mutates it and getData returns it.
     */
    private List<ProjectBean> list;
    private OnItemClickListener onItemClickListener;

    public ProjectDelegateAdapter(Context context, List<ProjectBean> list) {
        super(context, new LinearLayoutHelper(), R.layout.item_project_list_recycler, 1, 3);
        this.list = list;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // With an empty list, get(position) would throw, so binding stops here.
        if (list.size() == 0) return;
        final ProjectBean item = list.get(position);
        //技能标签
        TagFlowLayout mFlowLayout = holder.getView(R.id.skill_flow_layout);

        // Clears listeners a recycled row may still hold before the new tag adapter is set.
        mFlowLayout.setOnTagClickListener(null);
        mFlowLayout.setOnSelectListener(null);

        // "A|B" becomes the tags ["A","B"], "A" becomes ["A"], and null or empty gives no tags.
        // Arrays.asList returns a fixed-size list, so no further add may follow the split.
        String projectSkill = item.getProjectSkill();
        List<String> artTypeList = new ArrayList<>();
        if (!TextUtils.isEmpty(projectSkill)) {
            if (projectSkill.contains("|")) {
                // The pipe is escaped because split takes a regular expression.
                String[] splitSkill = projectSkill.split("\\|");
                artTypeList = Arrays.asList(splitSkill);
            } else {
                artTypeList.add(projectSkill);
            }
        }
        mFlowLayout.setAdapter(new TagAdapter<String>(artTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.item_project_skill_tag,
                        parent, false);
                tv.setClickable(false);
                tv.setText(o);
                return tv;
            }
        });

        //项目类型
        TextView mTvProjectSubType = holder.getView(R.id.tv_project_sub_type);
        // Alpha uses the 0–255 range, so 25 makes the background nearly transparent behind the
        // subtype text.
        mTvProjectSubType.getBackground().setAlpha(25);
        mTvProjectSubType.setText(item.getProjectSubtype());
        //紧急项目
        final TextView projectNameView = holder.getView(R.id.tv_project_name_list_item);
        final ImageView urgentIcon = holder.getView(R.id.iv_urgent_project_item);
        // A recycled row may still have the previous item's Runnable queued. Removing it stops a
        // stale name from overwriting this row's name.
        Object pendingName = urgentIcon.getTag();
        if (pendingName instanceof Runnable) urgentIcon.removeCallbacks((Runnable) pendingName);
        if (item.getIsPressing() == 1) {
            urgentIcon.setVisibility(View.VISIBLE);
            // The delay gives the newly visible icon time to be measured. For example, with a
            // 1080px display, 32dp at density 3 (96px) and a 60px icon, the name's max width
            // becomes 1080 - 96 - 60 = 924px.
            Runnable setName = new Runnable() {
                @Override
                public void run() {
                    int iconWidth = urgentIcon.getWidth();
                    Integer allWidth = ViewUtil.getDisplayWidth(mContext) - ViewUtil.dip2px(mContext, 32) - iconWidth;
                    projectNameView.setMaxWidth(allWidth);
                    projectNameView.setText(item.getProjectName());
                }
            };
            // The Runnable is stored in the tag so the next bind of this view can cancel it.
            urgentIcon.setTag(setName);
            urgentIcon.postDelayed(setName, 50);

        } else {
            // Non-urgent rows set the name at once. The max width left by an urgent row that was
            // recycled is cleared.
            urgentIcon.setVisibility(View.GONE);
            projectNameView.setMaxWidth(Integer.MAX_VALUE);
            projectNameView.setText(item.getProjectName());
        }

        holder.setText(R.id.tv_look_num_project_item, String.format("已浏览：%s", item.getViewNum()));
        holder.setText(R.id.tv_price_budget_item, item.getProjectBudget());

        AppCompatButton applyButton = holder.getView(R.id.btn_apply_project);
        // Own projects get tag 1, the applicant-count background and "我发布的" as the label. Others
        // get tag 2, the "马上申请" button and the count in the label.
        if (item.isMySelfProject()) {
            applyButton.setTag(1);
            applyButton.setBackgroundResource(R.drawable.bg_btn_project_apply_num);
            applyButton.setText(String.format("%s人申请", item.getApplyNum()));
            holder.setText(R.id.tv_apply_num_project_item, "我发布的");
        } else {
            applyButton.setTag(2);
            applyButton.setBackgroundResource(R.drawable.btn_common_corner_bg);
            applyButton.setText("马上申请");
            holder.setText(R.id.tv_apply_num_project_item, String.format("已有%s人申请", item.getApplyNum()));
        }

        // The captured item decides the action at click time. For an own project, it logs a click
        // event and opens the applicant list with the project id, name and budget. Otherwise it
        // logs a different event and opens the project detail page.
        holder.setOnClickListener(R.id.btn_apply_project, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isMySelfProject()) {
                    YoumengClickEvent.mobClickAgent(mContext, "click_speciality_list_btn", "点击X人申请按钮");
                    mContext.startActivity(new Intent(mContext, ApplySpecialityListActivity.class)
                            .putExtra("PROJECT_ID", item.getId())
                            .putExtra("PROJECT_NAME", item.getProjectName())
                            .putExtra("PROJECT_BUDGET", item.getProjectBudget()));
                } else {
                    YoumengClickEvent.mobClickAgent(mContext, "click_apply_now_btn", "点击马上申请按钮");
                    H5Common.jumpToProjectDetail(mContext, item.getProjectNo(), item.getProjectState());
                }
            }
        });

        // Tapping anywhere else on the row always opens the detail page, whoever owns the project.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Common.jumpToProjectDetail(mContext, item.getProjectNo(), item.getProjectState());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so an empty list shows no rows.
        return list.size();
    }

    public void addData(BasePagerBean<ProjectBean> data, boolean isLoadMore) {
        // A refresh clears the old rows first; load more keeps them and appends data.getList()
        // after them.
        if (!isLoadMore) list.clear();
        list.addAll(data.getList());
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it show up on the next notify.
     */
    public List<ProjectBean> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
