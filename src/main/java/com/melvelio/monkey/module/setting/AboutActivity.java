/*
 * Shows the installed version, opens the app's store listing and starts the guide pages from the
 * about screen.
 */
package com.melvelio.monkey.module.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.module.guide.GuideActivity;

/**
 * About page: the app version, rating in an app market and the guide pages again.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        tvTitle.setText("关于我们");
        setSupportToolbar(toolbar);
        try {
            // Reads versionName of this app's own package; if the lookup fails with the checked
            // NameNotFoundException, the label is left blank. For versionName 2.1 the label reads
            // v2.1.
            tvAppVersion.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvAppVersion.setText("");
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_mark_score, R.id.tv_welcome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mark_score:
                try {
                    // Builds a market: URI from this package's name; when no app can handle it the
                    // system throws ActivityNotFoundException, and a toast is shown instead of a
                    // crash.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    showToast("未找到应用市场");
                }
                break;
            case R.id.tv_welcome:
                // Starts GuideActivity without finishing this screen.
                startActivity(new Intent(mContext, GuideActivity.class));
                break;
        }
    }
}
