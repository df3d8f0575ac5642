/*
 * Shows a paged list of followed users or of fans for the user id passed in the intent, using
 * AttentionPresenter for requests and AttentionAdapter for rows. Refresh and load-more both call
 * getData, which requests the page held in the inherited pageIndex. The view callbacks then append
 * rows, clearing the inherited list first when the inherited isRefreshing flag is set. Tapping a
 * row opens that user's detail page; tapping its follow button toggles following if logged in, and
 * the row flips locally after the server answers.
 */
package com.melvelio.monkey.module.userinfo.attention;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.base.BaseRefreshActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.attention.AttentionBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;

/**
 * 我的关注页面
 */
public class MyAttentionActivity extends BaseRefreshActivity<AttentionBean> implements IAttentionView {
    private int type;
    private AttentionPresenter presenter;
    private AttentionAdapter attentionAdapter;
    private String userId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRightViewClicked() {

    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // ATTENTION_TYPE defaults to 0, which picks the follow titles; any other value picks the
        // fan titles. The same type is sent with every page request.
        type = intent.getIntExtra("ATTENTION_TYPE", 0);
        userId = intent.getStringExtra("USER_ID");
        if (type == 0) {
            // The "my" title is used only when a cached user id exists and equals the shown id;
            // otherwise the other-user title is used.
            if (TextUtils.isEmpty(ShareCacheHelper.getUserId(mContext)) || !userId.equals(ShareCacheHelper.getUserId(mContext))) {
                setTitleView("TA的关注");
            } else {
                setTitleView("我的关注");
            }
        } else {
            if (TextUtils.isEmpty(ShareCacheHelper.getUserId(mContext)) || !userId.equals(ShareCacheHelper.getUserId(mContext))) {
                setTitleView("TA的粉丝");
            } else {
                setTitleView("我的粉丝");
            }
        }
        initRecyclerView(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false), null);
        attentionAdapter = new AttentionAdapter(this, list, type);
        setAdapter(attentionAdapter);
        getBaseRecyclerView().setNeedToReloadWhenNetRecover(true);
        // The reload button restarts loading through the same path as pull-to-refresh.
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
        presenter = new AttentionPresenter(this);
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
    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClicked(adapter, view, position);
        AttentionBean bean = list.get(position);
        // Clicks are ignored during a refresh, because the rows are about to be cleared and the
        // position may no longer match.
        if (isRefreshing || bean == null) {
            return;
        }
        if (ShareCacheHelper.isLogin(mContext)) {
            // The dialog stays up until the presenter answers: changeAttentionState closes it on
            // success, and dismissProgressDialog closes it on error.
            showProgressDialog();
            presenter.handleAttentionState(bean.getUserId(), position);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        AttentionBean bean = list.get(position);
        if (isRefreshing || bean == null) {
            return;
        }
        startActivity(new Intent(mContext, SpecialDetailActivity.class).putExtra("USER_ID", bean.getUserId()).putExtra("EXPERT_NAME", bean.getNickName()));
    }

    @Override
    public void showAttentionInfo(BasePagerBean<AttentionBean> response) {
        if (response != null) {
            if (isRefreshing) {
                isRefreshing = false;
                list.clear();
                finishRefresh();
            }
            attentionAdapter.disableLoadMoreIfNotFullPage(getBaseRecyclerView());
            list.addAll(response.getList());
            attentionAdapter.notifyDataSetChanged();
            // Load-more ends once the local rows reach the server's total. With a count of 45 and
            // pages of 20, the third page brings the list to 45 and calls loadMoreEnd; after each
            // of the first two pages it stays open.
            if (list.size() == response.getCount()) {
                attentionAdapter.loadMoreEnd();
            } else {
                attentionAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showAttentionEmpty() {
        // An empty refresh clears the rows; an empty page ends load-more.
        if (isRefreshing) {
            isRefreshing = false;
            list.clear();
            attentionAdapter.notifyDataSetChanged();
            finishRefresh();
        }
        attentionAdapter.loadMoreEnd();
    }

    @Override
    public void showError() {
        // A failed refresh keeps the rows; a failed page is asked for again on the next load-more.
        if (isRefreshing) {
            isRefreshing = false;
            finishRefresh();
        } else {
            if (pageIndex > 1) pageIndex--;
            attentionAdapter.loadMoreFail();
        }
    }

    @Override
    public void changeAttentionState(int position) {
        dismissProgressDialog();
        AttentionBean bean = list.get(position);
        // Swaps 0 and 1, so the adapter shows the opposite label; e.g. 1 becomes 0 and the row
        // shows the follow label again. notifyItemChanged rebinds only this row.
        bean.setChecked(bean.getChecked() == 0 ? 1 : 0);
        attentionAdapter.notifyItemChanged(position);
    }

    private void getData() {
        // The page requested is whatever pageIndex holds at the moment of the call.
        presenter.getAttentionInfo(userId, pageIndex, type);
    }
}
