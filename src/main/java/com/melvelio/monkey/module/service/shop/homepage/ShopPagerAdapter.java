/*
 * Feeds a FragmentPagerAdapter from caller-built lists of pages and tab titles, indexed the same
 * way.
 */
package com.melvelio.monkey.module.service.shop.homepage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the shop page (homepage, all services, newest) with their tab titles.
 */
public class ShopPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    /**
     * Read by position only; getCount comes from fragments, so titles needs at least as many
     * entries or getPageTitle throws.
     */
    private List<String> titles;

    public ShopPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
