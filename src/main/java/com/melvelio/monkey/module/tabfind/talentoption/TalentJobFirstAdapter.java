/*
 * Lists parent job-category names for the left column of the job picker. The row whose adapter
 * position equals selectPosition is drawn in color0083ff, and every other row in color666666.
 * setSelectPosition redraws all rows, so only one row is highlighted at a time. It starts on row
 * 0.
 */
package com.melvelio.monkey.module.tabfind.talentoption;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.DictsBean;

import java.util.List;

public class TalentJobFirstAdapter extends BaseQuickAdapter<DictsBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Index of the highlighted row; the dialog sets it from taps and from scroll syncing.
     */
    private int selectPosition = 0;

    public TalentJobFirstAdapter(Context context, List data) {
        super(R.layout.adapter_talent_job_first, data);
        mContext = context;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds every row so the old highlight is cleared along with drawing the new one.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, DictsBean item) {


        helper.setText(R.id.nameTv, item.getDictName());

        // Compares the holder's adapter position with selectPosition.
        if (helper.getAdapterPosition() == selectPosition) {
            helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.color0083ff));
        } else {
            helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.color666666));
        }

    }
}
