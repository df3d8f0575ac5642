/*
 * Changes the current user's password. A click on the toolbar's right text checks the three fields
 * in a fixed order, hashes each one, and posts them to the change-password endpoint. Success and
 * empty-data responses both show the reusable success dialog. When that dialog closes it runs the
 * logout sequence, which clears the cache, closes SettingActivity, opens LoginActivity and
 * broadcasts a LogoutEvent. The error callback does nothing, so the user stays on this screen.
 */
package com.melvelio.monkey.module.setpass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.setting.SettingActivity;
import com.melvelio.monkey.utils.MD5Util;
import com.melvelio.monkey.utils.RegularUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReSetPassWordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_top_tip)
    RelativeLayout rlTopTip;
    @BindView(R.id.et_old_pass_word)
    AppCompatEditText etOldPassWord;
    @BindView(R.id.et_new_pass_word)
    AppCompatEditText etNewPassWord;
    @BindView(R.id.et_confirm_pass_word)
    AppCompatEditText etConfirmPassWord;

    private SubmitSuccessDialog successDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_set_pass_word2;
    }

    @Override
    protected void initView() {
        tvTitle.setText("设置密码");
        tvRight.setText("保存");
        setSupportToolbar(toolbar);
        // Alpha runs from 0 to 255, so 25 leaves the tip background about 10% opaque.
        rlTopTip.getBackground().setAlpha(25);
        // The dialog is built once here, and its title and message are set before any show, so
        // every later showDialog call reuses the same texts.
        successDialog = new SubmitSuccessDialog(mContext);
        successDialog.setTvSubmitSuccessTitle("修改成功");
        successDialog.setTvSubmitSuccessMessage("已成功修改账号密码，请重新登录！");
    }

    @Override
    protected void initData() {

    }


    /**
     * The checks run in order: old password non-empty, new password non-empty, new password
     * accepted by RegularUtil.isValidPassWord, confirmation non-empty, then confirmation equal to
     * the new password. The first check that fails shows a toast and returns, so no request is
     * sent.
     */
    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        Map<String, Object> params = new HashMap<>();


        String oldPassWord = ViewUtil.getViewText(etOldPassWord);
        if (TextUtils.isEmpty(oldPassWord)) {
            showToast("旧密码不能为空");
            return;
        }
        String newPassWord = ViewUtil.getViewText(etNewPassWord);
        if (TextUtils.isEmpty(newPassWord)) {
            showToast("请输入新密码");
            return;
        }

        if (!RegularUtil.isValidPassWord(newPassWord)) {
            showToast(getString(R.string.toast_invalid_pass));
            return;
        }

        String confirmPassWord = ViewUtil.getViewText(etConfirmPassWord);
        if (TextUtils.isEmpty(confirmPassWord)) {
            showToast("请再次输入密码");
            return;
        }

        if (!newPassWord.equals(confirmPassWord)) {
            showToast("密码输入不一致");
            return;
        }

        // Each password has the cached telephone appended before MD5, so "abc" with telephone
        // "5550100" hashes "abc5550100". Because the earlier check made the new and confirm texts
        // equal, their two hashes are always identical.
        params.put("oldPassword", MD5Util.getMD5Code(oldPassWord + ShareCacheHelper.getCacheTelephone(mContext)));
        params.put("newPassword", MD5Util.getMD5Code(newPassWord + ShareCacheHelper.getCacheTelephone(mContext)));
        params.put("newPasswordConfirm", MD5Util.getMD5Code(confirmPassWord + ShareCacheHelper.getCacheTelephone(mContext)));

        ApiRequest.getInstance().post("user/userAuth/changePwd", params, new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {

                // An empty-data response is treated like success and shows the same dialog.
                showDialog();
            }

            // No toast or dialog is shown here, and the entered fields stay as they were.
            @Override
            public void onError(int errorCode, ApiResponseBean error) {

            }

            @Override
            public void onEmptyData() {
                showDialog();
            }
        });
    }

    /**
     * The cache is cleared before LoginActivity starts, and finish runs last, after the
     * LogoutEvent has been posted.
     */
    private void showDialog() {
        successDialog.show(getSupportFragmentManager(), new SubmitSuccessDialog.DismissListener() {
            @Override
            public void onDismiss() {
                ShareCacheHelper.cleaCache(mContext);
                ActivityUtil.getInstance().finishActivity(SettingActivity.class);
                startActivity(new Intent(mContext, LoginActivity.class));
                EventBus.getDefault().post(new PubEvent.LogoutEvent(1));
                finish();
            }
        });
    }


}
