/*
 * Reads the picture list and start index from the intent and pages the pictures, one PhotoView
 * each, loaded by GlideUtil. showIndicator keeps the counter text in step on every page change.
 */
package com.melvelio.monkey.module.imagepaper;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.yuntongxun.chat.widget.picture.PhotoView;

import java.util.ArrayList;

/**
 * Full-screen pictures of the extra "image_urls" (URLs or file paths), paged and zoomable, opened
 * at "image_index" and counted as "n/total".
 */
public class ImagePagerActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView indicatorTv;
    private ArrayList<String> urls;

    @Override
    protected int setLayout() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.viewPager);
        indicatorTv = findViewById(R.id.indicatorTv);
    }

    @Override
    protected void initData() {
        urls = getIntent().getStringArrayListExtra("image_urls");
        // Most callers pass the index as a number, the project page's script passes it as text.
        Object index = getIntent().getExtras().get("image_index");
        // Calling toString first lets a number and a text index go through the same parse; a
        // missing extra gives 0.
        int current = index == null ? 0 : NumberParseUtil.parseStringToInt(index.toString(), 0);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(mContext, null);
                GlideUtil.GlideLoad(mContext, urls.get(position), photoView);
                // Each PhotoView is added at full width and height so the picture fills the page.
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // The indicator is set from getCurrentItem after the jump for two reasons. onPageSelected
        // does not fire when the pager stays at 0, and the pager keeps the index within its pages,
        // e.g. an index of 7 with 5 pictures settles on 4.
        viewPager.setCurrentItem(current);
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Positions count from 0, so position 0 of 4 pictures reads "1/4".
        indicatorTv.setText((position + 1) + "/" + urls.size());
    }
}
