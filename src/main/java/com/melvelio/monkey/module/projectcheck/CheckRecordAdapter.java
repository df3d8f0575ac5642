/*
 * Binds each acceptance record to one row of the adapter_checkrecord layout. It shows the creation
 * time and an attachment name, hidden when there is no file. It shows the submit-way text in one
 * of two views, chosen by its length. It shows the description and a status block driven by the
 * record's state. The attachment name is registered as a child click, which the activity handles
 * by opening a file preview.
 */
package com.melvelio.monkey.module.projectcheck;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.project.CheckRecordBean;

import java.util.List;

public class CheckRecordAdapter extends BaseQuickAdapter<CheckRecordBean, BaseViewHolder> {

    private Context mContext;

    /**
     * The context is kept only to resolve the status text colours.
     */
    public CheckRecordAdapter(Context context, @Nullable List<CheckRecordBean> data) {
        super(R.layout.adapter_checkrecord, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckRecordBean item) {
        //时间
        helper.setText(R.id.timeTv, DateUtil.formatDateTime(item.getCreateTime(), "yyyy.MM.dd HH:mm"));
        // The listener is registered on every row, including rows where the attachment block is
        // hidden below.
        helper.addOnClickListener(R.id.tv_file_name_check_record);
        if (TextUtils.isEmpty(item.getAttachFile())) {
            helper.getView(R.id.rl_attach_file_check_record).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_attach_file_check_record).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_file_name_check_record, item.getAttachFileName());

        }
        // Text shorter than 15 characters goes in typeTv1 and longer text in typeTv2, and the
        // other view is hidden. For example, a 10-character value shows in typeTv1. setGone(id,
        // true) makes a view visible and false hides it.
        if (item.getSubmitWay().length() < 15) {
            helper.setText(R.id.typeTv1, item.getSubmitWay());
            helper.setGone(R.id.typeTv1, true);
            helper.setGone(R.id.typeTv2, false);
        } else {
            helper.setText(R.id.typeTv2, item.getSubmitWay());
            helper.setGone(R.id.typeTv2, true);
            helper.setGone(R.id.typeTv1, false);
        }
        //验收说明
        helper.setText(R.id.descTv, item.getOtherDescription());
        // State 1 shows the passed label with the update time, and state 2 adds the reject reason.
        // Any other value shows the pending label with no time or reason. Every branch sets the
        // visibility of all three optional views, because rows are recycled.
        if (item.getState() == 1) {
            //通过
            helper.setText(R.id.statusTv, "验收通过");
            helper.setTextColor(R.id.statusTv, mContext.getResources().getColor(R.color.color333333));
            helper.setGone(R.id.timesTv1, true);
            helper.setText(R.id.timesTv1, DateUtil.formatDateTime(item.getUpdateTime(), "yyyy.MM.dd HH:mm"));
            helper.setGone(R.id.tv, false);
            helper.setGone(R.id.resultTv, false);
        } else if (item.getState() == 2) {
            //不通过
            helper.setText(R.id.statusTv, "验收不通过");
            helper.setTextColor(R.id.statusTv, mContext.getResources().getColor(R.color.colorFC5B31));
            helper.setGone(R.id.timesTv1, true);
            helper.setText(R.id.timesTv1, DateUtil.formatDateTime(item.getUpdateTime(), "yyyy.MM.dd HH:mm"));
            helper.setGone(R.id.tv, true);
            helper.setGone(R.id.resultTv, true);
            helper.setText(R.id.resultTv, item.getRejectReason());
        } else {
            helper.setText(R.id.statusTv, "待验收");
            helper.setTextColor(R.id.statusTv, mContext.getResources().getColor(R.color.colorFC5B31));
            helper.setGone(R.id.timesTv1, false);
            helper.setGone(R.id.tv, false);
            helper.setGone(R.id.resultTv, false);
        }
    }
}
