/*
 * Shows the paged list of blog articles collected by the user whose id arrives in the intent, with
 * pull-to-refresh, load-more and tap-through to the article detail. Refresh, load-more, reload
 * after a network error and the blog-update event all go through getData, which posts the
 * inherited pageIndex and pageSize to the blog list endpoint. Results land in showCollectBlog,
 * which appends to the inherited list shared with the adapter and clears it first when
 * isRefreshing is set.
 */
package com.melvelio.monkey.module.specialdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshActivity;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;
import com.melvelio.monkey.module.tabfind.bloglist.BlogListAdapter;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 达人的收藏页面
 */

public class SpecialCollectActivity extends BaseRefreshActivity<BlogBean> {


  private BlogListAdapter adapter;
  private String userId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so blog-update events reach this screen only
    // while it exists.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void initView() {
    super.initView();
    // Sent as ownerId on every request; it is null if the starting intent carried no USER_ID
    // extra.
    userId = getIntent().getStringExtra("USER_ID");

    setTitleView("TA的收藏");
    initRecyclerView(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false),
        new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, .5f),
            getResources().getColor(R.color.colorDEDFE0)));

    getBaseRecyclerView().setNeedToReloadWhenNetRecover(true);
    getBaseRecyclerView().setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
      @Override
      public void onReload() {
        getData();
      }
    });

    // The adapter wraps the same list instance that showCollectBlog mutates, so changes show only
    // after notifyDataSetChanged.
    adapter = new BlogListAdapter(mContext, list);
    adapter.setLoadMoreView(new CustomLoadMoreView());
    setAdapter(adapter);
  }

  @Override
  protected void initData() {
    super.initData();
  }

  private void getData() {
    Map<String, Object> map = new HashMap<>();
    map.put("pageIndex", pageIndex);
    map.put("pageSize", pageSize);
    map.put("queryType", 2);
    map.put("ownerId", userId);
    ApiRequest.getInstance()
        .post("blog/article/getList", map, new ResponseCallback<BasePagerBean<BlogBean>>() {
          @Override
          public void onSuccess(BasePagerBean<BlogBean> bean) {
            showCollectBlog(bean);
          }

          @Override
          public void onError(int code, ApiResponseBean bean) {
            dismissProgressDialog();
            if (isRefreshing) {
              isRefreshing = false;
              finishRefresh();
            }
            // Steps the page back after a failed fetch, never below 1, so the next request repeats
            // this page.
            if (pageIndex > 1) pageIndex--;
            adapter.loadMoreFail();
          }

          @Override
          public void onEmptyData() {
            dismissProgressDialog();
          }
        });
  }

  private void showCollectBlog(BasePagerBean<BlogBean> bean) {
    dismissProgressDialog();
    if (bean != null) {
      if (isRefreshing) {
        // Clearing only on a refresh makes a refresh replace the rows while a load-more appends to
        // them.
        list.clear();
        finishRefresh();
      }
      list.addAll(bean.getList());
      adapter.notifyDataSetChanged();
      adapter.loadMoreComplete();
      // Ends load-more when any of three checks holds. For example, with pageIndex 2, getPage 3
      // and count 25, a list that now holds 25 items meets the third check and stops paging.
      if (bean.getPage() == pageIndex || bean.getPage() == 0 || list.size() == bean.getCount()) {
        adapter.loadMoreEnd();
      }
    }
  }

  @Override
  public void onRightViewClicked() {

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
  public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
    super.onItemClicked(adapter, view, position);
    // Taps during a refresh are ignored because a successful refresh clears list, so position may
    // point at a row that is about to be removed.
    if (isRefreshing) {
      return;
    }
    startActivity(new Intent(mContext, BlogDetailActivity.class)
        .putExtra("articleId", list.get(position).getId())
        .putExtra("createUserId", list.get(position).getCreateUserId()));
  }

  @Subscribe
  public void onEventMainThread(PubEvent.UpdateBlogInfoEvent event) {
    // Forces a reload of the first page that replaces the shown articles instead of appending to
    // them.
    isRefreshing = true;
    pageIndex = 1;
    onRefreshView();
  }
}
