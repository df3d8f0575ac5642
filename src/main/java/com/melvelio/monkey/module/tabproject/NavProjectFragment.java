/*
 * Shows the project tab: a scrolling list built from six stacked sub-adapters (banner, blog
 * section title, blog entries, project section title, projects, load-more footer) under a search
 * and message header. A presenter fetches each part and calls back through the view methods, which
 * fill the matching adapter. pageIndex, isRefresh and hasmore are shared between pull-to-refresh,
 * scroll-triggered paging and showProjectList. A refresh resets to page 1, reaching the footer
 * while hasmore is true requests the next page, and each response decides whether more may be
 * loaded. EventBus events refresh the message badge, reload data, or remove a single project.
 */
package com.melvelio.monkey.module.tabproject;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.StatusBarUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.QBadgeViewHelper;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BannerBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.model.bean.blog.MenuBean;
import com.melvelio.monkey.model.bean.menu.BannerMenuBean;
import com.melvelio.monkey.model.bean.project.NavProjectContentBean;
import com.melvelio.monkey.model.bean.project.ProjectBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.search.SearchActivity;
import com.melvelio.monkey.module.tabfind.blogcolumn.BlogColumnActivity;
import com.melvelio.monkey.module.tabmessage.MessageActivity;
import com.melvelio.monkey.module.tabproject.adapter.BlogDelegateAdapter;
import com.melvelio.monkey.module.tabproject.adapter.LoadMoreAdapter;
import com.melvelio.monkey.module.tabproject.adapter.ProjectDelegateAdapter;
import com.melvelio.monkey.module.tabproject.adapter.ProjectHeaderBannerAdapter;
import com.melvelio.monkey.module.tabproject.adapter.StickyTitleAdapter;
import com.melvelio.monkey.module.tabproject.projectlist.ProjectListActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavProjectFragment extends BaseFragment implements IProjectFragmentView {
    /**
     * Own copy of the last non-empty menu list, handed to the blog title adapter.
     */
    private ArrayList<MenuBean> menuBeans = new ArrayList<>();
    private List<ProjectBean> projectList = new ArrayList<>();
    /**
     * Sub-adapters in display order; created in initView before initAdapters fills it.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    private ProjectHeaderBannerAdapter bannerAdapter;
    private BlogDelegateAdapter blogAdapter;
    private StickyTitleAdapter blogTitleAdapter;
    private StickyTitleAdapter projectTitleAdapter;
    private ProjectDelegateAdapter projectAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * True only after a page response says more may follow; cleared as soon as a next-page load is
     * scheduled, so one scroll to the footer triggers one request.
     */
    private boolean hasmore;
    private ProjectFragmntPresenter presenter;
    /**
     * Page of the last requested project page, starting at 1; reset to 1 by each refresh and
     * incremented once per scroll load.
     */
    private int pageIndex = 1;
    /**
     * True when the next project response is a fresh first page, false for scroll-loaded pages;
     * passed inverted to the project adapter.
     */
    private boolean isRefresh = true;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_message_header)
    ImageView ivMessageHeader;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.project_content_recycler_view)
    RecyclerView projectContentRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private QBadgeViewHelper qBadgeViewHelper;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so subscriptions last for the fragment
        // instance's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nav_project;
    }


    @Override
    protected void initView(View view) {
        // From API 19 the app bar is padded by the status bar height so its content starts below
        // the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            appBarLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        }

        // Must exist before initContentRecyclerView, whose initAdapters call adds to it.
        mAdapters = new LinkedList<>();

        initContentRecyclerView();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }


    private void initContentRecyclerView() {
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());

        projectContentRecyclerView.setLayoutManager(virtualLayoutManager);
        projectContentRecyclerView.setAnimation(null);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        projectContentRecyclerView.setRecycledViewPool(viewPool);
        // The shared pool keeps up to 10 recycled views of item view type 2.
        viewPool.setMaxRecycledViews(2, 10);

        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        // Adapters are built before setAdapters so the delegate receives the full ordered list.
        initAdapters();
        delegateAdapter.setAdapters(mAdapters);

        projectContentRecyclerView.setAdapter(delegateAdapter);

        projectContentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only checks when the last response allowed more pages.
                if (hasmore) {
                    VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Index of the last position, which is the load-more footer because it is
                    // added last.
                    int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;
                    // Example: 12 items gives 11, so once position 11 is visible the next page
                    // loads; lastVisibleItem > 0 keeps a state where only position 0, or nothing,
                    // is visible from triggering.
                    if (lastVisibleItem > 0 && lastVisibleItem >= totalItemCount) {
                        // Cleared before the delayed post so further scroll events do not queue
                        // duplicate requests; showProjectList sets it again.
                        hasmore = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Marks the coming response as an appended page, then asks for the
                                // next page with page size 10 and empty cid and user.
                                isRefresh = false;
                                pageIndex++;
                                presenter.getProjectList(pageIndex, 10, "", "");
                            }
                        }, 100);
                    }
                }
            }
        });
    }

    /**
     * Builds the six sub-adapters in on-screen order; the footer must stay last because the scroll
     * listener treats the final position as the paging trigger.
     */
    private void initAdapters() {
        bannerAdapter = new ProjectHeaderBannerAdapter(getActivity());
        mAdapters.add(bannerAdapter);

        blogTitleAdapter = new StickyTitleAdapter(getActivity(), new NavProjectContentBean(0, "今日涨姿势", R.mipmap.ic_blog, BlogColumnActivity.class), false);
        mAdapters.add(blogTitleAdapter);

        blogAdapter = new BlogDelegateAdapter(getActivity());
        mAdapters.add(blogAdapter);

        projectTitleAdapter = new StickyTitleAdapter(getActivity(), new NavProjectContentBean(0, "项目库", R.mipmap.icon_day_news, ProjectListActivity.class), true);
        mAdapters.add(projectTitleAdapter);

        projectAdapter = new ProjectDelegateAdapter(getActivity(), projectList);
        mAdapters.add(projectAdapter);

        loadMoreAdapter = new LoadMoreAdapter(getActivity());
        loadMoreAdapter.setReloadListener(new LoadMoreAdapter.ReloadListener() {
            @Override
            public void onReload() {
                // Retries the current pageIndex without touching isRefresh, so the retry keeps the
                // mode of the failed request.
                presenter.getProjectList(pageIndex, 10, "", "");
            }
        });
        mAdapters.add(loadMoreAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        addBadgeAt();
    }

    @Override
    protected void initData() {
        // The presenter is created first because onRefreshData and getMenu both call it.
        presenter = new ProjectFragmntPresenter(this);
        onRefreshData();
        //加载menu
        presenter.getMenu();
        qBadgeViewHelper = new QBadgeViewHelper(getActivity(), ivMessageHeader);
    }

    /**
     * Refreshes banner, blog and the first project page; used by first load, pull-to-refresh, user
     * info updates and API changes.
     */
    private void onRefreshData() {
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            isRefresh = true;
            pageIndex = 1;
            presenter.getBanner("", "");
            presenter.getNewBlog();
            presenter.getProjectList(pageIndex, 10, "", "");
        } else {
            // Offline: stops the spinner, redraws the projects as they are and puts the footer in
            // state 1, the same state showError uses.
            swipeRefreshLayout.setRefreshing(false);
            projectAdapter.notifyDataSetChanged();
            loadMoreAdapter.setState(1);
        }
    }

    @Override
    public void showMenuList(List<MenuBean> menuList) {
        // A null or empty menu is ignored and the previous menu stays.
        if (menuList != null && menuList.size() > 0) {
            menuBeans.clear();
            menuBeans.addAll(menuList);
            blogTitleAdapter.setMenuBeenList(menuBeans);
        }
    }

    @Override
    public void showBanner(List<BannerMenuBean> bannerList) {
        bannerAdapter.setData(bannerList);
    }

    @Override
    public void showNewBlog(List<BannerBean> bannerList) {
        // Null or empty input leaves the blog section unchanged.
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }
        List<BlogBean> bashBannerList = new ArrayList<>();
        for (BannerBean bannerBean : bannerList) {
            BlogBean blogBean = new BlogBean();
            blogBean.setArticleTitle(bannerBean.getTitle());
            // Only type "0" entries with a link get an id, taken from after the last slash up to
            // the final five characters; for a link ending in a/b/42.html that is 42.
            if (bannerBean.getType().equals("0") && !TextUtils.isEmpty(bannerBean.getLinkUrl())) {
                blogBean.setId(bannerBean.getLinkUrl().substring(bannerBean.getLinkUrl().lastIndexOf("/") + 1, bannerBean.getLinkUrl().length() - 5));
            }
            blogBean.setCoverImageUrl(bannerBean.getCoverImage());
            bashBannerList.add(blogBean);
        }
        blogAdapter.showBlog(bashBannerList);
    }

    @Override
    public void showHotQuestion(List<QuestionBean> questionList) {
    }

    @Override
    public void showProjectList(BasePagerBean<ProjectBean> response) {
        // Any project response stops the refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
        // When the response's page equals pageIndex or its list is empty, the footer goes to state
        // 2 and paging stops; otherwise it goes to state 0 and scrolling to the footer may load
        // the next page.
        if (response.getPage() == pageIndex || response.getList().size() == 0) {
            loadMoreAdapter.setState(2);
            hasmore = false;
        } else {
            loadMoreAdapter.setState(0);
            hasmore = true;
        }

        // The flag is true only for scroll-loaded pages, false after a refresh or logout reload.
        projectAdapter.addData(response, !isRefresh);
    }

    @OnClick(R.id.tv_search)
    public void onSearchClicked() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @Override
    public void showProjectEmpty() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMenuEmpty() {

    }

    @Override
    public void showError(int errorCode) {
        swipeRefreshLayout.setRefreshing(false);
        // The footer goes to state 1, as in the offline branch of onRefreshData.
        loadMoreAdapter.setState(1);
    }


    @OnClick(R.id.iv_message_header)
    public void onMessageClicked() {
        // Logged-out users go to the login screen instead of messages.
        if (!ShareCacheHelper.isLogin(mContext)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), MessageActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.UpdateUnreadMsg event) {
        addBadgeAt();
    }

    /**
     * 监听登出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.LogoutEvent event) {
        // The badge is updated for the logout before the project list reloads.
        addBadgeAt();
        // Reloads page 1 and resets pageIndex, so the next scroll load continues from page 2.
        isRefresh = true;
        pageIndex = 1;
        presenter.getProjectList(pageIndex, 10, "", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.UpdateUserInfo event) {
        // Reloads banner, blog and projects; the menu is loaded only once, in initData.
        onRefreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeApiEvent(PubEvent.ChangeApiEvent changeApiEvent) {
        // Badge first, then a full refresh if the network is connected.
        addBadgeAt();
        onRefreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCooperationProjectEvent(PubEvent.CooperationProjectEvent event) {
        // Removes the first project whose id matches the event and notifies its position; the
        // return ends the loop right after the removal, so iteration never continues over the
        // changed list.
        for (ProjectBean projectBean : projectAdapter.getData()) {
            int index = projectAdapter.getData().indexOf(projectBean);
            if (projectBean.getId().equals(event.projectId)) {
                projectAdapter.getData().remove(projectBean);
                projectAdapter.notifyItemRemoved(index);
                return;
            }
        }
    }

    /**
     * 接收mq消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.ReceivedMQMsg msg) {
        // Messages received while logged out do not change the badge.
        if (ShareCacheHelper.isLogin(mContext)) {
            addBadgeAt();
        }
    }

    private void addBadgeAt() {
        // All badge updates go through here; it needs qBadgeViewHelper, which initData creates.
        qBadgeViewHelper.showMessageBarNum(mContext, true, true, 4f, 6f);
    }
}
