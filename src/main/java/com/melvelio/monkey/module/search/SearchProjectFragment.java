/*
 * Shows project search results in a swipe-to-refresh list with paged loading, fed by
 * ProjectPresenter through the IProjectListView callbacks. doSearch stores the keyword and
 * refreshes at once when the page is visible or already loaded. onRefresh resets to page 1 and
 * sets isRefresh so that the next result replaces the list. Load more increases pageIndex before
 * its request, and showError steps it back if the request fails. The fragment is registered with
 * EventBus from onCreate to onDestroy; it removes a project on a cooperation event and refreshes
 * on a user-info update.
 */
package com.melvelio.monkey.module.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.SmoothScrollLayoutManager;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.project.ProjectBean;
import com.melvelio.monkey.module.tabproject.IProjectListView;
import com.melvelio.monkey.module.tabproject.ProjectPresenter;
import com.melvelio.monkey.module.tabproject.adapter.ProjectListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchProjectFragment extends BaseFragment implements IProjectListView {

    private ProjectListAdapter adapter;
    private static String PARAM_KEY_WORD = "KEY_WORD";
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.project_recycler_view)
    CustomRecyclerView projectRecyclerView;

    private ProjectPresenter presenter;

    /**
     * Starts empty, and while it is empty, load more finishes without sending a request.
     */
    private String keyWords = "";
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * True while a first-page request is pending. Its result replaces the list, and item clicks
     * are ignored until it arrives.
     */
    private boolean isRefresh = true;
    private List<ProjectBean> list = new ArrayList<>();
    private boolean hasChangeKeyWord = false;


    public SearchProjectFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (projectRecyclerView != null) {
            projectRecyclerView.unregisterReceiver();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy and registered in onCreate, so the two stay paired
        // across view re-creation.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View root) {
        // The adapter and these listeners are set up only while isViewInitiated is false.
        if (!isViewInitiated) {
            final SearchProjectFragment fragment = this;
            projectRecyclerView.setLayoutManager(new SmoothScrollLayoutManager(getActivity()));
            adapter = new ProjectListAdapter(list, getActivity());
            projectRecyclerView.setmAdapter(adapter);
            projectRecyclerView.setReloadClickListener(() -> {
                if (!fragment.isDataInitiated) {
                    fragment.isRefresh = true;
                    fragment.swipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fragment.swipeRefreshLayout.setRefreshing(true);
                        }
                    }, 50);
                    fragment.onRefresh();
                }
            });
            swipeRefreshLayout.setOnRefreshListener(() -> fragment.onRefresh());
            adapter.setOnLoadMoreListener(() -> {
                // With no keyword there is nothing to page through, so the load-more footer is
                // closed without a request.
                if (TextUtils.isEmpty(fragment.keyWords)) {
                    fragment.adapter.loadMoreComplete();
                    return;
                }
                // pageIndex goes up before the request, and showError steps it back if that
                // request fails, so a retry asks for the same page.
                fragment.pageIndex++;
                fragment.presenter.getProjectListBySearch(fragment.pageIndex, fragment.pageSize, fragment.keyWords);
            }, projectRecyclerView);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                ProjectBean projectBean = fragment.list.get(position);
                // Taps during a refresh are ignored, because the list is about to be cleared and
                // refilled.
                if (fragment.isRefresh || projectBean == null) {
                    return;
                }
                H5Common.jumpToProjectDetail(fragment.getActivity(), projectBean.getProjectNo(), projectBean.getProjectState());
            });
        }

        projectRecyclerView.setEmptyIconResId(R.mipmap.ic_empty_search);
        projectRecyclerView.setEmptyTextStr("没找到哟！换个关键词试试看~");
        // On reload, reruns the current search unless a refresh is already pending or there is no
        // keyword.
        projectRecyclerView.setReloadClickListener(new CustomRecyclerView.ReloadClickListener() {
            @Override
            public void onReload() {
                if (isRefresh || TextUtils.isEmpty(keyWords)) {
                    return;
                }
                doSearch(keyWords);
            }
        });

    }

    @Override
    protected void initData() {
        // Creates the presenter only once. doSearch also calls this, so a search can start before
        // initData runs.
        if (presenter == null) {
            presenter = new ProjectPresenter(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_list;
    }

    @Override
    public void fetchData() {
        super.fetchData();
    }

    public void doSearch(String title) {
        this.keyWords = title;
        hasChangeKeyWord = true;
        initData();
        // An empty keyword is still stored, which stops load more, but no request is sent and the
        // current list stays.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Searches at once only when the page is visible or has loaded before.
        if (getUserVisibleHint() || isDataInitiated) {
            onRefresh();
        }
    }


    @Override
    public void showProjectList(BasePagerBean<ProjectBean> projectBean) {
        swipeRefreshLayout.setRefreshing(false);
        isDataInitiated = true;
        // A refresh result replaces the list, and a load-more result is appended to it.
        if (isRefresh) {
            list.clear();
            isRefresh = false;
        }
        if (projectBean != null) {
            list.addAll(projectBean.getList());
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
            // For the first page, load more is turned off if the items do not fill the list.
            if (projectBean.getPage() == 1) {
                adapter.disableLoadMoreIfNotFullPage();
            }
            // Paging ends when the returned page equals pageIndex or when the list holds the total
            // count. For example, with a count of 45, reaching 45 listed items ends it.
            if (projectBean.getPage() == pageIndex) {
                adapter.loadMoreEnd();
            } else if (list.size() == projectBean.getCount()) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showProjectEmpty() {
        // Marks the data as not loaded, so the first reload listener can start a refresh again.
        isDataInitiated = false;
        swipeRefreshLayout.setRefreshing(false);
        // An empty refresh clears the old results, while an empty load more only ends paging.
        if (isRefresh) {
            list.clear();
            isRefresh = false;
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(int code) {
        // A failed refresh stops the spinner and keeps the old list. A failed load more undoes the
        // page increase and shows the adapter's retry footer.
        if (isRefresh) {
            isRefresh = false;
            isDataInitiated = false;
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
        } else {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }


    private void onRefresh() {
        // isRefresh is set before the request so that the result replaces the list instead of
        // being appended.
        isRefresh = true;
        pageIndex = 1;
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(true);
        // Needs the presenter to exist already; initData or doSearch creates it.
        presenter.getProjectListBySearch(pageIndex, pageSize, keyWords);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCooperationProjectEvent(PubEvent.CooperationProjectEvent event) {
        // Removes the first project whose id matches the event. Returning right after the removal
        // stops the for-each loop from going on over a changed list, which would throw
        // ConcurrentModificationException.
        for (ProjectBean projectBean : list) {
            // The index is taken before the removal, so notifyItemRemoved gets the row's old
            // position.
            int index = list.indexOf(projectBean);
            if (projectBean.getId().equals(event.projectId)) {
                list.remove(projectBean);
                adapter.notifyItemRemoved(index);
                return;
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(PubEvent.UpdateUserInfo event) {
        // A user-info update reruns the current search from page 1.
        onRefresh();
    }


}
