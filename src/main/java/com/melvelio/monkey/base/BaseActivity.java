package com.melvelio.monkey.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.ProgressDialogUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.R;

/**
 * Base of the screens: onCreate sets the layout of setLayout(), binds the views, then runs
 * initView() and initData(). It also keeps the screen in ActivityUtil's stack and gives presenters
 * the IBaseMvpView feedback.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseMvpView {
    private static Activity instance;

    protected Context mContext;
    /**
     * Whether the title bar's back button (the toolbar navigation or iv_back_base) closes the
     * screen.
     */
    private boolean defaultMenuBack = true;

    /**
     * The screen created or resumed last that is still open.
     */
    public static Activity getInstance() {
        return instance;
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        instance = this;
        ActivityUtil.getInstance().addActivity(this);
        setContentView(setLayout());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().removeActivity(this);
        if (instance == this) {
            instance = ActivityUtil.getInstance().getLastElement();
        }
    }

    /**
     * Makes the toolbar the action bar without its title (layouts carry their own title view);
     * its navigation button and an iv_back_base without a click handler of its own close the
     * screen unless setDefaultMenuBack(false).
     */
    public void setSupportToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defaultMenuBack) {
                    onBackPressed();
                }
            }
        };
        toolbar.setNavigationOnClickListener(back);
        View backView = findViewById(R.id.iv_back_base);
        if (backView != null && !backView.hasOnClickListeners()) {
            backView.setOnClickListener(back);
        }
    }

    public void setDefaultMenuBack(boolean defaultMenuBack) {
        this.defaultMenuBack = defaultMenuBack;
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.showMessage(toast);
    }

    @Override
    public void showProgressDialog() {
        ProgressDialogUtil.showProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogUtil.hideshowProgressDialog();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
