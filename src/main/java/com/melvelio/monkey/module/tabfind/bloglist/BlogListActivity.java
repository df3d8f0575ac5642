/*
 * Hosts one BlogFragment in fl_blog_list under a titled toolbar, and opens the search screen from
 * the right icon.
 */
package com.melvelio.monkey.module.tabfind.bloglist;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.module.search.SearchActivity;

/**
 * The blog feed (BlogFragment) as a screen of its own, with a search button for articles.
 */
public class BlogListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @Override
    protected int setLayout() {
        return R.layout.activity_blog_list;
    }

    @Override
    protected void initView() {
        tvTitle.setText("博客");
        setSupportToolbar(toolbar);
        // Adds the fragment only when the container is empty; after the activity is recreated, the
        // fragment manager has already restored one, and adding another would stack two feeds.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_blog_list) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_blog_list, new BlogFragment()).commit();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * The only click bound here, so the view argument is not inspected.
     */
    @OnClick(R.id.iv_right)
    public void onViewClicked(View view) {
        // SEARCH_TYPE 1 opens the search on its blog tab.
        startActivity(new Intent(mContext, SearchActivity.class).putExtra("SEARCH_TYPE", 1));
    }
}
