/*
 * Pages through a fixed list of views built in advance; each page's key object is the view itself,
 * so isViewFromObject is a plain reference check and instantiateItem and destroyItem add and
 * remove that view in the ViewPager.
 */
package com.melvelio.monkey.yuntongxun.chat;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Class Note:
 * ViewPager页面适配器
 */
public class ViewPagerAdapter extends PagerAdapter {
    //界面列表
    private List<View> pageViews;

    /**
     * Keeps the caller's list itself, so later changes to it need notifyDataSetChanged.
     */
    public ViewPagerAdapter(List<View> views){
        pageViews = views;
    }

    @Override
    public int getCount() {
       return pageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Keeps the default, which reports every page as unchanged, so notifyDataSetChanged does
        // not recreate existing pages.
        return super.getItemPosition(object);
    }

    /**
     * Removes by position instead of using the passed object, which is the same view that
     * instantiateItem returned.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        //position:要删除的子View在列表中的索引
        ((ViewPager)container).removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        //position:要添加的子View在列表中的索引
        ((ViewPager)container).addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view==object);
    }
}
