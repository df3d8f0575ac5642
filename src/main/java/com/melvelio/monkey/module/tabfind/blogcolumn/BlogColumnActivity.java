/*
 * Reads the column list from the intent and makes one title and one BlogColumnFragment per column.
 * It shows them in a ViewPager with a MagicIndicator, and the tab to open also comes from the
 * intent.
 */
package com.melvelio.monkey.module.tabfind.blogcolumn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.CommonNavigatorHelp;
import com.melvelio.monkey.model.bean.blog.MenuBean;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Blog columns as tabs, one BlogColumnFragment per MenuBean of the extra "menuBeans"; the extra
 * "index" picks the tab to open on.
 */
public class BlogColumnActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_blog_column;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("博客");
        setSupportToolbar((Toolbar) findViewById(R.id.toolbar));
        // Unchecked cast: the extra must really be a List of MenuBean, or the first element read
        // below fails.
        List<MenuBean> menuBeans = (List<MenuBean>) getIntent().getSerializableExtra("menuBeans");
        if (menuBeans == null) {
            // Without the extra the screen opens with no tabs rather than crashing.
            menuBeans = new ArrayList<>();
        }
        String[] titles = new String[menuBeans.size()];
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < menuBeans.size(); i++) {
            titles[i] = menuBeans.get(i).getName();
            // Each fragment gets its column id and its position i, built in step with titles[i].
            fragments.add(BlogColumnFragment.getInstance(menuBeans.get(i).getId(), i));
        }
        ViewPager viewPager = findViewById(R.id.blog_column_view_pager);
        CommonNavigatorHelp.initCommonNavigator(mContext, false, titles, 16, 14, viewPager, (MagicIndicator) findViewById(R.id.blog_column_indicator));
        // Uses the activity's fragment manager; the fragments are created once above and handed
        // out by index.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Defaults to the first tab; ViewPager clamps an index past the end to the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void initData() {

    }
}
