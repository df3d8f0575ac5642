/*
 * Draws state labels as radio buttons with one selection, tracked by label text. setSelect stores
 * the text and redraws every row, and convert checks each row whose text equals it, so duplicate
 * labels would both appear checked.
 */
package com.melvelio.monkey.module.userinfo.preview;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;

import java.util.List;

public class QuestionLabelAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private String selectString = "";

    public QuestionLabelAdapter(@Nullable List<String> data) {
        super(R.layout.layout_bloglable, data);
    }

    public void setSelect(String s) {
        this.selectString = s;

        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.label_radio_button, item);
        helper.setChecked(R.id.label_radio_button, selectString.equals(item));
    }
}
