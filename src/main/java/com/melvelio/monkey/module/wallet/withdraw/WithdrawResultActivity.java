/*
 * Static result screen shown after a withdrawal. It sets the title and toolbar, its only action
 * closes it, and it loads no data.
 */
package com.melvelio.monkey.module.wallet.withdraw;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;

/**
 * Tells that the withdrawal was submitted and when it arrives; "完成" closes it.
 */
public class WithdrawResultActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("提现结果");
        setSupportToolbar((Toolbar) findViewById(R.id.toolbar));
        findViewById(R.id.finishBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to whichever screen lies below it on the back stack.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
