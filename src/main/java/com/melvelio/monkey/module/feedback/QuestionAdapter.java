/*
 * Binds each QuestionBean to one row of adapter_question, showing only its title.
 */
package com.melvelio.monkey.module.feedback;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.feedback.QuestionBean;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    private Context mContext;

    /**
     * data is handed to the base adapter as the rows to display, with each row inflated from
     * adapter_question.
     */
    public QuestionAdapter(Context mContext, List data) {
        super(R.layout.adapter_question, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        helper.setText(R.id.tittleTv, item.getTitle());
    }
}
