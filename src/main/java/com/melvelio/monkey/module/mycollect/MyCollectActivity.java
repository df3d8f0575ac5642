/*
 * Hosts the "my collections" screen: a title bar, a tab strip and a ViewPager with five collection
 * pages. initView builds the five tab labels and five fragments, then wires a pager adapter and a
 * MagicIndicator navigator that both size themselves from tabList. The label at each index and the
 * fragment returned for that position must stay aligned. initData then reads an optional "index"
 * extra to choose the first page shown. ViewPagerHelper ties the indicator to the pager so that
 * swiping and tapping a tab keep both in step.
 */
package com.melvelio.monkey.module.mycollect;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mIndicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab labels; their count drives the pager page count, the offscreen limit, the navigator
     * title count and adjust mode.
     */
    List<String> tabList = new ArrayList<>();
    /**
     * One fragment per tab, created once in initView and returned by the pager adapter for its
     * fixed position.
     */
    private CollectBlogFragment blogFragment;
    private CollectQuestionFragment questionFragment;
    private CollectTalentFragment talentFragment;
    private CollectServiceFragment serviceFragment;
    private CollectShopFragment shopFragment;

    /**
     * Page to open first, taken from the launching intent; 0 when the extra is absent.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    //一般来说用来做一些view的实例化
    @Override
    protected void initView() {
        tvTitle.setText("我的收藏");
        setSupportToolbar(toolbar);
        // Tab order here must match the switch in getItem: articles 0, Q&A 1, talent 2, services
        // 3, shops 4.
        tabList.add("文章");
        tabList.add("问答");
        tabList.add("人才");
        tabList.add("服务");
        tabList.add("店铺");
        blogFragment = new CollectBlogFragment();
        questionFragment = new CollectQuestionFragment();
        talentFragment = new CollectTalentFragment();
        serviceFragment = new CollectServiceFragment();
        shopFragment = new CollectShopFragment();

        // The navigator reads tabList, so it must be built after the labels are added.
        initMagicIndicator();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // getCount returns tabList.size(), which is 5, so only positions 0 to 4 are
                // requested and the default branch is not reached with the current list.
                switch (position) {
                    case 0:
                        return blogFragment;

                    case 1:
                        return questionFragment;

                    case 2:
                        return talentFragment;

                    case 3:
                        return serviceFragment;

                    case 4:
                        return shopFragment;

                    default:
                        return talentFragment;
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }

            @Override
            public int getCount() {
                return tabList.size();
            }
        });
        // A limit of 5 is at least the 4 neighbours any page can have, so all five fragments stay
        // alive while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(tabList.size());
    }

    //用来做数据的初始化
    @Override
    protected void initData() {
        // The index is used as given, so the caller must pass a value from 0 to 4 to land on a
        // real tab.
        index = getIntent().getIntExtra("index", 0);
        // The second argument requests a smooth scroll to the chosen page.
        viewPager.setCurrentItem(index, true);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.35f);
        // With 5 tabs this is true, so the titles share the strip's width; getTitleWeight gives
        // each tab weight 1.0, so each gets an equal fifth.
        commonNavigator.setAdjustMode(tabList.size() <= 5);
        commonNavigator.setPadding(20, 0, 20, 0);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Each title scales between 0.78 and full size and blends between the two colours
                // as the pager scrolls.
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(tabList.get(i));
                titleView.setMinScale(0.78f);
                titleView.setTextSize(18);
                titleView.setPadding(20, 0, 20, 0);
                titleView.setGravity(Gravity.CENTER);
                titleView.setNormalColor(getResources().getColor(R.color.color666666));
                titleView.setSelectedColor(getResources().getColor(R.color.color333333));
                // Tapping a title moves the pager to the matching page; i is final so that the
                // lambda can capture it.
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(i));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 30dp line under the selected tab, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.color0083ff));

                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Without this binding, page scrolls would not move the indicator.
        ViewPagerHelper.bind(mIndicator, viewPager);
    }

    //布局填充
    @Override
    protected int setLayout() {
        return R.layout.activity_mycollect;
    }


}
