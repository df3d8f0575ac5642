/*
 * Shows a paged question list that can be pulled to refresh, loads more pages on scroll, and is
 * filtered by four dropdowns: sort, type, price and status. initView builds the adapter and the
 * dialogs, and initData creates both presenters, requests page 1 and fetches the filter options.
 * Choosing a filter stores its value in a field and reloads from page 1 through getQuestionList.
 * The presenter calls back showQuestionList or showQuestionEmpty, which merge rows into the shared
 * beans list and move pageIndex. The EventBus registration made in onCreate is released in
 * onDestroy, and while registered several question and logout events trigger a reload from page 1.
 */
package com.melvelio.monkey.module.question.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.SmoothScrollLayoutManager;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.question.ConditionBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.question.detail.QuestionUtil;
import com.melvelio.monkey.module.search.SearchActivity;
import com.melvelio.monkey.module.tabproject.projectlist.ProjectOptionBean;
import com.melvelio.monkey.module.tabproject.projectlist.ProjectOptionDialog;
import com.melvelio.monkey.module.tabproject.projectlist.ProjectTypeDialog;
import com.melvelio.monkey.utils.RecycleViewDivider;
import com.melvelio.monkey.utils.RecyclerViewScrollUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionListActivity extends BaseActivity implements IQuestionListView, IQuestionConditionView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.questionRView)
    CustomRecyclerView questionRView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.sortTv)
    TextView sortTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.picLayout)
    RelativeLayout picLayout;

    /**
     * Backing list handed to the adapter in initView and changed in place: cleared on page 1,
     * appended on later pages, then the adapter is notified. The item click handler indexes into
     * it by adapter position.
     */
    private List<QuestionBean> beans = new ArrayList<>();
    QuestionListPresenter presenter;
    private QuestionConditionPresenter conditionPresenter;
    QuestionListAdapter adapter;
    /**
     * 1-based page number of the most recent request. Load-more raises it before requesting,
     * getQuestionList resets it to 1, and showQuestionEmpty lowers it again after a failure.
     */
    int pageIndex = 1;
    /**
     * Current filter values, passed together on every list request. They start out equal to the
     * values of the "不限" options added in initView, and each is replaced when its dialog reports a
     * choice.
     */
    String sort = "";
    private ProjectOptionDialog sortDialog;
    private List<ProjectOptionBean> sortBeans = new ArrayList<>();
    private ProjectOptionDialog priceDialog;
    private ProjectOptionDialog statusDialog;
    String type = "";
    String price = "";
    private List<ProjectOptionBean> priceBeans = new ArrayList<>();
    String status = "";
    private List<ProjectOptionBean> statusBeans = new ArrayList<>();
    private ProjectTypeDialog typeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is required for the @Subscribe methods below to receive events. It is
        // paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_questionlist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        questionRView.unregisterReceiver();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("问答");
        ivRight.setBackgroundResource(R.mipmap.ic_blog_search);
        setSupportToolbar(toolbar);

        questionRView.setLayoutManager(new SmoothScrollLayoutManager(mContext));
        questionRView.setNestedScrollingEnabled(false);
        // Spacing of 10dp between rows, converted to pixels for the current screen density and
        // drawn in colour F8F8F8.
        questionRView.addItemDecoration(new RecycleViewDivider(
                mContext, 0, ViewUtil.dip2px(mContext, 10), getResources().getColor(R.color.colorF8F8F8)));
        adapter = new QuestionListAdapter(mContext, beans);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        questionRView.setmAdapter(adapter);
        // The reload action reuses getQuestionList, so it always starts again from page 1 with the
        // current filters.
        questionRView.setReloadClickListener(this::getQuestionList);

        // Pull-to-refresh reloads page 1 and then installs a fresh load-more listener. The lambda
        // reads type, sort, status and price when it runs, not when it was created.
        refreshLayout.setOnRefreshListener(() -> {
            getQuestionList();
            adapter.setOnLoadMoreListener(() -> {
                pageIndex++;
                presenter.getQuestionList(pageIndex, type, sort, status, price);
            }, questionRView);
        });

        adapter.disableLoadMoreIfNotFullPage(questionRView);
        // The page number is raised before the request so that it names the next page. For
        // example, after page 1 has shown, scrolling to the end requests page 2, and if that fails
        // showQuestionEmpty sets pageIndex back to 1.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            presenter.getQuestionList(pageIndex, type, sort, status, price);
        }, questionRView);

        // Looks up the row by position in beans, so beans and the adapter's contents must stay in
        // step; that is why showQuestionList notifies after every change.
        adapter.setOnItemClickListener((adapter, view, position) -> QuestionUtil.toQuestionDetailActivity(mContext, beans.get(position).getId()));

        questionRView.addOnScrollListener(new RecyclerViewScrollUtil(adapter));
        //筛选
        sortDialog = new ProjectOptionDialog(mContext, R.style.TalentDialogStyle, topView);
        // Built-in sort options, shown until showCondition replaces them with a non-empty list
        // from the server.
        sortBeans.add(new ProjectOptionBean("1", "时间优先"));
        sortBeans.add(new ProjectOptionBean("2", "价格优先"));
        sortDialog.setData(sortBeans);
        sortDialog.setOnOptionClickListener(new ProjectOptionDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String sort, String sortContent, int position) {
                // The parameter named sort hides the field, so the field is written through
                // QuestionListActivity.this. The lambda below also reads it that way.
                QuestionListActivity.this.sort = sort;
                sortTv.setText(sortContent);
                // Scrolls back to the top before getQuestionList replaces the rows with page 1 of
                // the newly filtered results.
                questionRView.smoothScrollToPosition(0);
                adapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getQuestionList(pageIndex, type, QuestionListActivity.this.sort, status, price);
                }, questionRView);
                getQuestionList();
            }
        });
        // The show and dismiss listeners switch the header label between its open style (blue,
        // selected arrow) and its closed style (grey, normal arrow).
        sortDialog.setOnShowListener(new ProjectOptionDialog.OnShowListener() {
            @Override
            public void onShow(int position) {
                sortTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                sortTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        sortDialog.setOnDismissListener(new ProjectOptionDialog.OnDismissListener() {
            @Override
            public void onDismiss(int position) {
                sortTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                sortTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });
        // Passes the position it receives to showMyDialog, where 1 to 4 select sort, type, price
        // and status. This is how another header can be opened while this dialog is up.
        sortDialog.setOnOptionListener(new ProjectOptionDialog.OnOptionListener() {
            @Override
            public void onClick(int position) {
                showMyDialog(position);
            }
        });
        //类型
        typeDialog = new ProjectTypeDialog(mContext, R.style.TalentDialogStyle, topView);
        typeDialog.setOnOptionClickListener(new ProjectTypeDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String type, String sortContent) {
                // Same flow as the sort filter. The parameter hides the type field, so it is
                // written and read through QuestionListActivity.this.
                QuestionListActivity.this.type = type;
                typeTv.setText(sortContent);
                questionRView.smoothScrollToPosition(0);
                adapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getQuestionList(pageIndex, QuestionListActivity.this.type, sort, status, price);
                }, questionRView);
                getQuestionList();
            }
        });
        typeDialog.setOnShowListener(new ProjectTypeDialog.OnShowListener() {
            @Override
            public void onShow() {
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        typeDialog.setOnDismissListener(new ProjectTypeDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });
        typeDialog.setOnOptionListener(new ProjectTypeDialog.OnOptionListener() {
            @Override
            public void onClick(int position) {
                showMyDialog(position);
            }
        });
        //金额
        priceDialog = new ProjectOptionDialog(mContext, R.style.TalentDialogStyle, topView);
        // Default reward ranges. The first entry's value matches the starting price field, so
        // picking "不限" returns the filter to its initial state.
        priceBeans.add(new ProjectOptionBean("", "不限"));
        priceBeans.add(new ProjectOptionBean("1", "5-20元"));
        priceBeans.add(new ProjectOptionBean("2", "50-100元"));
        priceBeans.add(new ProjectOptionBean("3", "200-300元"));
        priceDialog.setData(priceBeans);
        priceDialog.setOnOptionClickListener(new ProjectOptionDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String sort, String sortContent, int position) {
                // Here the parameter is named sort and hides the sort field. That is why the
                // lambda below reads QuestionListActivity.this.sort, while price refers to the
                // field directly.
                price = sort;
                priceTv.setText(sortContent);
                questionRView.smoothScrollToPosition(0);
                adapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getQuestionList(pageIndex, type, QuestionListActivity.this.sort, status, price);
                }, questionRView);
                getQuestionList();
            }
        });
        priceDialog.setOnShowListener(new ProjectOptionDialog.OnShowListener() {
            @Override
            public void onShow(int position) {
                priceTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        priceDialog.setOnDismissListener(new ProjectOptionDialog.OnDismissListener() {
            @Override
            public void onDismiss(int position) {
                priceTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });
        priceDialog.setOnOptionListener(new ProjectOptionDialog.OnOptionListener() {
            @Override
            public void onClick(int position) {
                showMyDialog(position);
            }
        });
        //状态
        statusDialog = new ProjectOptionDialog(mContext, R.style.TalentDialogStyle, topView);
        // Status codes sent to the server are "1" for 已解决 and "0" for 未解决; the first entry matches
        // the starting status value.
        statusBeans.add(new ProjectOptionBean("", "不限"));
        statusBeans.add(new ProjectOptionBean("1", "已解决"));
        statusBeans.add(new ProjectOptionBean("0", "未解决"));
        statusDialog.setData(statusBeans);
        statusDialog.setOnOptionClickListener(new ProjectOptionDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String status, String sortContent, int position) {
                // The parameter status hides the field, so the field is assigned through
                // QuestionListActivity.this, the same way as the sort and type filters.
                QuestionListActivity.this.status = status;
                statusTv.setText(sortContent);
                questionRView.smoothScrollToPosition(0);
                adapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getQuestionList(pageIndex, type, sort, QuestionListActivity.this.status, price);
                }, questionRView);
                getQuestionList();
            }
        });
        statusDialog.setOnShowListener(new ProjectOptionDialog.OnShowListener() {
            @Override
            public void onShow(int position) {
                statusTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                statusTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        statusDialog.setOnDismissListener(new ProjectOptionDialog.OnDismissListener() {
            @Override
            public void onDismiss(int position) {
                statusTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                statusTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });
        statusDialog.setOnOptionListener(new ProjectOptionDialog.OnOptionListener() {
            @Override
            public void onClick(int position) {
                showMyDialog(position);
            }
        });
    }

    @Override
    protected void initData() {
        // The banner area is hidden at start when there is no network connection.
        if (!NetworkUtil.isNetworkConnected(mContext))
            picLayout.setVisibility(View.GONE);

        presenter = new QuestionListPresenter(mContext, this);
        conditionPresenter = new QuestionConditionPresenter(mContext, this);
        // The first request uses page 1 and the starting filter values. Unlike getQuestionList, it
        // does not turn on the refresh indicator.
        presenter.getQuestionList(pageIndex, type, sort, status, price);
        // The reply reaches showCondition and may replace the sort, price and status option lists.
        conditionPresenter.getCondition();
    }

    @OnClick({R.id.iv_right, R.id.sortLayout, R.id.typeLayout, R.id.priceLayout, R.id.statusLayout,
            R.id.picLayout, R.id.closeIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // Opens search with SEARCH_TYPE 2.
                startActivity(new Intent(mContext, SearchActivity.class).putExtra("SEARCH_TYPE", 2));
                break;
            case R.id.sortLayout:
                sortDialog.show();
                break;
            case R.id.priceLayout:
                priceDialog.show();
                break;
            case R.id.statusLayout:
                statusDialog.show();
                break;
            case R.id.picLayout:
                H5Common.jumpToWebpage(this, H5Common.getQuestionBannerUrl());
                break;
            case R.id.closeIv:
                // Closing the banner only hides the view in this activity instance.
                picLayout.setVisibility(View.GONE);
                break;
            case R.id.typeLayout:
                typeDialog.show();
                break;
        }
    }

    /**
     * Common reload path for refresh, filter changes, the reload click and events. It shows the
     * spinner and resets to page 1, so that showQuestionList clears the old rows.
     */
    final void getQuestionList() {
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        presenter.getQuestionList(pageIndex, type, sort, status, price);
    }

    @Override
    public void showQuestionList(BasePagerBean<QuestionBean> bean) {
        // Page 1 replaces the list and later pages are appended. The spinner is stopped whichever
        // page arrives.
        refreshLayout.setRefreshing(false);
        if (pageIndex == 1)
            beans.clear();
        beans.addAll(bean.getList());
        // On the first page, load-more is switched off when the rows do not fill the screen, so a
        // short list does not trigger an extra request.
        if (bean.getPage() == 1)
            adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();

        adapter.loadMoreComplete();

        // Marks the end of the data when the returned page equals pageIndex or when the held rows
        // reach the total count. For example, if count is 23 and beans holds 23 rows after
        // appending, loadMoreEnd stops further page requests.
        if (bean.getPage() == pageIndex || beans.size() == bean.getCount()) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showQuestionEmpty() {
        refreshLayout.setRefreshing(false);
        // Rolls back the increment made by load-more so that the next scroll retries the same
        // page; for example, 3 fails, becomes 2, and the next scroll asks for 3 again. A failed
        // page 1 leaves it at 1.
        if (pageIndex > 1)
            pageIndex--;
        // Also called for failures on page 1, so the adapter's load-more footer goes into its
        // failed state as well.
        adapter.loadMoreFail();
    }

    /**
     * Toggles the dialog for the given index (1 sort, 2 type, 3 price, 4 status) and dismisses the
     * other three, so afterwards at most one dropdown is open. Any other index does nothing.
     */
    private void showMyDialog(int index) {
        switch (index) {
            case 1:
                if (sortDialog.isShowing())
                    sortDialog.dismiss();
                else
                    sortDialog.show();
                if (typeDialog.isShowing())
                    typeDialog.dismiss();
                if (priceDialog.isShowing())
                    priceDialog.dismiss();
                if (statusDialog.isShowing())
                    statusDialog.dismiss();
                break;
            case 2:
                if (typeDialog.isShowing())
                    typeDialog.dismiss();
                else
                    typeDialog.show();
                if (sortDialog.isShowing())
                    sortDialog.dismiss();
                if (priceDialog.isShowing())
                    priceDialog.dismiss();
                if (statusDialog.isShowing())
                    statusDialog.dismiss();
                break;
            case 3:
                if (priceDialog.isShowing())
                    priceDialog.dismiss();
                else
                    priceDialog.show();
                if (sortDialog.isShowing())
                    sortDialog.dismiss();
                if (typeDialog.isShowing())
                    typeDialog.dismiss();
                if (statusDialog.isShowing())
                    statusDialog.dismiss();
                break;
            case 4:
                if (statusDialog.isShowing())
                    statusDialog.dismiss();
                else
                    statusDialog.show();
                if (sortDialog.isShowing())
                    sortDialog.dismiss();
                if (typeDialog.isShowing())
                    typeDialog.dismiss();
                if (priceDialog.isShowing())
                    priceDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void showCondition(ConditionBean bean) {
        // A null reply is ignored. Each option list is replaced only when the server sends a
        // non-empty list, otherwise the defaults from initView stay. The type dialog is not
        // updated here, and a filter value chosen earlier is kept even if its option list is
        // replaced.
        if (bean != null) {
            if (bean.getSortCond() != null && bean.getSortCond().size() > 0) {
                sortBeans.clear();
                for (ConditionBean.DetailBean detail : bean.getSortCond())
                    sortBeans.add(new ProjectOptionBean(detail.getValue(), detail.getText()));
                sortDialog.setData(sortBeans);
            }
            if (bean.getRewardCond() != null && bean.getRewardCond().size() > 0) {
                priceBeans.clear();
                for (ConditionBean.DetailBean detail : bean.getRewardCond())
                    priceBeans.add(new ProjectOptionBean(detail.getValue(), detail.getText()));
                priceDialog.setData(priceBeans);
            }
            if (bean.getStateCond() != null && bean.getStateCond().size() > 0) {
                statusBeans.clear();
                for (ConditionBean.DetailBean detail : bean.getStateCond())
                    statusBeans.add(new ProjectOptionBean(detail.getValue(), detail.getText()));
                statusDialog.setData(statusBeans);
            }
        }
    }

    /**
     * Each subscribed event reloads page 1 with the current filters. MAIN thread mode is needed
     * because getQuestionList touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.RePublishQuestionEvent event) {
        getQuestionList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.DeleteQuestionEvent event) {
        getQuestionList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.CloseQuestionEvent event) {
        getQuestionList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.CommentQuestionEvent event) {
        getQuestionList();
    }

    /**
     * A logout also reloads the list from page 1 with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.LogoutEvent event) {
        getQuestionList();
    }
}
