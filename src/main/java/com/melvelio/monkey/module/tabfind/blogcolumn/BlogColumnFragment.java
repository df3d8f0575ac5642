/*
 * Shows one category's paged blog list in a swipe-refresh recycler view, asking
 * BlogColumnPresenter for pages and receiving the results back through the IBlogColumnView
 * callbacks. getInstance stores the arguments, onCreate reads them, initView wires the adapter and
 * its listeners, and initData creates the presenter. pageIndex is shared state across these paths:
 * refresh, reload and login events reset it to 1, load-more increments it, and showBlogList checks
 * it to decide whether to replace or append. The fragment with index 1 swaps the list for a login
 * prompt while the user is logged out, and reloads when an UpdateUserInfo event arrives.
 */
package com.melvelio.monkey.module.tabfind.blogcolumn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;
import com.melvelio.monkey.module.tabfind.bloglist.BlogListAdapter;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlogColumnFragment extends BaseFragment implements IBlogColumnView {


    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;
    @BindView(R.id.ll_no_login)
    LinearLayout llNoLogin;
    private BlogColumnPresenter presenter;
    private BlogListAdapter blogAdapter;
    private String categoryId;
    /**
     * Page to request next; when it is 1, the next reply replaces the list instead of being
     * appended.
     */
    private int pageIndex = 1;
    /**
     * Backing list handed to blogAdapter; item clicks use the adapter position as an index into
     * this list.
     */
    private List<BlogBean> blogBeans = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Becomes true only in initData, so setUserVisibleHint never calls the presenter before it
     * exists.
     */
    private boolean loadData = false;
    private boolean isVisibleToUser;

    private int index;

    /**
     * Puts categoryId and index in the arguments bundle so onCreate can read them back, also when
     * the system recreates the fragment.
     */
    public static BlogColumnFragment getInstance(String categoryId, int index) {
        BlogColumnFragment blogColumnFragment = new BlogColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        bundle.putInt("index", index);
        blogColumnFragment.setArguments(bundle);
        return blogColumnFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryId = arguments.getString("categoryId");
            index = arguments.getInt("index", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null-checked because the binding's unbind sets recyclerView to null.
        if (recyclerView != null) {
            recyclerView.unregisterReceiver();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blogcolumn;
    }

    @Override
    protected void initView(View rootView) {
        // Registered with each view and unregistered in onDestroyView, so the two calls stay paired.
        EventBus.getDefault().register(this);
        updateView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE6E6E6)));
        blogAdapter = new BlogListAdapter(mContext, blogBeans);
        blogAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setmAdapter(blogAdapter);
        // Reload always refreshes the login prompt, but it only restarts from page 1 and shows the
        // spinner while the fragment is visible.
        recyclerView.setReloadClickListener(() -> {
            updateView();
            if (isVisibleToUser) {
                refreshLayout.setRefreshing(true);
                pageIndex = 1;
                presenter.getBlog(pageIndex, categoryId);
            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            presenter.getBlog(pageIndex, categoryId);
        });
        // pageIndex is incremented before the request, so after page 1 has loaded, a scroll to the
        // bottom asks for page 2.
        blogAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            presenter.getBlog(pageIndex, categoryId);
        }, recyclerView);
        blogAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(mContext, BlogDetailActivity.class)
                    .putExtra("articleId", blogBeans.get(position).getId()).putExtra("createUserId", blogBeans.get(position).getCreateUserId()));
        });
    }

    /**
     * Only index 1 toggles between the login prompt and the list; other indexes leave both
     * visibilities unchanged.
     */
    private void updateView() {
        if (index == 1) {
            if (ShareCacheHelper.isLogin(getActivity())) {
                llNoLogin.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                llNoLogin.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Fetches on any visibility change, shown or hidden, once initData has run and the list is
        // still empty, using the current pageIndex.
        if (loadData && blogBeans.size() == 0) {
            presenter.getBlog(pageIndex, categoryId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        presenter = new BlogColumnPresenter(mContext, this);
        loadData = true;
    }

    @Override
    public void showBlogList(BasePagerBean<BlogBean> blogDataBean) {
        // For category "4", each delivered page also posts an UpdateFocusBlogListEvent on the
        // EventBus.
        if (categoryId.equals("4")) {
            EventBus.getDefault().post(new PubEvent.UpdateFocusBlogListEvent());
        }
        refreshLayout.setRefreshing(false);
        if (pageIndex == 1) {
            blogBeans.clear();
        }
        blogBeans.addAll(blogDataBean.getList());
        if (blogDataBean.getPage() == 1) {
            blogAdapter.disableLoadMoreIfNotFullPage();
        }
        blogAdapter.notifyDataSetChanged();
        blogAdapter.loadMoreComplete();
        // Load-more ends when the reply's page value equals pageIndex or the list holds getCount
        // items; with a count of 45 and pages of 20, the third reply brings the list to 45 and
        // stops it.
        if (blogDataBean.getPage() == pageIndex || blogBeans.size() == blogDataBean.getCount()) {
            blogAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showBlogEmpty() {
        // Guarded because the binding's unbind sets refreshLayout to null.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @OnClick({R.id.btn_login})
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * Delivered on the main thread; it refreshes the login prompt and, for index 1 only, reloads
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(PubEvent.UpdateUserInfo event) {
        updateView();
        if (index == 1) {
            pageIndex = 1;
            presenter.getBlog(pageIndex, categoryId);
        }
    }
}
