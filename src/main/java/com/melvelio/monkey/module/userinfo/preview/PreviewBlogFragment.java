/*
 * Shows the current user's blogs one category at a time, with the user's categories as a
 * horizontal label row. initData loads the category list; showBlogCategoryList replaces list, and
 * fiterCategory picks the category to show and asks BlogColumnPresenter for a page, which arrives
 * in showBlogList. Label taps, refresh and scrolling to the end all reuse catalogId and pageIndex,
 * which every blog request reads. The EventBus registration lasts from onCreate to onDestroy. An
 * update-blog event reloads the categories from page 1. An update-category event only changes
 * catalogId, and the next category reload keeps that category selected if it is present.
 */
package com.melvelio.monkey.module.userinfo.preview;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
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
import com.melvelio.monkey.module.writeblog.presenter.BlogCategoryPresenter;
import com.melvelio.monkey.module.writeblog.view.IBlogCategoryView;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PreviewBlogFragment extends BaseFragment implements IBlogCategoryView, IBlogColumnView {

    BlogListAdapter blogAdapter;
    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;
    BlogLabelAdapter labelAdapter;
    @BindView(R.id.label_recycler_view)
    RecyclerView labelRecyclerView;

    /**
     * labelAdapter reads this category list; showBlogCategoryList refills it in place.
     */
    List<BlogCategoryBean> list = new ArrayList<>();
    BlogColumnPresenter presenter;
    /**
     * Id of the chosen category. fiterCategory treats an empty value as no choice and falls back
     * to the first category.
     */
    String catalogId = "";
    /**
     * Page number of the blog list, starting at 1, read by every getBlog call here.
     */
    int pageIndex = 1;

    private BlogCategoryPresenter categoryPresenter;
    private List<BlogBean> blogBeans = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration is paired with the unregister in onDestroy. Events that arrive
        // before the view exists still reach the handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            recyclerView.unregisterReceiver();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        presenter = new BlogColumnPresenter(mContext, this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE6E6E6),
                ViewUtil.dip2px(mContext, 15), ViewUtil.dip2px(mContext, 15), true));

        blogAdapter = new BlogListAdapter(blogBeans, mContext, false);
        blogAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setmAdapter(blogAdapter);
        // The reload action rebuilds everything, starting from the category list.
        recyclerView.setReloadClickListener(() -> refresh());

        // Opens the detail screen for the tapped blog, passing its id, its creator's id and
        // showLatest set to true.
        blogAdapter.setOnItemClickListener((adapter, view1, position) -> {
            startActivity(new Intent(mContext, BlogDetailActivity.class).putExtra("articleId", blogBeans.get(position).getId())
                    .putExtra("showLatest", true).putExtra("createUserId",blogBeans.get(position).getCreateUserId()));
        });


        // The adapter is built around list, so changes made in showBlogCategoryList appear after
        // notifyDataSetChanged.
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
                // The first label gets 15 dp on its left and every later one gets 10 dp.
                int itemPostion = parent.getChildAdapterPosition(view);
                if (itemPostion == 0) {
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
                // The page goes back to 1 and the load-more listener is registered again, so
                // paging restarts for the new category. catalogId is set before the request so
                // that page 1 comes from the tapped category.
                pageIndex = 1;
                blogAdapter.setOnLoadMoreListener(() -> {
                    pageIndex = pageIndex + 1;
                    presenter.getBlog(pageIndex, ShareCacheHelper.getUserId(mContext), catalogId);
                }, recyclerView);

                catalogId = list.get(position).getId();
                labelAdapter.setCategoryId(catalogId);
                presenter.getBlog(pageIndex, ShareCacheHelper.getUserId(mContext), catalogId);
            }
        });

        blogAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request, so showBlogList appends instead of
                // clearing.
                pageIndex = pageIndex + 1;
                presenter.getBlog(pageIndex, ShareCacheHelper.getUserId(mContext), catalogId);
            }
        }, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = 0;
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                    }
                    // Whenever scrolling stops on the last item, the footer is reset to its idle
                    // state, whether or not a load is running.
                    if (layoutManager instanceof LinearLayoutManager && lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        blogAdapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    public void refresh() {
        pageIndex = 1;
        // Paging restarts from page 1 with the load-more listener registered again.
        blogAdapter.setOnLoadMoreListener(() -> {
            pageIndex = pageIndex + 1;
            presenter.getBlog(pageIndex, ShareCacheHelper.getUserId(mContext), catalogId);
        }, recyclerView);

        // No blogs are requested directly here. The category response goes through fiterCategory,
        // which keeps or replaces catalogId and then loads page 1. categoryPresenter is created in
        // initData, so refresh needs initData to have run first.
        categoryPresenter.getBlogCategoryList(ShareCacheHelper.getUserId(mContext), 1, Integer.MAX_VALUE, 1);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_previewblog;
    }

    @Override
    protected void initData() {
        // Only categoryPresenter is created here. The presenter that fiterCategory uses comes from
        // initView, so initView must run before the first category response arrives.
        categoryPresenter = new BlogCategoryPresenter(this);
        categoryPresenter.getBlogCategoryList(ShareCacheHelper.getUserId(mContext), 1, Integer.MAX_VALUE, 1);

    }

    @Override
    public void createOrDeleteCategoryResult(boolean isCreate, BlogCategoryBean blogCategoryBean) {

    }

    @Override
    public void showBlogCategoryList(BasePagerBean<BlogCategoryBean> basePagerBean) {
        // The old categories are dropped before the new ones are added, so earlier loads do not
        // pile up.
        list.clear();
        list.addAll(basePagerBean.getList());
        fiterCategory();
    }

    /**
     * Keeps the chosen category if it is still in the new list, otherwise picks the first one. If
     * the list is empty, only the label row is refreshed.
     */
    private void fiterCategory() {
        if (list.isEmpty()) {
            labelAdapter.notifyDataSetChanged();
            return;
        }

        boolean isExist = false;
        int index = -1;
        // If catalogId matches the id at index 3, index becomes 3 and the choice is kept. If
        // catalogId is empty or not found, index becomes 0 and catalogId becomes the first
        // category's id.
        if (!TextUtils.isEmpty(catalogId)) {
            for (int i = 0; i < list.size(); i++) {
                if (catalogId.equals(list.get(i).getId())) {
                    isExist = true;
                    index = i;
                    break;
                }
            }
        }
        if (!isExist) {
            index = 0;
            catalogId = list.get(0).getId();
        }

        labelAdapter.setCategoryId(catalogId);
        labelAdapter.notifyDataSetChanged();
        // pageIndex is used as it stands; refresh and the update-blog event set it to 1 before the
        // categories reload.
        presenter.getBlog(pageIndex, ShareCacheHelper.getUserId(mContext), catalogId);
        // Scrolls the label row so the chosen label is in view.
        labelRecyclerView.scrollToPosition(index);
    }


    @Override
    public void showBlogEmpty() {

    }

    @Override
    public void showBlogList(BasePagerBean<BlogBean> basePagerBean) {
        // Page 1 replaces the list; later pages are appended to it.
        if (pageIndex == 1) {
            blogBeans.clear();
        }
        blogBeans.addAll(basePagerBean.getList());
        if (basePagerBean.getPage() == 1) {
            // If the first page is too short to fill the screen, load-more is turned off so the
            // footer does not keep triggering.
            blogAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        }
        blogAdapter.notifyDataSetChanged();
        blogAdapter.loadMoreComplete();
        if (basePagerBean.getPage() == pageIndex || blogBeans.size() == basePagerBean.getCount()) {
            blogAdapter.loadMoreEnd();
        }
    }

    @Subscribe
    public void onEventMainThread(PubEvent.UpdateBlogListEvent event) {
        // The page is reset before the category reload, so fiterCategory asks for page 1 and
        // showBlogList clears the old entries.
        pageIndex = 1;
        categoryPresenter.getBlogCategoryList(ShareCacheHelper.getUserId(mContext), 1, Integer.MAX_VALUE, 1);
    }

    @Subscribe
    public void onEventMainThread(PubEvent.UpdateCategoryEvent event) {
        // Only the id is stored and nothing is reloaded here. The next category response selects
        // it if it is still in the list.
        catalogId = event.categoryId;
    }
}
