/*
 * Shows a horizontal strip of blog entries inflated from a shared blog block layout. Each
 * constructor calls initView, which builds the adapter over the blogBeanList field and wires item
 * clicks and the "more" area. Later, showBlog refills that same list in place so the adapter picks
 * up the new entries. Tapping an entry opens BlogDetailActivity with its id, and tapping the more
 * area opens BlogListActivity.
 */
package com.melvelio.monkey.module.tabproject.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.model.bean.blog.MenuBean;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;
import com.melvelio.monkey.module.tabfind.bloglist.BlogListActivity;
import com.melvelio.monkey.module.tabproject.adapter.ProjectBlogAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectBlogView extends FrameLayout {
    private Context mContext;

    /**
     * The adapter is built over this exact list instance, so it must only be changed in place (as
     * showBlog does) and never reassigned; a new list would leave the adapter showing the old one.
     */
    private List<BlogBean> blogBeanList = new ArrayList<>();
    private ProjectBlogAdapter blogAdapter;

    private ArrayList<MenuBean> menuBeenList;


    public ProjectBlogView(@NonNull Context context) {
        super(context);

        initView(context);
    }

    public ProjectBlogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProjectBlogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }


    private void initView(Context context) {
        this.mContext = context;

        inflate(context, R.layout.layout_tab_project_blog, this);

        if (blogAdapter == null) {
            blogAdapter = new ProjectBlogAdapter(mContext, blogBeanList);

            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.blog_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // Paints the list background white beneath the items and spaces the items
            // horizontally.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.onDraw(c, parent, state);

                    // ItemDecoration.onDraw runs before the item views are drawn, so this white
                    // fill sits behind them rather than covering them.
                    c.drawColor(Color.WHITE);
                }

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int itemPosition = parent.getChildAdapterPosition(view);
                    // Every item gets 15dp on its left, and only the last one also gets 15dp on
                    // its right. With three items, indices 0, 1 and 2 each start 15dp after the
                    // previous edge, and index 2 also leaves 15dp before the end of the strip.
                    outRect.left = ViewUtil.dip2px(mContext, 15);
                    if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = ViewUtil.dip2px(mContext, 15);
                    }

                }


            });
            recyclerView.setAdapter(blogAdapter);
            recyclerView.setAnimation(null);

            blogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Entries with a null or empty id are ignored rather than opening a detail
                    // screen with no article.
                    if (TextUtils.isEmpty(blogBeanList.get(position).getId())) {
                        return;
                    }
                    // The id travels under the "articleId" extra key. The position indexes
                    // blogBeanList, which matches the adapter's rows because both use the same
                    // list.
                    mContext.startActivity(new Intent(mContext,
                            BlogDetailActivity.class)
                            .putExtra("articleId", blogBeanList.get(position).getId())
                    );

                }
            });
        }


        findViewById(R.id.tv_more_parent).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,
                        BlogListActivity.class));
            }
        });

    }

    /**
     * Replaces the shown entries with listdata: the shared list is cleared and refilled, then the
     * adapter redraws every row.
     */
    public void showBlog(List<BlogBean> listdata) {
        blogBeanList.clear();
        blogBeanList.addAll(listdata);
        blogAdapter.notifyDataSetChanged();
    }


    public void setMenuBeenList(ArrayList<MenuBean> menuBeenList) {
        this.menuBeenList = menuBeenList;
    }
}
