/*
 * Shows the user's orders as seven swipeable tabs, each an OrderListFragment filtered by a
 * query-tab key from "0" to "6". initView fills an ordered key-to-label map, then builds one
 * fragment and one title per entry in that order. So position i in the fragment list, the title
 * list and the pager all refer to the same tab. A MagicIndicator navigator draws the scrollable
 * titles and an underline, and it is bound to the ViewPager so swipes and title taps stay in sync.
 * initData then opens the tab whose position arrives in the "index" extra.
 */
package com.melvelio.monkey.module.service.orders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MyOrdersActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The insertion order of this LinkedHashMap is the tab order, so a plain HashMap would
     * mismatch labels and fragments. Its size also sets both the page count and the title count.
     */
    Map<String,String> queryTabMap=new LinkedHashMap<>();

    @BindView(R.id.mIndicator)
    MagicIndicator mIndicator;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Starting tab position taken from the launching Intent; it is 0 when the extra is absent.
     */
    private int index;

    /**
     * Tab labels, kept parallel by position to fragments.
     */
    List<String> statusList=new ArrayList<>();

    private List<OrderListFragment> fragments = new ArrayList<>();
    @Override
    protected int setLayout() {
        return R.layout.activity_myorders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的订单");
        setSupportToolbar(toolbar);

        queryTabMap.put("0","全部");
        queryTabMap.put("1","待付款");
        queryTabMap.put("2","服务中");
        queryTabMap.put("3","待验收");
        queryTabMap.put("4","已完成");
        queryTabMap.put("5","已关闭");
        queryTabMap.put("6","售后/退款");
        // Keys come back in insertion order. Each key becomes a fragment's queryTab argument and
        // its value becomes that tab's title, so key "3" yields the fourth fragment and the fourth
        // label.
        Iterator<String> iterator = queryTabMap.keySet().iterator();
        while (iterator.hasNext()){
            String queryTab=iterator.next();
            fragments.add(OrderListFragment.getInstance(queryTab));
            statusList.add(queryTabMap.get(queryTab));
        }

        // statusList is complete at this point, so the title adapter can index it from 0 to
        // size-1.
        initMagicIndicator();


        // The adapter hands back the fragments built above rather than creating new ones. Its
        // count comes from the map, so the map and the fragment list must stay the same size.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }

            @Override
            public int getCount() {
                return queryTabMap.size();
            }
        });
        // The limit equals the tab count (7), so every page stays loaded once created and
        // switching tabs does not rebuild their views.
        viewPager.setOffscreenPageLimit(queryTabMap.size());
    }

    @Override
    protected void initData() {
        // setCurrentItem clamps out-of-range values, so an extra of 9 lands on the last tab
        // (position 6). Without an adapter it does nothing, so this relies on the adapter set in
        // initView.
        index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(index, true);
    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // When the bar scrolls, the selected title is positioned about 35% across its width rather
        // than centred.
        commonNavigator.setScrollPivotX(0.35f);
        // With the current seven tabs this is false, so the titles scroll instead of sharing the
        // width.
        commonNavigator.setAdjustMode(queryTabMap.size() <= 5);//标题是否均分宽度
        // These padding values are raw pixels, not dp.
        commonNavigator.setPadding(20, 0, 20, 0);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return queryTabMap.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(statusList.get(index));
                simplePagerTitleView.setMinScale(0.78f);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setPadding(20, 0, 20, 0);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color333333));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {

                // Every title gets an equal weight of 1, which only matters when adjust mode
                // shares the width.
                return 1.0f;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 30dp width set below, not at the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.color0083ff));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection callbacks to the indicator, which is
        // what moves the underline and the title colours during a swipe.
        ViewPagerHelper.bind(mIndicator, viewPager);

    }

}
