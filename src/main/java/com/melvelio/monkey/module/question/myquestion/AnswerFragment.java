/*
 * Shows the user's answers as four filter tabs over a pager, with a panel for when there are none.
 * onCreate reads the answer count from the arguments and registers on the default EventBus.
 * initView binds the views, builds the title strip and the pager, then shows the empty panel if
 * the count is 0. Each tab index picks the title, state and stateCond entries at that same index
 * for its list page. A later empty-list event can also reveal the panel.
 */
package com.melvelio.monkey.module.question.myquestion;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.customview.ScaleTransitionPagerTitleView;
import com.melvelio.monkey.even.PubEvent;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerFragment extends BaseFragment {

    /**
     * Tab titles. Their length (4) sets both the page count and the title count, so state and
     * stateCond must have at least as many entries or getItem fails with an index error.
     */
    String[] answerTypes = {"全部", "已解决", "未解决", "被采纳"};
    @BindView(R.id.type_my_question_indicator)
    MagicIndicator typeMyQuestionIndicator;
    @BindView(R.id.my_question_view_pager)
    ViewPager myQuestionViewPager;
    /**
     * Set in initView and cleared in onDestroyView. Resetting it to null stops a second unbind,
     * which would throw.
     */
    Unbinder unbinder;
    //是否有回答，默认为没有
    private int answerNum;
    @BindView(R.id.ll_no_answer)
    LinearLayout llNoAnswer;
    @BindView(R.id.btn_answer_question)
    AppCompatButton btnAnswerQuestion;

    //每个标签页对应的状态筛选
    private String[] state = new String[]{"", "12", "11","12"};

    //每个标签页对应的额外状态条件
    private String[] stateCond = new String[]{"", "1", "0", "2"};

    /**
     * Stores the count under "answerNum" in the arguments so it survives re-creation; onCreate
     * reads it back from there.
     */
    public static AnswerFragment getInstance(int answerNum) {
        AnswerFragment fragment = new AnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("answerNum", answerNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_question;
    }

    @Override
    protected void initView(View rootView) {
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initMagicIndicator();
        initViewPager();

        // The panel starts hidden and shows only when the count is 0. For example, getInstance(0)
        // shows it, while getInstance(5) hides it until an empty-list event arrives.
        llNoAnswer.setVisibility(View.GONE);
        if (answerNum == 0) {
            llNoAnswer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, answerNum keeps its default 0, so the empty panel is shown.
        if (getArguments() != null) {
            answerNum = getArguments().getInt("answerNum", 0);
        }
        // Registration lasts from onCreate to onDestroy, which is longer than the view lives. That
        // is why the subscriber checks llNoAnswer for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated call harmless, since unbind throws once the
        // bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    //初始化Viewpager
    private void initViewPager() {
        myQuestionViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The tab position selects the filter pair. For example, position 2 passes state
                // "11" and stateCond "0"; the first argument is the same 1 for every tab.
                return MyQuestionListFragment.getInstance(1, state[position], stateCond[position]);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return answerTypes[position];
            }

            @Override
            public int getCount() {
                return answerTypes.length;
            }
        });
        // A limit of 4 covers all the other pages, so every tab's list stays loaded while the user
        // switches tabs.
        myQuestionViewPager.setOffscreenPageLimit(answerTypes.length);
    }


    //初始化MagicIndicator
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Pivot 0.35 keeps the selected title about a third from the left when the strip scrolls.
        // With adjust mode off, titles keep their own width and the strip scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setPadding(20, 0, 20, 0);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return answerTypes.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(answerTypes[index]);
                simplePagerTitleView.setMinScale(1.0f);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setPadding(40, 0, 40, 0);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color333333));
                // Tapping a title moves the pager; the sync in the other direction comes from
                // ViewPagerHelper.bind below.
                simplePagerTitleView.setOnClickListener(v -> myQuestionViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn, so only the normal and selected text colours mark
                // the current tab.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        typeMyQuestionIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection to the indicator so the titles follow swipes.
        ViewPagerHelper.bind(typeMyQuestionIndicator, myQuestionViewPager);
    }


    @OnClick(R.id.btn_answer_question)
    public void onViewClicked() {
        // Posts a FindMainTab event with 3 and 1, then closes the host activity.
        EventBus.getDefault().post(new PubEvent.FindMainTab(3, 1));
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnShowNoQuestionDataEvent(PubEvent.ShowEmptyQuestionListEvent event) {
        // Only events flagged as answer lists act here. The null check covers events delivered
        // after onDestroyView cleared the bindings but before onDestroy unregistered. Once shown,
        // the panel stays visible until initView runs again.
        if (event.isAnswer && llNoAnswer != null) {
            llNoAnswer.setVisibility(View.VISIBLE);
        }
    }
}
