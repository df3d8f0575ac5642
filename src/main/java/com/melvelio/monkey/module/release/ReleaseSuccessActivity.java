/*
 * Confirmation screen shown after a project is submitted. It reads the project id from the
 * launching intent, hides the back navigation and consumes the hardware back key. Its one button
 * finishes any ProjectDetailActivity, opens the project detail page for that id and then finishes
 * this screen.
 */
package com.melvelio.monkey.module.release;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.module.projectdetail.ProjectDetailActivity;

/**
 * des :发布项目 添加详细的成功
 *
 */

public class ReleaseSuccessActivity extends BaseActivity {

    /**
     * Set in initData from the PROJECT_ID extra. It is null if the extra is absent and is passed
     * on as-is when the button is tapped.
     */
    private String projectId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back_base)
    ImageView ivBack;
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
        return R.layout.activity_release_success;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.title_submit_success);
        // Both the toolbar's navigation icon and the custom back image are removed before the
        // toolbar is installed.
        toolbar.setNavigationIcon(null);
        ivBack.setVisibility(View.GONE);
        setSupportToolbar(toolbar);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so this screen cannot be left with it; all other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initData() {
        projectId = getIntent().getStringExtra("PROJECT_ID");
    }

    @OnClick(R.id.btn_check_project_release_success)
    public void onViewClicked() {
        ActivityUtil.getInstance().finishActivity(ProjectDetailActivity.class);
        // The "1" is passed unchanged to H5Common. finish() afterwards removes this confirmation
        // screen.
        H5Common.jumpToProjectDetail(ReleaseSuccessActivity.this, projectId, "1");
        finish();
    }


}
