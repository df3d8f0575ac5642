/*
 * Shows a paged, filterable list of talent entries, with four dropdown filters and a banner whose
 * visibility follows the login state. initView wires the adapter, the refresh and load-more
 * callbacks and the four dialogs. initData creates TalentPresenter and asks for page 1. The
 * presenter answers through showTalentList or showTalentEmpty, which merge rows into talentBeans,
 * the list the adapter shares. Each filter choice and each reloading event goes through
 * getTalentList, which resets pageIndex to 1, and every request sends the current four filter
 * strings, while load more advances pageIndex by one and a failed page steps it back.
 */
package com.melvelio.monkey.module.tabfind.talentlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.SmoothScrollLayoutManager;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.talent.TalentBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.tabfind.bloglist.BlogUtil;
import com.melvelio.monkey.module.tabfind.talentoption.TalentCityDialog;
import com.melvelio.monkey.module.tabfind.talentoption.TalentJobDialog;
import com.melvelio.monkey.module.tabfind.talentoption.TalentOptionBean;
import com.melvelio.monkey.module.tabfind.talentoption.TalentSortDialog;
import com.melvelio.monkey.module.userinfo.UserInfoActivity;
import com.melvelio.monkey.module.userinfo.talent.TalentsAdapter;
import com.melvelio.monkey.utils.RecyclerViewScrollUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The view side of TalentPresenter: the presenter delivers list pages, empty or failed results,
 * and follow toggles through the callbacks implemented at the bottom.
 */
public class TalentFragment extends BaseFragment implements ITalentView, ITalentCollectView {


    @BindView(R.id.talentRView)
    CustomRecyclerView talentRView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.sortTv)
    TextView sortTv;
    @BindView(R.id.picLayout)
    RelativeLayout picLayout;
    @BindView(R.id.jobTv)
    TextView jobTv;
    @BindView(R.id.expTv)
    TextView expTv;
    @BindView(R.id.cityTv)
    TextView cityTv;
    TalentsAdapter talentAdapter;
    /**
     * The same list object is handed to TalentsAdapter, so rows appear only after it is mutated
     * here and the adapter is notified.
     */
    private List<TalentBean> talentBeans = new ArrayList<>();
    TalentPresenter presenter;
    /**
     * One-based page number of the last page asked for: load more adds one, getTalentList sets it
     * back to 1, and showTalentEmpty subtracts one when a later page fails.
     */
    int pageIndex = 1;
    String sortField = ""; // 排序字段
    /**
     * Choices for the sort dialog; an empty id means no sort field is sent.
     */
    private List<TalentOptionBean> sortBeans = new ArrayList<>();
    String positionType = ""; // 职位类型ID
    String workExperience = ""; // 经验年限编码
    /**
     * Choices for the experience dialog; the empty id matches the no-limit entry.
     */
    private List<TalentOptionBean> expBeans = new ArrayList<>();
    String city = ""; // 城市ID
    /**
     * Anchor passed to each dialog's constructor in initView, so setTopView must run before
     * initView for the dialogs to receive it.
     */
    private View topView;
    /**
     * expDialog reuses the sort dialog class with a different option list.
     */
    private TalentSortDialog sortDialog,expDialog;
    private TalentJobDialog jobDialog;
    private TalentCityDialog cityDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in initView and unregistered in onDestroyView; the @Subscribe handlers below
        // touch views, so they run only while this pair is active.
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (talentRView != null) {
            talentRView.unregisterReceiver();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talent;
    }

    /**
     * Builds the list and the four filter dialogs; the filter strings read by the callbacks here
     * are fields, so each request uses their values at call time, not at wiring time.
     */
    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        // Sets the banner from the cached login state before any data arrives.
        showPiclayout();
        talentRView.setLayoutManager(new SmoothScrollLayoutManager(getActivity()));
        talentRView.setNestedScrollingEnabled(false);
        // Shares talentBeans with the adapter; the last argument and setTalentPage configure the
        // adapter's own display.
        talentAdapter = new TalentsAdapter(mContext, talentBeans, false);
        talentAdapter.setTalentPage(true);
        talentAdapter.setLoadMoreView(new CustomLoadMoreView());
        talentRView.setmAdapter(talentAdapter);
        // A reload click restarts from page 1 with the current filters.
        talentRView.setReloadClickListener(() -> getTalentList());
        // A swipe reloads page 1 and attaches the load-more listener again, so paging resumes
        // after an earlier loadMoreEnd.
        refreshLayout.setOnRefreshListener(() -> {
            getTalentList();
            talentAdapter.setOnLoadMoreListener(() -> {
                pageIndex++;
                presenter.getTalent(pageIndex, sortField, workExperience, positionType, city);
            }, talentRView);
        });
        talentAdapter.disableLoadMoreIfNotFullPage(talentRView);
        // Each load more asks for the next page with the current filters; if the request fails,
        // showTalentEmpty moves pageIndex back so the same page is asked for again.
        talentAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            presenter.getTalent(pageIndex, sortField, workExperience, positionType, city);
        }, talentRView);
        // The position i indexes talentBeans directly, so it relies on the adapter holding no
        // extra leading rows.
        talentAdapter.setOnItemClickListener((adapter, view1, i) -> {
            YoumengClickEvent.mobClickAgent(mContext, "talent_detail,", "进入个人主页详情");
            BlogUtil.toUserActivity(mContext, talentBeans.get(i).getUserId(), talentBeans.get(i).getNickName());
        });
        talentRView.addOnScrollListener(new RecyclerViewScrollUtil(talentAdapter));
        // All four dialogs share one style and the anchor topView.
        sortDialog = new TalentSortDialog(mContext, R.style.TalentDialogStyle, topView);
        // Each option pairs the id sent to the presenter with the label copied into the filter's
        // header text.
        sortBeans.add(new TalentOptionBean("", "默认排序"));
        sortBeans.add(new TalentOptionBean("20", "成交数优先"));
        sortBeans.add(new TalentOptionBean("30", "经验优先"));
        sortBeans.add(new TalentOptionBean("40", "日薪从高到低"));
        sortBeans.add(new TalentOptionBean("41", "日薪从低到高"));
        sortDialog.setData(sortBeans);

        // Choosing a sort keeps the other three filters, scrolls to the top, attaches load more
        // again and reloads page 1.
        sortDialog.setOnOptionClickListener(new TalentSortDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String id, String text) {
                sortField = id;
                sortTv.setText(text);
                talentRView.smoothScrollToPosition(0);
                talentAdapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getTalent(pageIndex, sortField, workExperience, positionType, city);
                }, talentRView);
                getTalentList();
            }
        });

        // The show and dismiss listeners switch the header between its selected color and icon and
        // its normal ones.
        sortDialog.setOnShowListener(new TalentSortDialog.OnShowListener() {
            @Override
            public void onShow() {
                sortTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                sortTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });

        sortDialog.setOnDismissListener(new TalentSortDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                sortTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });

        // onClick receives a header index from inside the dialog; showDialog maps 1 to sort, 2 to
        // job, 3 to experience and 4 to city.
        sortDialog.setOnOptionListener(new TalentSortDialog.OnOptionListener() {
            @Override
            public void onClick(int index) {
                showDialog(index);
            }
        });

        // The job dialog gets no option list here; it is built only with the context, style and
        // anchor.
        jobDialog = new TalentJobDialog(mContext, R.style.TalentDialogStyle, topView);
        jobDialog.setOnOptionClickListener(new TalentJobDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String id, String text) {
                // positionType holds the selected job id and is sent on each later page request
                // until changed again.
                positionType = id;
                jobTv.setText(text);
                talentRView.smoothScrollToPosition(0);
                talentAdapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getTalent(pageIndex, sortField, workExperience, positionType, city);
                }, talentRView);
                getTalentList();
            }
        });

        jobDialog.setOnShowListener(new TalentJobDialog.OnShowListener() {
            @Override
            public void onShow() {
                jobTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                jobTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        jobDialog.setOnDismissListener(new TalentJobDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                jobTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                jobTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });

        jobDialog.setOnOptionListener(new TalentJobDialog.OnOptionListener() {
            @Override
            public void onClick(int index) {
                showDialog(index);
            }
        });

        // Same handling as the sort dialog, but it sets workExperience and updates expTv.
        expDialog = new TalentSortDialog(mContext, R.style.TalentDialogStyle, topView);
        expBeans.add(new TalentOptionBean("", "不限"));
        expBeans.add(new TalentOptionBean("1", "1-3年"));
        expBeans.add(new TalentOptionBean("2", "3-5年"));
        expBeans.add(new TalentOptionBean("3", "5-10年"));
        expBeans.add(new TalentOptionBean("4", "10年及以上"));
        expDialog.setData(expBeans);

        expDialog.setOnOptionClickListener(new TalentSortDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String id, String text) {
                workExperience = id;
                expTv.setText(text);
                talentRView.smoothScrollToPosition(0);
                talentAdapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getTalent(pageIndex, sortField, workExperience, positionType, city);
                }, talentRView);
                getTalentList();
            }
        });

        expDialog.setOnShowListener(new TalentSortDialog.OnShowListener() {
            @Override
            public void onShow() {
                expTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                expTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        expDialog.setOnDismissListener(new TalentSortDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                expTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                expTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });

        expDialog.setOnOptionListener(new TalentSortDialog.OnOptionListener() {
            @Override
            public void onClick(int index) {
                showDialog(index);
            }
        });
        // The city dialog, like the job dialog, gets no option list here; a choice sets city and
        // reloads page 1.
        cityDialog = new TalentCityDialog(mContext, R.style.TalentDialogStyle, topView);
        cityDialog.setOnOptionClickListener(new TalentCityDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String id, String text) {
                city = id;
                cityTv.setText(text);
                talentRView.smoothScrollToPosition(0);
                talentAdapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getTalent(pageIndex, sortField, workExperience, positionType, city);
                }, talentRView);
                getTalentList();
            }
        });

        cityDialog.setOnShowListener(new TalentCityDialog.OnShowListener() {
            @Override
            public void onShow() {
                cityTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                cityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        cityDialog.setOnDismissListener(new TalentCityDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                cityTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                cityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });

        cityDialog.setOnOptionListener(new TalentCityDialog.OnOptionListener() {
            @Override
            public void onClick(int index) {
                showDialog(index);
            }
        });

    }
    /**
     * The banner is hidden only for a logged-in user whose cached info is missing or whose state
     * is none of 0, 1 or 3; a logged-out user always sees it. The cached user info is read up to
     * four times in one evaluation.
     */
    private void showPiclayout(){
        picLayout.setVisibility(ShareCacheHelper.isLogin(mContext) && ( ShareCacheHelper.getUserInfo(mContext) == null || (
                ShareCacheHelper.getUserInfo(mContext).getUserState() != 0 && ShareCacheHelper.getUserInfo(mContext).getUserState() != 1 && ShareCacheHelper.getUserInfo(mContext).getUserState() != 3)
        ) ? View.GONE : View.VISIBLE);
    }
    /**
     * Creates the presenter used by every callback wired in initView, then asks for the first page
     * with the empty default filters.
     */
    @Override
    protected void initData() {
        presenter = new TalentPresenter(mContext, this);
        presenter.getTalent(pageIndex, sortField, workExperience, positionType, city);
    }

    /**
     * Shows the refresh spinner and asks for page 1 again; the filters are kept, and
     * showTalentList clears the old rows when the answer arrives.
     */
    final void getTalentList() {
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        presenter.getTalent(pageIndex, sortField, workExperience, positionType, city);
    }

    /**
     * Each header opens its dialog; the banner opens the user info screen or, when not logged in,
     * the login screen.
     */
    @OnClick({R.id.sortLayout, R.id.jobLayout, R.id.expLayout, R.id.cityLayout, R.id.picLayout, R.id.closeIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sortLayout:
                sortDialog.show();
                break;
            case R.id.jobLayout:
                jobDialog.show();
                break;
            case R.id.expLayout:
                expDialog.show();
                break;
            case R.id.cityLayout:
                cityDialog.show();
                break;
            case R.id.picLayout:
                if (ShareCacheHelper.isLogin(getActivity())) {
                    startActivity(new Intent(mContext, UserInfoActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            // Closing hides the banner until showPiclayout runs again or a logout or push event
            // shows it.
            case R.id.closeIv:
                picLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the anchor for the dialogs; it has no effect on dialogs already built.
     */
    public void setTopView(View view) {
        topView = view;
    }

    /**
     * Toggles the dialog matching index and dismisses the other three, so at most one of the four
     * stays open; any other index does nothing.
     */
    private void showDialog(int index) {
        switch (index) {
            case 1:
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                } else {
                    sortDialog.show();
                }
                if (jobDialog.isShowing()) {
                    jobDialog.dismiss();
                }
                if (expDialog.isShowing()) {
                    expDialog.dismiss();
                }
                if (cityDialog.isShowing()) {
                    cityDialog.dismiss();
                }
                break;
            case 2:
                if (jobDialog.isShowing()) {
                    jobDialog.dismiss();
                } else {
                    jobDialog.show();
                }
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
                if (expDialog.isShowing()) {
                    expDialog.dismiss();
                }
                if (cityDialog.isShowing()) {
                    cityDialog.dismiss();
                }
                break;
            case 3:
                if (expDialog.isShowing()) {
                    expDialog.dismiss();
                } else {
                    expDialog.show();
                }
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
                if (jobDialog.isShowing()) {
                    jobDialog.dismiss();
                }
                if (cityDialog.isShowing()) {
                    cityDialog.dismiss();
                }
                break;
            case 4:
                if (cityDialog.isShowing()) {
                    cityDialog.dismiss();
                } else {
                    cityDialog.show();
                }
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
                if (jobDialog.isShowing()) {
                    jobDialog.dismiss();
                }
                if (expDialog.isShowing()) {
                    expDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Flips the follow flag of the row at position, 0 to 1 and any other value to 0, then redraws
     * that row alone.
     */
    @Override
    public void collectTalent(int position) {
        if (talentBeans.get(position).getFollowFlag() == 0) {
            talentBeans.get(position).setFollowFlag(1);
        } else {
            talentBeans.get(position).setFollowFlag(0);
        }
        talentAdapter.notifyItemChanged(position);
    }

    /**
     * Hides the spinner, replaces the rows for page 1 or appends them for later pages, then
     * decides whether load more may continue.
     */
    @Override
    public void showTalentList(BasePagerBean<TalentBean> resultBean) {
        refreshLayout.setRefreshing(false);
        if (pageIndex == 1) {
            talentBeans.clear();
        }
        talentBeans.addAll(resultBean.getList());
        // When the response's page value is 1, load more is turned off if the rows do not fill the
        // screen.
        if(resultBean.getPage() ==1){
            talentAdapter.disableLoadMoreIfNotFullPage(); }
        talentAdapter.notifyDataSetChanged();
        talentAdapter.loadMoreComplete();
        // Load more ends when the response's page value equals pageIndex or the list already holds
        // count rows; for example, with count 25 and 15 plus 10 rows loaded, 25 equals 25 and no
        // further page is asked for.
        if (resultBean.getPage() == pageIndex || talentBeans.size() == resultBean.getCount() ) {
            talentAdapter.loadMoreComplete();
            talentAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showTalentEmpty() {
        refreshLayout.setRefreshing(false);
        // A failed or empty first page clears the old rows; a later page keeps them and lets the
        // user retry the same page through load more.
        if (pageIndex == 1) {
            talentBeans.clear();
            talentAdapter.notifyDataSetChanged();
        } else {
            // Example: load more raised pageIndex from 2 to 3 and that page failed, so it returns
            // to 2 and the next load more asks for page 3 again.
            pageIndex--;
        }
        talentAdapter.loadMoreFail();
    }

    /**
     * New user info can change the banner and the rows, so both are recomputed.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.GetUserInfo event) {
       showPiclayout();
        getTalentList();
    }

    /**
     * Shows the banner directly, the same result showPiclayout gives once logged out, and reloads
     * page 1.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.LogoutEvent event) {
        picLayout.setVisibility(View.VISIBLE);
        getTalentList();
    }

    /**
     * Clears all four filters to the empty ids of their default options and reloads page 1.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.ChangeApiEvent event) {
        sortField = "";
        workExperience = "";
        positionType = "";
        city = "";
        getTalentList();
    }

    /**
     * Flips the follow flag of the first row whose user id matches the event's bean, using the
     * same 0 and 1 rule as collectTalent, and redraws only that row.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.ChangeNotifyCollect event) {
        for (TalentBean talentBean : talentBeans) {
            if (talentBean.getUserId().equals(event.talentBean.getUserId())) {
                // indexOf returns the first element equal to talentBean, which is the current loop
                // element unless an earlier row compares equal.
                int index = talentBeans.indexOf(talentBean);
                if (talentBean.getFollowFlag() == 0) {
                    talentBean.setFollowFlag(1);
                } else {
                    talentBean.setFollowFlag(0);
                }
                talentAdapter.notifyItemChanged(index);
                break;
            }
        }
    }

    /**
     * Only the two push types listed change the banner; any other type is ignored.
     */
    @Subscribe
    public void onPushNoticeEvent(PubEvent.PushNoticeEvent event) {
        switch (event.pushType) {
            case "push_001":
                picLayout.setVisibility(View.GONE);
                break;
            case "push_002":
                picLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
