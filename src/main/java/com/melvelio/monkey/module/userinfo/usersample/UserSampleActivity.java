/*
 * Lets the user create or edit one work sample (name, industry, link, description and one image)
 * and save it through SamplePresenter. When an "infos" JSON extra is present, the form and
 * sampleInfos are prefilled from it; otherwise sampleInfos starts empty. The industry is picked in
 * IndustryActivity and comes back as a PubEvent.SaveIndustry on EventBus, not through
 * onActivityResult. A chosen photo is compressed with Luban and then sent through UploadPresenter,
 * whose batch number becomes the sample image. Saving copies the text fields into sampleInfos; the
 * completeUserSample callback closes the screen, and when actionType is 1 it opens a blank one.
 */
package com.melvelio.monkey.module.userinfo.usersample;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.upload.FileBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.upload.IUploadView;
import com.melvelio.monkey.module.upload.UploadPresenter;
import com.melvelio.monkey.utils.ChoosePhotoUtil;
import com.melvelio.monkey.utils.ControlKeyBoardLayoutUtil;
import com.melvelio.monkey.utils.FileUtil;
import com.melvelio.monkey.utils.GlideUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 描述:创建或编辑我的作品
 */
public class UserSampleActivity extends BaseActivity implements ISampleView, IUploadView {

    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nameEdit)
    AppCompatEditText nameEdit;
    @BindView(R.id.industryTv)
    TextView industryTv;
    @BindView(R.id.linkEdit)
    AppCompatEditText linkEdit;
    @BindView(R.id.descEdit)
    EditText descEdit;
    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.picTv)
    TextView picTv;
    @BindView(R.id.picIv)
    ImageView picIv;
    @BindView(R.id.deleteIv)
    ImageView deleteIv;
    @BindView(R.id.commitBtn)
    AppCompatButton commitBtn;

    private SamplePresenter samplePresenter;
    private UploadPresenter uploadPresenter;
    private ChoosePhotoUtil choosePhotoUtil;
    /**
     * The one record this screen edits: text fields are copied in only on save, while trade type
     * and image change as soon as an industry event or upload result arrives.
     */
    private UserInfoBean.UserSampleInfos sampleInfos;
    /**
     * Current industry choice, handed to IndustryActivity; stays null for a new sample until an
     * industry event arrives.
     */
    private DictsBean dictsBean;
    /**
     * Set by the two save buttons just before the presenter call and read back in
     * completeUserSample.
     */
    private int actionType=0; // 0保存 1保存并且继续添加

    @Override
    protected int setLayout() {
        return R.layout.activity_usersample;
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        tvTitle.setText("作品案例");
        tvRight.setText("保存");

        ControlKeyBoardLayoutUtil.controlKeyboardLayout(mContext, parentLayout, null);

        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only reports the length and does not enforce it, e.g. 37 characters
                // show "37/100".
                int length = descEdit.getText().length();
                countTv.setText(String.format("%s/100", length));
            }
        });
    }

    @Override
    protected void initData() {
        samplePresenter = new SamplePresenter(mContext, this);
        choosePhotoUtil = new ChoosePhotoUtil(mContext);
        uploadPresenter = new UploadPresenter(this);
        UserInfoBean bean = new UserInfoBean();
        // The inner class needs an enclosing UserInfoBean instance; for a new sample every field,
        // including the id, starts unset.
        sampleInfos = bean.new UserSampleInfos();

        // Edit mode is chosen only by the presence of the "infos" extra.
        if (getIntent().getStringExtra("infos") != null) {
            JSONObject object = JSONObject.parseObject(getIntent().getStringExtra("infos"));
            sampleInfos.setId(object.getString("id"));
            // Both sampleImage and sampleImageBatchNo are taken from the "sampleImageBatchNo" key;
            // the "sampleImage" key is only used below as the address for the preview.
            sampleInfos.setSampleImage(object.getString("sampleImageBatchNo"));
            sampleInfos.setSampleUrl(object.getString("sampleUrl"));
            sampleInfos.setSampleDesc(object.getString("sampleDesc"));
            sampleInfos.setSampleName(object.getString("sampleName"));
            sampleInfos.setTradeType(object.getString("tradeType"));
            sampleInfos.setTradeTypeCn(object.getString("tradeTypeCn"));
            sampleInfos.setSampleImageBatchNo(object.getString("sampleImageBatchNo"));

            nameEdit.setText(sampleInfos.getSampleName());
            industryTv.setText(sampleInfos.getTradeTypeCn());
            linkEdit.setText(sampleInfos.getSampleUrl());
            descEdit.setText(sampleInfos.getSampleDesc());

            dictsBean = new DictsBean();
            dictsBean.setDictValue(sampleInfos.getTradeType());
            dictsBean.setDictName(sampleInfos.getTradeTypeCn());
            int length = descEdit.getText().length();
            countTv.setText(String.format("%s/100", length));

            // The preview and delete icon are shown only when a stored image batch number exists.
            if (!StringUtil.isNullOrEmpty(sampleInfos.getSampleImage())) {
                GlideUtil.GlideLoad(mContext, object.getString("sampleImage"), picIv);
                deleteIv.setVisibility(View.VISIBLE);
                picTv.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_right, R.id.industryLayout, R.id.picTv, R.id.deleteIv, R.id.commitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.industryLayout:
                // The current choice is passed along so the list can show it; the new choice
                // returns through onEventMainThread.
                ActivityUtil.getInstance().startActivity(mContext, new Intent(mContext, IndustryActivity.class).putExtra("dictsBean", dictsBean));
                break;
            case R.id.tv_right:
                // Both save paths copy the same three fields. Spaces are stripped from the link,
                // e.g. "ab c.com" becomes "abc.com". Trade type and image are already in
                // sampleInfos.
                actionType=0;
                sampleInfos.setSampleName(ViewUtil.getViewText(nameEdit));
                sampleInfos.setSampleDesc(ViewUtil.getViewText(descEdit));
                sampleInfos.setSampleUrl(ViewUtil.getViewText(linkEdit).replaceAll(" ", ""));
                samplePresenter.completeUserSample(sampleInfos);
                break;
            case R.id.picTv:
                choosePhotoUtil.showDialog();
                break;
            case R.id.deleteIv:
                // An empty image value makes the saved sample carry no image; the batch number
                // field is left as it was.
                sampleInfos.setSampleImage("");
                picIv.setImageBitmap(null);
                picTv.setVisibility(View.VISIBLE);
                deleteIv.setVisibility(View.GONE);
                break;
            case R.id.commitBtn:
                actionType=1;
                sampleInfos.setSampleName(ViewUtil.getViewText(nameEdit));
                sampleInfos.setSampleDesc(ViewUtil.getViewText(descEdit));
                sampleInfos.setSampleUrl(ViewUtil.getViewText(linkEdit).replaceAll(" ", ""));
                samplePresenter.completeUserSample(sampleInfos);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before registering, so an event handled right after registration can use
        // them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching this screen once it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * No thread mode is given, so this runs on whichever thread posts the event.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.SaveIndustry industry) {
        dictsBean = industry.dictsBean;
        // Only the code is stored in sampleInfos; the display name goes to dictsBean and the
        // label.
        sampleInfos.setTradeType(industry.dictsBean.getDictValue());
        industryTv.setText(industry.dictsBean.getDictName());
    }


    @Override
    public void completeUserSample() {
        showToast("保存成功");
        // The new screen gets no "infos" extra, so after a save with actionType 1 it starts with
        // an empty form.
        finish();
        if (actionType==1) {
            ActivityUtil.getInstance().startActivity(mContext,UserSampleActivity.class);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch is by request code only; an album result with no data intent is ignored.
        switch (requestCode) {
            case ChoosePhotoUtil.REQUEST_ALBUM:
                if (data != null) {
                    try {
                        // If the file cannot be resolved, the stack trace is printed and no image
                        // is used.
                        lubanFile(FileUtil.getFileByUri(data.getData(), this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case ChoosePhotoUtil.REQUEST_CAMERA:
                lubanFile(choosePhotoUtil.getPhotoFile());
                break;
            // This request reads its image from ChoosePhotoUtil's temporary URI and skips the step
            // when that URI is null.
            case 3023:
                Uri imageUri = choosePhotoUtil.getUritempFile();
                if (imageUri != null) {
                    lubanFile(FileUtil.getFileByUri(imageUri, this));
                }
                break;
        }
    }

    /**
     * The image is compressed first and the compressed file is uploaded. The progress dialog opens
     * on start and closes in onSuccess or onError.
     */
    private void lubanFile(File file) {
        Luban.with(this)
                .load(file)
                .putGear(4)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissProgressDialog();
                        // The preview is shown only if the compressed file decodes to a bitmap,
                        // but the upload below runs either way.
                        if (FileUtil.fileToBitmap(file) != null) {
                            GlideUtil.GlideLoadFile(mContext, file, picIv);
                            picTv.setVisibility(View.GONE);
                            deleteIv.setVisibility(View.VISIBLE);
                        }
                        // Passes the sample's current image batch number along with the single
                        // compressed file.
                        uploadPresenter.upload("1107", sampleInfos.getSampleImageBatchNo(), 0, new File[]{file});
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        LogUtil.d("Luban:", e.getMessage());
                    }
                }).launch();
    }

    @Override
    public void uploadResult(UploadResultBean uploadResultBean) {
        // Only the first returned file's batch number is used; a null or empty list leaves the
        // sample image unchanged.
        if (uploadResultBean.getList() != null && uploadResultBean.getList().size() > 0) {
            sampleInfos.setSampleImage(((FileBean) uploadResultBean.getList().get(0)).getBatchNo());
        }
    }

    @Override
    public void uploadFail(UploadResultBean uploadResultBean) {
        // Puts the picker back into its empty state; the sample image value itself is not changed
        // here.
        picIv.setImageBitmap(null);
        picTv.setVisibility(View.VISIBLE);
        deleteIv.setVisibility(View.GONE);
    }
}
