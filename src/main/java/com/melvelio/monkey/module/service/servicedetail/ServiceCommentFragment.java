/*
 * Shows a product's comments as a paged list under a row of four filter labels, with pull to
 * refresh, reload and load-more. Every trigger sets pageIndex and calls the presenter with
 * pageIndex, productId and checkIndex. The presenter answers through showServiceCommentList, which
 * replaces or extends commentBeans and updates both adapters. The back icon posts an event asking
 * the host to switch to tab 0.
 */
package com.melvelio.monkey.module.service.servicedetail;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.service.ServicesCommentBean;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 服务详情评论
 */

public class ServiceCommentFragment extends BaseFragment implements IServiceCommentView {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;
    @BindView(R.id.label_recycler_view)
    RecyclerView labelRecyclerView;
    ServiceCommentAdapter commentAdapter;
    ServiceCommentLabelAdapter labelAdapter;

    private List<String> lableList = new ArrayList<>();
    /**
     * Backing list shared with commentAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same list.
     */
    private List<ServicesCommentBean.CommentBean> commentBeans = new ArrayList<>();
    ServiceCommentPresenter presenter;
    /**
     * 1-based page sent with the next request; reset to 1 by refresh, reload and label clicks, and
     * increased by load-more.
     */
    int pageIndex = 1;
    /**
     * Position of the selected label, 0 to 3, sent as the filter; it starts at 0, the first label.
     */
    int checkIndex;
    String productId;

    /**
     * Stores productId in the arguments Bundle, which the framework keeps across recreation, and
     * onCreate reads it back.
     */
    public static ServiceCommentFragment getInstance(String productId) {
        ServiceCommentFragment fragment = new ServiceCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, productId stays null and is sent as null in each request.
        if (bundle != null) {
            productId = bundle.getString("productId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_servicecomment;
    }

    @Override
    protected void initView(View view) {

        // Order matters: ServiceCommentLabelAdapter appends counts by position 1 to 3, and the
        // clicked position also becomes checkIndex.
        lableList.add("全部");
        lableList.add("好评");
        lableList.add("中评");
        lableList.add("差评");

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE6E6E6), true));

        commentAdapter = new ServiceCommentAdapter(mContext, commentBeans);
        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setmAdapter(commentAdapter);
        // Reload restarts from page 1 with the current filter.
        recyclerView.setReloadClickListener(() -> {
            pageIndex = 1;
            presenter.getServiceCommentList(pageIndex,productId,checkIndex);
        });

        labelAdapter = new ServiceCommentLabelAdapter(lableList);
        labelRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        labelRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first label is inset 15dp from the left edge and later ones 10dp from the
                // previous label; for example, position 2 gets 10dp.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = ViewUtil.dip2px(mContext, 15);
                } else {
                    outRect.left = ViewUtil.dip2px(mContext, 10);
                }
            }
        });
        labelRecyclerView.setAdapter(labelAdapter);

        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A label click restarts at page 1 with the new filter. It registers the load-more
                // listener again, replacing the one from initView; that lambda reads pageIndex and
                // checkIndex only when it fires, so it uses the new label.
                pageIndex = 1;
                commentAdapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getServiceCommentList(pageIndex,productId,checkIndex);
                },recyclerView);
                checkIndex = position;
                labelAdapter.setCheckIndex(checkIndex);
                presenter.getServiceCommentList(pageIndex, productId, checkIndex);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current label and reloads page 1; showServiceCommentList then
                // clears the list because pageIndex is 1.
                pageIndex = 1;
                presenter.getServiceCommentList(pageIndex,productId,checkIndex);
            }
        });
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances pageIndex before the request, so the response for page 2 is appended
                // rather than replacing the list.
                pageIndex++;
                presenter.getServiceCommentList(pageIndex,productId,checkIndex);
            }
        }, recyclerView);
        // When scrolling stops on the last item with no load-more in progress, the load-more
        // footer is reset to its idle state.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        if (lastCompletelyVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1 && !commentAdapter.isLoading()) {
                            commentAdapter.loadMoreComplete();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter is only created here, and the listeners from initView call it, so they
        // depend on this having run before any input.
        presenter = new ServiceCommentPresenter(this);
        presenter.getServiceCommentList(pageIndex,productId,checkIndex);
    }

    @OnClick(R.id.iv_back_base)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_base:
                // Asks the host, through EventBus, to switch the detail tabs to index 0.
                EventBus.getDefault().post(new PubEvent.SwitchServiceDetailTab(0));
                break;
        }
    }

    @Override
    public void showServiceCommentList(ServicesCommentBean commentBean) {
        swipeRefreshLayout.setRefreshing(false);

        // The label adapter reads its three counts from this bean, so the counts update on every
        // page.
        labelAdapter.setCommentBean(commentBean);

        // Page 1 replaces the list and later pages append, so commentBeans holds every loaded page
        // in order.
        if (pageIndex == 1) {
            commentBeans.clear();
        }
        commentBeans.addAll(commentBean.getList());

        // When the reported page is 1, load-more is turned off if the rows don't fill the screen.
        if (commentBean.getPage()  == 1) {
            commentAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        }
        commentAdapter.notifyDataSetChanged();
        commentAdapter.loadMoreComplete();
        // Load-more ends when the reported page equals the requested one or when all getCount
        // comments are loaded; for example, pageIndex 3 with getPage 3, or 25 rows loaded with a
        // count of 25.
        if (commentBean.getPage() == pageIndex || commentBeans.size() == commentBean.getCount()) {
            commentAdapter.loadMoreEnd();
        }
    }
}
