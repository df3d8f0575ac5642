/*
 * Lists the current user's questions in pages, filtered by a row of state labels. initView builds
 * the presenter, both lists and their listeners, and initData then loads page 1 through refresh.
 * The presenter answers through showMyQuestionList, which replaces or appends rows depending on
 * pageIndex and picks the empty view. Choosing a label, a re-published question or certain push
 * notices all reload from page 1 under the current filter, while reaching the end of the list asks
 * for the next page.
 */
package com.melvelio.monkey.module.userinfo.preview;

import android.content.Intent;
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
import com.melvelio.monkey.module.question.add.AddQuestionActivity;
import com.melvelio.monkey.module.question.detail.QuestionUtil;
import com.melvelio.monkey.module.question.list.QuestionListAdapter;
import com.melvelio.monkey.module.question.myquestion.IQuestionListView;
import com.melvelio.monkey.module.question.myquestion.MyQuestionListPresenter;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewQuestionFragment extends BaseFragment implements IQuestionListView, View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.label_recycler_view)
    RecyclerView labelRecyclerView;

    private QuestionListAdapter adapter;
    private MyQuestionListPresenter presenter;

    /**
     * Parallel to stateCodes: the label at position i sends stateCodes[i] as the filter, so both
     * arrays must keep the same length and order. A code that holds a pipe combines two states,
     * and the first label pairs with an empty code, which showMyQuestionList treats as the
     * unfiltered case.
     */
    private String[] stateStrings = new String[]{"全部", "已解决", "未解决", "已关闭", "审核中", "未通过", "已下架"};
    private String[] stateCodes = new String[]{"", "12", "11", "0|22", "10", "20", "21|13"};
    /**
     * stateString and stateCode hold the current filter; they start at the first label and its
     * empty code.
     */
    private String stateString = "全部";
    private String stateCode = "";

    private List<String> typeList = new ArrayList<>();
    private QuestionLabelAdapter labelAdapter;

    /**
     * pageIndex is the last page requested. It is raised before a load-more request and reset to 1
     * by refresh, and showMyQuestionList reads it to decide whether to clear the rows.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Rows behind the question list; item clicks look up the question id here by position, so its
     * order must match the adapter's rows.
     */
    private List<QuestionBean> questionBeans = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate and unregistration in onDestroy, so the two stay
        // symmetric across view recreation.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        presenter = new MyQuestionListPresenter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f),
                getResources().getColor(R.color.colorE6E6E6), ViewUtil.dip2px(mContext, 15f), ViewUtil.dip2px(mContext, 15f), true));
        adapter = new QuestionListAdapter(mContext, questionBeans);
        adapter.setLoadMoreView(new CustomLoadMoreView());

        // The no-question empty view carries an ask button wired to this fragment's onClick, which
        // opens the add-question screen.
        View empty_noquestion = LayoutInflater.from(mContext).inflate(
                R.layout.layout_empty_noquestion, null);
        empty_noquestion.findViewById(R.id.btn_ask_question).setOnClickListener(this);
        adapter.setEmptyView(empty_noquestion);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            QuestionUtil.toQuestionDetailActivity(mContext, questionBeans.get(position).getId());
        });

        // Labels are filled from stateStrings, and the first one is marked selected to match the
        // initial stateString.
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
                // The first label gets a 15dp left inset and every other label 10dp, which spaces
                // the chips along the horizontal row.
                if (parent.getChildAdapterPosition(view) == 0)

                    outRect.left = ViewUtil.dip2px(mContext, 15f);
                else
                    outRect.left = ViewUtil.dip2px(mContext, 10f);
            }
        });
        labelRecyclerView.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener((adapter, view12, position) -> {
            // The clicked position picks both the label text and its code; the selection is then
            // redrawn and the list reloaded from page 1 with the new filter.
            stateString = stateStrings[position];
            stateCode = stateCodes[position];

            labelAdapter.setSelect(stateString);
            refresh();
        });

        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The index is raised before the request so that showMyQuestionList sees the page
                // that was asked for; a null reply lowers it again.
                pageIndex++;
                presenter.getMyQuestionList(pageIndex, pageSize, stateCode, "");
            }
        }, recyclerView);
        //滚动到底部时结束加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops and the last visible position equals itemCount - 1 (for
                // example position 19 of the layout manager's 20 items), loadMoreComplete resets
                // the load-more footer.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    //判断是当前layoutManager是否为LinearLayoutManager
                    // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                    if (manager instanceof LinearLayoutManager) {
                        int lastVisibleItemPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                        //获取最后一个可见view的位置
                        if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                            adapter.loadMoreComplete();
                        }
                    }
                }
            }
        });
    }

    /**
     * Resets to page 1 and requests it with the current state code; because pageIndex is 1 when
     * the reply arrives, the old rows are cleared.
     */
    public void refresh() {
        pageIndex = 1;
        presenter.getMyQuestionList(pageIndex, pageSize, stateCode, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_previewquestion;
    }

    @Override
    protected void initData() {
        // The first load runs after initView has built the presenter, which refresh depends on.
        refresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ask_question:
                Intent intent = new Intent(getActivity(), AddQuestionActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showMyQuestionList(BasePagerBean<QuestionBean> entity, boolean success) {
        // Page 1 replaces the rows; any later page is appended to them.
        if (pageIndex == 1) {
            questionBeans.clear();
        }
        if (entity != null) {
            questionBeans.addAll(entity.getList());

            // On the first page, load more is switched off when the rows do not fill the list.
            if (entity.getPage() == 1 )
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();

            // Loading ends when the reply's page equals the requested index or when the collected
            // rows reach the reply's total count. For example, with a count of 45 and pages of 20,
            // the third page brings the list to 45 and ends it.
            if ((entity.getPage() == pageIndex) || (questionBeans.size() == entity.getCount()))
                //数据全部加载完毕
                adapter.loadMoreEnd();
        } else {
            // A null reply steps pageIndex back, never below 1, so the next load-more asks for the
            // same page again; a failed page 3 leaves the index at 2.
            if (pageIndex > 1) {
                pageIndex--;
            }
            //数据加载完毕
            adapter.loadMoreComplete();
        }
        // The label row is hidden only when no filter is applied and the list is empty, so a user
        // with no questions sees just the ask prompt.
        labelRecyclerView.setVisibility(stateCode.equals("") && questionBeans.size() == 0 ? View.GONE : View.VISIBLE);

        View empty_noquestion = LayoutInflater.from(mContext).inflate(
                R.layout.layout_empty_noquestion, null);
        empty_noquestion.findViewById(R.id.btn_ask_question).setOnClickListener(this);

        View nullView = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);

        // With a filter set or with rows present, the plain empty layout is used; the ask prompt
        // appears only for an unfiltered, empty list. A fresh prompt view is inflated on each
        // reply and its button wired up again.
        View emptyView = !stateCode.equals("") || questionBeans.size() != 0 ? nullView : empty_noquestion;

        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showAnswerQuestionList(BasePagerBean<QuestionBean> entity) {

    }

    /**
     * Runs on the main thread, so the reload can touch views; a re-published question reloads page
     * 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.RePublishQuestionEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNoticeEvent(PubEvent.PushNoticeEvent event) {
        // These four push types reload page 1; any other type is ignored.
        switch (event.pushType) {
            case "push_052": {
                refresh();
                break;
            }
            case "push_055": {
                refresh();
                break;
            }
            case "push_056": {
                refresh();
                break;
            }
            case "push_057": {
                refresh();
                break;
            }
        }

    }

}
