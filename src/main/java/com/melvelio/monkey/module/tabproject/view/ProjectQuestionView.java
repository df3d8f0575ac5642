/*
 * Shows a short list of questions under a "问答" title, reusing the blog block layout. initView sets
 * the title, builds a vertical, non-scrolling list over blogBeanList with dividers, and wires item
 * clicks to the question detail screen and the more area to QuestionListActivity. showQuestion
 * refills the shared list in place and redraws the adapter.
 */
package com.melvelio.monkey.module.tabproject.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.question.detail.QuestionUtil;
import com.melvelio.monkey.module.question.list.QuestionListActivity;
import com.melvelio.monkey.module.question.list.QuestionListAdapter;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ProjectQuestionView extends FrameLayout {
    private Context mContext;

    /**
     * This list is shared with the adapter, so it is only ever cleared and refilled, never
     * replaced.
     */
    private List<QuestionBean> blogBeanList = new ArrayList<>();
    private QuestionListAdapter blogAdapter;

    public ProjectQuestionView(@NonNull Context context) {
        super(context);

        initView(context);
    }

    public ProjectQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProjectQuestionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }


    private void initView(Context context) {
        this.mContext = context;

        // Same layout as the blog strip; only the title text and the list setup differ.
        inflate(context, R.layout.layout_tab_project_blog, this);

        TextView tv_parent_title = findViewById(R.id.tv_parent_title);
        tv_parent_title.setText("问答");

        if (blogAdapter == null) {
            blogAdapter = new QuestionListAdapter(mContext, blogBeanList);
            blogAdapter.setHot(true);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.blog_recycler_view);
            // Wrap-content height, combined with the scrolling turned off below, lets the list
            // grow to fit all its rows, leaving the scrolling to an enclosing container.
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    // Returning false stops the list from scrolling vertically on its own.
                    return false;
                }
            });
            // Adds a 0.5dp divider in the colorE6E6E6 resource, with two further 15dp arguments.
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE6E6E6), ViewUtil.dip2px(mContext, 15), ViewUtil.dip2px(mContext, 15)));
            recyclerView.setAdapter(blogAdapter);
            recyclerView.setAnimation(null);

            blogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Questions with a null or empty id are ignored instead of opening an empty
                    // detail screen.
                    if (TextUtils.isEmpty(blogBeanList.get(position).getId())) {
                        return;
                    }
                    QuestionUtil.toQuestionDetailActivity(mContext, blogBeanList.get(position).getId());

                }
            });
        }


        findViewById(R.id.tv_more_parent).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,
                        QuestionListActivity.class));
            }
        });

    }

    /**
     * Replaces the shown questions: the shared list is cleared and refilled from listdata, then
     * the adapter redraws every row.
     */
    public void showQuestion(List<QuestionBean> listdata) {
        blogBeanList.clear();
        blogBeanList.addAll(listdata);
        blogAdapter.notifyDataSetChanged();
    }


}
