/*
 * Shows one user's questions as a paged list, with a row of filter labels above it that restrict
 * the list by state. Tapping a label or the reload control resets to page 1, and scrolling to the
 * end asks the presenter for the next page. The presenter answers through showQuestionList or
 * showError. Both read and write the shared pageIndex to decide whether to replace or append rows,
 * and whether to end or fail loading more. After each result, whether the list is empty under the
 * "all" filter decides if the label row shows and which empty text and icon appear.
 */
package com.melvelio.monkey.module.specialdetail;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.question.detail.QuestionUtil;
import com.melvelio.monkey.module.question.list.QuestionListAdapter;
import com.melvelio.monkey.module.userinfo.preview.QuestionLabelAdapter;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpecialQuestionFragment extends BaseFragment implements IQuestionListView {


    /**
     * Parallel arrays: a label's position indexes both, so the label at position 1 shows "已解决" and
     * sends code "12", and the first label sends an empty code. Their order must match typeList,
     * which is built from stateStrings.
     */
    private String[] stateStrings = new String[]{"全部", "已解决", "未解决"};
    private String[] stateCodes = new String[]{"", "12", "11"};

    /**
     * Current filter; these defaults match the first label, which initView marks selected.
     */
    private String stateString = "全部";
    private String stateCode = "";


    private List<String> typeList = new ArrayList<>();
    private QuestionLabelAdapter labelAdapter;

    private int pageIndex = 1;

    private String userId;
    private QuestionListPresenter presenter;

    private List<QuestionBean> questionBeans = new ArrayList<>();
    private QuestionListAdapter adapter;

    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;

    @BindView(R.id.label_recycler_view)
    RecyclerView labelRecyclerView;

    /**
     * The user id goes into the arguments bundle under "userId", where onCreate reads it back, so
     * it is restored when the fragment is recreated from its arguments.
     */
    public static SpecialQuestionFragment getInstance(String userId) {
        SpecialQuestionFragment previewQuestionFragment = new SpecialQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        previewQuestionFragment.setArguments(bundle);
        return previewQuestionFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString("userId");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * recyclerView is null when the views were never bound or the binding has been cleared, hence
     * the check before unregistering its receiver.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            recyclerView.unregisterReceiver();
        }
    }

    @Override
    protected void initView(View view) {
        presenter = new QuestionListPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL,
                ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE6E6E6), true));
        adapter = new QuestionListAdapter(mContext, questionBeans);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setmAdapter(adapter);
        recyclerView.setEmptyTextStr("TA还没有发起过提问哦！");
        recyclerView.setEmptyIconResId(R.mipmap.ic_empty);
        recyclerView.setReloadClickListener(() -> {
            refresh();
        });

        // Reads from questionBeans, the list showQuestionList fills, so the tapped position maps
        // to the row in that order.
        adapter.setOnItemClickListener((adapter, view1, position) -> QuestionUtil.toQuestionDetailActivity(mContext, questionBeans.get(position).getId()));


        typeList.addAll(Arrays.asList(stateStrings));
        labelAdapter = new QuestionLabelAdapter(typeList);
        // Marks "全部" selected to agree with the default stateString and stateCode.
        labelAdapter.setSelect(typeList.get(0));
        labelAdapter.loadMoreComplete();

        labelRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        labelRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.left = ViewUtil.dip2px(mContext, 15);
                else
                    outRect.left = ViewUtil.dip2px(mContext, 10);
            }
        });
        labelRecyclerView.setAdapter(labelAdapter);

        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both arrays are indexed by the label position, so the selected text and the code
                // sent to the presenter stay in step.
                stateString = stateStrings[position];
                stateCode = stateCodes[position];
                labelAdapter.setSelect(stateString);
                refresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter moves forward before the request; showError rolls it back if
                // the request fails.
                pageIndex++;
                presenter.getQuestionList(pageIndex, userId, stateCode);
            }
        }, recyclerView);

        // When scrolling stops with the last item visible, the adapter's load-more state is reset
        // to complete.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE)
                    return;
                RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                if (layoutManager1 instanceof LinearLayoutManager &&
                        ((LinearLayoutManager) layoutManager1).findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 1) {
                    //已经滚动到最底
                    adapter.loadMoreComplete();
                }
            }
        });

    }

    /**
     * Resetting pageIndex to 1 makes showQuestionList clear the old rows before adding the new
     * ones. A filter change therefore replaces the list instead of appending to it.
     */
    public void refresh() {
        pageIndex = 1;
        presenter.getQuestionList(pageIndex, userId, stateCode);
    }

    @Override
    public void showQuestionList(BasePagerBean<QuestionBean> basePagerBean) {
        // Page 1 replaces the list; any later page appends to it.
        if (pageIndex == 1) {
            questionBeans.clear();
        }
        questionBeans.addAll(basePagerBean.getList());
        if (basePagerBean.getPage() == 1) {
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
        }
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // Load-more is ended when the reported page equals the page just requested, or when the
        // rows held equal the reported total. For example, count 25 with 25 rows loaded stops
        // further requests.
        if (basePagerBean.getPage() == pageIndex || questionBeans.size() == basePagerBean.getCount()) {
            adapter.loadMoreEnd();
        }

        // Only an empty result under the unfiltered state (empty code) hides the label row and
        // shows the "has never asked" text with ic_empty. An empty filtered result keeps the row
        // visible so the user can switch back, and it shows the generic empty text and icon.
        labelRecyclerView.setVisibility(stateCode.equals("") && questionBeans.size() == 0 ? View.GONE : View.VISIBLE);
        recyclerView.setEmptyTextStr(stateCode.equals("") && questionBeans.size() == 0 ?
                "TA还没有发起过提问哦！" : "空空如也，什么都没有～");
        recyclerView.setEmptyIconResId(stateCode.equals("") && questionBeans.size() == 0 ?
                R.mipmap.ic_empty : R.mipmap.ic_default_empty);
    }

    @Override
    public void showError() {
        // A failed page is asked for again on the next load-more.
        if (pageIndex > 1) pageIndex--;
        adapter.loadMoreFail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_previewblog;
    }

    @Override
    protected void initData() {
    }


}
