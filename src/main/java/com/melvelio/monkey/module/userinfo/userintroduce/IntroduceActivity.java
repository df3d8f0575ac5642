/*
 * Screen for editing the user's self-introduction. It preloads the cached text into an edit box
 * and keeps a live "n/1000" character counter beside it. When save is tapped, it hands the text to
 * IntroducePresenter, which validates and uploads it and then calls saveIntroduce here to toast
 * and close the screen. The close button finishes without saving, and the example button opens an
 * example dialog.
 */
package com.melvelio.monkey.module.userinfo.userintroduce;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.module.example.ExampleDialog;
import com.melvelio.monkey.utils.ControlKeyBoardLayoutUtil;

public class IntroduceActivity extends BaseActivity implements IIntroduceView {

    @BindView(R.id.tv_save_job_description)
    TextView tvSaveJobDescription;
    @BindView(R.id.rl_title_header)
    RelativeLayout rlTitleHeader;
    @BindView(R.id.et_job_description)
    EditText etJobDescription;
    @BindView(R.id.tv_count_size_description)
    TextView tvCountSizeDescription;
    @BindView(R.id.rl_footer_job_description)
    RelativeLayout rlFooterJobDescription;
    @BindView(R.id.description_scroll_view)
    ScrollView scrollView;
    @BindView(R.id.rl_job_description_root)
    RelativeLayout rlJobRoot;
    private IntroducePresenter introducePresenter;
    /**
     * Current character count of the edit box, updated on load and on every text change; it is
     * only used to fill the counter label.
     */
    private int beforeCountSize;

    private ExampleDialog exampleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void initView() {
        etJobDescription.setText(ShareCacheHelper.getUserInfo(mContext).getUserIntro());
        // Counted after setText so the label matches the preloaded text; a cached 120-character
        // intro shows 120/1000 before any typing.
        beforeCountSize = etJobDescription.getText().length();
        tvCountSizeDescription.setText(String.format("%s/1000", beforeCountSize));

        etJobDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field length rather than the changed span, so insertions,
                // deletions and pastes all give the true total.
                beforeCountSize = etJobDescription.getText().length();
                tvCountSizeDescription.setText(String.format("%s/1000", beforeCountSize));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ControlKeyBoardLayoutUtil.controlKeyboardLayout(mContext, rlJobRoot, rlFooterJobDescription);

        // Created once here and reused by each tap on the example button.
        exampleDialog = ExampleDialog.getInstance(1);
    }

    @Override
    protected void initData() {
        // The presenter is built with this activity as its view, so its toasts, progress dialog
        // and save callback all land here.
        introducePresenter = new IntroducePresenter(mContext, this);
    }


    /**
     * One handler for the three clickable views bound to it; it branches on the clicked view's id.
     */
    @OnClick({R.id.iv_close_job_description, R.id.tv_exam_description, R.id.tv_save_job_description})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_job_description:
                finish();
                break;
            case R.id.tv_exam_description:
                exampleDialog.show(getSupportFragmentManager(), "IntroducePersonInfo");
                break;
            case R.id.tv_save_job_description:
                // Checking the text for empty input and for fewer than 100 characters happens in
                // the presenter, not here.
                introducePresenter.saveIntroduce(ViewUtil.getViewText(etJobDescription));
                break;
        }
    }

    /**
     * Called by the presenter only after the server accepts the text; finishing returns to the
     * previous screen.
     */
    @Override
    public void saveIntroduce() {
        showToast("保存成功");
        finish();
    }
}
