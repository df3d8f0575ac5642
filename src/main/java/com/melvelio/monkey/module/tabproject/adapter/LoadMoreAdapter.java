/*
 * Draws a single load-more footer that shows exactly one of three views: loading, load failed or
 * load ended. The current mode lives in state, and setState stores a new mode and rebinds. Tapping
 * the failed view switches back to LOADING and then asks the ReloadListener to fetch again.
 */
package com.melvelio.monkey.module.tabproject.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseDelegateAdapter;

public class LoadMoreAdapter extends BaseDelegateAdapter {

    public static final int LOADING = 0;
    public static final int LOADFAIL = 1;
    public static final int LOADEND = 2;

    /**
     * Starts at 0, so a new footer shows the loading view until setState is called.
     */
    private int state;

    private ReloadListener reloadListener;

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public LoadMoreAdapter(Context context) {
        super(context, new SingleLayoutHelper(), R.layout.load_more_myview, 1, 4);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cases use the literal values of LOADING, LOADFAIL and LOADEND. Any other state
        // leaves the three views as they were.
        switch (state) {
            case 0: {
                holder.getView(R.id.load_more_loading_view).setVisibility(View.VISIBLE);
                holder.getView(R.id.load_more_load_fail_view).setVisibility(View.GONE);
                holder.getView(R.id.load_more_load_end_view).setVisibility(View.GONE);
                break;
            }
            case 1: {
                holder.getView(R.id.load_more_loading_view).setVisibility(View.GONE);
                holder.getView(R.id.load_more_load_fail_view).setVisibility(View.VISIBLE);
                holder.getView(R.id.load_more_load_end_view).setVisibility(View.GONE);
                break;
            }
            case 2: {
                holder.getView(R.id.load_more_loading_view).setVisibility(View.GONE);
                holder.getView(R.id.load_more_load_fail_view).setVisibility(View.GONE);
                holder.getView(R.id.load_more_load_end_view).setVisibility(View.VISIBLE);
                break;
            }
        }

        // The click handler is set again on every bind, replacing the previous one.
        holder.setOnClickListener(R.id.load_more_load_fail_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is set before the reload call, so if the listener reports a failure
                // right away by calling setState(LOADFAIL), that later call wins.
                setState(LoadMoreAdapter.LOADING);
                if (null != reloadListener) {
                    reloadListener.onReload();
                }
            }
        });
    }

    /**
     * Triggers a full rebind of this section so that onBindViewHolder applies the new visibility.
     */
    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public interface ReloadListener {
        void onReload();
    }
}
