/*
 * Lists the user's blog drafts in a refreshable, paged list and returns the tapped draft's id to
 * the caller as an activity result. Refresh, load-more and reload all call getDraftListData, which
 * asks DraftBoxPresenter for a page using the inherited pageIndex and pageSize. The presenter
 * replies through showDraftList or, after a confirmed delete, deleteRemoveDraft, which removes the
 * row and posts DeleteBlogDraftEvent on EventBus.
 */
package com.melvelio.monkey.module.writeblog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshActivity;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogDraftBean;
import com.melvelio.monkey.module.writeblog.presenter.DraftBoxPresenter;
import com.melvelio.monkey.module.writeblog.view.IDraftBoxView;
import com.melvelio.monkey.utils.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 草稿箱页面
 */
public class DraftBoxActivity extends BaseRefreshActivity<BlogDraftBean> implements IDraftBoxView {
    private DraftBoxListAdapter draftBoxListAdapter;
    private DraftBoxPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleView("草稿箱");
        initRecyclerView(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), null);
        // The adapter wraps the inherited list, so rows added to or removed from list show only
        // after a notify call.
        draftBoxListAdapter = new DraftBoxListAdapter(list);
        setAdapter(draftBoxListAdapter);
        //网络恢复时重新加载
        getBaseRecyclerView().setNeedToReloadWhenNetRecover(true);
        getBaseRecyclerView().setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
            @Override
            public void onReload() {
                onRefreshView();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new DraftBoxPresenter(this);
    }

    @Override
    public void onRefreshView() {
        getDraftListData();
    }

    @Override
    public void onLoadMore() {
        getDraftListData();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // The chosen draft id goes back under the "draftId" extra with RESULT_OK, and the screen
        // closes.
        String draftId = list.get(position).getId();
        Intent intent = new Intent();
        intent.putExtra("draftId", draftId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemChildClicked(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemChildClicked(adapter, view, position);
        switch (view.getId()) {
            case R.id.tv_draft_delete:
                DialogUtil.showConfirmDialog(mContext, "提示", "确认删除，文章将被移动到PC端回收站?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is passed along, and deleteRemoveDraft removes the row at
                        // whatever position it receives.
                        presenter.deleteDraft(list.get(position).getId(), position);
                    }
                });
                break;
        }
    }

    @Override
    public void showDraftList(BasePagerBean<BlogDraftBean> blogDraftPagerBean) {
        if (blogDraftPagerBean != null) {
            // While a refresh is in progress, the new page replaces the rows instead of appending,
            // and the refresh indicator stops.
            if (isRefreshing) {
                isRefreshing = false;
                list.clear();
                finishRefresh();
            }
            list.addAll(blogDraftPagerBean.getList());
            // Turns off load-more when the rows do not fill the screen.
            draftBoxListAdapter.disableLoadMoreIfNotFullPage(getBaseRecyclerView());
            draftBoxListAdapter.notifyDataSetChanged();
            draftBoxListAdapter.loadMoreComplete();
            // Load-more ends once the rows held equal the server's total count. For example, a
            // count of 45 with pages of 20 ends after the third page (20 + 20 + 5).
            if (list.size() == blogDraftPagerBean.getCount()) {
                draftBoxListAdapter.loadMoreEnd(false);
            } else {
                draftBoxListAdapter.loadMoreComplete();
            }
        } else {
            // A null result stops both the refresh indicator and load-more.
            finishRefresh();
            draftBoxListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void deleteRemoveDraft(int position) {
        list.remove(position);
        // The row is removed from list first so the adapter's positions match when it is notified.
        draftBoxListAdapter.notifyItemRemoved(position);
        EventBus.getDefault().post(new PubEvent.DeleteBlogDraftEvent());
    }

    @Override
    public void onRightViewClicked() {
    }

    private class DraftBoxListAdapter extends BaseQuickAdapter<BlogDraftBean, BaseViewHolder> {

        DraftBoxListAdapter(@Nullable List<BlogDraftBean> data) {
            super(R.layout.item_draft_box, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BlogDraftBean item) {
            helper.setText(R.id.tv_draft_title, item.getArticleTitle())
                    .setText(R.id.tv_draft_simple_content, item.getArticleBrief())
                    .setText(R.id.tv_draft_create_time, DateUtil.getWXTime(DateUtil.stringToLong(item.getCreateTime())));
            helper.addOnClickListener(R.id.tv_draft_delete);
        }
    }

    private void getDraftListData() {
        // pageIndex is never changed in this class, so the page requested depends on the inherited
        // value.
        presenter.getDraftList(pageIndex, pageSize);
    }

}
