/*
 * Builds the find tab's four pages each time its view is made. The last three get the header as
 * their top view, and all four go into a ViewPager tied to a MagicIndicator through
 * CommonNavigatorHelp. A page request can arrive by event before or after the view exists.
 * currentItem holds it so that both cases end on the same page.
 */
package com.melvelio.monkey.module.tabfind;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvelio.commonlibrary.utils.StatusBarUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.CommonNavigatorHelp;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.question.list.QuestionFragment;
import com.melvelio.monkey.module.service.servicelist.ServiceFragment;
import com.melvelio.monkey.module.tabfind.bloglist.BlogFragment;
import com.melvelio.monkey.module.tabfind.talentlist.TalentFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Find tab: blog, Q&A, talent and service lists as pages under one header; the header is the
 * top view the lists' filter drop-downs open below.
 */
public class FindFragment extends BaseFragment {

    /**
     * The order must match the fragments array below: title i labels page i.
     */
    private String[] tabTitle = new String[]{"博客", "问答", "人才", "服务"};
    private Fragment[] fragments;
    private ViewPager viewPager;
    /**
     * Page asked for by FindMainTab before the view existed; applied in initView.
     */
    private int currentItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(View view) {
        // The header gets status-bar padding and is then given to three pages as their top view;
        // BlogFragment gets none.
        RelativeLayout rlHeader = view.findViewById(R.id.rl_header_find);
        StatusBarUtil.setPadding(mContext, rlHeader);
        QuestionFragment questionFragment = new QuestionFragment();
        questionFragment.setTopView(rlHeader);
        TalentFragment talentFragment = new TalentFragment();
        talentFragment.setTopView(rlHeader);
        ServiceFragment serviceFragment = new ServiceFragment();
        serviceFragment.setTopView(rlHeader);
        fragments = new Fragment[]{new BlogFragment(), questionFragment, talentFragment, serviceFragment};

        viewPager = view.findViewById(R.id.find_view_pager);
        CommonNavigatorHelp.initCommonNavigator(getActivity(), false, tabTitle, 18, 15, viewPager, (MagicIndicator) view.findViewById(R.id.find_indicator));
        // Backed by the child fragment manager, so the pages live inside this fragment rather than
        // directly in the activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // A limit equal to the page count, 4, keeps every page alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setCurrentItem(currentItem);
    }

    @Override
    protected void initData() {

    }

    /**
     * Called by MainActivity to show one page (currentItem) of this tab.
     */
    public void onEventMainThread(PubEvent.FindMainTab findMainTab) {
        // Stored even when the view is missing, so initView applies it later; when a view is
        // present the page changes at once.
        currentItem = findMainTab.currentItem;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentItem);
        }
    }
}
