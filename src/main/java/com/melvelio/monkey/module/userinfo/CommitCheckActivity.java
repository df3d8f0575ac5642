/*
 * Screen shown after a submission, titled with the submit-success string. Butterknife binds the
 * title, the right icon and the toolbar. initView sets the title and installs the toolbar, and the
 * back button closes this screen and opens UserInfoActivity.
 */
package com.melvelio.monkey.module.userinfo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;

public class CommitCheckActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_commitcheck;
    }


    @Override
    protected void initView() {
        tvTitle.setText(R.string.title_submit_success);
        setSupportToolbar(toolbar);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        // finish runs before UserInfoActivity is started, so this confirmation screen is removed
        // rather than left on the back stack behind user info.
        finish();
        ActivityUtil.getInstance().startActivity(mContext, UserInfoActivity
                .class);
    }
}
