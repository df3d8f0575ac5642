package com.melvelio.monkey.customview.emptyview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.melvelio.monkey.R;

/**
 * List footer for paging: "loading", "failed, tap to retry" and "no more" states.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.load_more_myview;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
