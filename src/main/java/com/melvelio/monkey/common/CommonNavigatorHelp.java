/*
 * Builds a tab strip for a MagicIndicator and links it to a ViewPager. Each title is a
 * ScaleTransitionPagerTitleView that shrinks and greys when not selected and jumps to its page
 * when tapped. A fixed-width rounded line marks the selected tab. ViewPagerHelper.bind then
 * forwards the pager's scroll and page changes to the indicator, so swiping and tapping stay in
 * step. The navigator is returned so the caller can adjust it further.
 */
package com.melvelio.monkey.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CommonNavigatorHelp {

    /**
     * tabTitle sets the number of tabs; an empty array gives an empty strip. adjustMode is passed
     * straight to the navigator.
     */
    public static CommonNavigator initCommonNavigator(Context context, boolean adjustMode,
                                                      final String[] tabTitle, final float textSize, final float scaleSize,
                                                      final ViewPager viewPager, MagicIndicator tabsIndicator) {

        final CommonNavigator commonNavigator = new CommonNavigator(context);
        // 0.35 places the selected title about a third of the way across when the strip scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdjustMode(adjustMode);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the array on each call, so later changes to its contents
                // show up once the navigator refreshes.
                return tabTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitle[index]);
                // The minimum scale is the ratio of the two sizes. For example, textSize 18 and
                // scaleSize 15 give about 0.833, so unselected titles look like 15-size text.
                simplePagerTitleView.setMinScale(scaleSize / textSize);
                simplePagerTitleView.setTextSize(textSize);
                // The left padding is 15 dp, converted to pixels. The right padding of 60 is
                // passed as raw pixels, so it looks different across screen densities.
                simplePagerTitleView.setPadding(ViewUtil.dip2px(context, 15), 0, 60, 0);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color999999));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color333333));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title, so each title opens its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the width set below, 30 dp, whatever the title's
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The start edge accelerates and the end edge decelerates, so the line stretches
                // and then catches up during a swipe.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(context.getResources().getColor(R.color.colorPrimary));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every title gets the same weight, so in adjust mode the tabs split the width
                // equally.
                return 1.2F;
            }
        });
        tabsIndicator.setNavigator(commonNavigator);
        // Binding is done after setNavigator, so the indicator already has its titles when page
        // events start arriving.
        ViewPagerHelper.bind(tabsIndicator, viewPager);
        return commonNavigator;
    }
}
