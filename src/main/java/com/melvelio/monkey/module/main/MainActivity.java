/*
 * Runs the app's main screen: a bottom navigation bar switches among four tab fragments that share
 * one container, a release button opens a publish sheet, and a badge sits on one navigation item.
 * onCreate sets the push tag and alias and registers with EventBus and for local broadcasts.
 * initView builds the fragments and the bar, and initData requests permissions and starts network
 * fetches. Taps reach switchFragment through the navigation listener, and EventBus handlers react
 * to login, logout, push and tab events by refreshing user info, changing tab or updating the
 * badge.
 */
package com.melvelio.monkey.module.main;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.meiqia.core.MQManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melvelio.commonlibrary.utils.PermissionUtil;
import com.melvelio.commonlibrary.utils.StatusBarUtil;
import com.melvelio.monkey.JPush.JPushUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.QBadgeViewHelper;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.TBSHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BlogInfoBean;
import com.melvelio.monkey.module.tabfind.FindFragment;
import com.melvelio.monkey.module.tabjob.JobFragment;
import com.melvelio.monkey.module.tabmessage.NoticePresenter;
import com.melvelio.monkey.module.tabmine.IUserInfoView;
import com.melvelio.monkey.module.tabmine.MineFragment;
import com.melvelio.monkey.module.tabmine.UserInfoPresenter;
import com.melvelio.monkey.module.tabproject.ProjectFragment;
import com.melvelio.monkey.module.update.UpdatePresenter;
import com.melvelio.monkey.service.MessageReceiver;
import com.melvelio.monkey.service.MyIntentService;
import com.melvelio.monkey.utils.AnimationUtil;
import com.melvelio.monkey.yuntongxun.imsdk.SDKCoreHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 程序主页
 */

public class MainActivity extends BaseActivity implements IUserInfoView {

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.iv_release_main_navigation)
    ImageView ivReleaseNav;
    @BindView(R.id.ll_release_choose)
    LinearLayout llRelease;
    @BindView(R.id.badgeView)
    ImageView badgeView;
    private QBadgeViewHelper qBadgeViewHelper;
    /**
     * Maps tab positions 0 to 3 to their fragments. switchFragment looks its argument up here, so
     * these keys must match the positions that the listener and the event handlers pass in.
     */
    private SparseArray<Fragment> fragmentList = new SparseArray<>();
    /**
     * Holds the fragment shown now. switchFragment hides it but never reassigns it, so each caller
     * sets it after the switch.
     */
    private Fragment lastFragment;
    private FragmentManager fm;
    /**
     * A committed transaction cannot be reused, so every switch begins a new one and stores it
     * here.
     */
    private FragmentTransaction ft;
    private PublishBottomSheetDialog publishDialog;
    private QuestionNaireDialog questionNaireDialog;
    private ProjectFragment projectFragment;
    private JobFragment jobFragment;
    private FindFragment findFragment;
    private MineFragment mineFragment;

    private UserInfoPresenter userInfoPresenter;
    /**
     * Registered for three local broadcast actions in onCreate and unregistered in onDestroy.
     */
    private MessageReceiver messageReceiver = new MessageReceiver();

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JPushUtil.seTag(this, "11");//为本地手机消息接收的标签
        JPushUtil.setStyleBasic(this);//通知栏样式
        // Binds push delivery to the cached user id. onUpdateUserInfo repeats this so the alias
        // follows a login.
        setPushAlias();
        // Paired with the unregister in onDestroy. Without it, none of the @Subscribe methods
        // below would receive events.
        EventBus.getDefault().register(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("new_msg_received_action");
        intentFilter.addAction("agent_inputting_action");
        intentFilter.addAction("agent_change_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, intentFilter);
    }

    //设置推送别名
    private void setPushAlias() {
        JPushUtil.setAlias(this, ShareCacheHelper.getUserId(mContext));
    }

    @Override
    protected void initView() {
        projectFragment = new ProjectFragment();//项目
        jobFragment = new JobFragment();//工作
        findFragment = new FindFragment();//发现
        mineFragment = new MineFragment();//我的

        fragmentList.put(0, projectFragment);
        fragmentList.put(1, jobFragment);
        fragmentList.put(2, findFragment);
        fragmentList.put(3, mineFragment);

        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // Only the project tab is added at start. The other fragments are added on their first
        // switch, which is why switchFragment checks isAdded.
        ft.add(R.id.content, projectFragment);
        ft.commit();
        lastFragment = projectFragment;

        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // A null tint list makes the items draw their icons in their own colours instead of a
        // selection tint.
        navigation.setItemIconTintList(null);
        navigation.setSystemUiVisibility(0);
        StatusBarUtil.immersive(this);//透明状态栏

        BottomNavigationMenuView mbnmv = (BottomNavigationMenuView) navigation.getChildAt(0);
        // Takes the item view at index 4, the fifth menu item, from the bar's internal menu view.
        // The badge helper attaches to that view, so this depends on the bar's internal child
        // layout.
        BottomNavigationItemView itemView = (BottomNavigationItemView) mbnmv.getChildAt(4);
        qBadgeViewHelper = new QBadgeViewHelper(mContext, itemView);
        addBadgeAt();//消息数字角标
        // An alpha of 153 out of 255 gives the release panel background about 60% opacity.
        llRelease.getBackground().setAlpha(153);//0~255透明度值

        questionNaireDialog = new QuestionNaireDialog();
        publishDialog = new PublishBottomSheetDialog();

        // The animation starts even when the cached flag hides the view. It is cleared when the
        // message item is chosen.
        badgeView.startAnimation(new AnimationUtil().getBadgeAnimation());
        badgeView.setVisibility(ShareCacheHelper.getShowQuestionBadge(mContext) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        userInfoPresenter = new UserInfoPresenter(mContext, this);

        //初始化X5内核
        RxPermissions.getInstance(mContext)//检测存储权限
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // The web kernel helper is initialised only if storage permission is
                        // granted. A denial, or an error from the request, leaves it uninitialised
                        // with no message.
                        if (granted) {
                            TBSHelper.initX5(getApplicationContext());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

        //请求当前页 需要的权限
        new PermissionUtil(this).requestNeedPermission();

        // The notice list and the update check run on every start, whether or not a user is logged
        // in.
        new NoticePresenter(mContext).getNoticeList();//获取通知
        new UpdatePresenter(mContext).checkVersion();//获取app更新信息

        // Only a logged-in user has base info to fetch. The reply comes back through the
        // IUserInfoView methods, whose bodies here are empty.
        if (ShareCacheHelper.isLogin(mContext)) {
            userInfoPresenter.getUserBaseInfo();//获取个人信息，更新本地用户信息
        }

        getAboutUsInfo();
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // While the release panel is visible, returning false leaves the current item selected
            // and no fragment switch happens.
            if (llRelease.getVisibility() == View.VISIBLE) {
                return false;
            }
            switch (item.getItemId()) {
                case R.id.navigation_project:
                    switchFragment(0);
                    lastFragment = projectFragment;
                    return true;
                case R.id.navigation_job:
                    switchFragment(1);
                    lastFragment = jobFragment;
                    return true;
                // The message item shows the find fragment at position 2 and also stops and hides
                // the animated badge.
                case R.id.navigation_message:
                    badgeView.clearAnimation();
                    badgeView.setVisibility(View.GONE);
                    switchFragment(2);
                    lastFragment = findFragment;
                    return true;
                case R.id.navigation_mine:
                    switchFragment(3);
                    lastFragment = mineFragment;
                    return true;
                // Returning false keeps the release item from ever becoming the selected item.
                case R.id.menu_release:
                    return false;
            }
            return false;
        }
    };

    /**
     * Hides lastFragment and shows the fragment at position in one transaction, adding it first if
     * it was never added. When position is the current tab, the fragment is hidden and shown again
     * in the same transaction, so it stays visible. commitAllowingStateLoss lets this run from
     * event handlers after the state has been saved, where commit would throw.
     */
    private void switchFragment(int position) {
        ft = fm.beginTransaction();
        ft.hide(lastFragment);
        Fragment currentFragment = fragmentList.get(position);
        if (lastFragment != currentFragment) {
            if (!currentFragment.isAdded()) {
                ft.add(R.id.content, currentFragment);
            }
        }
        ft.show(currentFragment);
        ft.commitAllowingStateLoss();
    }

    @OnClick(R.id.rl_release_main_navigation)
    public void onReleaseViewClicked() {
        // isAdded stops a second show when the click repeats before the sheet is attached.
        if (!publishDialog.isAdded()) {
            publishDialog.show(getSupportFragmentManager(), "publish");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the intent service, then releases the EventBus registration, the customer-service
        // connection and the broadcast receiver set up in onCreate.
        stopService(new Intent(this, MyIntentService.class));
        projectFragment.onStop();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MQManager.getInstance(mContext).closeMeiqiaService();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(PubEvent.UpdateUserInfo event) {
        new UserInfoPresenter(mContext, this).getUserBaseInfo();//更新用户信息

        JPushUtil.seTag(this, "11");//消息通知地方
        setPushAlias();//消息推送地方

        SDKCoreHelper.getInstance();
        // Sets up the messaging helper again after the user info changes.
        SDKCoreHelper.init();
        new NoticePresenter(mContext).getNoticeList();//获取通知
    }

    /**
     * 显示问卷对话框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionNaireEvent(PubEvent.ToUserQuestionEvent event) {
        // The questionnaire is added as a dialog fragment with no container. isAdded stops a
        // second copy when the event repeats.
        if (questionNaireDialog.isAdded()) {
            return;
        }
        FragmentTransaction ftq = getSupportFragmentManager().beginTransaction();
        ftq.add(questionNaireDialog, "question");
        // Allowing state loss lets the dialog be added even if the event arrives after the
        // activity has saved its state.
        ftq.commitAllowingStateLoss();
    }

    @Override
    public void getBlogInfo(BlogInfoBean data) {

    }

    @Override
    public void getUserInfo(UserInfoBean data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNoticeEvent(PubEvent.PushNoticeEvent event) {
        // Only push_001 and push_002 trigger a user-info refresh; all other push types are
        // ignored.
        switch (event.pushType) {
            case "push_001":
            case "push_002":
                new UserInfoPresenter(mContext, this).getUserBaseInfo();

                // This subscriber runs on the main thread, so the Handler binds to the main
                // looper. The runnable runs there 2000 ms later and reads whatever user info is
                // cached by then.
                Handler postHandler = new Handler();
                postHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A Mine tab never opened has no views yet; it reads the cached user when it opens.
                        if (mineFragment.isAdded()) {
                            mineFragment.getUserInfo(ShareCacheHelper.getUserInfo(mContext));
                        }
                    }
                }, 2000);
                break;
            default:
                break;
        }
    }

    private void getAboutUsInfo() {
        // Posts with an empty parameter map. Of the reply, only the contact phone is cached; empty
        // or error replies leave the cache as it was.
        ApiRequest.getInstance().post("public/aboutUs/getInfo", new HashMap(), new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                if (data != null) {
                    //关于我们
                    String contactMan = data.get("contactMan");//联系人名称
                    String contactPhone = data.get("contactPhone");//联系电话
                    String contactEmail = data.get("contactEmail");//联系邮箱
                    String companyName = data.get("companyName");//公司名称
                    String contactAddress = data.get("contactAddress");//公司地址
                    ShareCacheHelper.saveContactPhone(mContext, contactPhone);
                }
            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onError(int errCode, ApiResponseBean result) {

            }
        });
    }

    /**
     * A logged-out user gets no badge update here. The LogoutEvent handler hides the badge
     * instead.
     */
    private void addBadgeAt() {
        if (ShareCacheHelper.isLogin(mContext)) {
            qBadgeViewHelper.showMessageBarNum(mContext, false);
        }
    }

    /**
     * EventBus的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.UpdateUserInfo updateUserInfo) {
        addBadgeAt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.LogoutEvent logoutEvent) {
        // Type 1 sends the user back to the project tab. Every logout type clears the stored money
        // data and hides the badge.
        if (logoutEvent.logoutType == 1) {
            navigation.setSelectedItemId(R.id.navigation_project);
            // The switch is done explicitly, because setSelectedItemId goes through the listener,
            // which returns false while the release panel is visible. lastFragment is updated
            // here as well.
            switchFragment(0);
            lastFragment = projectFragment;
        }
        DbUtil.cleanMoney();
        qBadgeViewHelper.hideQBarView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.ReceivedMQMsg msg) {
        // A received customer-service message refreshes the badge only for a logged-in user, and
        // addBadgeAt checks login a second time.
        if (ShareCacheHelper.isLogin(mContext)) {
            addBadgeAt();
        }
    }

    /**
     * With no thread mode, this handler runs on the thread that posted the event, unlike the other
     * handlers, which are forced onto the main thread.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.ProjectStateChangeEvent projectStateChangeEvent) {
        // Only state "1" acts. It selects the project item, then the item at menu index 1, and
        // then calls the listener directly with that item.
        if (projectStateChangeEvent.projectState.equals("1")) {
            navigation.setSelectedItemId(R.id.navigation_project);
            navigation.setSelectedItemId(navigation.getMenu().getItem(1).getItemId());
            mOnNavigationItemSelectedListener.onNavigationItemSelected(navigation.getMenu().getItem(1));//手动回调
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.FindMainTab findMainTab) {
        // The listener switches the fragment for the item at pos first, unless the release panel
        // is visible. The switch below then moves the bar's selection, and pos 2 changes no
        // selection here.
        mOnNavigationItemSelectedListener.onNavigationItemSelected(navigation.getMenu().getItem(findMainTab.pos));
        switch (findMainTab.pos) {
            case 0:
                navigation.setSelectedItemId(R.id.navigation_project);
                break;
            case 1:
                navigation.setSelectedItemId(R.id.navigation_job);
                EventBus.getDefault().post(new PubEvent.SeeApplyProjectListEvent());
                break;
            case 2:
                break;
            case 3:
                // Position 3 selects the message item, whose listener case shows the find
                // fragment, and it forwards the same event to that fragment.
                navigation.setSelectedItemId(R.id.navigation_message);
                findFragment.onEventMainThread(findMainTab);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.ShowMessagePageEvent showMessagePageEvent) {
        // Shows the badge without a number or hides it, according to the event's flag.
        if (showMessagePageEvent.needShowQBarView) {
            qBadgeViewHelper.showQBarViewNoNum();
        } else {
            qBadgeViewHelper.hideQBarView();
        }
    }

    @Override
    public void onError() {

    }
}
