/*
 * Shows one tab of the job list: the user's own projects when the jobType argument is "0",
 * otherwise their applications. A row of radio buttons built at runtime sets projectState. Each
 * filter change, swipe, reload or first fetch calls refresh, which resets to page 1 and asks
 * JobPresenter for data, and scrolling to the end requests the next page. The presenter answers
 * through the IJobView methods. showListView replaces or appends rows in jobList, the list
 * JobListAdapter draws, while onError rolls back the page number.
 */
package com.melvelio.monkey.module.tabjob;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.exception.ApiException;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.job.JobBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 内容fragment
 *
 * */
public class JobTabContentFragment extends BaseFragment implements IJobView {
    /**
     * Bundle key for the type string passed from newInstance to onCreate.
     */
    private static final String JOB_TYPE = "jobType";
    @BindView(R.id.job_list_recycler_view)
    CustomRecyclerView jobListRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.job_state_radio_group)
    RadioGroup stateGroup;

    @BindView(R.id.horizontal_scroll_view)
    HorizontalScrollView horizontalScrollView;

    /**
     * Read from the arguments in onCreate. initView, doLoadData and the filter code compare it
     * with "0", so it must be set before the view is built.
     */
    private String jobType;
    /**
     * Shared with JobListAdapter, so it is changed in place with clear and addAll, followed by
     * notifyDataSetChanged, rather than replaced.
     */
    private List<JobBean> jobList = new ArrayList<>();
    private JobListAdapter adapter;
    private JobPresenter presenter;
    /**
     * 1-based page number; refresh resets it to 1 and load-more increments it before the request.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * True from refresh until a page or error arrives. Item taps are ignored while it is set, and
     * showListView uses it to clear the old rows.
     */
    private boolean isRefreshing = false;
    /**
     * When true, showListView inserts the page at the top instead of appending, then resets the
     * flag.
     */
    private boolean isRelease = false;

    /**
     * Labels for the own-projects tab; the button for index i gets view id i + 1, which the switch
     * in onCheckedChanged matches.
     */
    private String[] filterMyJob = new String[]{"待审核", "审核未通过", "招募中", "执行中", "待验收", "已完成", "已关闭", "已下架"};

    /**
     * The two filters for the applications tab, with button ids 1 and 2.
     */
    private String[] filterApply = new String[]{"申请中", "未通过"};
    /**
     * Sent as the state filter. rbtn_all sets it empty, and pipe-separated values such as "10|14"
     * select several states.
     */
    private String projectState = "";

    /**
     * Adapter position of the last tapped row.
     */
    private int position;

    public static JobTabContentFragment newInstance(String type) {
        JobTabContentFragment fragment = new JobTabContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(JobTabContentFragment.JOB_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jobType = getArguments().getString(JobTabContentFragment.JOB_TYPE);
        }
        // Registered here and unregistered in onDestroy, a matching pair across the fragment's
        // life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Called before super.onDestroyView, while the recycler view field is still set.
        jobListRecyclerView.unregisterReceiver();
        super.onDestroyView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

        jobListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        jobListRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Paints the whole list area light grey, which shows through the offsets below as
                // gaps between the cards.
                c.drawColor(Color.parseColor("#f2f2f2"));
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // With no rows, no offsets are added.
                if (jobList.size() == 0) {
                    return;
                }
                int pos = parent.getChildAdapterPosition(view);
                // Each row gets 10dp above and 8dp on each side. Only the last row also gets 10dp
                // below; with 3 items that is pos 2.
                outRect.top = ViewUtil.dip2px(mContext, 10);
                outRect.left = ViewUtil.dip2px(mContext, 8);
                outRect.right = ViewUtil.dip2px(mContext, 8);

                if (pos == jobList.size() - 1) {
                    outRect.bottom = ViewUtil.dip2px(mContext, 10);
                }

            }
        });
        // The adapter reads jobType to choose captions and badges, and it shares jobList with this
        // fragment.
        adapter = new JobListAdapter(jobList, jobType, getActivity());
        adapter.setLoadMoreView(new CustomLoadMoreView());
        jobListRecyclerView.setmAdapter(adapter);

        jobListRecyclerView.setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
            @Override
            public void onReload() {
                refresh();
            }
        });
        jobListRecyclerView.setNeedToReloadWhenNetRecover(true);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe while logged out only stops the spinner.
                if (!ShareCacheHelper.isLogin(getActivity())) {

                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    refresh();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                position = i;
                JobBean item = jobList.get(position);
                // Taps during a refresh are ignored because jobList is about to be cleared and
                // refilled.
                if (item == null || isRefreshing) {
                    return;
                }
                // The state number is passed as a string, so state 8 becomes "8".
                H5Common.jumpToProjectDetail(getActivity(), item.getProjectNo(), item.getProjectState() + "");
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {

                // pageIndex is incremented before the request; a failure steps it back and
                // calls loadMoreFail.
                pageIndex++;
                doLoadData();
            }
        }, jobListRecyclerView);


        // Both helpers read jobType, which onCreate has already set.
        initEmpty();
        addJobStateFilterGroup();

        stateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton radioButton = group.findViewById(group.getCheckedRadioButtonId());
                int index = group.indexOfChild(radioButton);
                // Scrolls so the checked button sits about a quarter of the screen from the left
                // edge. On a 1080px display with the button's left at 600px, the target x is 600 -
                // 240 = 360.
                horizontalScrollView.smoothScrollTo(radioButton.getLeft() - (int) (ViewUtil.getDisplayWidth(getActivity()) / 4.5), 0);
                // Button ids come from addJobStateFilterGroup (1 to 8), so the same id means
                // different filters per tab. For example, id 1 gives "1" for own projects and
                // "4|5" for applications, and id 2 gives "3" or "9".
                switch (checkedId) {
                    case R.id.rbtn_all:
                        projectState = "";
                        break;
                    case 1:

                        if (jobType.equals("0")) {
                            projectState = "1";
                        } else {
                            projectState = "4|5";
                        }
                        break;
                    case 8:

                        projectState = "13";//已下架

                        break;
                    case 2:

                        if (jobType.equals("0")) {
                            projectState = "3";//审核未通过
                        } else {
                            projectState = "9";//未通过
                        }
                        break;
                    case 3:
                        if (jobType.equals("0")) {
                            projectState = "2|5|6|7";//招募中
                        }
                        break;
                    case 4:

                        if (jobType.equals("0")) {
                            projectState = "8"; //执行中
                        }
                        break;
                    case 5:

                        projectState = "10|14";//待验收

                        break;
                    case 6:

                        projectState = "11";//已完成

                        break;
                    case 7:

                        projectState = "12|23|33";
                        break;
                }
                // Every filter change reloads from page 1.
                refresh();
            }
        });
    }

    private void initEmpty() {
        // The empty-state text and icon follow the tab type.
        if (jobType.equals("0")) {
            jobListRecyclerView.setEmptyTextStr("还没有项目哦，快去发布OR申请～");
            jobListRecyclerView.setEmptyIconResId(R.mipmap.ic_empty_no_job);
        } else {
            jobListRecyclerView.setEmptyTextStr("还没有申请过项目呢～");
            jobListRecyclerView.setEmptyIconResId(R.mipmap.ic_empty_job_apply);
        }
    }

    private void addJobStateFilterGroup() {

        String[] filterArray;
        if (jobType.equals("0")) {
            filterArray = filterMyJob;
        } else {
            filterArray = filterApply;
        }
        for (int i = 0; i < filterArray.length; i++) {
            // Inflated with no parent, so the RadioGroup.LayoutParams set next are what the group
            // uses: wrap-content width, 30dp height and a 12dp right margin.
            RadioButton item = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.layout_state_job, null);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, ViewUtil.dip2px(mContext, 30));
            params.rightMargin = ViewUtil.dip2px(mContext, 12);
            item.setGravity(Gravity.CENTER);
            item.setLayoutParams(params);
            // Ids start at 1, so index 0 maps to case 1 in onCheckedChanged.
            item.setId(1 + i);
            item.setText(filterArray[i]);
            stateGroup.addView(item);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_tab_content;
    }


    @Override
    public void fetchData() {
        super.fetchData();

        // Loads only when the first load has not been marked done, and only when logged in and
        // online. The spinner is switched on 50ms later through a Handler, after refresh has
        // already started.
        if (!isDataInitiated && ShareCacheHelper.isLogin(mContext) && NetworkUtil.isNetworkConnected(mContext)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);

                }
            }, 50);
            refresh();
        } else {
            // Clearing the flag lets a later fetchData call try the first load again.
            isDataInitiated = false;
        }
    }


    public void refresh() {

        if (!ShareCacheHelper.isLogin(getActivity())) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        isRefreshing = true;
        // The presenter is created here, so doLoadData and load-more rely on refresh having run at
        // least once.
        if (presenter == null) {
            presenter = new JobPresenter(this);
        }

        pageIndex = 1;
        doLoadData();
    }

    private void doLoadData() {

        // When offline, the attempt is undone. The spinner stops, a page already incremented by
        // load-more steps back (3 becomes 2), and the adapter is told the load failed.
        if (NetworkUtil.isNetworkConnected(mContext)) {
            if (jobType.equals("0")) {
                presenter.getMyProjectList(pageIndex, pageSize, projectState);
            } else {
                presenter.getMyApplyProjectList(pageIndex, projectState);
            }
        } else {
            showToast(getString(R.string.error_net_connect));
            swipeRefreshLayout.setRefreshing(false);
            isRefreshing = false;
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
            jobListRecyclerView.onNetChange(false);
        }
    }


    @Override
    public void showMyProject(BasePagerBean<JobBean> response) {
        // initEmpty runs again before each page is shown, restoring the tab's empty text and icon.
        initEmpty();
        showListView(response);
    }

    @Override
    public void showMyApplyProject(BasePagerBean<JobBean> response) {
        initEmpty();
        showListView(response);
    }

    @Override
    public void onError(int code) {
        // Clearing isDataInitiated lets the next fetchData retry the first load.
        isDataInitiated = false;
        swipeRefreshLayout.setRefreshing(false);
        isRefreshing = false;
        if (pageIndex > 1) {
            pageIndex--;
        }
        adapter.loadMoreFail();

        // Only server error codes switch the list to its server-error view; other codes just end
        // the load.
        if (ApiException.isServerErrorCode(code)) {
            jobListRecyclerView.serverError();
        }
    }

    private void showListView(BasePagerBean<JobBean> response) {
        isDataInitiated = true;
        // A refresh or first page clears the old rows and scrolls to the top; later pages append.
        if (isRefreshing || pageIndex == 1) {
            swipeRefreshLayout.setRefreshing(false);
            isRefreshing = false;
            jobListRecyclerView.scrollToPosition(0);

            jobList.clear();
        }
        if (isRelease) {
            jobList.addAll(0, response.getList());
            isRelease = false;
        } else {
            jobList.addAll(response.getList());
        }
        adapter.notifyDataSetChanged();

        // getPage() is compared as the last page number. With getPage() 3 and pageIndex 3
        // load-more ends; with pageIndex 2 it stays available.
        if (response.getPage() <= pageIndex) {
            adapter.loadMoreEnd();

        } else {

            adapter.loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogouEvent(PubEvent.LogoutEvent event) {
        // Clears the shown rows and resets the filter to all. If the checked button changes,
        // onCheckedChanged calls refresh, which stops at the login check.
        jobList.clear();
        adapter.notifyDataSetChanged();


        projectState = "";
        stateGroup.check(R.id.rbtn_all);

    }

}
