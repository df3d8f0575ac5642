/*
 * Shows the guide as pages of a ViewPager, one ImageView per picture in PAGES, and reveals the
 * start button only on the last page. The button checks the first-start flag in ShareCacheHelper.
 * When the flag is set, the button clears it and opens MainActivity; in every case it then closes
 * this screen.
 */
package com.melvelio.monkey.module.guide;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.module.main.MainActivity;

/**
 * Guide pages shown on the first start; the button on the last page marks the first start done
 * and opens the main screen (when opened from About it only closes).
 */
public class GuideActivity extends BaseActivity {

    /**
     * The page count comes from this array, so adding a picture here adds a page and moves the
     * start button to the new last page.
     */
    private static final int[] PAGES = {R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3};

    @Override
    protected int setLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = findViewById(R.id.vp_guide);
        final View btnStart = findViewById(R.id.btn_start_guide);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource(PAGES[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages the button shows only at position 2. This runs on page changes
                // only, so the button's look on the first page comes from the layout.
                btnStart.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the flag is already cleared, as when the guide is opened again later, the
                // screen just closes without starting MainActivity.
                if (ShareCacheHelper.isFirstStartApp(mContext)) {
                    ShareCacheHelper.saveFirstStartApp(mContext, false);
                    startActivity(new Intent(mContext, MainActivity.class));
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
