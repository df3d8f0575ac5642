/*
 * Hosts five status tabs over a ViewPager, each page an OnSaleContentFragment built with a
 * different filter argument, with a MagicIndicator strip that both follows and drives the current
 * page. The navigator adapter and the pager adapter both take their size from tabTitle, so
 * tabTitle and fragments must keep the same length and order. The fragment is subscribed to
 * EventBus from onCreate to onDestroy. Product state events and network-gated fetches call
 * onRefreshView on pages by index, so the list order fixed in initView decides which tab each
 * refresh reaches.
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

import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.customview.ScaleTransitionPagerTitleView;
import com.melvelio.monkey.even.PubEvent;

import java.util.ArrayList;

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

public class OnSaleServiceFragment extends BaseFragment {

    @BindView(R.id.sold_out_tab_indicator)
    MagicIndicator soldOutTabIndicator;
    @BindView(R.id.solo_out_view_pager)
    ViewPager     soloOutViewPager;

    /**
     * Tab labels in display order; the length sets the tab count, the pager's page count and the
     * offscreen limit.
     */
    String[] tabTitle = {"全部", "已上架", "已下架", "待审核", "未通过"};

    /**
     * Pages in the same order as tabTitle; update and onAddProductEvent address them by index, so
     * reordering this list changes which tab each refresh reaches.
     */
    private ArrayList<OnSaleContentFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sold_out_service;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscription lasts the whole fragment
        // lifetime and is never left registered after destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View rootView) {
        // Index 0 gets an empty filter and indexes 1 to 4 get "0" to "3", so each page after the
        // first has an index one greater than its filter number.
        fragments.add(OnSaleContentFragment.newInstance(""));
        fragments.add(OnSaleContentFragment.newInstance("0"));
        fragments.add(OnSaleContentFragment.newInstance("1"));
        fragments.add(OnSaleContentFragment.newInstance("2"));
        fragments.add(OnSaleContentFragment.newInstance("3"));

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        // The selected title scrolls to about 35% of the strip's width; with adjust mode off,
        // titles keep their own widths and the strip scrolls instead of stretching them to fit.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdjustMode(false);

        commonNavigator.setPadding(0, 0, 0, 0);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitle[index]);
                simplePagerTitleView.setMinScale(0.8f);
                simplePagerTitleView.setTextSize(18);

                // Padding is in pixels: the first title gets 30 on the left and the rest 25, e.g.
                // index 0 gives (30, 0, 10, 0) and index 2 gives (25, 0, 10, 0).
                simplePagerTitleView.setPadding(index == 0 ? 30 : 25, 0, 10, 0);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color333333));
                // Tapping a title changes the pager page; the ViewPagerHelper binding then moves
                // the indicator to match.
                simplePagerTitleView.setOnClickListener(view -> soloOutViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 30dp line under the selected title, whatever the
                // width of the title text.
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
                // Every title gets the same weight of 1.
                return 1.0f / 1;
            }
        });
        soldOutTabIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection callbacks to the indicator, so the line and
        // the title scaling follow swipes as well as taps.
        ViewPagerHelper.bind(soldOutTabIndicator, soloOutViewPager);
        soloOutViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built instance; position runs from 0 to tabTitle.length - 1, so
                // fragments needs an entry for every title.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return tabTitle.length;
            }
        });
        soloOutViewPager.setCurrentItem(0);
        // A limit equal to the tab count keeps all five pages in memory instead of destroying
        // off-screen ones, so index-based refreshes reach pages the user is not viewing.
        soloOutViewPager.setOffscreenPageLimit(tabTitle.length);
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // Refreshes only when a network is connected; otherwise no request is made and the pages
        // keep their current content.
        if(NetworkUtil.isNetworkConnected(mContext)){
            update();
        }
    }

    /**
     * Jumps back to the first tab and reloads it together with index 3, the page built with filter
     * "2".
     */
    public void update() {
        soloOutViewPager.setCurrentItem(0);
        fragments.get(0).onRefreshView();
        fragments.get(3).onRefreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddProductEvent(PubEvent.OperProductStateEvent stateEvent) {
        // The first tab is refreshed for every event, then the switch refreshes the one page for
        // the new state: e.g. state 1 goes to index 1 (filter "0") and state 3 to index 2 (filter
        // "1"); states 0 and 5 both go to index 3, state 2 to index 4, and any other state
        // refreshes only the first tab.
        fragments.get(0).onRefreshView();
        switch (stateEvent.state) {
            case 0:
                fragments.get(3).onRefreshView();
                break;
            case 1:
                fragments.get(1).onRefreshView();
                break;
            case 2:
                fragments.get(4).onRefreshView();
                break;
            case 3:
                fragments.get(2).onRefreshView();
                break;
            case 5:
                fragments.get(3).onRefreshView();
                break;
            default:
                break;
        }
    }


}
