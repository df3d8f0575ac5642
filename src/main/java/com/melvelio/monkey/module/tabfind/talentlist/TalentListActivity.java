/*
 * Shows a paged, filterable list of talent entries with a login banner on top. The filter fields
 * (sortField, positionType, workExperience, city) and pageIndex are shared state, and every
 * presenter.getTalent call passes all five. Replies come back through showTalentList or
 * showTalentEmpty. Picking an option in any of the four dialogs stores its value, updates the tab
 * label, scrolls to the top and reloads page 1 through getTalentList. EventBus subscriptions are
 * registered in onCreate and removed in onDestroy. They react to login, logout, API changes,
 * follow toggles and push notices by refreshing the banner, the filters or single rows.
 */
package com.melvelio.monkey.module.tabfind.talentlist;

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

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.SmoothScrollLayoutManager;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.talent.TalentBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.search.SearchActivity;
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
 * Acts as the view for both the list presenter and follow toggling. collectTalent and the
 * ChangeNotifyCollect handler both edit followFlag on items in talentBeans, which is the same list
 * instance handed to the adapter.
 */
public class TalentListActivity extends BaseActivity implements ITalentView, ITalentCollectView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.expTv)
    TextView expTv;
    @BindView(R.id.jobTv)
    TextView jobTv;
    @BindView(R.id.sortTv)
    TextView sortTv;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.talentRView)
    CustomRecyclerView talentRView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.picLayout)
    RelativeLayout picLayout;
    TalentsAdapter talentAdapter;
    TalentPresenter presenter;
    private List<TalentBean> talentBeans = new ArrayList<>();
    /**
     * Starts at 1. Load-more increments it before requesting, getTalentList resets it to 1, and
     * showTalentEmpty steps it back after an empty later page.
     */
    int pageIndex = 1;//分页页码

    /**
     * An empty string means no filter or default order for this field and for the three filter
     * fields below. Each holds the value part of the chosen option, not its label.
     */
    String sortField = "";//排序方式
    private List<TalentOptionBean> sortBeans = new ArrayList<>();
    String positionType = "";//职位类型
    String workExperience = "";//工作经验
    private List<TalentOptionBean> expBeans = new ArrayList<>();
    String city = "";//城市
    private TalentSortDialog sortDialog;
    private TalentJobDialog jobDialog;
    private TalentSortDialog expDialog;
    private TalentCityDialog cityDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the @Subscribe handlers below to receive events; it is
        // balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }
    @Override
    protected int setLayout() {
        return R.layout.activity_talentlist;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        talentRView.unregisterReceiver();
        // Unregistering stops event delivery into an activity whose views are being torn down.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initView() {
        tvTitle.setText("人才库");
        ivRight.setBackgroundResource(R.mipmap.ic_blog_search);
        setSupportToolbar(toolbar);
        // Banner visibility is decided once here from cached login state; the event handlers at
        // the end of the class update it later.
        showPiclayout();
        talentRView.setLayoutManager(new SmoothScrollLayoutManager(mContext));
        talentRView.setNestedScrollingEnabled(false);
        talentAdapter = new TalentsAdapter(mContext, talentBeans, false);
        talentAdapter.setTalentPage(true);
        talentAdapter.setLoadMoreView(new CustomLoadMoreView());
        talentRView.setmAdapter(talentAdapter);
        // The reload action reuses getTalentList, so it restarts from page 1 with the current
        // filters.
        talentRView.setReloadClickListener(() -> getTalentList());
        // Pull-to-refresh reloads page 1 and then attaches the load-more callback again, the same
        // step every filter handler takes before its reload.
        refreshLayout.setOnRefreshListener(() -> {
            getTalentList();
            talentAdapter.setOnLoadMoreListener(() -> {
                // The page number is advanced before the request. If that page comes back empty,
                // showTalentEmpty undoes the increment.
                pageIndex++;
                presenter.getTalent( pageIndex, sortField, workExperience, positionType, city);
            }, talentRView);
        });
        talentAdapter.disableLoadMoreIfNotFullPage(talentRView);
        talentAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            presenter.getTalent(pageIndex, sortField, workExperience, positionType, city);
        }, talentRView);
        // The position indexes talentBeans directly, so it relies on the adapter showing exactly
        // that list in the same order.
        talentAdapter.setOnItemClickListener((adapter, view, i) -> {
            YoumengClickEvent.mobClickAgent(mContext, "talent_detail,", "进入个人主页详情");
            BlogUtil.toUserActivity(mContext, talentBeans.get(i).getUserId(), talentBeans.get(i).getNickName());
        });

        talentRView.addOnScrollListener(new RecyclerViewScrollUtil(talentAdapter));
        //        综合排序弹出框
        sortDialog = new TalentSortDialog(mContext, R.style.TalentDialogStyle, topView);
        sortBeans.add(new TalentOptionBean("", "默认排序"));
        sortBeans.add(new TalentOptionBean("20", "成交数优先"));
        sortBeans.add(new TalentOptionBean("30", "经验优先"));
        sortBeans.add(new TalentOptionBean("40", "日薪从高到低"));
        sortBeans.add(new TalentOptionBean("41", "日薪从低到高"));
        sortDialog.setData(sortBeans);
        sortDialog.setOnOptionClickListener(new TalentSortDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String value, String name) {
                // Example: choosing the pair ("30", "经验优先") sets sortField to "30" and shows that
                // label. getTalentList then requests page 1 with sortField "30" and the other
                // three filters unchanged.
                sortField = value;
                sortTv.setText(name);

                talentRView.smoothScrollToPosition(0);
                talentAdapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getTalent( pageIndex, sortField, workExperience, positionType, city);
                }, talentRView);
                getTalentList();
            }
        });
        sortDialog.setOnShowListener(new TalentSortDialog.OnShowListener() {
            @Override
            public void onShow() {
                // The show and dismiss listeners only restyle the tab, highlighted color and "sel"
                // arrow while open, grey and "nor" arrow when closed. The other three dialogs
                // repeat this pattern.
                sortTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                sortTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        sortDialog.setOnDismissListener(new TalentSortDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                sortTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });

        // The dialog reports a tab position. showMyDialog maps 1 to 4 onto the sort, job,
        // experience and city dialogs.
        sortDialog.setOnOptionListener(new TalentSortDialog.OnOptionListener() {
            @Override
            public void onClick(int position) {
                showMyDialog(position);
            }
        });


//        职位类型选择弹出框
        jobDialog = new TalentJobDialog(mContext, R.style.TalentDialogStyle, topView);
        jobDialog.setOnOptionClickListener(new TalentJobDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String value, String name) {
                positionType = value;
                jobTv.setText(name);
                talentRView.smoothScrollToPosition(0);
                talentAdapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getTalent( pageIndex, sortField, workExperience, positionType, city);
                }, talentRView);
                getTalentList();
            }
        });
        jobDialog.setOnShowListener(new TalentJobDialog.OnShowListener() {
            @Override
            public void onShow() {
                jobTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                jobTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        jobDialog.setOnDismissListener(new TalentJobDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                jobTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                jobTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });
        jobDialog.setOnOptionListener(new TalentJobDialog.OnOptionListener() {
            @Override
            public void onClick(int position) {
                showMyDialog(position);
            }
        });

//        工作经验选择弹出框
        expDialog = new TalentSortDialog(mContext, R.style.TalentDialogStyle, topView);
        expBeans.add(new TalentOptionBean("", "不限"));
        expBeans.add(new TalentOptionBean("1", "1-3年"));
        expBeans.add(new TalentOptionBean("2", "3-5年"));
        expBeans.add(new TalentOptionBean("3", "5-10年"));
        expBeans.add(new TalentOptionBean("4", "10年及以上"));
        expDialog.setData(expBeans);
        expDialog.setOnOptionClickListener(new TalentSortDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String value, String name) {
                workExperience = value;
                expTv.setText(name);
                talentRView.smoothScrollToPosition(0);
                talentAdapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getTalent( pageIndex, sortField, workExperience, positionType, city);
                }, talentRView);
                getTalentList();
            }
        });

        expDialog.setOnShowListener(new TalentSortDialog.OnShowListener() {
            @Override
            public void onShow() {
                expTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                expTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        expDialog.setOnDismissListener(new TalentSortDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                expTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                expTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });

        expDialog.setOnOptionListener(new TalentSortDialog.OnOptionListener() {
            @Override
            public void onClick(int position) {
                showMyDialog(position);
            }
        });

//        城市选择弹出框
        cityDialog = new TalentCityDialog(mContext, R.style.TalentDialogStyle, topView);
        cityDialog.setOnOptionClickListener(new TalentCityDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String value, String name) {
                city = value;
                cityTv.setText(name);
                talentRView.smoothScrollToPosition(0);
                talentAdapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getTalent( pageIndex, sortField, workExperience, positionType, city);
                }, talentRView);
                getTalentList();
            }
        });
        cityDialog.setOnShowListener(new TalentCityDialog.OnShowListener() {
            @Override
            public void onShow() {
                cityTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                cityTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        cityDialog.setOnDismissListener(new TalentCityDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                cityTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                cityTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });
        cityDialog.setOnOptionListener(new TalentCityDialog.OnOptionListener() {
            @Override
            public void onClick(int position) {
                showMyDialog(position);
            }
        });

    }


    /**
     * The banner is shown when the user is logged out, or logged in with cached user state 0, 1 or
     * 3. It is hidden for any other state or when no user info is cached. getUserInfo is read
     * again for each comparison.
     */
    private void showPiclayout() {
        if (!ShareCacheHelper.isLogin(mContext)) {
//未登陆显示
            picLayout.setVisibility(View.VISIBLE);
        } else {
            if (ShareCacheHelper.getUserInfo(mContext) != null) {
                if (ShareCacheHelper.getUserInfo(mContext).getUserState() == 0
                        || ShareCacheHelper.getUserInfo(mContext).getUserState() == 1
                        || ShareCacheHelper.getUserInfo(mContext).getUserState() == 3) {
                    picLayout.setVisibility(View.VISIBLE);
                } else {
                    picLayout.setVisibility(View.GONE);
                }
            } else {
                picLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initData() {
        // The load-more and filter lambdas set up in initView read presenter only when they run,
        // so they depend on this assignment having happened by then.
        presenter = new TalentPresenter(mContext, this);
        // The first load uses page 1 and empty filters. Unlike getTalentList, it does not turn on
        // the refresh spinner.
        presenter.getTalent( pageIndex, sortField, workExperience, positionType, city);
    }

    /**
     * 获取人才库列表
     */
    final void getTalentList() {
        // Resetting pageIndex to 1 before the request is what makes showTalentList clear the old
        // rows instead of appending to them.
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        presenter.getTalent( pageIndex, sortField, workExperience, positionType, city);
    }

    /**
     * A single handler serves the search icon, the four filter tabs and the banner with its close
     * button, switching on the clicked view id.
     */
    @OnClick({R.id.sortLayout, R.id.jobLayout, R.id.expLayout, R.id.cityLayout,
            R.id.picLayout, R.id.closeIv, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // The extra SEARCH_TYPE set to 3 is passed on to the search screen unchanged.
                startActivity(new Intent(mContext, SearchActivity.class).putExtra("SEARCH_TYPE", 3));
                break;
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
                // Tapping the banner opens the user info screen when logged in, and the login
                // screen otherwise.
                if (ShareCacheHelper.isLogin(mContext)) {
                    startActivity(new Intent(mContext, UserInfoActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.closeIv:
                // Closing only hides the banner for now. showPiclayout or a later event or push
                // can make it visible again.
                picLayout.setVisibility(View.GONE);
                break;
        }
    }

    // 设置对话框显示或隐藏
    private void showMyDialog(int position) {
        // The chosen dialog is toggled and the other three are dismissed if open, so at most one
        // stays visible. Example: position 3 while the sort dialog is open shows experience (if it
        // was hidden) and dismisses sort. Values outside 1 to 4 do nothing.
        switch (position) {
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
            default:
                break;
        }
    }

    @Override
    public void collectTalent(int pager) {
        // The flag flips between 0 and 1, and any nonzero value becomes 0. The pager index must be
        // a valid position in talentBeans.
        if (talentBeans.get(pager).getFollowFlag() == 0) {
            talentBeans.get(pager).setFollowFlag(1);
        } else {
            talentBeans.get(pager).setFollowFlag(0);
        }
        talentAdapter.notifyItemChanged(pager);
    }

    @Override
    public void showTalentList(BasePagerBean<TalentBean> bean) {
        // The spinner is stopped on every reply, whether it came from a refresh or a load-more.
        refreshLayout.setRefreshing(false);
        // Page 1 replaces the list, while later pages append to what is already loaded.
        if (pageIndex == 1) {
            talentBeans.clear();

        }
        talentBeans.addAll(bean.getList());
        // This checks the page value reported in the reply, not pageIndex.
        if (bean.getPage() == 1) {
            talentAdapter.disableLoadMoreIfNotFullPage();
        }
        talentAdapter.notifyDataSetChanged();
        talentAdapter.loadMoreComplete();
        // Loading stops when the reply's page value equals pageIndex, or when the local list has
        // reached the reply's count. Example: with count 25 and 25 rows loaded, loadMoreEnd is
        // called even if more pages were expected.
        if (bean.getPage() == pageIndex || talentBeans.size() == bean.getCount()) {
            talentAdapter.loadMoreComplete();
            talentAdapter.loadMoreEnd();
        }

    }

    @Override
    public void showTalentEmpty() {
        refreshLayout.setRefreshing(false);
        // After an empty later page, stepping back lets the next load-more request the same page
        // again. Example: pageIndex 3 comes back empty, becomes 2, and the next scroll asks for 3
        // again. An empty first page clears the list instead. Both paths mark load-more as failed.
        if (pageIndex > 1) {
            pageIndex--;
        } else {
            talentBeans.clear();
            talentAdapter.notifyDataSetChanged();
        }
        talentAdapter.loadMoreFail();

    }

    @Subscribe
    public void onEventMainThread(PubEvent.GetUserInfo event) {
        // Once user info arrives, the banner is re-evaluated and the list reloads from page 1.
        showPiclayout();
        getTalentList();
    }

    @Subscribe
    public void onEventMainThread(PubEvent.LogoutEvent event) {
        // On logout the banner is shown unconditionally, matching the logged-out branch of
        // showPiclayout, and the list reloads.
        picLayout.setVisibility(View.VISIBLE);
        getTalentList();
    }

    @Subscribe
    public void onEventMainThread(PubEvent.ChangeApiEvent event) {
        // All four filters go back to "" before reloading from page 1. The tab labels are left as
        // they are.
        sortField = "";
        workExperience = "";
        positionType = "";
        city = "";
        getTalentList();
    }

    @Subscribe
    public void onEventMainThread(PubEvent.ChangeNotifyCollect event) {
//按用户id找到对应人才并切换关注状态
        for (TalentBean bean : talentBeans
                ) {
            // Only the first row with a matching user id is toggled because of the break below. If
            // no id matches, nothing changes.
            if (bean.getUserId().equals(event.talentBean.getUserId())) {
                // The position is found after the match so that only that row is redrawn.
                int position = talentBeans.indexOf(bean);
                if (bean.getFollowFlag() == 0) {
                    bean.setFollowFlag(1);
                } else {
                    bean.setFollowFlag(0);
                }
                talentAdapter.notifyItemChanged(position);
                break;
            }
        }
    }
    @Subscribe
    public void onPushNoticeEvent(PubEvent.PushNoticeEvent event) {
        // "push_001" hides the banner and "push_002" shows it; any other push type leaves it
        // unchanged.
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
