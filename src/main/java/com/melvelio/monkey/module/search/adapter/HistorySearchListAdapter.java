/*
 * Binds each saved search keyword to a history row. It registers the row's delete icon as a child
 * click target, so taps on the icon reach the adapter's item-child click listener, not the row
 * click.
 */
package com.melvelio.monkey.module.search.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.HistorySearchBean;

import java.util.List;

public class HistorySearchListAdapter extends BaseQuickAdapter<HistorySearchBean, BaseViewHolder> {

    public HistorySearchListAdapter(@Nullable List<HistorySearchBean> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HistorySearchBean bean) {
        helper.setText(R.id.tv_keyword_history_search, bean.getKeyWord());
        helper.addOnClickListener(R.id.iv_delete_history_search);
    }

}
