/*
 * Hosts a tab strip and a ViewPager of seven own-question list pages, each built with type 0 and
 * the state string at the same index. An empty-state panel appears when the question count is 0 or
 * an empty-list event arrives, and a publish event hides it. Publish, republish, close and finish
 * events refresh pages through onRefreshData, then switch to the tab the event points at. The ask
 * button opens AddQuestionActivity.
 */
package com.melvelio.monkey.module.question.myquestion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melvelio.monkey.R;
import com.melvelio.monkey.aspect.CheckLogin;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.question.add.AddQuestionActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.melvelio.monkey.customview.ScaleTransitionPagerTitleView;

/**
 * 我的提问
 */

public class QuestionFragment extends BaseFragment {
    /**
     * Filled by ButterKnife.bind in initView; QuestionFragment_ViewBinding assigns these fields
     * directly.
     */
    @BindView(R.id.type_my_question_indicator)
    MagicIndicator typeMyQuestionIndicator;
    @BindView(R.id.my_question_view_pager)
    ViewPager myQuestionViewPager;
    @BindView(R.id.ll_no_question)
    LinearLayout llNoQuestion;
    Unbinder unbinder;

    /**
     * questionTypes and states are parallel: tab i shows questionTypes[i] and filters by
     * states[i]. Both arrays must stay the same length because the pager count comes from
     * questionTypes. Values such as "22|0" hold two codes that the list pages match by substring.
     */
    String[] questionTypes = new String[]{"全部", "已解决", "未解决", "已关闭", "审核中", "未通过", "已下架"};
    private String[] states = new String[]{"", "12", "11", "22|0", "10", "20", "21|13"};
    /**
     * Indexed by tab position. onRefreshData reads it directly with fixed indices 0 to 4.
     */
    private List<MyQuestionListFragment> fragments = new ArrayList<>();
    private int questionNum;

    public static QuestionFragment getInstance(int questionNum) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putInt("questionNum", questionNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing argument defaults to 0, which shows the empty-state panel in initView.
            questionNum = getArguments().getInt("questionNum", 0);
        }
        // Question events are handled on the main thread. The registration here is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        if (questionNum == 0)
            llNoQuestion.setVisibility(View.VISIBLE);

        // The field list outlives the view, so it is cleared first. Otherwise a second initView
        // would leave 14 pages.
        fragments.clear();
        for (String state : states) {
            fragments.add(MyQuestionListFragment.getInstance(0, state, ""));
        }
        initMagicIndicator();
        initViewPager();
    }

    private void initViewPager() {
        myQuestionViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentStatePagerAdapter calls getItem only when it has no saved page for that
                // position, so the prebuilt instance is used on first display.
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The pager may hand back a restored page; keep the list pointing at it.
                Object item = super.instantiateItem(container, position);
                // The cast assumes every page in this pager is a MyQuestionListFragment.
                fragments.set(position, (MyQuestionListFragment) item);
                return item;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return questionTypes[position];
            }

            @Override
            public int getCount() {
                return questionTypes.length;
            }
        });
        // A limit equal to the tab count keeps every created page attached, so onRefreshData can
        // refresh pages that are off screen.
        myQuestionViewPager.setOffscreenPageLimit(questionTypes.length);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.35f);//滑动指示器的位置
        // With adjust mode off, the seven titles scroll horizontally instead of being squeezed
        // into the strip's width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setPadding(20, 0, 20, 0);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return questionTypes.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int pos) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(questionTypes[pos]);
                simplePagerTitleView.setMinScale(1f);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setPadding(40, 0, 40, 0);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color333333));
                // Tapping a title moves the pager. ViewPagerHelper.bind then updates the selected
                // title.
                simplePagerTitleView.setOnClickListener(view -> myQuestionViewPager.setCurrentItem(pos));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line, so the selected tab is shown only by its
                // title colour.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        });
        typeMyQuestionIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(typeMyQuestionIndicator, myQuestionViewPager);
    }

    @Override
    protected void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnShowNoQuestionDataEvent(PubEvent.ShowEmptyQuestionListEvent event) {
        // Only events not flagged as answers show the panel. Publishing is the only place that
        // hides it.
        if (!event.isAnswer)
            llNoQuestion.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishQuestionEvent(PubEvent.PublishQuestionEvent event) {
        llNoQuestion.setVisibility(View.GONE);
        // State 0 targets tab 3, whose filter "22|0" contains "0". Any other state targets tab 4,
        // whose filter is "10".
        if (event.state == 0)
            onRefreshData(3);
        else
            onRefreshData(4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepublishQuestionEvent(PubEvent.RePublishQuestionEvent event) {
        // States other than 0 and 10 leave all pages untouched.
        if (event.questionState == 0)
            onRefreshData(3);
        else if (event.questionState == 10)
            onRefreshData(4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseQuestionEvent(PubEvent.CloseQuestionEvent event) {
        onRefreshData(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishQuestionEvent(PubEvent.FinishQuestionEvent event) {
        onRefreshData(1);
    }

    /**
     * The current page and tab 0 reload immediately. After 200 ms the target page reloads and
     * becomes the current tab. index must lie between 0 and 6. A page that is both current and the
     * target reloads twice. The Handler is bound to the main thread, because every caller is a
     * main-thread subscriber.
     */
    private void onRefreshData(int index) {
        fragments.get(myQuestionViewPager.getCurrentItem()).onRefreshView();
        fragments.get(0).onRefreshView();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragments.get(index).onRefreshView();
                myQuestionViewPager.setCurrentItem(index);
            }
        }, 200);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_question;
    }

    @OnClick(R.id.btn_ask_question)
    @CheckLogin
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), AddQuestionActivity.class));
    }
}
