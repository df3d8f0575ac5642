/*
 * Job tab screen that holds two pages of JobTabContentFragment (own projects and applied projects)
 * behind a tab indicator, plus a header message icon with an unread badge. Login state decides
 * whether the not-logged-in overlays are shown; it is checked on every resume and forced on by a
 * logout event. The fragment listens on the default EventBus between view creation and view
 * destruction. Project, login and push events call refresh on one or both pages, while unread,
 * login, logout, API-change and incoming-message events redraw the badge.
 */
package com.melvelio.monkey.module.tabjob;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.StatusBarUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.CommonNavigatorHelp;
import com.melvelio.monkey.common.QBadgeViewHelper;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.tabmessage.MessageActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobFragment extends BaseFragment {

    @BindView(R.id.iv_no_login)
    ImageView ivNoLogin;
    @BindView(R.id.tv_no_login_label)
    TextView tvNoLoginLabel;
    @BindView(R.id.ll_no_login)
    LinearLayout llNoLogin;
    @BindView(R.id.job_indicator)
    MagicIndicator jobIndicator;
    @BindView(R.id.job_view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_job_no_login)
    LinearLayout llJobNoLogin;
    @BindView(R.id.iv_message_header)
    ImageView ivMessageHeader;
    @BindView(R.id.rl_header_job)
    RelativeLayout rlHeaderJob;

    /**
     * Created in initView; the event handlers call refresh on these two instances.
     */
    private JobTabContentFragment projectFragment, applyFragment;
    /**
     * Tab order here matches pager positions 0 and 1 and the "0" and "1" arguments in initView;
     * the array's length also sets the page count and the offscreen limit.
     */
    private String[] tabTitle = new String[]{"我的项目", "申请项目"};

    private QBadgeViewHelper qBadgeViewHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with each view and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        projectFragment = JobTabContentFragment.newInstance("0");
        applyFragment = JobTabContentFragment.newInstance("1");

        CommonNavigatorHelp.initCommonNavigator(getActivity(), false, tabTitle, 18, 18, viewPager, jobIndicator);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return projectFragment;
                    case 1:
                        return applyFragment;
                    default:
                        return projectFragment;
                }
            }

            @Override
            public int getCount() {
                return tabTitle.length;
            }
        });
        viewPager.setCurrentItem(0);

        // A limit equal to the tab count (2) keeps the other page's fragment alive while it is off
        // screen, so it is not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(tabTitle.length);

        StatusBarUtil.setPadding(mContext, rlHeaderJob);
    }

    @Override
    protected void initData() {
        // addBadgeAt uses this helper, so the badge is drawn once here and then redrawn by the
        // event handlers below.
        qBadgeViewHelper = new QBadgeViewHelper(getActivity(), ivMessageHeader);
        addBadgeAt();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from LoginActivity hides both overlays without
        // needing an event.
        if (ShareCacheHelper.isLogin(getActivity())) {
            llNoLogin.setVisibility(View.GONE);
            llJobNoLogin.setVisibility(View.GONE);
        } else {
            llNoLogin.setVisibility(View.VISIBLE);
            llJobNoLogin.setVisibility(View.VISIBLE);
            // Top padding equal to the status bar height keeps the overlay content clear of the
            // status bar.
            llJobNoLogin.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so no handler runs while the view and its
        // bound fields are gone.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_login})
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @OnClick({R.id.iv_message_header})
    public void onMessageClicked() {
        // The message icon opens MessageActivity when logged in, and otherwise sends the user to
        // log in first.
        if (ShareCacheHelper.isLogin(mContext)) {
            startActivity(new Intent(getActivity(), MessageActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * 监听项目状态改变
     *
     * @param projectStateChangeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectStateChangeEvent(PubEvent.ProjectStateChangeEvent projectStateChangeEvent) {
        // A project state change can touch either list, so both pages reload.
        projectFragment.refresh();
        if (applyFragment != null) {
            applyFragment.refresh();
        }
    }

    /**
     * 监听登录事件
     *
     * @param updateUserInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(PubEvent.UpdateUserInfo updateUserInfo) {
        // UpdateUserInfo is also handled by the onEventMainThread overload below; EventBus
        // delivers each posted event to both methods.
        LogUtil.e("登录成功刷新数据");
        projectFragment.refresh();
        if (applyFragment != null) {
            applyFragment.refresh();
        }
    }

    /**
     * 项目倒计时 完成 监听事件完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectCountDownFinish(PubEvent.ProjectCountDownFinishEvent projectCountDownFinishEvent) {
        // Only the own project list reloads when a countdown ends.
        projectFragment.refresh();
    }

    /**
     * 推送事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNoticeEvent(PubEvent.PushNoticeEvent visiteMeter) {
        // Push codes map to pages as follows: push_010, push_070 and push_071 reload both pages;
        // push_038, push_006 and push_007 reload only the applied list; push_003, push_004 and the
        // push_012 group reload only the own project list; every other code is ignored.
        switch (visiteMeter.pushType) {
            case "push_010":
                projectFragment.refresh();
                if (applyFragment != null) {
                    applyFragment.refresh();
                }
                break;
            case "push_038":
                if (applyFragment != null) {
                    applyFragment.refresh();
                }
                break;
            case "push_070":
            case "push_071":
                projectFragment.refresh();
                applyFragment.refresh();
                break;
            case "push_003":
            case "push_004":
                projectFragment.refresh();
                break;
            case "push_006":
            case "push_007":
                if (applyFragment != null) {
                    applyFragment.refresh();
                }
                break;
            case "push_012":
            case "push_013":
            case "push_009":
            case "push_008":
            case "push_065":
            case "push_063":
            case "push_060":
            case "push_062":
                projectFragment.refresh();
                break;
            default:
                break;
        }
    }

    /**
     * 监听到未读信息数量
     *
     * @param updateUnreadMsg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.UpdateUnreadMsg updateUnreadMsg) {
        addBadgeAt();
    }

    /**
     * 监听到退出登录
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.LogoutEvent messageEvent) {

        // Redraws the badge and shows both overlays right away, rather than waiting for the next
        // onResume.
        addBadgeAt();

        llNoLogin.setVisibility(View.VISIBLE);
        llJobNoLogin.setVisibility(View.VISIBLE);
        llJobNoLogin.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.UpdateUserInfo userInfo) {
        addBadgeAt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeApiEvent(PubEvent.ChangeApiEvent changeApiEvent) {
        addBadgeAt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeeApplyProjectListEvent(PubEvent.SeeApplyProjectListEvent seeApplyProjectListEvent) {
        // Switches the pager to position 1, the applied projects tab.
        viewPager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.ReceivedMQMsg msg) {
        // Badge updates for incoming messages are skipped when logged out.
        if (ShareCacheHelper.isLogin(mContext)) {
            addBadgeAt();
        }
    }

    private void addBadgeAt() {
        // Every badge redraw in this fragment goes through this one call, with fixed arguments
        // passed to QBadgeViewHelper.
        qBadgeViewHelper.showMessageBarNum(mContext, true, true, 4f, 6f);
    }
}
