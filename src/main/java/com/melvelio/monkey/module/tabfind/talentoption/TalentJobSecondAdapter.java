/*
 * Shows a list of DictsBean names with a single marked row: the row whose adapter position equals
 * selectPosition gets a visible check box and color0083ff text, and every other row hides the
 * check box and uses color666666. setSelectPosition moves the mark and redraws every row.
 */
package com.melvelio.monkey.module.tabfind.talentoption;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.DictsBean;

import java.util.List;

public class TalentJobSecondAdapter extends BaseQuickAdapter<DictsBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Starts at 0, so the first row shows as selected before any call to setSelectPosition.
     */
    private int selectPosition = 0;

    public TalentJobSecondAdapter(Context context, List data) {
        super(R.layout.adapter_talent_job_second, data);
        mContext = context;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, DictsBean item) {
        helper.setText(R.id.nameTv, item.getDictName());
        if (helper.getAdapterPosition() == selectPosition) {
            helper.setVisible(R.id.checBox, true);
            helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.color0083ff));
        } else {
            helper.setVisible(R.id.checBox, false);
            helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.color666666));
        }
    }
}
