/*
 * Shows a list of option beans as rows of pick text and highlights one row. The highlighted row is
 * the one whose adapter position equals the stored selection index: its check box is shown and its
 * text turns blue. Changing the index redraws every row. An index that matches no row leaves all
 * rows plain.
 */
package com.melvelio.monkey.module.tabproject.projectlist;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;

import java.util.List;

public class ProjectOptionAdapter extends BaseQuickAdapter<ProjectOptionBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Defaults to 0, so the first row appears selected until a caller sets another index.
     */
    private int selectPosition = 0;

    public ProjectOptionAdapter(Context context, List<ProjectOptionBean> projectOptionBeans) {
        super(R.layout.adapter_talent_option, projectOptionBeans);
        mContext = context;
    }

    /**
     * Rebinds the whole list rather than two rows, which is what clears the old row's check box
     * and colour.
     */
    public void setSelectPosition(int i) {
        this.selectPosition = i;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectOptionBean item) {
        helper.setText(R.id.nameTv, item.getPickString());
        if (helper.getAdapterPosition() == selectPosition) {
            helper.setVisible(R.id.checBox, true);
            helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.color0083ff));
        } else {
            helper.setVisible(R.id.checBox, false);
            helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.color666666));
        }
    }
}
