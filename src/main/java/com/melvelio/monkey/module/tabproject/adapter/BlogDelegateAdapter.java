/*
 * Provides a vlayout section holding one horizontally scrolling RecyclerView of blog cover cards.
 * The inner ProjectBlogAdapter is created on the first bind and shares blogBeanList with this
 * class, so showBlog refills that list in place and notifies the inner adapter. That only works
 * after at least one bind has created blogAdapter. Tapping a card opens BlogDetailActivity with
 * the card's id.
 */
package com.melvelio.monkey.module.tabproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseDelegateAdapter;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class BlogDelegateAdapter extends BaseDelegateAdapter {

    /**
     * Shared by reference with the inner adapter, so it must be cleared and refilled, never
     * reassigned.
     */
    private List<BlogBean> blogBeanList = new ArrayList<>();
    private ProjectBlogAdapter blogAdapter;

    public BlogDelegateAdapter(Context context) {
        super(context, new LinearLayoutHelper(), R.layout.layout_project_article_recycler, 1, 2);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Setup runs once; later binds skip it, so the item decoration and click listener are not
        // added again on every rebind.
        if (null == blogAdapter){
            blogAdapter = new ProjectBlogAdapter(mContext, blogBeanList);
            RecyclerView blogRecyclerView = holder.getView(R.id.blog_recycler_view);
            blogRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));

            // Paints the strip white and spaces the cards: each card gets a 15dp left inset, and
            // only the last card also gets a 15dp right inset, giving equal margins at both ends.
            blogRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                    //绘制一个白色背景
                    c.drawColor(Color.WHITE);
                }

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    outRect.left = ViewUtil.dip2px(mContext, 15);
                    //判断item是否为最后一项，若是则添加末部距离
                    if (position == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = ViewUtil.dip2px(mContext, 15);
                    }
                }
            });
            blogRecyclerView.setAdapter(blogAdapter);
            // Clears any view animation set on the RecyclerView itself.
            blogRecyclerView.setAnimation(null);

            blogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Cards with a null or empty id do nothing on click; otherwise the id is
                    // passed as the "articleId" extra.
                    if (TextUtils.isEmpty(blogBeanList.get(position).getId())){
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, BlogDetailActivity.class).putExtra("articleId", blogBeanList.get(position).getId()));
                }
            });
        }
    }

    /**
     * Replaces the contents of the shared list and redraws the strip; blogAdapter must already
     * exist from a bind.
     */
    public void showBlog(List<BlogBean> list){
        blogBeanList.clear();
        blogBeanList.addAll(list);
        blogAdapter.notifyDataSetChanged();
    }
}
