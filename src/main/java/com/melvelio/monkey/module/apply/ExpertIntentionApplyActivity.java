/*
 * Lets an expert apply for a project. The form takes a free-text description with a live character
 * count, a price kept to at most 7 integer digits and 2 decimals, and a contract checkbox whose
 * bracketed title opens the cooperation agreement. initData reads the project id, budget and
 * publisher name from the intent. Submitting hands the id, the checkbox state and both texts to
 * IntentionApplyPresenter. When the presenter reports success, the screen posts two EventBus
 * events so other screens can update their project state, then closes itself.
 */
package com.melvelio.monkey.module.apply;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.utils.TextSpanUtil;

import org.greenrobot.eventbus.EventBus;

public class ExpertIntentionApplyActivity extends BaseActivity implements IntentionApplyView
{
    @BindView(R.id.toolbar)
    Toolbar          toolbar;
    @BindView(R.id.tv_title)
    TextView         tvTitle;
    @BindView(R.id.et_intention_desc_apply)
    EditText         etIntentionDescApply;
    @BindView(R.id.et_intention_price_apply)
    AppCompatEditText etIntentionPriceApply;
    @BindView(R.id.tv_contract_service_apply)
    CheckedTextView  tvContractServiceApply;
    @BindView(R.id.tv_text_count)
    TextView         tvTextCount;

    private String projectId;
    private String projectBudget;
    private String publisherName;
    private IntentionApplyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_expert_intention_apply;
    }

    @Override
    protected void initView()
    {
        tvTitle.setText("意向申请");
        setSupportToolbar(toolbar);
        String serviceContract = "项目成交同意默认签署《星河云三方服务合同》";
        SpannableString spannableString = new SpannableString(serviceContract);
        // Offset 10 is where the bracketed contract title starts in the sentence above, so only
        // the title is clickable. Changing the prefix text means moving this offset.
        spannableString.setSpan(new TextSpanUtil.Clickable(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    H5Common.jumpToCooperationAgreement(ExpertIntentionApplyActivity.this,
                                                        publisherName,
                                                        ShareCacheHelper.getCacheNick(mContext));
                } else {
                    showToast(getString(R.string.error_net_connect));
                    // When offline, the agreement cannot open, so the checkbox is cleared instead
                    // of being left checked.
                    tvContractServiceApply.setChecked(false);
                }
            }
        }), 10, serviceContract.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContractServiceApply.setText(spannableString);
        // A transparent highlight stops the clickable span from flashing a colour when tapped.
        tvContractServiceApply.setHighlightColor(0x0);
        // A ClickableSpan receives taps only when the TextView uses a movement method such as
        // LinkMovementMethod.
        tvContractServiceApply.setMovementMethod(LinkMovementMethod.getInstance());
        Drawable drawable1 = getResources().getDrawable(R.drawable.check_box_service);
        tvContractServiceApply.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
        // 报价允许小数点，最多7位整数，限制2位小数
        etIntentionPriceApply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each deletion here changes the Editable, which calls afterTextChanged again, so one
            // violation is removed per pass. For example, a pasted "007" is re-checked until only
            // "7" remains.
            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                if (temp.equals("")) {
                    return;
                }
                if (temp.startsWith(".")) {
                    editable.delete(0, 1);
                    return;
                }
                // A leading zero is always removed, so every accepted price starts with a digit
                // from 1 to 9.
                if (temp.startsWith("0")) {
                    editable.delete(0, 1);
                    return;
                }
                // 保留2位小数
                int posDot = temp.indexOf(".");
                // Too many integer digits before a dot: the digit just before the dot is dropped.
                // For example, "12345678.5" (dot at 8) becomes "1234567.5".
                if (posDot > 7) {
                    editable.delete(posDot - 1, posDot);
                    return;
                }
                if (posDot > 0) {
                    // More than two decimals: the third one is removed. For example, "12.345" has
                    // its dot at 2 and three decimals, so index 5 is deleted, giving "12.34".
                    if (temp.length() - posDot - 1 > 2) {
                        editable.delete(posDot + 3, posDot + 4);
                    }
                }
                // 无小数点时最多7位整数
                if (posDot < 0 && (temp.length() > 7)) {
                    editable.delete(temp.length() - 1, temp.length());
                }
            }
        });

        // 显示已输入字数
        etIntentionDescApply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so leading and trailing spaces are not counted. The
                // "/100" appears only in the label, and this code sets no length limit.
                String text = etIntentionDescApply.getText().toString().trim();
                int count1 = text.length();
                tvTextCount.setText(String.format("%s/100字", count1));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("PROJECT_ID");
        projectBudget = intent.getStringExtra("PROJECT_BUDGET");
        publisherName = intent.getStringExtra("PROJECT_PUBLISHER");
        // A missing PROJECT_BUDGET extra makes String.format print the word null in the hint.
        etIntentionPriceApply.setHint(String.format("该项目预算为%s", projectBudget));
        presenter = new IntentionApplyPresenter(this);
    }

    @OnClick({R.id.btn_confirm_apply, R.id.tv_contract_service_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_apply:
                YoumengClickEvent.mobClickAgent(mContext,
                                                "project_apply_count",
                                                "项目申请次数");
                // Passes the checkbox state and the raw field texts as they are. This method does
                // not check them itself.
                presenter.submitApplyProject(projectId,
                                             tvContractServiceApply.isChecked(),
                                             ViewUtil.getViewText(etIntentionDescApply),
                                             ViewUtil.getViewText(etIntentionPriceApply));
                break;
            case R.id.tv_contract_service_apply:
                // 切换服务合同的勾选状态
                tvContractServiceApply.setChecked(!tvContractServiceApply.isChecked());
                break;
        }
    }

    @Override
    public void onApplyCallback(boolean isSuccess) {
        // The progress dialog is dismissed on failure as well. Only success shows the toast, posts
        // the events and closes the screen, so after a failure the form stays open for another
        // try.
        dismissProgressDialog();
        if (isSuccess) {
            showToast("发送成功");
            // 通知改变已申请的订单的状态
            EventBus.getDefault().post(new PubEvent.CooperationProjectEvent(projectId, true));
            // 通知申请接单状态
            EventBus.getDefault().post(new PubEvent.ProjectStateChangeEvent("4"));
            finish();
        }
    }
}
