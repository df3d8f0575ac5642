/*
 * Lets the user write a question's title and rich-text description, prefilled from the starting
 * intent's "title" and "content" extras and handed back to the caller on save. Focus on the editor
 * enables the footer image and keyboard buttons. A scroll listener and a keyboard-height listener
 * share state so the editor's bottom stays visible while the keyboard is up and the text grows.
 * Photos from the album, the camera or a crop come back in onActivityResult, are compressed by
 * LubanUtil and inserted into the editor as images, followed by a delayed scroll to the editor's
 * bottom.
 */
package com.melvelio.monkey.module.question.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.KeyboardUtils;
import com.melvelio.commonlibrary.utils.NavBarUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.edittext.NoSpaceEditText;
import com.melvelio.monkey.customview.richedit.RichEditor;
import com.melvelio.monkey.utils.ChoosePhotoUtil;
import com.melvelio.monkey.utils.ControlKeyBoardLayoutUtil;
import com.melvelio.monkey.utils.FileUtil;
import com.melvelio.monkey.utils.LubanUtil;

import java.io.File;

public class QuestionDescriptionActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back_base)
    ImageView ivBackBase;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_description_title)
    NoSpaceEditText etDescriptionTitle;
    @BindView(R.id.rich_editor_description_question)
    RichEditor richEditor;
    @BindView(R.id.iv_select_image)
    ImageView ivSelectImage;
    @BindView(R.id.iv_edit_keyboard)
    ImageView ivEditKeyboard;
    @BindView(R.id.rl_footer_question_description)
    RelativeLayout rlFooterQuestionDescription;
    @BindView(R.id.ll_footer_desc_question)
    LinearLayout llFooterDescQuestion;
    @BindView(R.id.question_rich_content_scroll_view)
    NestedScrollView questionContentScrollView;
    /**
     * Passed to the title field as its length limit, so a title holds at most 60 characters.
     */
    private int maxTitleLength = 60;
    /**
     * Latest keyboard height from the layout listener; 0 means the keyboard is hidden, and the
     * keyboard button uses this to choose between showing and hiding it.
     */
    private int height;
    private ChoosePhotoUtil choosePhotoUtil;
    /**
     * Mirrors the editor's focus; the keyboard listener auto-scrolls only while this is true, and
     * disables the footer buttons only while it is false.
     */
    private boolean isQuestionDescriptionFocus = false;

    private int oldY;
    /**
     * Largest scrollY seen so far; it only grows, so scrolling back above it counts as upward.
     */
    private int maxY;
    /**
     * True when the last scroll moved up or the view sits above its furthest point, e.g. 0→300
     * gives false, 300→250 true, and 250→280 stays true until 300 is reached again.
     */
    private boolean isToUp = false;

    /**
     * Editor content height at the last auto-scroll, compared with the current height to scroll by
     * just the growth.
     */
    private int oldContentHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tvTitle.setText("问题描述");
        tvRight.setText("保存");
        setSupportToolbar(toolbar);
        etDescriptionTitle.setMaxLength(maxTitleLength);
        richEditor.setEditorHeight(200);
        richEditor.setEditorFontSize(14);
        richEditor.setEditorFontColor(Color.parseColor("#666666"));
        richEditor.setPadding(15, 18, 15, 10);
        richEditor.setPlaceholder("填写问题描述，表达越清楚，越容易更快获得回答");
        richEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isQuestionDescriptionFocus = hasFocus;
                // Without focus, both footer buttons are disabled, so images and the keyboard
                // toggle act only on the focused editor.
                if (hasFocus) {
                    ivEditKeyboard.setEnabled(true);
                    ivSelectImage.setEnabled(true);

                    ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_close));
                } else {
                    ivEditKeyboard.setEnabled(false);
                    ivSelectImage.setEnabled(false);

                    ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_open));
                }
            }
        });
        questionContentScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            oldY = oldScrollY;
            if (maxY <= scrollY) {
                maxY = scrollY;
            }
            isToUp = scrollY < oldScrollY || scrollY < maxY;
        });
        // A reported height above 150 is treated as the keyboard being open.
        ControlKeyBoardLayoutUtil.controlKeyboardLayoutWithListener(this, llFooterDescQuestion, height -> {
            this.height = height;
            if (height > 150 && isQuestionDescriptionFocus) {
                ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_close));
                // Target is the editor's bottom edge (top plus height) less 18dp, and less the
                // navigation bar height when the device has one.
                int scrollHeight = NavBarUtil.hasNavBar(mContext) ? richEditor.height() + richEditor.getTop() - ViewUtil.dip2px(mContext, 18f) - NavBarUtil.getNavigationBarHeight(mContext) : richEditor.height() + richEditor.getTop() - ViewUtil.dip2px(mContext, 18f);
                // Before any upward scroll it jumps straight to the bottom; afterwards it scrolls
                // only when content grew, by growth plus 15dp, e.g. 400→440 scrolls 40px plus 15dp
                // further.
                if (!isToUp) {
                    oldContentHeight = richEditor.getContentHeight();
                    questionContentScrollView.scrollTo(0, scrollHeight);
                } else {
                    if (oldContentHeight < richEditor.getContentHeight()) {
                        questionContentScrollView.smoothScrollTo(0, questionContentScrollView.getScrollY() + ViewUtil.dip2px(mContext, 15f) + (richEditor.getContentHeight() - oldContentHeight));
                        oldContentHeight = richEditor.getContentHeight();
                    }
                }
            }
            // Keyboard fully hidden and editor unfocused: put the footer buttons back in their
            // disabled, keyboard-closed state.
            if (height == 0 && !isQuestionDescriptionFocus) {
                ivEditKeyboard.setEnabled(false);
                ivSelectImage.setEnabled(false);
                ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_open));
            }
        });
        choosePhotoUtil = new ChoosePhotoUtil(mContext);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            etDescriptionTitle.setText(intent.getStringExtra("title"));
            // Puts the caret after the prefilled title.
            etDescriptionTitle.setSelection(title.length());
        }
        richEditor.setHtml(intent.getStringExtra("content"));
    }

    private void hideKeyboard() {
        KeyboardUtils.hideSoftKeyboard(mContext, richEditor);
        ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_open));
    }

    @OnClick({R.id.tv_right, R.id.iv_select_image, R.id.iv_edit_keyboard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                saveDescription();
                break;
            case R.id.iv_select_image:
                hideKeyboard();
                choosePhotoUtil.showDialog();
                break;
            case R.id.iv_edit_keyboard:
                // Toggles on the last reported keyboard height rather than on focus, and swaps the
                // icon before the keyboard changes.
                if (height == 0) {
                    ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_close));
                    KeyboardUtils.ShowKeyboard(richEditor);
                } else {
                    ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_open));
                    hideKeyboard();
                }
                break;
        }
    }

    /**
     * The empty title is checked first, so its toast wins when both fields are empty; only when
     * both are filled does it return them.
     */
    private void saveDescription() {
        String title = ViewUtil.getViewText(etDescriptionTitle);
        String content = richEditor.getHtml();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入问题标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请输入问题描述");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        // Uses result code 1122 rather than RESULT_OK, so the caller must match on 1122.
        setResult(1122, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed picks are ignored for every request code.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            // picked from album
            case ChoosePhotoUtil.REQUEST_ALBUM:
                if (intent != null) {
                    File albumFile = null;
                    Uri albumUri = intent.getData();
                    if (albumUri != null) {
                        // The URI is resolved to a file; if the intent has no data the file stays
                        // null and is still handed to the compressor.
                        albumFile = FileUtil.getFileByUri(albumUri, this);
                    }
                    LubanUtil.lubanFile(mContext, albumFile, result -> {
                        // Only the first compressed file is checked, and it is inserted only if
                        // StringUtil.isImageUrl accepts its path; otherwise a toast asks for
                        // another pick.
                        if (StringUtil.isImageUrl(result[0].getPath())) {
                            toUploadImage(result);
                        } else {
                            ToastUtil.showMessage("图片无效，请重新选择");
                        }
                    });
                }
                break;
            // taken with camera
            case ChoosePhotoUtil.REQUEST_CAMERA:
                // Camera shots use the file ChoosePhotoUtil prepared for capture, so no intent
                // data is read.
                LubanUtil.lubanFile(mContext, choosePhotoUtil.getPhotoFile(), this::toUploadImage);
                break;
            // cropped image
            case 3023:
                // The cropped image is read from the temporary URI held by ChoosePhotoUtil;
                // nothing happens when it is null.
                Uri imageUri = choosePhotoUtil.getUritempFile();
                if (imageUri != null) {
                    File cropFile = FileUtil.getFileByUri(imageUri, this);
                    LubanUtil.lubanFile(mContext, cropFile, this::toUploadImage);
                }
                break;
        }
    }

    private void toUploadImage(File[] cropFile) {
        // Inserts only the first file, by absolute path, with an empty alt text.
        richEditor.insertImage(cropFile[0].getAbsolutePath(), "");
        // The scroll is posted 100 ms later so it uses the editor height after the inserted image.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                questionContentScrollView.scrollTo(0, richEditor.height() + richEditor.getTop());
            }
        }, 100);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_question_description;
    }
}
