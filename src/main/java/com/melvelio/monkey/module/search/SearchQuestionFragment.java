/*
 * Shows question search results in a paged list with refresh, and builds the search request itself
 * rather than using a presenter. doSearch stores the keyword and calls onRefreshView when the page
 * is visible or already loaded. onRefreshView resets to page 1 and sets isRefreshing, so
 * showQuestionList replaces the list instead of appending. Errors and empty answers both end in
 * showQuestionEmpty, which clears the refresh and loaded flags. The fragment is registered with
 * EventBus from onCreate to onDestroy, and a republish, delete, close or finish question event
 * reruns the search.
 */
package com.melvelio.monkey.module.search;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshFragment;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.SmoothScrollLayoutManager;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.question.detail.QuestionUtil;
import com.melvelio.monkey.module.question.list.QuestionListAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchQuestionFragment extends BaseRefreshFragment<QuestionBean> {

    private String keyWords = "";
    private boolean hasChangeKeyWord = false;

    public SearchQuestionFragment() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefreshView() {
        pageIndex = 1;
        hasChangeKeyWord = false;
        isRefreshing = true;
        showRefreshing();
        doSearchQuestion(keyWords);
    }

    @Override
    public void onLoadMore() {
        doSearchQuestion(keyWords);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        QuestionBean question = list.get(position);
        // Taps during a refresh are ignored because the list is about to be replaced, but the base
        // class still gets the click first.
        if (isRefreshing || question == null) {
            return;
        }
        QuestionUtil.toQuestionDetailActivity(mContext, question.getId());
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        initRecyclerView(new SmoothScrollLayoutManager(getActivity()), new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Fills the list background with #f8f8f8, which shows through the gaps set in
                // getItemOffsets.
                c.drawColor(Color.parseColor("#f8f8f8"));
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                // Every item except the last gets a 10 dp gap below it, and an empty list adds
                // nothing. For example, with 3 results, positions 0 and 1 get the gap and position
                // 2 does not.
                if (list.size() != 0 && pos != list.size() - 1) {
                    outRect.bottom = ViewUtil.dip2px(getActivity(), 10.0f);
                }
            }
        });
        initAdapter(new QuestionListAdapter(getActivity(), list));
        setEmptyIconResId(R.mipmap.ic_empty_search);
        setEmptyTextStr("没找到哟！换个关键词试试看~");
        getBaseRecyclerView().setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
            @Override
            public void onReload() {
                // Reload does nothing while a refresh is pending or when there is no keyword.
                if (isRefreshing || TextUtils.isEmpty(keyWords)) {
                    return;
                }
                // The old results are dropped before the search runs again.
                list.clear();
                doSearch(keyWords);
            }
        });
    }

    public void doSearch(String keyWord) {
        keyWords = keyWord;
        hasChangeKeyWord = true;
        // An empty keyword stops any refresh spinner and sends no request, so the current list
        // stays in place.
        if (TextUtils.isEmpty(keyWord)) {
            finishRefresh();
            return;
        }
        if (getUserVisibleHint() || isDataInitiated) {
            onRefreshView();
        }
    }

    public void showQuestionList(BasePagerBean<QuestionBean> questionBean) {
        finishRefresh();
        isDataInitiated = true;
        // A refresh result first clears the list and tells the adapter, then the new page is
        // added.
        if (isRefreshing) {
            list.clear();
            adapter.notifyDataSetChanged();
            isRefreshing = false;
        }
        // A null page, as onEmptyData passes, leaves the list empty after a refresh and skips the
        // paging updates.
        if (questionBean != null) {
            list.addAll(questionBean.getList());
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
            if (questionBean.getPage() == 1) {
                adapter.disableLoadMoreIfNotFullPage();
            }
            // Paging ends when the returned page equals pageIndex, when the list holds the total
            // count, or when the page came back with no items. For example, a count of 12 with 12
            // items listed ends it.
            if (questionBean.getPage() == pageIndex || list.size() == questionBean.getCount()) {
                adapter.loadMoreEnd();
            } else if (questionBean.getList().size() == 0) {
                adapter.loadMoreEnd();
            }
        }

    }

    public void showQuestionEmpty() {
        isRefreshing = false;
        isDataInitiated = false;
        finishRefresh();
    }

    /**
     * Sends one paged request to the shared search endpoint; this search sends type 5, and the
     * blog search sends 1.
     */
    private void doSearchQuestion(String title) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("type", 5);
        params.put("searchText", title);
        ApiRequest.getInstance().post("hotwords/search/searchAll", params, new ResponseCallback<BasePagerBean<QuestionBean>>() {
            @Override
            public void onSuccess(BasePagerBean<QuestionBean> questionBasePagerBean) {
                showQuestionList(questionBasePagerBean);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                if (!isRefreshing) {
                    // A failed load more steps the page back and shows the adapter's retry footer.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                // A failed refresh and a failed load both end here, which clears the refresh and
                // loaded flags and stops the spinner.
                showQuestionEmpty();
            }

            @Override
            public void onEmptyData() {
                // Passing null first clears the old results if this was a refresh;
                // showQuestionEmpty then marks the data as not loaded.
                showQuestionList(null);
                showQuestionEmpty();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepublishQuestionEvent(PubEvent.RePublishQuestionEvent event) {
        // Reruns the search from page 1 with the stored keyword.
        onRefreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteQuestionEvent(PubEvent.DeleteQuestionEvent event) {
        // The event does not say which question went, so the results are searched again.
        onRefreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseQuestionEvent(PubEvent.CloseQuestionEvent event) {
        onRefreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishQuestionEvent(PubEvent.FinishQuestionEvent event) {
        onRefreshView();
    }

}
