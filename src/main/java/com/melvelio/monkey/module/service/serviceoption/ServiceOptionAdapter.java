/*
 * Shows each ServiceOptionBean's pick string as a row and marks one row as chosen: the row whose
 * adapter position equals the stored position gets a visible check box and the 0083ff text colour,
 * and every other row gets a hidden box and 666666 text.
 */
package com.melvelio.monkey.module.service.serviceoption;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;

import java.util.List;

public class ServiceOptionAdapter extends BaseQuickAdapter<ServiceOptionBean, BaseViewHolder> {


    private Context mContext;


    /**
     * Starts at 0, so the first row shows as chosen before any selection is made.
     */
    private int selectPosition = 0;


    public ServiceOptionAdapter(Context context, List data) {
        super(R.layout.adapter_talent_option, data);
        this.mContext = context;
    }


    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws every row so that the mark on the previously chosen row is cleared too.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ServiceOptionBean bean) {

        baseViewHolder.setText(R.id.nameTv, bean.getPickString());

        if (baseViewHolder.getAdapterPosition() == selectPosition) {

            baseViewHolder.setVisible(R.id.checBox, true);
            baseViewHolder.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.color0083ff));

        } else {

            baseViewHolder.setVisible(R.id.checBox, false);
            baseViewHolder.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.color666666));
        }

    }

}
