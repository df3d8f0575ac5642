/*
 * Shows the payment page for one project and starts payment through one of two channels picked
 * with a pair of radio buttons. initView reads a ProjectDetailBean from the "PROJECT_DETAIL"
 * intent extra and fills in the project name, confirmed price, delivery date and first applicant.
 * Pressing commit writes the chosen channel code into the shared request map. It then either asks
 * the server for prepay data or, if data for that channel is already stored, pays at once. The
 * prepay response lands in resultMap and tradeBody, which later presses reuse, and doPay hands
 * them to AlipayHelp or WechatPayHelp.
 */
package com.melvelio.monkey.module.projectdetail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.commonlibrary.utils.SpannableStringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.AlipayHelp;
import com.melvelio.monkey.common.WechatPayHelp;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.project.ProjectApplyUserBean;
import com.melvelio.monkey.model.bean.project.ProjectDetailBean;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.utils.GlideUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;

/**
 * 项目支付
 */
public class PayProjectActivity extends BaseActivity {


    @BindView(R.id.tv_title_project_pay)
    TextView tvTitleProjectPay;
    @BindView(R.id.tv_money_project_pay)
    TextView tvMoneyProjectPay;
    @BindView(R.id.tv_date_project_pay)
    TextView tvDateProjectPay;
    @BindView(R.id.iv_header_project_pay)
    CircleImageView ivHeaderProjectPay;
    @BindView(R.id.tv_user_name_project_pay)
    TextView tvUserNameProjectPay;
    @BindView(R.id.tv_telephone_project_pay)
    TextView tvTelephoneProjectPay;
    @BindView(R.id.cb_zfb)
    RadioButton cbZfb;
    @BindView(R.id.cb_wx)
    RadioButton cbWx;
    @BindView(R.id.commitBtn)
    AppCompatButton commitBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_price_project)
    TextView tvPriceProject;
    /**
     * Read from the intent in initView; initData, both click handlers and the price display all
     * depend on it.
     */
    private ProjectDetailBean projectDetailBean;
    /**
     * The pattern always gives two decimals and at least one integer digit, and US symbols force a
     * dot separator, e.g. 1500 becomes "1500.00" on any device locale; initView's indexOf(".")
     * relies on that dot.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * Request body for the prepay call: tradeChannel, businessOrderType and businessOrderId.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Set only by a successful prepay response while the first radio button is checked; once
     * non-empty, that channel skips the server call.
     */
    private String tradeBody; // 订单信息
    /**
     * Replaced by the full prepay response; its "prepayid" entry decides whether the second
     * channel fetches again, and the whole map goes to WechatPayHelp.
     */
    private Map<String, String> resultMap = new HashMap<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        projectDetailBean = (ProjectDetailBean) getIntent().getSerializableExtra("PROJECT_DETAIL");
        tvTitle.setText("支付项目金额");
        setSupportToolbar(toolbar);
        /***
         * 初始化支付项目的信息
         */
        if (projectDetailBean != null) {
            tvTitleProjectPay.setText(projectDetailBean.getProjectName());
            // Formats the confirmed price to two decimals, e.g. "1500" gives "1500.00", then
            // "¥1500.00" on the next line.
            String priceProject = decimalFormat.format(NumberParseUtil.parseStringToDouble(projectDetailBean.getComfirmPrice(), 0.00));
            priceProject = String.format("¥%s", priceProject);
            // The span runs from index 1, just after the ¥, to the dot's index, which covers the
            // integer digits: 1 to 5 for "¥1500.00" get the 19sp size.
            SpannableString spannableString = SpannableStringUtil.setStringSize(priceProject, ViewUtil.sp2px(mContext,
                    19), 1, priceProject.indexOf("."));
            tvMoneyProjectPay.setText(spannableString);
            // Only the first ten characters of the delivery time are shown; an empty value shows
            // blank.
            tvDateProjectPay.setText(TextUtils.isEmpty(projectDetailBean.getDeliverTime()) ? "" : projectDetailBean
                    .getDeliverTime().substring(0, 10));
            // Only the first applicant in the list is displayed, and onViewClicked uses the same
            // entry.
            ProjectApplyUserBean projectApplyUserBean = projectDetailBean.getApplyUserInfo().get(0);
            tvUserNameProjectPay.setText(projectApplyUserBean.getNickName());
            tvTelephoneProjectPay.setText(projectApplyUserBean.getMobile());
            GlideUtil.GlideLoad(mContext, projectApplyUserBean.getUserAvatar(), R.mipmap.default_tx140,
                    ivHeaderProjectPay);
            // The same styled price string is shown a second time here.
            tvPriceProject.setText(spannableString);

        }

        // These two listeners keep the buttons exclusive: checking one unchecks the other, and
        // that triggers the other listener with false, which does nothing, so the calls stop
        // there.
        cbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cbWx.setChecked(false);
                }
            }
        });

        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cbZfb.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        //tradeChannel 交易渠道 支付宝21 微信32
        //businessOrderType 业务类型
        //businessOrderId 关联的订单id
        map.put("tradeChannel", 21);
        // The tradeChannel set just above is overwritten on every commit press with the checked
        // button's code; only businessOrderType and businessOrderId stay as set here.
        map.put("businessOrderType", 22);
        map.put("businessOrderId", projectDetailBean.getId());
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_pay_project;
    }


    @OnClick({R.id.tv_title_project_pay, R.id.iv_header_project_pay, R.id.tv_user_name_project_pay, R.id
            .tv_telephone_project_pay})
    public void onViewClicked(View view) {
        // Fetched for every handled click, including the title click that only closes the screen.
        final ProjectApplyUserBean projectApplyUserBean = projectDetailBean.getApplyUserInfo().get(0);
        switch (view.getId()) {
            case R.id.iv_header_project_pay:
            case R.id.tv_user_name_project_pay:
                // Avatar and user-name clicks open SpecialDetailActivity with the applicant's
                // nickname and user id plus the project's name, id and confirmed price as extras.
                startActivity(new Intent(mContext, SpecialDetailActivity.class).putExtra("EXPERT_NAME",
                        projectApplyUserBean
                                .getNickName())
                        .putExtra("PROJECT_NAME", projectDetailBean.getProjectName()).putExtra("PROJECT_ID",
                                projectDetailBean
                                        .getId()).putExtra("PROJECT_BUDGET", projectDetailBean.getComfirmPrice())
                        .putExtra("USER_ID", projectApplyUserBean.getUserId()));
                break;
            case R.id.tv_telephone_project_pay:
                callPhone(projectApplyUserBean.getMobile());
                break;
            case R.id.tv_title_project_pay:
                // Tapping the project title closes this screen.
                finish();
                break;
        }
    }

    private void callPhone(final String mobile) {
        // Requests CALL_PHONE at runtime. On a grant it builds a dial intent for the number and
        // checks the permission again; if that check fails it shows a toast and opens this app's
        // settings page instead. A denial does nothing, and the error callback ignores failures.
        RxPermissions rxPermissions = RxPermissions.getInstance(mContext);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    //跳转电话
                    Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                    //检查是否获得了权限（Android6.0运行时权限）
                    if (ActivityCompat.checkSelfPermission(mContext,
                            Manifest.permission.CALL_PHONE) != PackageManager
                            .PERMISSION_GRANTED) {
                        showToast("请到设置中开启通话权限");
                        //还没有获得权限，提示用户通过设置页面去开启权限
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package",
                                mContext.getPackageName(), null));
                        startActivity(intent);
                        return;
                    } else startActivity(intent1);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @OnClick(R.id.commitBtn)
    public void onViewClicked() {
        // With neither channel chosen, the user is prompted and no request is sent.
        if (!cbZfb.isChecked() && !cbWx.isChecked()) {
            showToast("请选择支付方式");
            return;
        }
        // The first button maps to channel 21 and the second to 32, as noted in initData.
        if (cbZfb.isChecked()) {
            map.put("tradeChannel", 21);
            // The first channel fetches only until a tradeBody has been stored; after that each
            // press goes straight to doPay.
            if (TextUtils.isEmpty(tradeBody)) {
                doGetOrderInfo();
            } else {
                doPay();
            }
        } else if (cbWx.isChecked()) {
            map.put("tradeChannel", 32);
            // The second channel reuses resultMap once it holds a "prepayid" entry; otherwise it
            // fetches again.
            if (resultMap.get("prepayid") == null) {
                doGetOrderInfo();
            } else {
                doPay();
            }
        }
    }

    //1、从服务器获取订单信息
    private void doGetOrderInfo() {
        // The dialog is dismissed in each of the three callbacks below.
        showProgressDialog();
        ApiRequest.getInstance().post("order/payOrder/businessPrepay", map, new ResponseCallback<Map<String,
                String>>() {
            @Override
            public void onSuccess(Map<String, String> respData) {
                dismissProgressDialog();
                // The response replaces resultMap whichever channel was requested.
                resultMap = respData;
                // Decided by the button checked when the response arrives, not when the request
                // was sent.
                if (cbZfb.isChecked())
                    tradeBody = resultMap.get("tradeBody"); // 支付的内容
                // Payment starts right after a successful response, so one press covers both
                // steps.
                doPay();
            }

            @Override
            public void onError(int code, ApiResponseBean apiResponseBean) {
                // Errors and empty responses only close the dialog; the stored state stays as it
                // was, so the next press fetches again.
                dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                dismissProgressDialog();

            }
        });
    }

    //2、开始支付
    private void doPay() {
        // Branches on the current check state; commit guarantees one button is checked, so the
        // else branch means the second channel.
        if (cbZfb.isChecked()) {
            //支付宝支付
            AlipayHelp.getInstance().doAlipay(this, tradeBody, 1);
        } else {
            //微信支付
            WechatPayHelp.getHelp().doRequestPay(this, resultMap);
        }
    }

}
