/*
 * List adapter for the preset reward amounts. Each item is a CheckedTextView sized to a quarter of
 * the usable screen width, labelled with a ¥ prefix, and checked only when its position equals
 * currentCheckPosition. setCurrentCheckPosition updates that index and redraws every item.
 */
package com.melvelio.monkey.module.question.add;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;

import java.util.List;

public class DialogMoneyChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int width;
    private Context context;
    private int currentCheckPosition = -1;

    DialogMoneyChooseAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.item_choose_money_dialog, data);
        this.context = context;

        // Computed once as the screen width minus 60dp, split across the 4 grid columns. If 60dp
        // is 180px on a 1080px screen, each cell is 225px.
        width = (ViewUtil.getDisplayWidth(context) - ViewUtil.dip2px(context, 60)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CheckedTextView ctvMoney = helper.getView(R.id.ctv_money);
        ctvMoney.setWidth(width);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, ViewUtil.dip2px(context, 30));
        ctvMoney.setLayoutParams(layoutParams);
        helper.setText(R.id.ctv_money, String.format("¥%s", item));
        // At most one item is checked, and -1 matches none.
        if (helper.getAdapterPosition() == currentCheckPosition) {
            ctvMoney.setChecked(true);
        } else {
            ctvMoney.setChecked(false);
        }
    }

    void setCurrentCheckPosition(int currentCheckPosition) {
        this.currentCheckPosition = currentCheckPosition;
        // A full refresh, so both the old and the new selection are redrawn.
        notifyDataSetChanged();
    }
}
