/*
 * Shows a paged list of projects in one of two modes, chosen by the actionType intent extra. Mode
 * 0 lists the user's own projects for picking; any other value lists a given user's published
 * projects. initView wires the list, pull-to-refresh, reload and load-more to getList, which asks
 * ChooseProjectPresenter for pageIndex, and the presenter answers through showMyProject or
 * onError. Picking a project either posts it on EventBus and closes the screen, or opens its
 * detail page. The shared pageIndex field drives every request and is reset to 1 by refresh, by
 * reload and by the cooperation event.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.job.JobBean;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择项目
 */
public class ChooseProjectActivity extends BaseActivity implements IChooseProjectView, ChooseProjectAdapter.ItemClick {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;
    private int actionType;
    ChooseProjectAdapter adapter;
    private ChooseProjectPresenter presenter;
    private List<JobBean> list = new ArrayList<>();
    private String userId;

    @Override
    protected int setLayout() {
        return R.layout.activity_choose_project;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so that onCooperationProjectEvent is delivered
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recyclerView.unregisterReceiver();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        actionType = getIntent().getIntExtra("actionType", 0);
        tvTitle.setText(actionType == 0 ? "选择项目" : "TA的项目");


        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayout.setSmoothScrollbarEnabled(true);

        recyclerView.setLayoutManager(linearLayout);

        adapter = new ChooseProjectAdapter(mContext, list, this);
        adapter.setActionType(actionType);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setmAdapter(adapter);
        // Each load-more request asks for the next page. If that request fails, onError steps
        // pageIndex back.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getList();
        }, recyclerView);

        // Reload from the list's error state restarts at page 1 and shows the refresh spinner.
        recyclerView.setReloadClickListener(() -> {
            refreshLayout.setRefreshing(true);
            pageIndex = 1;
            getList();
        });

        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, 0, ViewUtil.dip2px(mContext, 12), getResources().getColor(R.color.colorf5f5f5)));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Each refresh registers the load-more listener again before asking for page 1.
                adapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    getList();
                }, recyclerView);
                getList();
            }
        });
    }

    @Override
    protected void initData() {
        // userId is sent only in the other-user mode.
        userId = getIntent().getStringExtra("userId");
        presenter = new ChooseProjectPresenter(this);
        getList();
    }

    int pageIndex = 1;

    /**
     * Chooses the request by mode. Both send the current pageIndex and report back through
     * showMyProject or onError.
     */
    final void getList() {
        if (actionType == 0) {
            presenter.getMyProjectList(pageIndex);
        } else {
            presenter.getUserPulishList(userId, pageIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showMyProject(BasePagerBean<JobBean> data) {
        refreshLayout.setRefreshing(false);
        if (pageIndex == 1) {
            list.clear();
        }
        list.addAll(data.getList());
        if (data.getPage() == 1) {
            adapter.disableLoadMoreIfNotFullPage();
        }
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        if (data.getPage() == pageIndex) {
            adapter.loadMoreEnd();
        } else if (list.size() == data.getCount()) {
            adapter.loadMoreEnd();
        }
        if (actionType != 0) {
            if (list == null || list.size() == 0) {
                EventBus.getDefault().post(new PubEvent.UpdateUserProject());
            }
        }
    }

    @Override
    public void onError(int error) {
        refreshLayout.setRefreshing(false);
        if (pageIndex > 1) {
            pageIndex--;
        }
        adapter.loadMoreFail();
    }

    @Override
    public void sendProject(JobBean jobBean) {
        if (actionType == 0) {
            EventBus.getDefault().post(new PubEvent.ChooseProject(jobBean));
            finish();
        } else {
            H5Common.jumpToProjectDetail(mContext, jobBean.getProjectNo(), "");
        }
    }

    /**
     * Reloads from page 1 on the main thread whenever a CooperationProjectEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCooperationProjectEvent(PubEvent.CooperationProjectEvent event) {
        pageIndex = 1;
        getList();
    }
}
