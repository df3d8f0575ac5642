/*
 * Shows one paged list of questions, filtered by the type and state strings passed in as
 * arguments. Type 0 loads the user's own questions through getMyQuestionList, and any other type
 * loads answered questions through getMyAnswerQuestionList. Each presenter reply comes back
 * through showMyQuestionList, which either replaces or extends the list shared with the base class
 * and the adapter. Delete and push-notice events arrive on the main thread over EventBus and
 * trigger a full reload. That works only between the register call in onCreate and the unregister
 * call in onDestroy.
 */
package com.melvelio.monkey.module.question.myquestion;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.base.BaseRefreshFragment;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.question.detail.QuestionUtil;
import com.melvelio.monkey.module.question.list.QuestionListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
   我的提问列表
 */
public class MyQuestionListFragment extends BaseRefreshFragment<QuestionBean> implements IQuestionListView, QuestionListAdapter.DeleteListener, IDeleteAnswerView {

    /**
     * Bundle keys that getInstance writes and onCreate reads back, so both sides must use the same
     * constants.
     */
    private static final String PARAM_KEY_DATA_TYPE = "DATA_TYPE";
    private static final String PARAM_KEY_DATA_STATE = "DATA_STATE";
    private static final String PARAM_KEY_DATA_STATE_CONT = "DATA_CONT";
    private int type;//问题类型
    private String state;//问题状态
    private MyQuestionListPresenter presenter;
    private QuestionListAdapter adapter;
    /**
     * Keeps this empty default only when the fragment is created without arguments. With
     * arguments, onCreate overwrites it with the stored value.
     */
    private String stateCond = "";
    /**
     * Position of the row opened last, recorded in onItemClicked.
     */
    private int clickPos = -1;
    private DeleteAnswerPresenter deletePresenter;

    /**
     * @param type     问题类型
     * @param state    问题状态
     * @param stateCon 状态条件
     */
    public static MyQuestionListFragment getInstance(int type, String state, String stateCon) {
        // Values go in the argument Bundle rather than a constructor so they come back when the
        // framework recreates the fragment.
        Bundle args = new Bundle();
        args.putInt(PARAM_KEY_DATA_TYPE, type);
        args.putString(PARAM_KEY_DATA_STATE, state);
        args.putString(PARAM_KEY_DATA_STATE_CONT, stateCon);
        MyQuestionListFragment fragment = new MyQuestionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields keep their defaults: type 0, state null and stateCond
        // empty.
        if (getArguments() != null) {
            type = getArguments().getInt(PARAM_KEY_DATA_TYPE);
            state = getArguments().getString(PARAM_KEY_DATA_STATE);
            stateCond = getArguments().getString(PARAM_KEY_DATA_STATE_CONT);
        }

        // Both subscriber methods below run on the main thread. The registration here is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefreshView() {
        // The flag tells showMyQuestionList to clear the list before adding the next page.
        // Offline, only the refresh indicator is stopped and the current rows stay.
        isRefreshing = true;
        if (NetworkUtil.isNetworkConnected(mContext)) {
            if (isRefreshing) {
                // Clearing at once and notifying the adapter removes stale rows while the request
                // is in flight.
                list.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
            isRefreshing = true;
            loadData();
        } else {
            finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Loading more leaves isRefreshing unchanged, so the returned page is appended rather than
        // replacing the list.
        loadData();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The decoration paints a light grey background and adds a 10dp gap below each row except
        // the last. For example, with three rows, positions 0 and 1 get the gap and position 2
        // does not.
        initRecyclerView(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false), new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                c.drawColor(Color.parseColor("#F8F8F8"));
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);

                if (list.size() != 0 && childAdapterPosition != list.size() - 1)
                    outRect.bottom = ViewUtil.dip2px(mContext, 10);
            }
        });

        adapter = new QuestionListAdapter(getActivity(), list);
        // Type 0 marks the adapter as the user's own questions. Other types show delete buttons
        // whose clicks come back to delete() here.
        if (type == 0)
            adapter.setMyQuestion(true);
        else
            adapter.setShowDelete(true, this);

        initAdapter(adapter);

        setNeedToReloadWhenNetRecover(true);
    }

    @Override
    protected void initData() {
        // loadData dereferences both presenters, so initData must have run before any refresh or
        // load-more.
        presenter = new MyQuestionListPresenter(this);
        deletePresenter = new DeleteAnswerPresenter(this);
    }

    private void loadData() {
        if (type == 0)
            presenter.getMyQuestionList(pageIndex, pageSize, state, stateCond);
        else
            presenter.getMyAnswerQuestionList(pageIndex, pageSize, state, stateCond);
    }

    @Override
    public void showMyQuestionList(BasePagerBean<QuestionBean> questionBeans, boolean isSearch) {
        // A null page means an error or empty reply. Only the spinners stop, and the list is left
        // as it was.
        if (questionBeans != null) {
            // On the first reply after a refresh, the list is cleared again so it holds only the
            // new page.
            if (isRefreshing) {
                isRefreshing = false;
                finishRefresh();
                list.clear();
            }
            // BaseQuickAdapter turns load-more off when the rows do not fill the RecyclerView.
            adapter.disableLoadMoreIfNotFullPage(getBaseRecyclerView());
            list.addAll(questionBeans.getList());
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
            // Paging ends when the reply's page equals the current pageIndex or when the reply has
            // no items.
            if(questionBeans.getPage() == pageIndex || questionBeans.getList().size() == 0)
                adapter.loadMoreEnd();
        } else {
            finishRefresh();
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showAnswerQuestionList(BasePagerBean<QuestionBean> questionBeans) {
        // Answered-question replies reuse the same path, so both list types page and refresh
        // identically.
        showMyQuestionList(questionBeans, true);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // Clicks during a refresh are ignored because the list may have just been cleared and the
        // position would be out of date.
        if (isRefreshing)
            return;
        QuestionBean questionBean = list.get(position);
        if (questionBean == null)
            return;
        clickPos = position;
        QuestionUtil.toQuestionDetailActivity(mContext, questionBean.getId());
    }

    @Override
    public void delete(String questionId, int pos) {
        // DeleteAnswerPresenter receives the row position and hands it back to deleteSuccess.
        deletePresenter.delete(questionId, pos);
    }

    @Override
    public void deleteSuccess(int pos) {
        // pos must still point at the same row, so the list must not change between delete() and
        // this callback.
        list.remove(pos);
        adapter.notifyItemRemoved(pos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteQuestionEvent(PubEvent.DeleteQuestionEvent event) {
        // This reloads only the own-questions list whose state contains the event's state, or
        // whose state is empty. For example, state "22|0" matches an event state of "0".
        if (type == 0 && (state.contains(event.questionState) || state.equals("")))//提问列表内容
            onRefreshView();
    }

    /**
     * 消息提醒
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNoticeEvent(PubEvent.PushNoticeEvent event) {
        // push_052 goes to type 0 lists matching "11", and push_053 goes to type 1 lists matching
        // "12". push_055 to push_057 reload every type 0 list, while push_054 and unknown types do
        // nothing.
        switch (event.pushType) {
            case "push_052":
                noticeRefresh(0, 11);
                break;
            case "push_053":
                noticeRefresh(1, 12);
                break;
            case "push_055":
                if (type == 0)
                    onRefreshView();
                break;
            case "push_056":
                if (type == 0)
                    onRefreshView();
                break;
            case "push_057":
                if (type == 0)
                    onRefreshView();
                break;
            case "push_054":
                break;
        }
    }

    private void noticeRefresh(int type, int pushState) {
        // The parameter shadows the field, so this.type is the fragment's own type. The match is a
        // substring test. For example, noticeRefresh(0, 11) reloads the "11" and empty-state tabs
        // but not "12" or "21|13".
        if (this.type == type && (state.contains(pushState + "") || state.equals("")))//提问列表内容
            onRefreshView();
    }
}
