/*
 * Binds each JobBean to one card row of the job list: a caption line, a type icon, a price, a
 * state badge, the project name, skill tags and a sub-type label. projectType is fixed at
 * construction. For "1" the caption shows the applicant count; otherwise it shows the creation
 * date. projectType also changes the badge for states 5 and 8. The state number alone picks both
 * the price field and the badge drawable. The adapter draws whatever list it was given, and the
 * fragment passes its own jobList.
 */
package com.melvelio.monkey.module.tabjob;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.monkey.App;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.job.JobBean;
import com.melvelio.monkey.utils.GlideUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class JobListAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {

    /**
     * Compared only against "1" in convert; every other value takes the else branches.
     */
    private String projectType;
    /**
     * Used only to start the image load for the type icon.
     */
    private Context context;

    JobListAdapter(@Nullable List<JobBean> data, String projectType, Context context) {
        super(R.layout.item_my_job_recycler, data);
        this.projectType = projectType;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        TextView stateTV = helper.getView(R.id.tv_state_job_item);
        if (projectType.equals("1")) {
            helper.setText(R.id.tv_publish_time_job_item, String.format("已申请：%s人", item.getApplyNum()));
        } else {
            // The creation time goes through DateUtil.formatDateTime with a dotted year.month.day
            // pattern.
            helper.setText(R.id.tv_publish_time_job_item, String.format("%s发布", DateUtil.formatDateTime(item.getCreateTime(), "yyyy.MM.dd")));
        }
        ImageView cover = helper.getView(R.id.iv_state_job_item);
        // The default drawable is set before each load, so a recycled row does not keep the
        // previous item's icon while GlideUtil fetches this one.
        helper.setImageResource(R.id.iv_state_job_item, R.mipmap.icon_default_apply_project_state);
        GlideUtil.GlideLoad(context, item.getRelationTypeIcon(), cover);
        TextView moneyTV = helper.getView(R.id.tv_price_job_item);
        // States below 8, plus 9, 12 and 13, show the budget; every other state shows the
        // confirmed price. For example, states 5 and 9 show getProjectBudget, while 8, 10, 11 and
        // 14 show getComfirmPrice.
        if (item.getProjectState() < 8 || item.getProjectState() == 9 || item.getProjectState() == 12 || item.getProjectState() == 13) {
            moneyTV.setText(item.getProjectBudget());
        } else {
            moneyTV.setText(item.getComfirmPrice());
        }

        // The badge depends on the state, and states 5 and 8 also look at projectType. A state
        // with no case, such as 7, falls to the same badge as 2 and 6.
        switch (item.getProjectState()) {
            case 1:
                stateTV.setBackgroundResource(R.mipmap.ic_job_dsh);

                break;
            case 2:
            case 6:
                stateTV.setBackgroundResource(R.mipmap.ic_job_zmz);

                break;
            case 3:
                stateTV.setBackgroundResource(R.mipmap.ic_job_shwtg);

                break;
            case 4:
                stateTV.setBackgroundResource(R.mipmap.ic_job_sqz);

                break;
            case 5:

                if (projectType.equals("1")) {
                    stateTV.setBackgroundResource(R.mipmap.ic_job_sqz);
                } else {
                    stateTV.setBackgroundResource(R.mipmap.ic_job_zmz);
                }
                break;
            case 8:
                if (projectType.equals("1")) {
                    stateTV.setBackgroundResource(R.mipmap.ic_job_zxz2);
                } else {
                    stateTV.setBackgroundResource(R.mipmap.ic_job_zxz);
                }
                break;
            case 11:

                stateTV.setBackgroundResource(R.mipmap.ic_job_ywc);

                break;
            case 10:
            case 14:

                stateTV.setBackgroundResource(R.mipmap.ic_job_dys);

                break;
            case 9:

                stateTV.setBackgroundResource(R.mipmap.ic_job_wtg);

                break;
            case 12:
            case 23:
            case 33:

                stateTV.setBackgroundResource(R.mipmap.ic_job_ygb);
                break;

            case 13:
                stateTV.setBackgroundResource(R.mipmap.ic_job_yxj);
                break;
            default:
                stateTV.setBackgroundResource(R.mipmap.ic_job_zmz);

                break;
        }
        helper.setText(R.id.tv_name_job_item, item.getProjectName());

        TagFlowLayout skillFlowLayout = helper.getView(R.id.skill_flow_layout);

        // Clearing both listeners on every bind leaves the tags without click or select handling,
        // matching setClickable(false) below.
        skillFlowLayout.setOnTagClickListener(null);
        skillFlowLayout.setOnSelectListener(null);
        String skill = item.getProjectSkill();
        List<String> data = new ArrayList<>();
        // For example, "Java|Android" splits on the escaped pipe into two tags and "Java" becomes
        // one tag. A null or empty string leaves the list empty, so no tags show.
        if (!TextUtils.isEmpty(skill)) {
            if (skill.contains("|")) {
                String[] sourceStrArray = skill.split("\\|");
                data = Arrays.asList(sourceStrArray);
            } else {
                data.add(skill);
            }
        }
        // A new TagAdapter is built on each bind, so a recycled layout shows only this item's
        // tags.
        skillFlowLayout.setAdapter(new TagAdapter<String>(data) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with the application context, with the parent used only for layout
                // params and not attached.
                TextView tv = (TextView) LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.item_project_skill_tag, parent, false);
                tv.setClickable(false);
                tv.setText(s);
                return tv;
            }
        });

        TextView tvProjectSuType = helper.getView(R.id.tv_project_sub_type);
        Drawable background = tvProjectSuType.getBackground();
        // Alpha 25 out of 255 makes the label's background a faint tint behind the text.
        background.setAlpha(25);
        tvProjectSuType.setText(item.getProjectSubtype());
    }
}
