/*
 * Shows a payment-complete screen with the support contact number read from ShareCacheHelper, and
 * closes itself when the back button is tapped.
 */
package com.melvelio.monkey.module.wallet.pay;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;

    @Override
    protected void initView() {
        tvTitle.setText("支付完成");
        // Removes the navigation icon before the toolbar is installed, so the toolbar shows none;
        // the screen is left through the button handled in onViewClicked.
        toolbar.setNavigationIcon(null);
        setSupportToolbar(toolbar);
        tvContactPhone.setText(String.format("客服电话：%s", ShareCacheHelper.getContactPhone(mContext)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_pay_success;
    }

    @OnClick(R.id.btn_back_project_detail)
    public void onViewClicked() {
        // Only finishes; no other screen is started.
        finish();
    }
}
