/*
 * Screen where the user types a new password twice. The mobile number and verification code arrive
 * as extras in the launching intent, and the done button forwards them unchanged, together with
 * both entries, to ResetPassPresenter. On success it shows a toast and closes. On failure it stays
 * open and takes no action of its own.
 */
package com.melvelio.monkey.module.password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.PasswordView;

public class SetPassWordActivity extends BaseActivity implements IResetPassView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.new_pass_word_view)
    PasswordView newPasswordView;
    @BindView(R.id.new_pass_word_again_view)
    PasswordView againPasswordView;
    @BindView(R.id.btn_set_pass_done)
    AppCompatButton btnSetPassDone;
    private boolean isNewPwdHide = true;
    private boolean isConfirmPwdHide = true;

    private String userMobile;
    private String validateCode;
    private ResetPassPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both password inputs get the default setup before their hints are set, and each hint tells
     * the user which entry is which.
     */
    @Override
    protected void initView() {
        setSupportToolbar(toolbar);
        newPasswordView.defaultInit();
        newPasswordView.setHint("请输入新密码");
        againPasswordView.defaultInit();
        againPasswordView.setHint("请再次输入");

    }

    @Override
    protected void initData() {
        // onViewClicked uses this presenter, so it must be created before the done button can be
        // handled.
        presenter = new ResetPassPresenter(this);
        Intent intent = getIntent();
        // The extra keys must match the ones the launching screen used; a missing extra leaves the
        // field null, and the null is sent as is.
        userMobile = intent.getStringExtra("USER_MOBILE");
        validateCode = intent.getStringExtra("VALIDATE_CODE");
    }

    @OnClick({R.id.btn_set_pass_done})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Only the done button is bound to this method, so the id check matches every click that
        // reaches it.
        if (i == R.id.btn_set_pass_done) {
            presenter.submitReset(userMobile, newPasswordView.getContent(), againPasswordView.getContent(), validateCode);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_set_pass_word;
    }

    @Override
    public void resetDone() {
        showToast("密码设置成功");
        finish();
    }

    /**
     * Left empty, so after a failed request the user can edit the entries and tap done again.
     */
    @Override
    public void resetFail() {

    }
}
