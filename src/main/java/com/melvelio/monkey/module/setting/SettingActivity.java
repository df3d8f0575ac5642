/*
 * Settings screen that routes taps to the account, password, about, agreement, message-notice and
 * cache actions, and sends logged-out users to login for the account and password pages. Logout
 * goes through a confirm dialog to LogoutPresenter. Its success callback clears push and messaging
 * state, wipes cached user data, posts a logout event and opens the login screen. The activity
 * listens on EventBus between onCreate and onDestroy and closes itself when user info is updated.
 * Cache clearing is confirmed through the DialogClickListener callbacks.
 */
package com.melvelio.monkey.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.DataCleanManager;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.JPush.JPushUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.setpass.ReSetPassWordActivity;
import com.melvelio.monkey.utils.DialogClickListener;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.yuntongxun.module.msgset.MsgSetActivity;
import com.yuntongxun.ecsdk.ECDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements ILogoutView, DialogClickListener {

    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.rl_setting_logout)
    RelativeLayout logoutLayout;
    @BindView(R.id.tv_customer_service_setting)
    TextView tvCustomerServiceSetting;
    @BindView(R.id.tv_customer_service_time_setting)
    TextView tvCustomerServiceTimeSetting;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar2)
    Toolbar toolbar2;
    private LogoutPresenter logoutPresenter;


    @Override
    protected int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onUpdateUserInfo receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        setSupportToolbar(toolbar2);
        // The cache size label is computed once here and is only rewritten after a confirmed
        // clean.
        tvCacheSize.setText(DataCleanManager.getTotalCacheSize(mContext));
        tvCustomerServiceSetting.setText(String.format("客服热线：%s", ShareCacheHelper.getContactPhone(mContext)));
    }

    @Override
    protected void initData() {
        logoutPresenter = new LogoutPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the login screen shows the logout row
        // without recreating the activity.
        if (ShareCacheHelper.isLogin(mContext)) {
            logoutLayout.setVisibility(View.VISIBLE);
        } else {
            logoutLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_setting_about, R.id.rl_setting_account, R.id.rl_setting_password, R.id.rl_setting_clean_cache, R.id.rl_setting_logout, R.id.rl_setting_message_notice, R.id.rl_setting_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_account:
                // Logged-out users go to login instead of the account page, and the password row
                // below follows the same rule.
                if (ShareCacheHelper.isLogin(mContext)) {
                    YoumengClickEvent.mobClickAgent(mContext, "set_account", "进入账号设置页");
                    startActivity(new Intent(mContext, AccountSettingActivity.class));
                } else {

                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_setting_password:

                if (ShareCacheHelper.isLogin(mContext)) {
                    YoumengClickEvent.mobClickAgent(mContext, "set_password", "进入设置密码页");
                    startActivity(new Intent(mContext, ReSetPassWordActivity.class));
                } else {

                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_setting_about:

                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.rl_setting_agreement:
                H5Common.jumpToAgreement(this);
                break;
            case R.id.iv_back:

                finish();
                break;
            case R.id.rl_setting_clean_cache:
                // Compares the label text, not the real cache size, and only a label reading
                // exactly 0M skips the dialog.
                if (ViewUtil.getViewText(tvCacheSize).equals("0M")) {
                    return;
                }
                DialogUtil.showCleanCacheDialog(mContext, this);

                break;

            case R.id.rl_setting_logout:

                // The row is hidden when logged out, but the click is still guarded so that no
                // logout request is sent without a session.
                if (ShareCacheHelper.isLogin(mContext)) {

                    DialogUtil.showConfirmDialog(mContext, "提示", "确定退出登录？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The analytics event is recorded only when the user confirms, right
                            // before the request.
                            YoumengClickEvent.mobClickAgent(mContext, "click_logout", "点击退出当前账号");
                            logoutPresenter.logout();
                        }
                    });
                }
                break;

            case R.id.rl_setting_message_notice:
                YoumengClickEvent.mobClickAgent(mContext, "set_message_notification", "进入消息通知页");
                startActivity(new Intent(mContext, MsgSetActivity.class));
                break;

        }
    }

    @Override
    public void logoutSuccess() {

        // Push alias, tags and notifications are cleared first, then the messaging SDK logs out
        // and is uninitialized, and only after that is the local cache wiped.
        JPushUtil.deleteAlias(mContext);
        JPushUtil.deleteTags(mContext);
        JPushUtil.clearAllNotifications(mContext);
        // The listener only logs, and unInitial is called right after without waiting for it.
        ECDevice.logout(new ECDevice.OnLogoutListener() {

            @Override
            public void onLogout() {
                LogUtil.d("ECDevice:logout");
            }
        });

        ECDevice.unInitial();
        ShareCacheHelper.cleaCache(mContext);
        // Subscribers learn of the logout before the login screen is started.
        EventBus.getDefault().post(new PubEvent.LogoutEvent(0));
        ActivityUtil.getInstance().startActivity(mContext, LoginActivity.class);
    }


    @Override
    public void onConfirmClick() {
        YoumengClickEvent.mobClickAgent(mContext, "click_clean_cache", "点击清除缓存");
        // Clears the cache, then shows the default size string instead of measuring again.
        DataCleanManager.clearAllCache(mContext);
        tvCacheSize.setText(R.string.default_cache_size);
    }

    /**
     * Cancel leaves both the cache and its label unchanged.
     */
    @Override
    public void onCancelClick() {

    }
    /**
     * Runs on the main thread, and any user info update closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(PubEvent.UpdateUserInfo updateUserInfo) {
        finish();
    }

}
