/*
 * Shows TalentOptionBean rows by their pickString with a single checked row: only the row at
 * selectPosition has a visible check box and color0083ff text, while the others hide it and use
 * color666666.
 */
package com.melvelio.monkey.module.tabfind.talentoption;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;

import java.util.List;

public class TalentOptionAdapter extends BaseQuickAdapter<TalentOptionBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Starts at 0, so the first option is checked before any tap; TalentSortDialog moves it on
     * each row tap.
     */
    private int selectPosition = 0;

    public TalentOptionAdapter(Context context, List data) {
        super(R.layout.adapter_talent_option, data);
        mContext = context;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws every row, so the old mark is cleared in the same pass that sets the new one.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, TalentOptionBean item) {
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
