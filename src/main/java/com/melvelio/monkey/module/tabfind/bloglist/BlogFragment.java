/*
 * Shows the blog list tab: a header with an auto-playing banner carousel and a horizontal menu
 * row, above a paged article list with pull-to-refresh and load-more. BlogPublicPresenter fetches
 * banners, menu, articles and the attention tip, and answers through the IBlogPublicView
 * callbacks. Those callbacks fill lists that this fragment shares with its adapters. pageIndex is
 * the single paging cursor: every reload path sets it to 1, load-more increments it, and
 * showBlogList uses it to decide whether to replace or append.
 */
package com.melvelio.monkey.module.tabfind.bloglist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.SmoothScrollLayoutManager;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BannerBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.model.bean.blog.MenuBean;
import com.melvelio.monkey.module.tabfind.blogcolumn.BlogColumnActivity;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;
import com.melvelio.monkey.utils.RecycleViewDivider;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BlogFragment extends BaseFragment implements BannerViewHolder.OnBannerListener, IBlogPublicView {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.blogRView)
    CustomRecyclerView blogRView;
    private BlogPublicPresenter presenter;
    MZBannerView viewPager;
    private MZHolderCreator bannerViewHolder;
    private List<BannerBean> bannerBeans = new ArrayList<>();
    RecyclerView menuRView;
    private BlogMenuAdapter menuAdapter;
    private ArrayList<MenuBean> menuBeans = new ArrayList<>();
    /**
     * The list adapter holds this same list, so showBlogList edits it in place rather than
     * replacing it.
     */
    private List<BlogBean> blogBeans = new ArrayList<>();
    private BlogListAdapter blogAdapter;
    /**
     * The first menu entry from the server is kept apart from menuBeans, so the menu row shows
     * only the remaining entries.
     */
    private MenuBean menuBean;
    private int pageIndex = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and again in initView when the view is recreated; unregistered in
        // onDestroyView, so no events arrive while the fragment has no view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewPager is created in getHeadView, so starting autoplay here depends on initView
        // having already run.
        viewPager.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewPager.pause();
    }

    @Override
    protected void initView(View currentView) {
        blogRView.setLayoutManager(new SmoothScrollLayoutManager(getActivity()));
        blogRView.setNestedScrollingEnabled(false);//禁止滑动
        blogRView.addItemDecoration(new RecycleViewDivider(mContext, 0, ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE6E6E6)));
        blogAdapter = new BlogListAdapter(mContext, blogBeans);
        // The header holds the banner and menu row; setHeaderAndEmpty keeps it visible while the
        // list is empty.
        blogAdapter.addHeaderView(getHeadView());
        blogAdapter.setLoadMoreView(new CustomLoadMoreView());
        blogAdapter.setHeaderAndEmpty(true);
        blogRView.setmAdapter(blogAdapter);
        // Retrying from the empty or error state reloads everything and always refetches the menu,
        // unlike pull-to-refresh.
        blogRView.setReloadClickListener(() -> {
            refreshLayout.setRefreshing(true);
            presenter.getBanner();
            presenter.getMenu();
            pageIndex = 1;
            presenter.getBlog(pageIndex);
        });

        refreshLayout.setOnRefreshListener(() -> {
            presenter.getBanner();
            // The menu is refetched only when none is loaded. The attention tip is requested here
            // in every case, because otherwise it is showMenuList that asks for it.
            if (menuBeans.size() == 0)
                presenter.getMenu();
            presenter.myAttentionStats();
            pageIndex = 1;
            presenter.getBlog(pageIndex);
        });
        // Load-more advances the cursor before requesting, so showBlogList sees a page number
        // above 1 and appends.
        blogAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            presenter.getBlog(pageIndex);
        }, blogRView);

        // position indexes blogBeans directly; the article id and its author's id are passed to
        // the detail screen.
        blogAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(mContext, BlogDetailActivity.class)
                .putExtra("articleId", blogBeans.get(position).getId())
                .putExtra("createUserId", blogBeans.get(position).getCreateUserId())));
        // onCreate has already registered on first creation, so this check prevents the double
        // registration that EventBus refuses.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        presenter = new BlogPublicPresenter(mContext, this);
    }

    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_blog_headview, null);
        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setIndicatorVisible(false);
        menuRView = view.findViewById(R.id.menuRView);

        // The menu adapter shares menuBeans. Change animations are turned off, so
        // notifyDataSetChanged and red-dot updates redraw in place.
        menuAdapter = new BlogMenuAdapter(mContext, menuBeans);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.setSmoothScrollbarEnabled(true);
        menuRView.setNestedScrollingEnabled(false);//禁止滑动
        menuRView.setLayoutManager(manager);
        ((SimpleItemAnimator) menuRView.getItemAnimator()).setSupportsChangeAnimations(false);
        menuRView.setAdapter(menuAdapter);
        // Rebuilds the full menu with the held first entry in front, so row position p maps to
        // index p+1. Tapping row item 0 opens BlogColumnActivity at index 1, which is
        // menuBeans[0].
        menuAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ArrayList<MenuBean> list = new ArrayList<>();
            list.add(menuBean);
            list.addAll(menuBeans);
            startActivity(new Intent(mContext, BlogColumnActivity.class).putExtra("menuBeans", list).putExtra("index", position + 1));
        });

        return view;
    }

    @Override
    public void showBannerList(BasePagerBean<BannerBean> bean) {
        bannerBeans.clear();
        bannerBeans.addAll(bean.getList());

        // A new holder creator on each load gives every banner page its own BannerViewHolder, with
        // this fragment as the tap listener.
        bannerViewHolder = new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                BannerViewHolder holder = new BannerViewHolder();
                holder.setListener(BlogFragment.this);
                return holder;
            }
        };
        viewPager.setPages(bannerBeans, bannerViewHolder);
        viewPager.start();
    }

    @Override
    public void onItemClick(BannerBean bannerBean) {
        // Only banners of type "0" with a non-empty link open an article. The id is the link text
        // after its last slash, minus the final five characters; for "a/b/xyz12345" that gives
        // "xyz".
        if (!StringUtil.isNullOrEmpty(bannerBean.getType()) && bannerBean.getType().equals("0")) {
            if (!StringUtil.isNullOrEmpty(bannerBean.getLinkUrl())) {
                YoumengClickEvent.mobClickAgent(mContext, "blog_banner", "进入banner文章页");
                String articleId = (bannerBean.getLinkUrl()).substring(bannerBean.getLinkUrl().lastIndexOf("/") + 1, bannerBean.getLinkUrl().length() - 5);
                startActivity(new Intent(mContext, BlogDetailActivity.class).putExtra("articleId", articleId));
            }
        }
    }

    @Override
    public void showBannerEmpty() {

    }

    @Override
    public void showMenuList(List<MenuBean> list) {
        // A null or empty response leaves the current menu unchanged.
        if (list != null && list.size() > 0) {
            // Removing the first entry changes the caller's list; that entry is kept in menuBean
            // and the rest become the row.
            menuBean = list.get(0);
            list.remove(0);
            menuBeans.clear();
            menuBeans.addAll(list);
            menuAdapter.notifyDataSetChanged();
            // The attention tip is requested once the menu is filled; the answer arrives in
            // myAttentionStats, which sets the red dot on the menu adapter.
            presenter.myAttentionStats();
        }
    }

    @Override
    public void showMenuEmpty() {

    }

    @Override
    public void myAttentionStats(boolean isTip) {
        menuAdapter.setShowRedDot(isTip);
    }

    @Override
    public void showBlogList(BasePagerBean<BlogBean> bean) {
        refreshLayout.setRefreshing(false);
        // Page 1 replaces the list; any later page is appended.
        if (pageIndex == 1)
            blogBeans.clear();
        blogBeans.addAll(bean.getList());
        // When the response reports page 1, load-more is switched off if the first page does not
        // fill the screen.
        if (bean.getPage() == 1)
            blogAdapter.disableLoadMoreIfNotFullPage();
        blogAdapter.notifyDataSetChanged();
        blogAdapter.loadMoreComplete();
        // Load-more ends when the response's page value equals the cursor, or when all count items
        // are held; for example page 3 with pageIndex 3, or 40 items held with count 40.
        if (bean.getPage() == pageIndex || blogBeans.size() == bean.getCount())
            blogAdapter.loadMoreEnd();
    }

    @Override
    public void showBlogEmpty() {
        // Only the spinner stops; the existing list stays as it is.
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }

    /**
     * BlogReplyPresenter posts this after a comment is saved, and the first article page is
     * reloaded.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.UpdateBlogListEvent event) {
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        presenter.getBlog(pageIndex);
    }

    @Subscribe
    public void onEventMainThread(PubEvent.ChangeApiEvent event) {
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        presenter.getBanner();
        presenter.getMenu();
        presenter.getBlog(pageIndex);
        presenter.myAttentionStats();
    }

    @Subscribe
    public void onEventMainThread(PubEvent.UpdateFocusBlogListEvent event) {
        presenter.myAttentionStats();
    }

    @Subscribe
    public void onEventMainThread(PubEvent.UpdateUserInfo info) {
        presenter.myAttentionStats();
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        presenter.getBlog(pageIndex);
    }

    /**
     * After logout the red dot is cleared locally and the first page is reloaded, without
     * requesting the tip.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.LogoutEvent event) {
        menuAdapter.setShowRedDot(false);
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        presenter.getBlog(pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (blogRView != null)
            blogRView.unregisterReceiver();
        // Pairs with the registration in onCreate or initView.
        EventBus.getDefault().unregister(this);
    }

}
