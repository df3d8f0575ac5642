/*
 * Shows the current user's answered questions as a paged vertical list, with a horizontal row of
 * state labels above it that filters the list. Tapping a label stores the matching code in
 * stateCode and calls refresh, which restarts at page 1. Scrolling to the end asks
 * MyQuestionListPresenter for the next page with the same code. Results come back through
 * showAnswerQuestionList, which clears the list on page 1, appends the new items, and then sets
 * the load-more footer, the label row's visibility and the empty view. Deletions go from the
 * adapter's delete callback to DeleteAnswerPresenter and return as deleteSuccess with the position
 * to drop.
 */
package com.melvelio.monkey.module.userinfo.preview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.question.detail.QuestionUtil;
import com.melvelio.monkey.module.question.list.QuestionListAdapter;
import com.melvelio.monkey.module.question.myquestion.DeleteAnswerPresenter;
import com.melvelio.monkey.module.question.myquestion.IDeleteAnswerView;
import com.melvelio.monkey.module.question.myquestion.IQuestionListView;
import com.melvelio.monkey.module.question.myquestion.MyQuestionListPresenter;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PreviewAnswerFragment extends BaseFragment implements IQuestionListView, QuestionListAdapter.DeleteListener, IDeleteAnswerView, View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.label_recycler_view)
    RecyclerView labelRecyclerView;


    private QuestionListAdapter adapter;
    private MyQuestionListPresenter presenter;
    private DeleteAnswerPresenter deletePresenter;
    private QuestionLabelAdapter labelAdapter;

    /**
     * These arrays run in parallel: the label at index i is sent as the code at the same index, so
     * tapping position 2 sets stateString to stateStrings[2] and stateCode to "0". Both arrays
     * must keep the same length and the same order as typeList.
     */
    private String[] stateStrings = new String[]{"全部","已解决","未解决","被采纳"};
    private String[] stateCodes = new String[]{"","1","0","2"};
    /**
     * The starting values match index 0 of the arrays, which is also the label selected first in
     * initView.
     */
    private String stateString = "全部";
    private String stateCode = "";

    private List<String> typeList = new ArrayList<>();

    /**
     * Page numbers start at 1. refresh resets this to 1, and each load-more request adds one
     * before it calls the presenter.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * This list backs the question adapter; it is changed in place and the adapter is notified
     * afterwards.
     */
    private List<QuestionBean> questionBeans = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initView(View view) {
        // refresh uses this presenter, so initView has to run before initData calls refresh.
        presenter = new MyQuestionListPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE6E6E6),
                ViewUtil.dip2px(mContext, 15), ViewUtil.dip2px(mContext, 15), true));

        adapter = new QuestionListAdapter(mContext,questionBeans);
        // With delete turned on, taps on an item's delete control reach this fragment's delete
        // method.
        adapter.setShowDelete(true,this);

        // This first empty view has an answer button that onClick handles; showAnswerQuestionList
        // replaces it after every response.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_noanswer, null);
        emptyView.findViewById(R.id.btn_answer_question).setOnClickListener(this);
        adapter.setEmptyView(emptyView);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        // The tapped position indexes questionBeans, so the list and the adapter must stay in
        // step.
        adapter.setOnItemClickListener((adapter, view1, position) -> QuestionUtil.toQuestionDetailActivity(mContext,questionBeans.get(position).getId()));


        // typeList is built from stateStrings so that label positions line up with stateCodes in
        // the click handler below.
        typeList.addAll(Arrays.asList(stateStrings));
        labelAdapter = new QuestionLabelAdapter(typeList);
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
                // The first label gets 15 dp on its left and every later one gets 10 dp, which
                // gives the row a wider lead-in margin.
                int itemPostion = parent.getChildAdapterPosition(view);
                if (itemPostion == 0) {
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
                // The label, code and highlight are updated before refresh so that the page-1
                // request carries the new filter code.
                stateString = stateStrings[position];
                stateCode = stateCodes[position];
                labelAdapter.setSelect(stateString);
                refresh();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request, so showAnswerQuestionList sees a
                // value above 1 and appends instead of clearing.
                pageIndex = pageIndex + 1;
                presenter.getMyAnswerQuestionList(pageIndex, pageSize, "", stateCode);
            }
        }, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE. Once scrolling stops on the last item while
                // a load-more is in progress, the load-more footer is reset to its idle state.
                if (newState == 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = 0;
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                    }
                    if (layoutManager instanceof LinearLayoutManager && lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1 && adapter.isLoading()) {
                        adapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    public void refresh() {
        // Resetting to 1 makes the next response clear the old items; the current stateCode is
        // sent as the filter.
        pageIndex = 1;
        presenter.getMyAnswerQuestionList(pageIndex, pageSize, "", stateCode);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_previewquestion;
    }

    @Override
    protected void initData() {

        // delete depends on this presenter, which exists only after initData has run.
        deletePresenter = new DeleteAnswerPresenter(this);
        refresh();
    }

    @Override
    public void onClick(View v) {
        // Posts two events for other screens to handle, then closes the hosting activity.
        if(v.getId() == R.id.btn_answer_question){
            EventBus.getDefault().post(new PubEvent.AnswerQuestionEvent());
            EventBus.getDefault().post(new PubEvent.FindMainTab(3,1));
            getActivity().finish();
        }
    }

    @Override
    public void showMyQuestionList(BasePagerBean<QuestionBean> basePagerBean, boolean isRecommend) {

    }

    @Override
    public void showAnswerQuestionList(BasePagerBean<QuestionBean> basePagerBean) {

        // Page 1 replaces the list; later pages are appended to it.
        if (pageIndex == 1) {
            questionBeans.clear();
        }

        if (basePagerBean != null) {
            questionBeans.addAll(basePagerBean.getList());
            if (basePagerBean.getPage() == 1) {
                // If the first page is too short to fill the screen, load-more is turned off so
                // the footer does not keep triggering.
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            }
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
            //如果当前个数为总数，则不在进行加载
            if (basePagerBean.getPage() == pageIndex || questionBeans.size() == basePagerBean.getCount()) {
                adapter.loadMoreEnd();
            }
        } else {
            // When no result arrives, the footer is still released so that another load-more can
            // be tried.
            adapter.loadMoreComplete();
        }
        // The label row is hidden only when stateCode is empty and nothing came back. Once another
        // label is chosen the row stays visible, so the user can switch back even when the result
        // is empty.
        labelRecyclerView.setVisibility(stateCode.equals("") && questionBeans.size() == 0 ? View.GONE : View.VISIBLE);

        // Both empty views are inflated on every response. The one with the answer button is used
        // only when stateCode is empty and there are no items; every other case gets the plain
        // empty_layout.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_noanswer, null);
        emptyView.findViewById(R.id.btn_answer_question).setOnClickListener(this);
        View emptyView2 = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);
        adapter.setEmptyView((!stateCode.equals("") || questionBeans.size()!=0)?emptyView2:emptyView);
    }

    @Override
    public void delete(String id,int position) {
        // The position is passed through the presenter and comes back in deleteSuccess.
        deletePresenter.delete(id,position);
    }

    @Override
    public void deleteSuccess(int position) {
        // The item is removed locally and only that row is animated out, with no page reload.
        questionBeans.remove(position);
        adapter.notifyItemRemoved(position);
    }
}
