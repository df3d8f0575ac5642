/*
 * Shows the cached user's blog posts filtered by category, with a horizontal strip of category
 * labels above a paged post list that has pull-to-refresh and load-more. Categories arrive in
 * showBlogCategoryList, which picks one and asks BlogColumnPresenter for page 1. Posts come back
 * through showBlogList or showBlogEmpty. The shared state is catalogId and pageIndex. Each fresh
 * load resets pageIndex to 1 so the first result replaces the list, and each load-more raises it
 * by one. EventBus events either reload or preset the category to keep.
 */
package com.melvelio.monkey.module.userinfo.myblog;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.model.bean.blog.BlogCategoryBean;
import com.melvelio.monkey.module.tabfind.blogcolumn.BlogColumnPresenter;
import com.melvelio.monkey.module.tabfind.blogcolumn.IBlogColumnView;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;
import com.melvelio.monkey.module.tabfind.bloglist.BlogListAdapter;
import com.melvelio.monkey.module.userinfo.preview.BlogLabelAdapter;
import com.melvelio.monkey.module.writeblog.presenter.BlogCategoryPresenter;
import com.melvelio.monkey.module.writeblog.view.IBlogCategoryView;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyBlogArticleActivity extends BaseActivity implements IBlogCategoryView, IBlogColumnView {
    BlogListAdapter blogAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.label_recycler_view)
    RecyclerView labelRecyclerView;

    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;

    List<BlogCategoryBean> list = new ArrayList<>();
    BlogLabelAdapter labelAdapter;

    /**
     * Selected category id. Empty means none is chosen yet, so fiterCategory falls back to the
     * first category.
     */
    String catalogId = "";

    BlogColumnPresenter presenter;

    /**
     * One-based page of the latest posts request. showBlogList uses it to choose between replacing
     * and appending and to decide when loading ends.
     */
    int pageIndex = 1;
    private List<BlogBean> blogBeans = new ArrayList<>();
    private BlogCategoryPresenter categoryPresenter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的博文");
        setSupportToolbar(toolbar);
        presenter = new BlogColumnPresenter(mContext, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE6E6E6),
                ViewUtil.dip2px(mContext, 15), ViewUtil.dip2px(mContext, 15), true);
        recyclerView.addItemDecoration(divider);
        blogAdapter = new BlogListAdapter(blogBeans, mContext, false);
        blogAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setmAdapter(blogAdapter);
        // Retry refetches every category in one page of size Integer.MAX_VALUE, which then reloads
        // posts through fiterCategory. The lambda reads categoryPresenter when clicked, not now.
        recyclerView.setReloadClickListener(() -> categoryPresenter.getBlogCategoryList(ShareCacheHelper.getUserId(mContext), 1, Integer.MAX_VALUE, 1));

        blogAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads blogBeans, the same list the adapter was built with, at the clicked position.
            Intent intent1 = new Intent(mContext, BlogDetailActivity.class)
                    .putExtra("articleId", blogBeans.get(position).getId())
                    .putExtra("showLatest", true)
                    .putExtra("createUserId", blogBeans.get(position).getCreateUserId());
            startActivity(intent1);
        });
        labelAdapter = new BlogLabelAdapter(list);
        labelRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        labelRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first label gets a wider left inset (dip2px of 15) than the gaps between
                // later labels (dip2px of 10).
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = ViewUtil.dip2px(mContext, 15);
                } else {
                    outRect.left = ViewUtil.dip2px(mContext, 10);
                }
            }
        });

        labelRecyclerView.setAdapter(labelAdapter);

        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching category restarts at page 1. The re-registered listener reads the
                // catalogId field when triggered, so later pages follow the category set just
                // below.
                pageIndex = 1;
                blogAdapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getBlog(pageIndex, ShareCacheHelper.getUserId(mContext), catalogId);
                }, recyclerView);
                catalogId = list.get(position).getId();
                labelAdapter.setCategoryId(catalogId);
                presenter.getBlog(pageIndex, ShareCacheHelper.getUserId(mContext), catalogId);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Posts UpdateMyArticle for other subscribers, then reloads by fetching
                // categories. That fetch leads to a page-1 post request, or just stops the spinner
                // if there are no categories.
                EventBus.getDefault().post(new PubEvent.UpdateMyArticle());
                pageIndex = 1;
                categoryPresenter.getBlogCategoryList(ShareCacheHelper.getUserId(mContext), 1, Integer.MAX_VALUE, 1);
            }
        });

        // Each load-more asks for the next page of the current category, and showBlogList appends
        // because pageIndex is then above 1.
        blogAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                presenter.getBlog(pageIndex, ShareCacheHelper.getUserId(mContext), catalogId);
            }
        }, recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the last item visible, the pending load-more state is
                // marked complete.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                    if (layoutManager1 instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) layoutManager1;
                        //获取最后一个可见view的位置
                        int lastItemPosition = llm.findLastVisibleItemPosition();
                        //判断是否滚动到底部
                        if (lastItemPosition == (recyclerView.getLayoutManager().getItemCount() - 1)) {
                            blogAdapter.loadMoreComplete();
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Created here, and the refresh, retry and event handlers only use it once they are
        // triggered.
        categoryPresenter = new BlogCategoryPresenter(this);

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_blog_article;
    }

    @Override
    public void showBlogCategoryList(BasePagerBean<BlogCategoryBean> t) {
        list.clear();
        list.addAll(t.getList());
        fiterCategory();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    /**
     * Keeps the current category if it still exists, otherwise falls back to the first one; an
     * empty category list clears the posts shown.
     */
    private void fiterCategory() {
        // For example, with categories [a, b] and catalogId b, index becomes 1. With catalogId c
        // or empty, index stays -1 and category a is chosen below.
        int index = -1;
        if (!TextUtils.isEmpty(catalogId)) {
            for (int i = 0; i < list.size(); i++) {
                if (catalogId.equals(list.get(i).getId())) {
                    index = i;
                    break;
                }
            }
        }
        if (index == -1) {
            if (list.isEmpty()) {
                // The spinner is stopped here because no posts request follows in this branch.
                swipeRefreshLayout.setRefreshing(false);
                labelAdapter.notifyDataSetChanged();
                blogBeans.clear();
                blogAdapter.notifyDataSetChanged();
                return;
            }
            index = 0;
            catalogId = list.get(0).getId();
        }
        labelAdapter.setCategoryId(catalogId);
        labelAdapter.notifyDataSetChanged();
        // Scrolls the strip so the chosen label is on screen.
        labelRecyclerView.scrollToPosition(index);
        pageIndex = 1;
        presenter.getBlog(pageIndex, ShareCacheHelper.getUserId(mContext), catalogId);
    }

    @Override
    public void createOrDeleteCategoryResult(boolean isAdd, BlogCategoryBean bean) {

    }

    @Override
    public void showBlogList(BasePagerBean<BlogBean> t) {
        swipeRefreshLayout.setRefreshing(false);
        // Page 1 replaces the list, and later pages append to it.
        if (pageIndex == 1) {
            blogBeans.clear();
        }
        blogBeans.addAll(t.getList());
        // On the first page, load-more is switched off when the results do not fill the list.
        if (t.getPage() == 1) {
            blogAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        }
        blogAdapter.notifyDataSetChanged();
        blogAdapter.loadMoreComplete();
        // Loading ends when the response page equals the requested page, or when the loaded total
        // reaches getCount. For example, with a count of 25 and pages of 10, the third response
        // brings blogBeans to 25 and ends loading.
        if (t.getPage() == pageIndex || blogBeans.size() == t.getCount()) {
            blogAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showBlogEmpty() {
        // An empty result on page 1 clears the list, while on later pages it keeps the loaded
        // posts and only stops further loading.
        swipeRefreshLayout.setRefreshing(false);
        if (pageIndex == 1) {
            blogBeans.clear();
            blogAdapter.notifyDataSetChanged();
        }
        blogAdapter.loadMoreComplete();
        blogAdapter.loadMoreEnd();
    }

    @Subscribe
    public void onEventMainThread(PubEvent.UpdateBlogListEvent event) {
        // Resets to page 1 and refetches categories, and fiterCategory keeps catalogId if that
        // category still exists.
        pageIndex = 1;
        categoryPresenter.getBlogCategoryList(ShareCacheHelper.getUserId(mContext), 1, Integer.MAX_VALUE, 1);
    }

    @Subscribe
    public void onEventMainThread(PubEvent.UpdateCategoryEvent event) {
        // Only stores the id. The next category fetch, from refresh, retry or UpdateBlogListEvent,
        // selects it if the new list contains it.
        catalogId = event.categoryId;
    }

}
