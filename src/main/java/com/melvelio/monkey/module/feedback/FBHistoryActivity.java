/*
 * Loads the user's feedback a page at a time through FBHistoryPresenter, which calls back
 * showFeedBackList, showProjectEmpty or showError. Those callbacks fill the shared list and tell
 * the adapter whether more pages remain. The "feedbackId" extra chooses one of two modes: without
 * it the screen lists the feedback and its entries open detail, and with it the screen shows that
 * feedback's detail. Refresh and load-more both go through getData, which picks the presenter call
 * for the mode.
 */
package com.melvelio.monkey.module.feedback;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshActivity;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.feedback.FBHistoryBean;

/**
 * 我的反馈: the user's feedback, page by page; an entry opens this screen again with its
 * "feedbackId" to list that feedback's detail.
 */
public class FBHistoryActivity extends BaseRefreshActivity<FBHistoryBean> implements IFBHistoryView {
    private FBHistoryPresenter presenter;
    private String feedbackId;

    @Override
    protected void initView() {
        super.initView();
        // feedbackId stays null when the extra is absent, and that null is the switch between list
        // mode and detail mode used below.
        feedbackId = getIntent().getStringExtra("feedbackId");
        setTitleView(feedbackId == null ? "我的反馈" : "反馈详情");
        initRecyclerView(new LinearLayoutManager(mContext), null);
        // The adapter is built on the inherited list, so the callbacks change its rows by editing
        // list and then notifying the adapter.
        BaseQuickAdapter<FBHistoryBean, BaseViewHolder> historyAdapter = new BaseQuickAdapter<FBHistoryBean, BaseViewHolder>(R.layout.adapter_fbhistory, list) {
            @Override
            protected void convert(BaseViewHolder helper, FBHistoryBean item) {
                helper.setText(R.id.contentTv, item.getContent());
                helper.setText(R.id.timeTv, item.getCreateTime());
            }
        };
        historyAdapter.setLoadMoreView(new CustomLoadMoreView());
        setAdapter(historyAdapter);
        getBaseRecyclerView().setEmptyTextStr("还没有反馈记录哦~");
    }

    @Override
    protected void initData() {
        presenter = new FBHistoryPresenter(this);
        getData();
    }

    /**
     * Sends the current pageIndex and pageSize to the presenter call for the mode, so refresh and
     * load-more differ only in pageIndex.
     */
    private void getData() {
        if (feedbackId == null) {
            presenter.getFeedBackList(pageIndex, pageSize);
        } else {
            presenter.getFeedBackDetail(feedbackId, pageIndex, pageSize);
        }
    }

    @Override
    public void onRefreshView() {
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRightViewClicked() {

    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Only list mode opens a detail screen; in detail mode a tap does nothing.
        if (feedbackId == null) {
            startActivity(new Intent(mContext, FBHistoryActivity.class).putExtra("feedbackId", list.get(position).getId()));
        }
    }

    @Override
    public void showFeedBackList(BasePagerBean<FBHistoryBean> pagerBean) {
        // The first page replaces the entries; later pages append.
        if (pageIndex == 1) {
            list.clear();
            finishRefresh();
        }
        list.addAll(pagerBean.getList());
        adapter.notifyDataSetChanged();
        // Paging stops once the rows reach the reported count. With a count of 25 and pages of 10,
        // the list holds 25 after the third page and loadMoreEnd is called.
        if (list.size() >= pagerBean.getCount()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showProjectEmpty() {
        // With nothing returned, page 1 clears the old rows while later pages keep them, and
        // load-more is ended either way.
        if (pageIndex == 1) {
            list.clear();
            finishRefresh();
        }
        adapter.notifyDataSetChanged();
        adapter.loadMoreEnd();
    }

    @Override
    public void showError(int code) {
        finishRefresh();
        // Past the first page, pageIndex goes back by one; on page 1 it is left as is.
        if (pageIndex > 1) pageIndex--;
        adapter.loadMoreFail();
    }
}
