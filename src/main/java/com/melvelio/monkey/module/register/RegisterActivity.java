/*
 * Phone registration screen: the user enters a phone number, a verification code and a password,
 * and must tick the agreement before submitting. The flow runs through RegisterPresenter in steps.
 * The code button asks it to send a code, and sendValidateCodeSuccess then starts a countdown on
 * that button. The register button asks it to check the code, and only verifyValidateCodeSuccess
 * submits the registration. registerSuccess then reports the install channel, requests user info,
 * stores the phone number and moves on to RegisterNickActivity. The channel values come from
 * ShareInstall, read in initData and again for each new intent.
 */
package com.melvelio.monkey.module.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.SpannableStringUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.TimeCountUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.PasswordView;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.blog.BlogInfoBean;
import com.melvelio.monkey.module.shareinstall.StatisticsPresenter;
import com.melvelio.monkey.module.tabmine.IUserInfoView;
import com.melvelio.monkey.module.tabmine.UserInfoPresenter;
import com.melvelio.monkey.utils.MeiQiaUtil;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements IRegisterView, IUserInfoView {

    /**
     * These fields are assigned by RegisterActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone_register)
    AppCompatEditText etPhoneRegister;
    @BindView(R.id.et_verifying_code_register)
    AppCompatEditText etVerifyingCodeRegister;
    @BindView(R.id.tv_verifying_code_register)
    AppCompatTextView btnVerifyingCodeRegister;
    @BindView(R.id.pass_word_view)
    PasswordView passwordView;
    @BindView(R.id.btn_action_register)
    AppCompatButton btnActionRegister;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.iv_clean_input_register)
    ImageView ivCleanInput;

    /**
     * Null until initData creates it, so the click handlers and verifyValidateCodeSuccess depend
     * on initData having run.
     */
    private RegisterPresenter presenter;
    private boolean isHidePass = true;
    /**
     * Countdown tied to the code button; it is started only in sendValidateCodeSuccess and
     * cancelled in onDestroy.
     */
    private TimeCountUtil timeCountUtil;
    /**
     * Phone number from the USER_MOBILE extra, used only to prefill the phone field.
     */
    private String mobile;
    private UserInfoPresenter userInfoPresenter;

    private StatisticsPresenter statisticsPresenter;

    /**
     * Install channel and its type, read from the ShareInstall JSON; they stay null until a parse
     * succeeds, and registerSuccess reports statistics only when channel has content.
     */
    private String channel;
    private String channelType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the Activity being destroyed before initData created the timer.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        mobile = getIntent().getStringExtra("USER_MOBILE");
        // Prefills only a non-empty number and puts the cursor after its last character.
        if (!TextUtils.isEmpty(mobile)) {
            etPhoneRegister.setText(mobile);
            etPhoneRegister.setSelection(mobile.length());
        }
        // Both the agreement and login texts are colored with colorPrimary through setColorString,
        // given the fixed offsets 11 and 5 plus each string's length, so these offsets are tied to
        // the wording of the string resources.
        int registerAgreenmentColor = getResources().getColor(R.color.colorPrimary);
        String agreementStr = getString(R.string.register_agreement);
        SpannableString spannableString = SpannableStringUtil.setColorString(agreementStr,
                registerAgreenmentColor, 11, agreementStr.length());
        tvAgreement.setText(spannableString);
        String loginStr = getString(R.string.register_login);
        SpannableString loginSpannableString = SpannableStringUtil.setColorString(loginStr, registerAgreenmentColor, 5, loginStr.length());
        tvLoginRegister.setText(loginSpannableString);
        // Shows the clear icon while the phone field has text and hides it when the field is
        // empty. Clearing through the icon sets the text to empty, which runs this watcher and
        // hides the icon again.
        etPhoneRegister.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etPhoneRegister.getText().length() > 0) {
                    ivCleanInput.setVisibility(View.VISIBLE);
                } else {
                    ivCleanInput.setVisibility(View.GONE);
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordView.defaultInit();
    }

    @Override
    protected void initData() {
        presenter = new RegisterPresenter(this);
        timeCountUtil = new TimeCountUtil(this, btnVerifyingCodeRegister,
                60000L, 1000L);
        userInfoPresenter = new UserInfoPresenter(mContext, this);
        statisticsPresenter = new StatisticsPresenter(mContext);
        // Reads install info for the launching intent and fills channel and channelType from the
        // JSON. A parse error or a missing key is printed and swallowed, leaving the earlier
        // values. If "channel" parses but "channelType" is missing, only channel is updated.
        ShareInstall.getInstance().getInfo(getIntent(), new AppGetInfoListener() {
            @Override
            public void onGetInfoFinish(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    channel = jsonObject.getString("channel");
                    channelType = jsonObject.getString("channelType");
                    LogUtil.d("onGetInfoFinish:", s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running Activity is read the same way, so its values
        // replace earlier ones when they parse.
        ShareInstall.getInstance().getInfo(intent, new AppGetInfoListener() {
            @Override
            public void onGetInfoFinish(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    channel = jsonObject.getString("channel");
                    channelType = jsonObject.getString("channelType");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void registerSuccess() {
        // 设置美洽客户信息
        MeiQiaUtil.setClientInfo(mContext);
        // The channel, its type and the fixed argument "3" are sent only when a channel was read.
        if (!StringUtil.isNullOrEmpty(channel)) {
            statisticsPresenter.statistics(channel, channelType, "3");
        }
        // This Activity's IUserInfoView callbacks have empty bodies, so nothing on this screen
        // reacts to the reply.
        userInfoPresenter.getUserBaseInfo();
        // Stores the phone text the field holds now.
        ShareCacheHelper.saveTelephone(mContext, ViewUtil.getViewText(etPhoneRegister));
        // Registration continues on RegisterNickActivity; finishing this screen removes it from
        // the back stack.
        startActivity(new Intent(this, RegisterNickActivity.class));
        finish();
    }

    @Override
    public void changePasswordVisiable() {

    }

    @Override
    public Context getContext() {
        // Hands callers the application Context rather than this Activity.
        return getApplicationContext();
    }

    @Override
    public void sendValidateCodeSuccess(String originNumber) {
        // The countdown starts only once a code has actually been sent.
        timeCountUtil.start();
    }

    @Override
    public void verifyValidateCodeSuccess() {
        // This is the only place submitRegister is called. The phone, password and code are read
        // from the views at this moment, once the code check has reported success.
        presenter.submitRegister(ViewUtil.getViewText(etPhoneRegister),
                passwordView.getContent(),
                ViewUtil.getViewText(etVerifyingCodeRegister));
    }

    @Override
    public void getUserInfo(UserInfoBean bean) {

    }

    @Override
    public void getBlogInfo(BlogInfoBean bean) {

    }

    @Override
    public void onError() {

    }

    @OnClick({R.id.tv_verifying_code_register, R.id.tv_agreement, R.id.iv_clean_input_register, R.id.btn_action_register})
    public void onViewClicked(View view) {
        // One handler serves the four ids bound to this overload; the login link uses the
        // no-argument overload below.
        switch (view.getId()) {
            case R.id.tv_agreement:
                H5Common.jumpToAgreement(this);
                break;
            case R.id.tv_verifying_code_register:
                // Moves focus to the code field and requests a code for whatever the phone field
                // holds; no format check is done here.
                etVerifyingCodeRegister.requestFocus();
                presenter.sendValidateCode(ViewUtil.getViewText(etPhoneRegister));
                break;
            case R.id.iv_clean_input_register:
                etPhoneRegister.setText("");
                break;
            case R.id.btn_action_register:
                // An unticked agreement box blocks the code check, and with it the whole
                // registration, and shows a toast instead.
                if (cbAgreement.isChecked()) {
                    presenter.checkValidateCode(ViewUtil.getViewText(etPhoneRegister),
                            ViewUtil.getViewText(etVerifyingCodeRegister));
                } else {
                    showToast("请仔细阅读并同意巨牛汇用户协议");
                }
                break;
        }
    }

    @OnClick(R.id.tv_login_register)
    public void onViewClicked() {
        finish();
    }

}
