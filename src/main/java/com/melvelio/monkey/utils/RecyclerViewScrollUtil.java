package com.melvelio.monkey.utils;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Holds back the image loads of a list's rows while it is flung and lets them run once it
 * settles.
 */
public class RecyclerViewScrollUtil extends RecyclerView.OnScrollListener {
    private BaseQuickAdapter adapter;

    public RecyclerViewScrollUtil(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_SETTLING && !adapter.getData().isEmpty()) {
            Glide.with(recyclerView.getContext()).pauseRequests();
        } else {
            Glide.with(recyclerView.getContext()).resumeRequests();
        }
    }
}
