/*
 * Screen that checks a phone number with an SMS code before the password is reset. The get-code
 * text asks the presenter to send a code, and only a successful send starts the countdown. The
 * next button asks the presenter to check the code; on success the phone and code go to
 * SetPassWordActivity and this screen closes. The presenter is created in initData, reports back
 * through IVerificationCodeView, and is used by every click.
 */
package com.melvelio.monkey.module.verificationCode;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvelio.commonlibrary.utils.TimeCountUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.module.password.SetPassWordActivity;

/**
 * Checks the phone with an SMS code (extra VALIDATE_CODE_TYPE, 1 = forgotten password), then opens
 * SetPassWordActivity with the phone and the code.
 */
public class ValidatePhoneActivity extends BaseActivity implements IVerificationCodeView, View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private TimeCountUtil timeCountUtil;
    private VerificationCodePresenter presenter;
    private int validateType;

    @Override
    protected int setLayout() {
        return R.layout.activity_validate_phone;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("验证手机号");
        setSupportToolbar((Toolbar) findViewById(R.id.toolbar));
        etPhone = findViewById(R.id.et_phone_validate);
        etCode = findViewById(R.id.et_code_validate);
        TextView tvGetCode = findViewById(R.id.tv_get_code_validate);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_next_validate).setOnClickListener(this);
        // Started only from sendValidateCodeSuccess, so a send that fails or is stopped for an
        // empty phone does not start it.
        timeCountUtil = new TimeCountUtil(this, tvGetCode, 60000L, 1000L);
    }

    @Override
    protected void initData() {
        // Defaults to 1 (forgotten password) when the caller sets no extra. The same type goes
        // with both the send and the check.
        validateType = getIntent().getIntExtra("VALIDATE_CODE_TYPE", 1);
        presenter = new VerificationCodePresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_code_validate) {
            etCode.requestFocus();
            presenter.sendValidateCode(ViewUtil.getViewText(etPhone), validateType);
        } else {
            presenter.verifyValidateCode(ViewUtil.getViewText(etPhone), ViewUtil.getViewText(etCode), validateType);
        }
    }

    @Override
    public void sendValidateCodeSuccess(String userMobile) {
        timeCountUtil.start();
    }

    @Override
    public void verifyValidateCodeSuccess() {
        // Phone and code are read from the fields again here, so they are whatever the fields hold
        // when the server answers.
        startActivity(new Intent(this, SetPassWordActivity.class)
                .putExtra("USER_MOBILE", ViewUtil.getViewText(etPhone))
                .putExtra("VALIDATE_CODE", ViewUtil.getViewText(etCode)));
        // Closes this screen so that back from the password screen does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep running once the screen is gone.
        timeCountUtil.cancel();
        super.onDestroy();
    }
}
