/*
 * Withdrawal form that checks the amount and account fields against the WalletBean passed in the
 * intent, then sends a verification code to the user's mobile. Once that code is sent,
 * PayPsdDialogUtil opens; its four-digit entry comes back through finishInput and is submitted by
 * WithdrawPresenter together with the amount, account and name captured at commit time. On success
 * the dialog closes, an UpdateWallet event is posted on the default EventBus, and this screen
 * finishes before WithdrawResultActivity is started.
 */
package com.melvelio.monkey.module.wallet.withdraw;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.wallet.WalletBean;
import com.melvelio.monkey.module.verificationCode.IVerificationCodeView;
import com.melvelio.monkey.module.verificationCode.VerificationCodePresenter;

import org.greenrobot.eventbus.EventBus;

public class WithdrawActivity extends BaseActivity implements InputView, IVerificationCodeView, IWithdrawView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.timesTv)
    TextView timesTv;
    @BindView(R.id.allTv)
    TextView allTv;
    @BindView(R.id.amountEdit)
    EditText amountEdit;
    @BindView(R.id.zfbEdit)
    EditText zfbEdit;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.commitBtn)
    AppCompatButton commitBtn;

    private PayPsdDialogUtil payPsdDialogUtil;

    private VerificationCodePresenter codePresenter;
    private WithdrawPresenter withdrawPresenter;

    /**
     * Read from the "walletBean" intent extra and dereferenced straight away in initData, so
     * callers must supply it; it provides the balance, limits, remaining withdraw count and mobile
     * number.
     */
    private WalletBean walletBean;

    @Override
    protected void initView() {
        tvTitle.setText("提现");
        setSupportToolbar(toolbar);
    }

    @Override
    protected void initData() {
        walletBean = (WalletBean) getIntent().getSerializableExtra("walletBean");
        codePresenter = new VerificationCodePresenter(this);
        withdrawPresenter = new WithdrawPresenter(this);
        payPsdDialogUtil = new PayPsdDialogUtil(mContext, this, walletBean.getUserMobile());

        amountEdit.setHint("可提现" + String.format("%.2f", walletBean.getBalance()) + "元");
        timesTv.setText("今日还可提现" + walletBean.getWithdrawTimesRemain() + "次，预计1个工作日到账（平台承担手续费）");

        amountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Keeps the amount to at most two decimals. Each delete edits the Editable and
            // re-enters this method. Example: typing 5 after "12.34" gives "12.345"; index is 2
            // and 6 - 2 - 1 = 3 decimals, so the character at index 5 is removed, leaving "12.34".
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.equals("")) {
                    return;
                }
                if (str.startsWith(".")) { //限制.不能出现在首位
                    s.delete(0, 1);
                    return;
                }
                int index = str.indexOf(".");
                if (index > 0) {
                    if (str.length() - index - 1 > 2) {//限制小数点后两位
                        s.delete(index + 3, index + 4);
                    }
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_withdraw;
    }

    @OnClick({R.id.commitBtn, R.id.allTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commitBtn:
                // Checks run in order and stop at the first failure: empty or below minimum, above
                // balance, above maximum, then empty account and name. With minimum 10, balance 50
                // and maximum 200, "5" fails the first check and "60" the second.
                if (ViewUtil.getViewText(amountEdit).equals("") || Double.parseDouble(ViewUtil.getViewText(amountEdit)) < walletBean.getWithdrawMin()) {
                    showToast("最低提现金额为：" + String.format("%.2f", walletBean.getWithdrawMin()) + "元");
                    return;
                }
                if (Double.parseDouble(ViewUtil.getViewText(amountEdit)) > walletBean.getBalance()) {
                    showToast("您的最高提现金额为：" + String.format("%.2f", walletBean.getBalance()) + "元");
                    return;
                }
                if (Double.parseDouble(ViewUtil.getViewText(amountEdit)) > walletBean.getWithdrawMax()) {
                    showToast("最高提现金额为：" + String.format("%.2f", walletBean.getWithdrawMax()) + "元");
                    return;
                }
                if (ViewUtil.getViewText(zfbEdit).equals("")) {
                    showToast("支付宝账号不能为空");
                    return;
                }
                if (ViewUtil.getViewText(nameEdit).equals("")) {
                    showToast("支付宝账号姓名不能为空");
                    return;
                }
                // Values are captured now because the submission happens later in finishInput;
                // edits made while the code dialog is open are not sent.
                zfbAccount = ViewUtil.getViewText(zfbEdit);
                zfbName = ViewUtil.getViewText(nameEdit);
                withdrawAmount = ViewUtil.getViewText(amountEdit);
                YoumengClickEvent.mobClickAgent(mContext, "submit_withdraw", "点击提交提现");
                // Only sends the code; the dialog appears in sendValidateCodeSuccess after that
                // succeeds.
                codePresenter.sendValidateCode(walletBean.getUserMobile(), 2);
                break;
            case R.id.allTv:
                YoumengClickEvent.mobClickAgent(mContext, "all_withdraw", "点击全部提现");
                // Fills the full balance rounded to two decimals, e.g. 123.456 becomes "123.46";
                // it still goes through the same checks on commit.
                amountEdit.setText(String.format("%.2f", walletBean.getBalance()));
                break;
        }
    }

    private String zfbAccount;
    private String zfbName;
    private String withdrawAmount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void finishInput(String password) {
        // password is the four-digit code from the dialog and is passed as the verifyCode
        // argument.
        withdrawPresenter.withdraw(password, withdrawAmount, zfbAccount, zfbName);
    }

    @Override
    public void sendValidateCodeSuccess(String phone) {
        payPsdDialogUtil.showDialog();
    }

    @Override
    public void verifyValidateCodeSuccess() {
    }

    @Override
    public void success() {
        payPsdDialogUtil.dimissDialog();
        // Tells other subscribers the wallet changed; posted before this screen finishes.
        EventBus.getDefault().post(new PubEvent.UpdateWallet());
        finish();
        ActivityUtil.getInstance().startActivity(mContext, WithdrawResultActivity.class);
    }
}
