/*
 * Shows sold orders as seven swipeable tabs, each page a SoldOutOrderListFragment built for one
 * query state. initView links a scrollable title strip to a ViewPager through ViewPagerHelper, so
 * swiping moves the underline and tapping a title moves the pager. Both adapters take their count
 * from tabTitle, and queryState gives each position its state, so the two arrays must stay the
 * same length. While the view exists, other code can switch the visible tab by posting a
 * ChangeSoldOutPageEvent.
 */
package com.melvelio.monkey.module.service.shop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.customview.ScaleTransitionPagerTitleView;
import com.melvelio.monkey.even.PubEvent;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoldOutServiceFragment extends BaseFragment {

    @BindView(R.id.sold_out_tab_indicator)
    MagicIndicator soldOutTabIndicator;
    @BindView(R.id.solo_out_view_pager)
    ViewPager soloOutViewPager;

    String[] tabTitle = {"全部", "待付款", "服务中", "待验收", "已完成", "已关闭", "售后/退款"};

    /**
     * The query state for each pager position. Each value equals its index, so a state also works
     * as a tab position. A title added without a matching value here makes getItem throw
     * ArrayIndexOutOfBoundsException.
     */
    private int[] queryState = {0, 1, 2, 3, 4, 5, 6};

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with each view and unregistered in onDestroyView, so a rebuilt view
        // registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sold_out_service;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in onViewCreated. Without it, the next onViewCreated
        // would register the same instance twice, and EventBus rejects that with an exception.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {

        CommonNavigator indicatorAdapter = new CommonNavigator(getActivity());
        // Keeps the selected title at 35% of the strip's width while it scrolls. With adjust mode
        // off, the seven titles keep their natural width and scroll instead of shrinking to fit.
        indicatorAdapter.setScrollPivotX(0.35f);
        indicatorAdapter.setAdjustMode(false);
        indicatorAdapter.setPadding(0, 0, 0, 0);
        indicatorAdapter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        indicatorAdapter.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(tabTitle[index]);
                titleView.setMinScale(0.8f);
                titleView.setTextSize(18);
                // The first title gets 30 px of left padding and the rest get 25 px, which gives
                // the strip's start a wider margin.
                titleView.setPadding(index == 0 ? 30 : 25, 0, 10, 0);
                titleView.setGravity(Gravity.CENTER);
                titleView.setNormalColor(getResources().getColor(R.color.color666666));
                titleView.setSelectedColor(getResources().getColor(R.color.color333333));
                // Tapping only moves the pager; the strip follows through the ViewPagerHelper
                // binding below.
                titleView.setOnClickListener(v -> {
                    soloOutViewPager.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline has a fixed 30 dp width. The accelerating start and decelerating
                // end make the line stretch and then shrink during a swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0) {
                    return 1.0f;
                }
                return 1.0f;
            }
        });

        soldOutTabIndicator.setNavigator(indicatorAdapter);
        // Forwards the pager's scroll and selection callbacks to the indicator; without this the
        // underline would not follow swipes.
        ViewPagerHelper.bind(soldOutTabIndicator, soloOutViewPager);

        soloOutViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int index) {
                // Called only when this position has no fragment yet. For example, position 2
                // creates a list for state 2.
                return SoldOutOrderListFragment.getInstance(queryState[index]);
            }

            @Override
            public int getCount() {
                return tabTitle.length;
            }
        });
        soloOutViewPager.setCurrentItem(0);
        // A limit equal to the tab count creates all seven pages at once and keeps them, so
        // switching tabs does not rebuild lists.
        soloOutViewPager.setOffscreenPageLimit(tabTitle.length);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePageEvent(PubEvent.ChangeSoldOutPageEvent event) {
        // Runs on the main thread, so the pager can be touched directly. event.state is used as a
        // position: state 4 selects the fifth tab.
        soloOutViewPager.setCurrentItem(event.state);
    }

}
