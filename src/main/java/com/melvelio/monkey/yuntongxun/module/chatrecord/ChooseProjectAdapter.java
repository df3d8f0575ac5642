/*
 * Renders each JobBean as a row with a name, a budget and one button. The button's label depends
 * on the mode, and clicks go to the ItemClick owner.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.job.JobBean;

import java.util.List;

class ChooseProjectAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {
    private ItemClick itemClick;
    private Context context;
    private int actionType;//0 选择项目  1 ta的项目

    public ChooseProjectAdapter(Context context, @Nullable List<JobBean> data,ItemClick itemClick) {
        super(R.layout.adapter_chooseproject, data);
        this.itemClick = itemClick;
        this.context = context;

    }

    /**
     * Has to be set before rows bind, because convert reads it for the button label; the default 0
     * gives the send label.
     */
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        helper.setText(R.id.nameTv, item.getProjectName());
        helper.setText(R.id.priceTv, item.getProjectBudget());
        helper.setText(R.id.sendBtn, actionType == 0 ? "发送项目" : "马上申请");
        // A new listener is set on every bind, so a click always refers to the item currently
        // bound to this row.
        helper.setOnClickListener(R.id.sendBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.sendProject(item);
            }
        });
    }

    public interface ItemClick {
        //发送项目或者申请项目
        void sendProject(JobBean jobBean);
    }
}
