/*
 * Hosts two tabs, questions and answers, over a ViewPager with a line indicator. initView reads
 * the question and answer counts from the launching intent and builds one QuestionFragment and one
 * AnswerFragment with them. It then sets up the title strip and the pager. The fragment list, the
 * titles array and the adapter share positions, so index 0 is questions and 1 is answers. The last
 * selected position is kept in index.
 */
package com.melvelio.monkey.module.question.myquestion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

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

public class MyQuestionActivity extends BaseActivity {

    @BindView(R.id.indicator_question)
    MagicIndicator indicatorQuestion;
    @BindView(R.id.view_pager_question)
    ViewPager viewPager;
    @BindView(R.id.toolbar_my_question)
    Toolbar toolbarMyQuestion;
    /**
     * Its length (2) sets both the page count and the title count, so fragments must hold as many
     * entries.
     */
    String[] titles = {"提问", "回答"};
    private List<Fragment> fragments = new ArrayList<>();
    private int index;
    private int questionNum;
    private int answerNum;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void initView() {
        setSupportToolbar(toolbarMyQuestion);
        Intent intent = getIntent();
        // Missing extras default to 0; an answerNum of 0 makes AnswerFragment show its empty panel
        // at start.
        questionNum = intent.getIntExtra("questionNum", 0);
        answerNum = intent.getIntExtra("answerNum", 0);

        // Fragments are created before the adapter is set, since getItem only reads from this
        // list.
        fragments.add(QuestionFragment.getInstance(questionNum));
        fragments.add(AnswerFragment.getInstance(answerNum));
        initMagicIndicator();
        initViewPagerListener();
    }

    private void initViewPagerListener() {
        // getItem hands back the prebuilt instances rather than creating new ones on each call.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only records the selected page.
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //初始化MagicIndicator
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Pivot 0.35 keeps the selected title about a third from the left when the strip scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setPadding(20, 0, 20, 0);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setMinScale(1.0f);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setPadding(40, 0, 40, 0);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color333333));
                // Tapping a title moves the pager; ViewPagerHelper.bind below syncs swipes back to
                // the titles.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws a fixed 30dp line under the title, 3dp tall with 3dp corners.
                // Each size is converted to pixels for the device density.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The start edge accelerates and the end decelerates, so during a swipe the line
                // stretches, then shrinks toward the next title.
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
        indicatorQuestion.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicatorQuestion, viewPager);
    }

    @Override
    protected void initData() {

    }
}
