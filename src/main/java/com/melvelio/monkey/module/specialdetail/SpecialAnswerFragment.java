/*
 * Shows the questions a user has answered as a paged list, with a row of filter chips above it.
 * The user id comes from the fragment arguments, and initView wires both lists and the
 * QuestionListPresenter. Each request goes through getAnswerList with the current pageIndex and
 * stateCode. Chip taps and the empty-view reload call refresh, which restarts at page 1, while
 * load-more advances pageIndex by one. Results come back through showQuestionList or showError,
 * which edit the shared questionBeans list the adapter shows.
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

public class SpecialAnswerFragment extends BaseFragment implements IQuestionListView {


    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;
    @BindView(R.id.label_recycler_view)
    RecyclerView labelRecyclerView;

    private QuestionListAdapter adapter;
    private QuestionLabelAdapter labelAdapter;
    private QuestionListPresenter presenter;
    /**
     * Chip labels and request codes match by index: chip 0 sends "", chip 1 sends "1" and chip 2
     * sends "0".
     */
    private String[] stateStrings = new String[]{"全部","已解决","未解决"};
    private String[] stateCodes = new String[]{"","1","0"};
    /**
     * The current filter starts at the first chip, so the first requests carry an empty state
     * code.
     */
    private String stateString = "全部";
    private String stateCode = "";
    private List<String> typeList = new ArrayList<>();
    private String userId;
    /**
     * Page last requested, counted from 1; load-more raises it before the request and showError
     * lowers it again on failure.
     */
    private int pageIndex = 1;
    /**
     * Backing list handed to the adapter; it is edited in place and the adapter is then notified,
     * never given a new list.
     */
    private List<QuestionBean> questionBeans = new ArrayList<>();

    /**
     * Creates the fragment with the user id stored in its arguments, which onCreate reads back.
     */
    public static SpecialAnswerFragment getInstance(String userId){
        SpecialAnswerFragment fragment = new SpecialAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId",userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            userId = bundle.getString("userId");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The custom list holds a receiver that is unregistered together with the view; the null
        // check skips this when the field is already null.
        if(recyclerView != null){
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
                mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, .5f),
                getResources().getColor(R.color.colorE6E6E6), true));
        adapter = new QuestionListAdapter(
                mContext,questionBeans);
        adapter.setOtherAnswer(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setmAdapter(adapter);
        recyclerView.setEmptyTextStr("TA还没有回答过提问哦！");
        recyclerView.setEmptyIconResId(R.mipmap.ic_empty);
        // Tapping the empty view's reload action restarts from page 1 with the current filter.
        recyclerView.setReloadClickListener(()->refresh());

        // Positions map straight into questionBeans, because the adapter shows that same list.
        adapter.setOnItemClickListener((quickAdapter, view1, i) -> QuestionUtil.toQuestionDetailActivity(
                mContext,questionBeans.get(i).getId()));
        typeList.addAll(Arrays.asList(stateStrings));
        labelAdapter = new QuestionLabelAdapter(typeList);
        // Marks the first chip selected to match the initial stateString.
        labelAdapter.setSelect(typeList.get(0));
        labelAdapter.loadMoreComplete();
        labelRecyclerView.setLayoutManager(new LinearLayoutManager(
                mContext,LinearLayoutManager.HORIZONTAL,false));
        labelRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first chip gets a 15dp left inset and each later chip gets 10dp.
                int position = parent.getChildAdapterPosition(view);
                if(position == 0){
                    outRect.left = ViewUtil.dip2px(mContext,15);
                }else {
                    outRect.left = ViewUtil.dip2px(mContext,10);
                }
            }
        });
        labelRecyclerView.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For example, tapping position 2 sets stateCode to "0", highlights that chip and
                // reloads from page 1.
                stateString = stateStrings[position];
                stateCode = stateCodes[position];
                labelAdapter.setSelect(stateString);
                refresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Advances before asking, so the first load-more after page 1 requests page 2.
                pageIndex++;
                presenter.getAnswerList(pageIndex,userId,stateCode);
            }
        },recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Once scrolling stops with the last item visible, loadMoreComplete puts the
                // load-more footer back to its default state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        //获取最后一个可见view的位置
                        int lastItemPosition = linearManager.findLastVisibleItemPosition();
                        if (lastItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                            adapter.loadMoreComplete();
                        }
                    }
                }
            }
        });
    }

    /**
     * Resets to page 1 and reloads; showQuestionList then clears the old rows because pageIndex is
     * 1.
     */
    public void refresh(){
        pageIndex = 1;
        presenter.getAnswerList(pageIndex,userId,stateCode);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_previewblog;
    }

    @Override
    public void showError() {
        // A failed page is asked for again on the next load-more.
        if (pageIndex > 1) pageIndex--;
        adapter.loadMoreFail();
    }

    @Override
    public void showQuestionList(BasePagerBean<QuestionBean> data) {

        // Page 1 replaces the list; later pages are appended.
        if(pageIndex == 1){
            questionBeans.clear();
        }
        questionBeans.addAll(data.getList());
        // On a first page, load-more is switched off when the rows do not fill the list.
        if(data.getPage() == 1){
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
        }

        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();

        // Stops load-more when the response's page value equals the page just asked for, or when
        // the rows held reach the reported count. For example, with a count of 20 and 20 rows
        // held, no further page is requested.
        if(data.getPage() == pageIndex || questionBeans.size() == data.getCount()){
            adapter.loadMoreEnd();
        }
        // The chips are hidden only when the unfiltered list is empty, meaning the user has
        // answered nothing. With a filter set and no rows, they stay visible so another filter can
        // be picked, and the empty text and icon switch to the filtered versions.
        labelRecyclerView.setVisibility(!(stateCode.equals("") && questionBeans.size() == 0) ? View.VISIBLE : View.GONE);
        recyclerView.setEmptyTextStr(stateCode.equals("") && questionBeans.size() == 0 ? "TA还没有回答过提问哦！" : "空空如也，什么都没有～");
        recyclerView.setEmptyIconResId(stateCode.equals("") && questionBeans.size() == 0 ? R.mipmap.ic_empty : R.mipmap.ic_default_empty);
    }
}
