/*
 * Shows one paged, pull-to-refresh list of projects, filtered by a project type and skill ids
 * taken from the fragment arguments. initView reads those arguments and wires the refresh,
 * load-more, retry and item-click handlers. initData creates the ProjectPresenter, and fetchData
 * triggers the first refresh. Every request sends the shared pageIndex, and the show callbacks
 * read it to decide whether to replace the list or append to it. On a failed next page, the index
 * is rolled back so the next scroll asks for that page again.
 */
package com.melvelio.monkey.module.tabproject;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.SmoothScrollLayoutManager;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.project.ProjectBean;
import com.melvelio.monkey.module.tabproject.adapter.ProjectListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One project-type page of the home tab: the projects of that type, paged, loaded when the page is
 * first shown.
 */
public class ProjectListFragment extends BaseFragment implements IProjectListView {

    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomRecyclerView recyclerView;
    private ProjectListAdapter adapter;
    private ProjectPresenter presenter;
    /**
     * The adapter holds this same list object, so the callbacks change it in place and then notify
     * the adapter.
     */
    private List<ProjectBean> list = new ArrayList<>();
    private String projectType;
    private String projectSkillIds;
    /**
     * Pages start at 1: a refresh resets to 1, and each load-more adds one before requesting.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * The arguments are read back in initView, so a fragment made with a plain constructor has
     * null type and skill ids.
     */
    public static ProjectListFragment getInstance(String projectType, String projectSkillIds) {
        ProjectListFragment fragment = new ProjectListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectType", projectType);
        bundle.putString("projectSkillIds", projectSkillIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_list;
    }

    @Override
    protected void initView(View view) {
        projectType = getArguments().getString("projectType");
        projectSkillIds = getArguments().getString("projectSkillIds");
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.project_recycler_view);
        recyclerView.setLayoutManager(new SmoothScrollLayoutManager(getActivity()));
        adapter = new ProjectListAdapter(list, getActivity());
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setmAdapter(adapter);
        // The retry tap only reloads when nothing is shown yet, so a retry with rows on screen
        // does nothing.
        recyclerView.setReloadClickListener(() -> {
            if (list.size() == 0) {
                onRefresh();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        // The index goes up before the request. For example, after page 1 a scroll asks for page
        // 2; if that fails, showError brings the index back to 1.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            presenter.getProjectList(pageIndex, pageSize, projectType, projectSkillIds);
        }, recyclerView);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // The clicked position indexes the shared list, and the item's project number and
            // state are passed to the project detail page.
            ProjectBean projectBean = list.get(position);
            H5Common.jumpToProjectDetail(getActivity(), projectBean.getProjectNo(), projectBean.getProjectState());
        });
    }

    @Override
    protected void initData() {
        // The presenter is created here, so initView's listeners may only fire after initData has
        // run.
        presenter = new ProjectPresenter(this);
    }

    @Override
    public void fetchData() {
        super.fetchData();
        onRefresh();
    }

    public void onRefresh() {
        // Resetting to 1 makes showProjectList replace the list instead of appending to it.
        pageIndex = 1;
        presenter.getProjectList(pageIndex, pageSize, projectType, projectSkillIds);
    }

    @Override
    public void showProjectList(BasePagerBean<ProjectBean> projectList) {
        swipeRefreshLayout.setRefreshing(false);
        // Only a first-page response clears the old rows; later pages are appended.
        if (pageIndex == 1) {
            list.clear();
        }
        list.addAll(projectList.getList());
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // For example, with a count of 45 and pages of 20, after page 3 the list holds 45 items,
        // so load-more ends. It also ends when the response's page value equals the current index.
        if (projectList.getPage() == pageIndex || list.size() == projectList.getCount()) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showProjectEmpty() {
        swipeRefreshLayout.setRefreshing(false);
        // An empty later page keeps the rows already loaded, and only ends load-more.
        if (pageIndex == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        adapter.loadMoreEnd();
    }

    @Override
    public void showError(int errorCode) {
        swipeRefreshLayout.setRefreshing(false);
        // A failed first page changes nothing but the refresh spinner, while a failed later page
        // rolls back the index and shows the load-more retry state.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroyView() {
        // The recycler view's receiver is unregistered before the view is torn down.
        recyclerView.unregisterReceiver();
        super.onDestroyView();
    }
}
