/*
 * Shows a user's blog posts filtered by category, with the categories as a row of selectable chips
 * above the list. initData asks BlogCategoryPresenter for all categories. showBlogCategoryList
 * stores them, and fiterCategory picks the current category and asks BlogColumnPresenter for its
 * posts. showBlogList then fills blogBeans. Chip taps, load-more and refresh all return through
 * this path and share pageIndex and catalogId. When no category id is set, each page of posts also
 * publishes its total count on the EventBus.
 */
package com.melvelio.monkey.module.specialdetail;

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
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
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

public class SpecialBlogFragment extends BaseFragment implements IBlogCategoryView,IBlogColumnView{


    BlogListAdapter blogAdapter;
    BlogLabelAdapter labelAdapter;
    /**
     * Category chips shown by labelAdapter; the whole list is replaced on every category response.
     */
    List<BlogCategoryBean> list = new ArrayList<>();
    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;
    @BindView(R.id.label_recycler_view)
    RecyclerView labelRecyclerView;
    BlogColumnPresenter presenter;
    /**
     * Id of the selected category; it stays empty until the first category list arrives.
     */
    String catalogId = "";
    /**
     * Page last requested, counted from 1; load-more raises it before each request.
     */
    int pageIndex = 1;
    String userId;
    private BlogCategoryPresenter categoryPresenter;

    public static SpecialBlogFragment getInstance(String userId){
        SpecialBlogFragment fragment = new SpecialBlogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId",userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private List<BlogBean> blogBeans = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            userId = bundle.getString("userId");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the receiver held by the custom list while the view still exists.
        recyclerView.unregisterReceiver();
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {

        presenter = new BlogColumnPresenter(mContext,this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, .5f),
                getResources().getColor(R.color.colorE6E6E6), true));
        blogAdapter = new BlogListAdapter(blogBeans,mContext,false);
        blogAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Each load-more asks for the next page of the current category.
        blogAdapter.setOnLoadMoreListener(()->{
            pageIndex++;
            presenter.getBlog(pageIndex,userId,catalogId);
        },recyclerView);
        recyclerView.setmAdapter(blogAdapter);
        // Opens the post's detail screen with its article id and author id.
        blogAdapter.setOnItemClickListener((quickAdapter, view1, i)-> startActivity(new Intent(mContext, BlogDetailActivity.class)
                    .putExtra("articleId",blogBeans.get(i).getId())
                    .putExtra("createUserId",blogBeans.get(i).getCreateUserId())));
        labelAdapter = new BlogLabelAdapter(list);
        labelRecyclerView.setLayoutManager(new LinearLayoutManager(
                mContext,LinearLayoutManager.HORIZONTAL,false));
        labelRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first chip gets a 15dp left inset and later chips get 10dp.
                int position = parent.getChildAdapterPosition(view);
                if(position == 0){
                    outRect.left = ViewUtil.dip2px(mContext,15);
                }else {
                    outRect.left = ViewUtil.dip2px(mContext,10);
                }
            }
        });
        labelRecyclerView.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Restarts paging for the tapped category. Registering the load-more listener
                // again re-enables load-more, which loadMoreEnd may have turned off for the
                // previous category.
                pageIndex = 1;
                blogAdapter.setOnLoadMoreListener(()->{
                    pageIndex++;
                    presenter.getBlog(pageIndex,userId,catalogId);
                },recyclerView);
                catalogId = list.get(position).getId();
                labelAdapter.setCategoryId(catalogId);
                // showBlogList clears the old posts because pageIndex is back at 1.
                presenter.getBlog(pageIndex,userId,catalogId);
            }
        });
    }

    /**
     * Reloads the categories rather than the posts. The post request then follows through
     * fiterCategory and keeps the selected category if it still exists. It uses the
     * categoryPresenter created in initData.
     */
    public void refresh(){
        pageIndex = 1;
        blogAdapter.setOnLoadMoreListener(()->{
            pageIndex++;
            presenter.getBlog(pageIndex,userId,catalogId);
        },recyclerView);
        categoryPresenter.getBlogCategoryList(userId,1,Integer.MAX_VALUE,1);
    }

    @Override
    protected void initData() {
        categoryPresenter = new BlogCategoryPresenter(this);
        // Page 1 with Integer.MAX_VALUE as the page size asks for every category in a single
        // response.
        categoryPresenter.getBlogCategoryList(userId,1,Integer.MAX_VALUE,1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_previewblog;
    }

    @Override
    public void createOrDeleteCategoryResult(boolean isSuccess, BlogCategoryBean blogCategoryBean) {

    }

    @Override
    public void showBlogCategoryList(BasePagerBean<BlogCategoryBean> data) {
        list.clear();
        list.addAll(data.getList());
        fiterCategory();
    }

    // Keeps the selected category if it is still listed, otherwise falls back to the first one
    private void fiterCategory(){
        // For example, if catalogId matches the third entry, position becomes 2 and the chip row
        // scrolls there; if it matches none or is empty, the first category is chosen.
        int position = -1;
        if(!TextUtils.isEmpty(catalogId)){
            for (int i=0;i<list.size();i++){
                if(catalogId.equals(list.get(i).getId())){
                    position = i;
                    break;
                }
            }
        }

        if(position == -1){
            catalogId = list.get(0).getId();
            position = 0;
        }

        labelAdapter.setCategoryId(catalogId);
        labelAdapter.notifyDataSetChanged();
        // Posts are requested with the current pageIndex, which is 1 on the first load and after
        // refresh.
        presenter.getBlog(pageIndex,userId,catalogId);
        labelRecyclerView.scrollToPosition(position);
    }

    @Override
    public void showBlogList(BasePagerBean<BlogBean> data) {

        // An empty category id means the posts are not filtered, so their total count is published
        // as an UpdateBlogCountEvent.
        if(StringUtil.isNullOrEmpty(catalogId)){
            EventBus.getDefault().post(new PubEvent.UpdateBlogCountEvent(data.getCount()));
        }

        // The list is replaced on page 1 or when the server returns a non-empty first page;
        // otherwise rows are appended. For example, an empty first page while pageIndex is 3
        // leaves the existing posts in place.
        if(pageIndex == 1 || (data.getPage() == 1 && data.getList().size() > 0)){
            blogBeans.clear();
        }
        blogBeans.addAll(data.getList());
        // On a first page, load-more is turned off when the rows do not fill the list.
        if(data.getPage() == 1){
            blogAdapter.disableLoadMoreIfNotFullPage();
        }
        blogAdapter.notifyDataSetChanged();
        blogAdapter.loadMoreComplete();

        // Load-more ends when the response's page value matches the requested page, or when every
        // counted post is already held.
        if(data.getPage() == pageIndex || blogBeans.size() == data.getCount()){
            blogAdapter.loadMoreEnd();
        }
    }

    /**
     * Leaves the list unchanged when called.
     */
    @Override
    public void showBlogEmpty() {

    }
}
