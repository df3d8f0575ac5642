/* Stand-in for BaseRecyclerViewAdapterHelper 2.x SimpleLoadMoreView: the default load-more footer. */
package com.chad.library.adapter.base.loadmore;

import com.melvelio.monkey.R;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // BRVAH ships this layout; here it is the app's resource.
        return R.layout.brvah_quick_view_load_more;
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
