/*
 * Shows a paged list of questions in a pull-to-refresh RecyclerView, with four filter drop-downs
 * (sort, type, price, status) and a banner that can be closed. The chosen filter ids live in the
 * string fields type, sort, status and price, and every request sends them with pageIndex to
 * QuestionListPresenter. Pull-to-refresh, filter picks, reload clicks and the EventBus events all
 * restart at page 1 through getQuestionList, while load-more increments pageIndex. Answers come
 * back through showQuestionList or showQuestionEmpty, which update the shared beans list and the
 * adapter's load-more state. The listeners wired in initView use presenter, which only exists once
 * initData has run.
 */
package com.melvelio.monkey.module.question.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.SmoothScrollLayoutManager;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.question.ConditionBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.question.detail.QuestionUtil;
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

/**
 * Serves as both callback targets: IQuestionListView receives list pages and failures, and
 * IQuestionConditionView receives the filter options through showCondition.
 */
public class QuestionFragment extends BaseFragment implements IQuestionListView, IQuestionConditionView {


    @BindView(R.id.picLayout)
    RelativeLayout picLayout;
    @BindView(R.id.questionRView)
    CustomRecyclerView questionRView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * The list handed to the adapter. showQuestionList clears it for page 1 and appends for later
     * pages before notifying the adapter, and item clicks index into it by adapter position.
     */
    private List<QuestionBean> beans = new ArrayList<>();
    QuestionListAdapter adapter;

    QuestionListPresenter presenter;
    /**
     * 1-based page of the latest list request. Load-more increments it before asking,
     * getQuestionList resets it to 1, and showQuestionEmpty steps it back after a failed later
     * page.
     */
    int pageIndex = 1;
    /**
     * Like type, price and status below, this holds the id of the chosen option and is sent with
     * every request; all four start empty.
     */
    String sort = "";
    private QuestionConditionPresenter conditionPresenter;

    @BindView(R.id.sortTv)
    TextView sortTv;
    private ProjectOptionDialog sortDialog;
    /**
     * Starts with hard-coded defaults from initView; showCondition replaces them when the server
     * sends a non-empty sort list.
     */
    private List<ProjectOptionBean> sortBeans = new ArrayList<>();

    @BindView(R.id.typeTv)
    TextView typeTv;
    private ProjectTypeDialog typeDialog;
    String type = "";

    @BindView(R.id.priceTv)
    TextView priceTv;
    private ProjectOptionDialog priceDialog;
    String price = "";
    private List<ProjectOptionBean> priceBeans = new ArrayList<>();

    @BindView(R.id.statusTv)
    TextView statusTv;
    private ProjectOptionDialog statusDialog;
    String status = "";
    private List<ProjectOptionBean> statusBeans = new ArrayList<>();


    /**
     * Passed to each dialog's constructor in initView, so only a value set through setTopView
     * before initView reaches the dialogs.
     */
    private View topView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered early so events are received from creation on; onDestroyView unregisters
        // again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (questionRView != null)
            questionRView.unregisterReceiver();
        // Unregistering here stops event-driven reloads once the view, and with it refreshLayout
        // and the adapter, is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View rootView) {
        // EventBus throws if the same subscriber is registered twice, and onCreate has already
        // registered it; the check only registers again if initView runs after onDestroyView has
        // unregistered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        questionRView.setLayoutManager(new SmoothScrollLayoutManager(getActivity()));
        questionRView.setNestedScrollingEnabled(false);
        // Separates items with a 10dp strip in the colorF8F8F8 colour.
        questionRView.addItemDecoration(new RecycleViewDivider(
                mContext, 0, ViewUtil.dip2px(mContext, 10.0F), getResources().getColor(R.color.colorF8F8F8)));

        // The adapter gets the same beans instance that showQuestionList later mutates before
        // notifyDataSetChanged.
        adapter = new QuestionListAdapter(mContext, beans);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        questionRView.setmAdapter(adapter);
        // The reload action shown by CustomRecyclerView restarts from page 1 with the current
        // filters.
        questionRView.setReloadClickListener(() -> {
            getQuestionList();
        });
        // A pull-down reloads page 1 and then registers the load-more listener again, the same
        // step every filter pick takes.
        refreshLayout.setOnRefreshListener(() -> {
            getQuestionList();

            adapter.setOnLoadMoreListener(() -> {
                pageIndex++;
                presenter.getQuestionList(pageIndex,type, sort, status,price);
            }, questionRView);
        });
        // On the first pass this keeps load-more from firing while the list does not fill the
        // screen; showQuestionList repeats the check whenever page 1 arrives.
        adapter.disableLoadMoreIfNotFullPage(questionRView);
        // The lambda reads pageIndex and the filter fields when it runs, so each later page uses
        // the filters current at that moment.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            presenter.getQuestionList(pageIndex,type, sort, status,price);
        }, questionRView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            QuestionUtil.toQuestionDetailActivity(mContext, beans.get(position).getId());
        });
        questionRView.addOnScrollListener(new RecyclerViewScrollUtil(adapter));



        // Each dialog is built with whatever topView holds at this point.
        sortDialog = new ProjectOptionDialog(mContext, R.style.TalentDialogStyle, topView);
        // Default sort options with ids "1" and "2", used until showCondition supplies a server
        // list.
        sortBeans.add(new ProjectOptionBean("1", "时间优先"));
        sortBeans.add(new ProjectOptionBean("2", "价格优先"));
        sortDialog.setData(sortBeans);
        sortDialog.setOnOptionClickListener(new ProjectOptionDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String id, String key, int position) {
                // A pick stores the id, shows the label on the tab, scrolls to the top, registers
                // load-more again and reloads page 1. The price, status and type callbacks below
                // follow the same order.
                sort = id;
                sortTv.setText(key);
                questionRView.smoothScrollToPosition(0);
                adapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getQuestionList(pageIndex,type, sort, status,price);
                }, questionRView);
                getQuestionList();
            }
        });

        // Show and dismiss listeners switch the tab text between the highlight colour and grey and
        // swap the selected and normal drop-down arrows. The other three dialogs repeat this.
        sortDialog.setOnShowListener(new ProjectOptionDialog.OnShowListener() {
            @Override
            public void onShow(int position) {
                sortTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                sortTv.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        sortDialog.setOnDismissListener(new ProjectOptionDialog.OnDismissListener() {
            @Override
            public void onDismiss(int position) {
                sortTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                sortTv.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });
        // The sort dialog reports tab position 1 here; showDialog maps 1 to sort, 2 to type, 3 to
        // price and 4 to status.
        sortDialog.setOnOptionListener(new ProjectOptionDialog.OnOptionListener() {
            @Override
            public void onClick(int position) {
                showDialog(position);
            }
        });



        // The type dialog gets no setData call in this class, and showCondition does not change
        // it.
        typeDialog = new ProjectTypeDialog(mContext, R.style.TalentDialogStyle, topView);
        typeDialog.setOnOptionClickListener(new ProjectTypeDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String id, String key) {
                type = id;
                typeTv.setText(key);
                questionRView.smoothScrollToPosition(0);
                adapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getQuestionList(pageIndex,type, sort, status,price);
                }, questionRView);
                getQuestionList();
            }
        });
        typeDialog.setOnShowListener(new ProjectTypeDialog.OnShowListener() {
            @Override
            public void onShow() {
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                typeTv.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        typeDialog.setOnDismissListener(new ProjectTypeDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                typeTv.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });
        typeDialog.setOnOptionListener(new ProjectTypeDialog.OnOptionListener() {
            @Override
            public void onClick(int position) {
                showDialog(position);
            }
        });

        priceDialog = new ProjectOptionDialog(mContext, R.style.TalentDialogStyle, topView);
        // The first price option has an empty id, the same as price's starting value, so choosing
        // it sends the same request as before any choice.
        priceBeans.add(new ProjectOptionBean("", "不限"));
        priceBeans.add(new ProjectOptionBean("0", "5元以下"));
        priceBeans.add(new ProjectOptionBean("1", "5-50元"));
        priceBeans.add(new ProjectOptionBean("2", "50-200元"));
        priceBeans.add(new ProjectOptionBean("3", "200-300元"));
        priceBeans.add(new ProjectOptionBean("4", "300元以上"));
        priceDialog.setData(priceBeans);
        priceDialog.setOnOptionClickListener(new ProjectOptionDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String id, String key, int position) {
                price = id;
                priceTv.setText(key);
                questionRView.smoothScrollToPosition(0);
                adapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getQuestionList(pageIndex,type, sort, status,price);
                }, questionRView);
                getQuestionList();
            }
        });

        priceDialog.setOnShowListener(new ProjectOptionDialog.OnShowListener() {
            @Override
            public void onShow(int position) {
                priceTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                priceTv.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        priceDialog.setOnDismissListener(new ProjectOptionDialog.OnDismissListener() {
            @Override
            public void onDismiss(int position) {
                priceTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                priceTv.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });
        priceDialog.setOnOptionListener(new ProjectOptionDialog.OnOptionListener() {
            @Override
            public void onClick(int position) {
                showDialog(position);
            }
        });


        statusDialog = new ProjectOptionDialog(mContext, R.style.TalentDialogStyle, topView);
        // The status defaults also start with an empty id that matches the initial status value.
        statusBeans.add(new ProjectOptionBean("", "不限"));
        statusBeans.add(new ProjectOptionBean("0", "未解决"));
        statusBeans.add(new ProjectOptionBean("1", "已解决"));
        statusDialog.setData(statusBeans);
        statusDialog.setOnOptionClickListener(new ProjectOptionDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String id, String key, int position) {
                status = id;
                statusTv.setText(key);
                questionRView.smoothScrollToPosition(0);
                adapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getQuestionList(pageIndex,type, sort, status,price);
                }, questionRView);
                getQuestionList();
            }
        });

        statusDialog.setOnShowListener(new ProjectOptionDialog.OnShowListener() {
            @Override
            public void onShow(int position) {
                statusTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                statusTv.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        statusDialog.setOnDismissListener(new ProjectOptionDialog.OnDismissListener() {
            @Override
            public void onDismiss(int position) {
                statusTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                statusTv.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });
        statusDialog.setOnOptionListener(new ProjectOptionDialog.OnOptionListener() {
            @Override
            public void onClick(int position) {
                showDialog(position);
            }
        });
    }

    @Override
    protected void initData() {
        // With no connection the banner is hidden from the start.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            picLayout.setVisibility(View.GONE);
        }
        // Both presenters are created only here, so any refresh or load-more before initData would
        // meet a null presenter.
        presenter = new QuestionListPresenter(mContext, this);
        conditionPresenter = new QuestionConditionPresenter(mContext, this);
        // The first fetch asks for page 1 with all filters empty and does not show the refresh
        // spinner, unlike getQuestionList.
        presenter.getQuestionList(pageIndex, type, sort, status, price);
        // Filter options are fetched separately; until they arrive the dialogs show the defaults
        // from initView.
        conditionPresenter.getCondition();
    }

    /**
     * Each of these subscribers, run on the main thread, reloads page 1 with the current filters
     * when a question is republished, deleted, closed or commented.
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
     * Logging out and user-info updates also reload page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.LogoutEvent event) {
        getQuestionList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.UpdateUserInfo event) {
        getQuestionList();
    }

    @OnClick({R.id.picLayout, R.id.closeIv, R.id.sortLayout, R.id.typeLayout, R.id.statusLayout, R.id.priceLayout})
    public void onViewClicked(View view) {
        // Tapping a tab layout always calls show directly; the close-others toggle in showDialog
        // is only reached through the dialogs' option listeners.
        switch (view.getId()) {
            case R.id.closeIv:
                picLayout.setVisibility(View.GONE);
                break;
            case R.id.picLayout:
                // Tapping the banner opens the page from H5Common.getQuestionBannerUrl in the web
                // view.
                H5Common.jumpToWebpage(getActivity(), H5Common.getQuestionBannerUrl());
                break;
            case R.id.sortLayout:
                sortDialog.show();
                break;
            case R.id.typeLayout:
                typeDialog.show();
                break;
            case R.id.statusLayout:
                statusDialog.show();
                break;
            case R.id.priceLayout:
                priceDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the spinner before the request so that showQuestionList or showQuestionEmpty can hide
     * it, and resets to page 1 so that the answer replaces the list instead of being appended.
     */
    final void getQuestionList() {
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        presenter.getQuestionList(pageIndex,type, sort, status,price);
    }

    @Override
    public void showQuestionList(BasePagerBean<QuestionBean> bean) {
        // Builds the list from the answer. For example, at pageIndex 1 the list is cleared and
        // filled, while at pageIndex 2 the new items are appended to those already there.
        refreshLayout.setRefreshing(false);
        if (pageIndex == 1) {
            beans.clear();
        }
        beans.addAll(bean.getList());
        // When the answer's page value is 1, load-more is switched off if the items do not fill
        // the screen, as at start-up.
        if (bean.getPage() == 1) {
            adapter.disableLoadMoreIfNotFullPage();
        }
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();

        // Load-more is ended when the answer's page value equals pageIndex, or when the total held
        // equals the count. For example, with a count of 25, after pages of 10, 10 and 5 the list
        // holds 25 items and load-more stops.
        if (bean.getPage() == pageIndex || beans.size() == bean.getCount()) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showQuestionEmpty() {
        refreshLayout.setRefreshing(false);
        // After a failed page 3, pageIndex goes back to 2 and the next load-more asks for 3 again;
        // page 1 never drops below 1.
        if (pageIndex > 1)
            pageIndex--;
        adapter.loadMoreFail();
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    // Toggles the dialog for the given tab and closes all the others
    private void showDialog(int tabPosition) {
        // The chosen tab's dialog is toggled first and the other three are then dismissed, so at
        // most that one stays open. Positions other than 1 to 4 do nothing.
        switch (tabPosition) {
            case 1:
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                } else {
                    sortDialog.show();
                }
                if (typeDialog.isShowing()) {
                    typeDialog.dismiss();
                }
                if (priceDialog.isShowing()) {
                    priceDialog.dismiss();
                }
                if (statusDialog.isShowing()) {
                    statusDialog.dismiss();
                }
                break;
            case 2:
                if (typeDialog.isShowing()) {
                    typeDialog.dismiss();
                } else {
                    typeDialog.show();
                }
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
                if (priceDialog.isShowing()) {
                    priceDialog.dismiss();
                }
                if (statusDialog.isShowing()) {
                    statusDialog.dismiss();
                }
                break;
            case 3:
                if (priceDialog.isShowing()) {
                    priceDialog.dismiss();
                } else {
                    priceDialog.show();
                }
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
                if (typeDialog.isShowing()) {
                    typeDialog.dismiss();
                }
                if (statusDialog.isShowing()) {
                    statusDialog.dismiss();
                }
                break;
            case 4:
                if (statusDialog.isShowing()) {
                    statusDialog.dismiss();
                } else {
                    statusDialog.show();
                }
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
                if (typeDialog.isShowing()) {
                    typeDialog.dismiss();
                }
                if (priceDialog.isShowing()) {
                    priceDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void showCondition(ConditionBean bean) {
        // A null answer leaves every option list unchanged.
        if (bean != null) {

            // Each server list replaces its defaults only when it is non-null and non-empty, so an
            // empty answer keeps the hard-coded options. Each option uses the item's value as its
            // id and its text as its label.
            if (bean.getSortCond() != null && bean.getSortCond().size() > 0) {
                sortBeans.clear();
                for (ConditionBean.DetailBean rewardCond : bean.getSortCond()) {
                    sortBeans.add(new ProjectOptionBean(rewardCond.getValue(), rewardCond.getText()));
                }
                sortDialog.setData(sortBeans);
            }


            // Reward conditions fill the price dialog.
            if (bean.getRewardCond() != null && bean.getRewardCond().size() > 0) {
                priceBeans.clear();
                for (ConditionBean.DetailBean rewardCond : bean.getRewardCond()) {
                    priceBeans.add(new ProjectOptionBean(rewardCond.getValue(), rewardCond.getText()));
                }
                priceDialog.setData(priceBeans);
            }

            // State conditions fill the status dialog.
            if (bean.getStateCond() != null && bean.getStateCond().size() > 0) {
                statusBeans.clear();
                for (ConditionBean.DetailBean rewardCond : bean.getStateCond()) {
                    statusBeans.add(new ProjectOptionBean(rewardCond.getValue(), rewardCond.getText()));
                }
                statusDialog.setData(statusBeans);
            }

        }
    }

}
