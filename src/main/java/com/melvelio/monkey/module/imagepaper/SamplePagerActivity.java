/*
 * Takes a serialized list of work samples from the intent and pages it, inflating one
 * item_sample_page view per sample with its picture, name, trade, link and description. The
 * toolbar title shows "作品 n/total", and showTitle updates it whenever the page changes.
 */
package com.melvelio.monkey.module.imagepaper;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

/**
 * A user's work samples of the extra "userSampleInfos", one page each (picture, name, trade,
 * link, description), opened at "index" and counted in the title.
 */
public class SamplePagerActivity extends BaseActivity {
    private TextView tvTitle;
    private List<UserInfoBean.UserSampleInfos> samples;

    @Override
    protected int setLayout() {
        return R.layout.activity_sample_pager;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        setSupportToolbar((Toolbar) findViewById(R.id.toolbar));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        // The cast is unchecked because the extra comes back as a plain Serializable; a list of
        // another element type would fail only when a page reads a sample.
        samples = (List<UserInfoBean.UserSampleInfos>) getIntent().getSerializableExtra("userSampleInfos");
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return samples.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                UserInfoBean.UserSampleInfos sample = samples.get(position);
                View page = LayoutInflater.from(mContext).inflate(R.layout.item_sample_page, container, false);
                ImageView picIv = page.findViewById(R.id.picIv);
                // An empty or null picture hides the image view, but the load is still called with
                // that value.
                picIv.setVisibility(StringUtil.isNullOrEmpty(sample.getSampleImage()) ? View.GONE : View.VISIBLE);
                GlideUtil.GlideLoad(mContext, sample.getSampleImage(), picIv);
                ((TextView) page.findViewById(R.id.nameTv)).setText(sample.getSampleName());
                ((TextView) page.findViewById(R.id.typeTv)).setText(sample.getTradeTypeCn());
                ((TextView) page.findViewById(R.id.linkTv)).setText(sample.getSampleUrl());
                ((TextView) page.findViewById(R.id.descTv)).setText(sample.getSampleDesc());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // A missing "index" extra opens the first sample; an index past the end is kept within the
        // pages by the pager.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        // Set directly after the jump because onPageSelected does not fire when the pager stays at
        // 0; e.g. index 2 of 5 samples gives "作品 3/5".
        showTitle(viewPager.getCurrentItem());
    }

    private void showTitle(int position) {
        tvTitle.setText("作品 " + (position + 1) + "/" + samples.size());
    }
}
