/*
 * Shows the comment filter labels as radio buttons, appending a count in full-width parentheses to
 * the labels at positions 1 to 3 and checking the one at checkIndex. Both setters store their
 * value and redraw every label, so the fragment calls setCommentBean on each response and
 * setCheckIndex on each label click.
 */
package com.melvelio.monkey.module.service.servicedetail;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.service.ServicesCommentBean;

import java.util.List;

public class ServiceCommentLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int checkIndex;
    private ServicesCommentBean bean;

    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
        notifyDataSetChanged();
    }

    public void setCommentBean(ServicesCommentBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    public ServiceCommentLabelAdapter(@Nullable List<String> data) {
        super(R.layout.layout_servicecomment_lable, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        String countText = "";
        // Position 0 shows no count. Positions 1, 2 and 3 use the favourable, in-between and
        // negative numbers, or 0 before any bean arrives; for example, a bean with 12 favourable
        // comments turns label 1 into its text followed by （12）.
        switch (helper.getAdapterPosition()) {
            case 0:
                break;
            case 1:
                countText = "（" + (bean != null ? bean.getFavourableCommentNum() : 0) + "）";
                break;
            case 2:
                countText = "（" + (bean != null ? bean.getInBetweenCommentNum() : 0) + "）";
                break;
            case 3:
                countText = "（" + (bean != null ? bean.getNegativeCommentNum() : 0) + "）";
                break;
        }
        helper.setText(R.id.label_radio_button, item + countText);
        helper.setChecked(R.id.label_radio_button, checkIndex == helper.getAdapterPosition());
    }

}
