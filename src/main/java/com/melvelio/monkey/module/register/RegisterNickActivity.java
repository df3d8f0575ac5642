/*
 * Second registration step, in which the user picks an avatar and enters a nickname. An album
 * image is cropped first, while a camera photo goes straight to compression; the cropped result is
 * compressed too. lubanFile compresses the image with Luban, shows a preview and uploads it
 * through RegisterNickPresenter, and uploadResult keeps the returned batch number in userAvatar.
 * The done button submits the nickname and userAvatar. setNickNameSuccess then fetches user info,
 * and getUserInfo stores the nickname, notifies other screens and closes LoginActivity and this
 * screen. If this screen is destroyed before a nickname success, onDestroy clears the token and
 * posts a logout event.
 */
package com.melvelio.monkey.module.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.ThreadPoolUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.blog.BlogInfoBean;
import com.melvelio.monkey.model.bean.upload.FileBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.tabmine.IUserInfoView;
import com.melvelio.monkey.module.tabmine.UserInfoPresenter;
import com.melvelio.monkey.service.MyIntentService;
import com.melvelio.monkey.utils.ChoosePhotoUtil;
import com.melvelio.monkey.utils.FileUtil;
import com.melvelio.monkey.utils.GlideUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RegisterNickActivity extends BaseActivity implements IRegisterNickView, IUserInfoView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_header_register)
    CircleImageView ivHeaderRegister;
    @BindView(R.id.et_nick_name_register)
    AppCompatEditText etNickNameRegister;

    private RegisterNickPresenter presenter;
    private UserInfoPresenter userInfoPresenter;

    private ChoosePhotoUtil choosePhotoUtil;
    /**
     * Batch number from the last successful upload; it stays "" when none succeeded, and that
     * value is what submitNickName then receives.
     */
    private String userAvatar = "";
    /**
     * Set in setNickNameSuccess and again in getUserInfo; onDestroy logs the user out while it is
     * still false.
     */
    private boolean hasSetNick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_register_nick;
    }

    @Override
    protected void initView() {
        tvTitle.setText("注册");
        setSupportToolbar(toolbar);
    }

    @Override
    protected void initData() {
        choosePhotoUtil = new ChoosePhotoUtil(this);
        presenter = new RegisterNickPresenter(this);
        userInfoPresenter = new UserInfoPresenter(mContext, this);
    }

    @OnClick({R.id.iv_header_register, R.id.btn_action_done_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_register:
                // Opens ChoosePhotoUtil's picker; its results come back in onActivityResult.
                choosePhotoUtil.showDialog();
                break;
            case R.id.btn_action_done_register:
                // Reads the nickname and the current userAvatar when the Runnable runs, so an
                // avatar whose upload has not finished yet is not included.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        presenter.submitNickName(ViewUtil.getViewText(etNickNameRegister),
                                userAvatar);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy. Destroying this screen before any nickname success saves an
        // empty token and posts LogoutEvent(0), so the newly registered user is logged out.
        if (!hasSetNick) {
            LogUtil.e("============= 未设置昵称退出 =============");
            ShareCacheHelper.saveToken(mContext, "");
            EventBus.getDefault().post(new PubEvent.LogoutEvent(0));
        }
    }

    @Override
    public void setNickNameSuccess() {
        LogUtil.e("设置昵称成功");
        // Marked here, before user info arrives, so closing the screen from this point on keeps
        // the login.
        hasSetNick = true;
        // getUserBaseInfo runs on the UI thread, whichever thread this callback arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userInfoPresenter.getUserBaseInfo();
            }
        });
    }

    @Override
    public void uploadResult(UploadResultBean bean) {
        dismissProgressDialog();
        // Expects at least one entry in the result list and casts the first one to FileBean; only
        // its batch number is kept.
        userAvatar = ((FileBean) bean.getList().get(0)).getBatchNo();
    }

    @Override
    public void uploadFail(UploadResultBean bean) {
        // A failed upload only closes the dialog, and userAvatar keeps its earlier value.
        dismissProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Album picks go to cropping first; a null intent does nothing, and resultCode is not
            // checked in this case.
            case ChoosePhotoUtil.REQUEST_ALBUM://相册选择
                if (data != null) {
                    Uri uri = data.getData();
                    choosePhotoUtil.doCropPhoto(uri);
                }
                break;
            case ChoosePhotoUtil.REQUEST_CAMERA://拍照选择
                // Camera photos skip cropping and are compressed as taken.
                if (resultCode == RESULT_OK) {
                    lubanFile(choosePhotoUtil.getPhotoFile());
                }
                break;
            // Crop results return under 3023, and the cropped file is read back from the uri that
            // ChoosePhotoUtil keeps.
            case 3023://图片剪裁返回
                Uri uri = choosePhotoUtil.getUritempFile();
                // Nothing is uploaded when the crop was cancelled or produced no uri.
                if (resultCode == RESULT_OK && uri != null) {
                    lubanFile(FileUtil.getFileByUri(uri, this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 用于Luban压缩
     * 压缩完成后自动显示在页面上
     * 并且自动执行上传
     */
    private void lubanFile(File file) {
        Luban.with(this)
                .load(file)
                .putGear(4)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The dialog shown here is closed by onSuccess or onError.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissProgressDialog();
                        // The preview appears only if the file decodes to a bitmap, but the upload
                        // runs either way.
                        if (FileUtil.fileToBitmap(file) != null) {
                            GlideUtil.GlideLoadFile(RegisterNickActivity.this, file, ivHeaderRegister);
                        }
                        presenter.uploadAvatar(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showToast("图片压缩失败");
                    }
                }).launch();
    }

    @Override
    public void getUserInfo(UserInfoBean bean) {
        dismissProgressDialog();
        // Starts MyIntentService with action_get_shop_info from a pool thread rather than from
        // this callback's thread.
        ThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(RegisterNickActivity.this, MyIntentService.class);
                intent.setAction("action_get_shop_info");
                mContext.startService(intent);
            }
        });

        // Other screens learn through EventBus that user info changed, and the nickname saved is
        // whatever the field holds now.
        EventBus.getDefault().post(new PubEvent.ToUserQuestionEvent());
        EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
        ShareCacheHelper.saveNickName(this, ViewUtil.getViewText(etNickNameRegister));
        hasSetNick = true;

        // Closes LoginActivity as well as this screen, so back navigation does not return to
        // login.
        ActivityUtil.getInstance().finishActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void getBlogInfo(BlogInfoBean bean) {

    }

    @Override
    public void onError() {

    }

}
