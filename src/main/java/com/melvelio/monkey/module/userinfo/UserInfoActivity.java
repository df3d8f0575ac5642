/*
 * Shows the signed-in user's cached profile for editing and drives the avatar-upload and
 * submit-for-review flows. updateView reads a UserInfoBean from ShareCacheHelper, chooses the
 * filled or empty layout for each section, and shows or hides the edit controls by user state. It
 * runs again whenever a GetUserInfo event arrives on EventBus. A new avatar goes through
 * ChoosePhotoUtil, onActivityResult, Luban compression in lubanFile and UploadPresenter, and the
 * upload's batch number is then sent with the nickname through RegisterNickPresenter. Submitting
 * validates the cached profile, asks for confirmation and calls UserCheckPresenter, whose check
 * callback closes this screen and opens CommitCheckActivity.
 */
package com.melvelio.monkey.module.userinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.customview.flowtag.FlowTagView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.upload.FileBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.imagepaper.ImagePagerActivity;
import com.melvelio.monkey.module.imagepaper.SamplePagerActivity;
import com.melvelio.monkey.module.register.IRegisterNickView;
import com.melvelio.monkey.module.register.RegisterNickPresenter;
import com.melvelio.monkey.module.upload.IUploadView;
import com.melvelio.monkey.module.upload.UploadPresenter;
import com.melvelio.monkey.module.userinfo.baseinfo.BaseInfoActivity;
import com.melvelio.monkey.module.userinfo.preview.PreviewActivity;
import com.melvelio.monkey.module.userinfo.userintroduce.IntroduceActivity;
import com.melvelio.monkey.module.userinfo.usersample.ISampleView;
import com.melvelio.monkey.module.userinfo.usersample.SamplePresenter;
import com.melvelio.monkey.module.userinfo.usersample.UserSampleActivity;
import com.melvelio.monkey.module.userinfo.userskill.UserSkillActivity;
import com.melvelio.monkey.utils.ChoosePhotoUtil;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.utils.FileUtil;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the callback target for sample-row actions from SampleAdapter and for the sample, check,
 * upload and nickname presenters, so every result lands in one of the overrides below.
 */
public class UserInfoActivity extends BaseActivity implements SampleAdapter.SampleAction, ISampleView, IUserCheckView, IUploadView, IRegisterNickView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.statusTv)
    ImageView statusTv;
    @BindView(R.id.baseLayout)
    LinearLayout baseLayout;
    @BindView(R.id.baseEmptyLayout)
    LinearLayout baseEmptyLayout;
    @BindView(R.id.introLayout)
    LinearLayout introLayout;
    @BindView(R.id.introEmptyLayout)
    LinearLayout introEmptyLayout;
    @BindView(R.id.skillLayout)
    LinearLayout skillLayout;
    @BindView(R.id.skillEmptyLayout)
    LinearLayout skillEmptyLayout;
    @BindView(R.id.sampleLayout)
    LinearLayout sampleLayout;
    @BindView(R.id.sampleEmptyLayout)
    LinearLayout sampleEmptyLayout;
    @BindView(R.id.btnLayout)
    RelativeLayout btnLayout;

    @BindView(R.id.headCIV1)
    CircleImageView headCIV1;
    @BindView(R.id.nameTv1)
    TextView nameTv1;

    @BindView(R.id.headCIV2)
    CircleImageView headCIV2;
    @BindView(R.id.nameTv2)
    TextView nameTv2;
    @BindView(R.id.editBtn2)
    RelativeLayout editBtn2;

    @BindView(R.id.enterTypeTv)
    TextView enterTypeTv;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.weixinTv)
    TextView weixinTv;
    @BindView(R.id.wxLayout)
    LinearLayout wxLayout;
    @BindView(R.id.qqTv)
    TextView qqTv;
    @BindView(R.id.qqLayout)
    LinearLayout qqLayout;
    @BindView(R.id.mailTv)
    TextView mailTv;
    @BindView(R.id.mailLayout)
    LinearLayout mailLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.jobtypeTv)
    TextView jobtypeTv;
    @BindView(R.id.expTv)
    TextView expTv;
    @BindView(R.id.salaryTv)
    TextView salaryTv;
    @BindView(R.id.salaryLayout)
    LinearLayout salaryLayout;
    @BindView(R.id.cityTv)
    TextView cityTv;

    @BindView(R.id.introTv)
    TextView introTv;
    @BindView(R.id.edtiTv2)
    TextView edtiTv2;

    @BindView(R.id.skillRV)
    FlowTagView skillRV;
    @BindView(R.id.addSkillTv2)
    TextView addSkillTv2;

    @BindView(R.id.sampleRV)
    RecyclerView sampleRV;
    @BindView(R.id.addSampleTv2)
    TextView addSampleTv2;


    /**
     * Reloaded from the cache on every updateView call, so click handlers and upload callbacks see
     * the profile as it was at the last redraw.
     */
    private UserInfoBean userInfoBean;
    private SamplePresenter samplePresenter;
    private UserCheckPresenter chekPresenter;
    private ChoosePhotoUtil choosePhotoUtil;
    private UploadPresenter uploadPresenter;
    private RegisterNickPresenter nickPresenter;
    private SkillAdapter skillAdapter;
    /**
     * Kept across redraws so the divider is added to sampleRV only once.
     */
    private RecycleViewDivider sampleDivider;

    @Override
    protected int setLayout() {
        return R.layout.activity_userinfo;
    }

    /**
     * The Toolbar's own title is blanked so that only the custom tvTitle text appears in the bar.
     */
    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        tvTitle.setText("编辑个人主页");
        tvRight.setText("预览");
    }

    /**
     * Presenters and the skill adapter are created before updateView, because updateView hands
     * skills to skillAdapter and the click paths rely on the presenters being set.
     */
    @Override
    protected void initData() {
        samplePresenter = new SamplePresenter(mContext, this);
        chekPresenter = new UserCheckPresenter(mContext, this);
        choosePhotoUtil = new ChoosePhotoUtil(mContext);
        uploadPresenter = new UploadPresenter(this);
        nickPresenter = new RegisterNickPresenter(this);
        skillAdapter = new SkillAdapter(mContext);
        skillRV.setAdapter(skillAdapter);
        updateView();
    }

    /**
     * Reads the cached profile and sets each of the four sections (base info, intro, skills,
     * samples) to either its filled layout or its empty placeholder, then applies the state-based
     * visibility rules; it returns early and changes nothing when the cache holds no profile.
     */
    private void updateView() {
        userInfoBean = ShareCacheHelper.getUserInfo(mContext);
        if (userInfoBean == null) {
            return;
        }
        // Base info counts as empty when it is missing or its sex text is empty, so a base record
        // without sex still shows the empty placeholder with only avatar and name.
        if (userInfoBean == null || userInfoBean.getUserBaseInfo() == null || (userInfoBean.getUserBaseInfo() != null && StringUtil.isNullOrEmpty(userInfoBean.getUserBaseInfo().getSexCn()))) {
            //空
            baseEmptyLayout.setVisibility(View.VISIBLE);
            baseLayout.setVisibility(View.GONE);
            // With an empty nickname the cached telephone number is shown instead, e.g. nickname
            // "" shows the stored phone, nickname "Tom" shows "Tom".
            nameTv1.setText(StringUtil.isNullOrEmpty(userInfoBean.getNickName()) ? ShareCacheHelper.getCacheTelephone(mContext) : userInfoBean.getNickName());
            GlideUtil.GlideLoad(mContext, userInfoBean.getUserAvatar(), R.mipmap.icon_wtjtx, headCIV1);
        } else {
            baseEmptyLayout.setVisibility(View.GONE);
            baseLayout.setVisibility(View.VISIBLE);
            nameTv2.setText(StringUtil.isNullOrEmpty(userInfoBean.getNickName()) ? ShareCacheHelper.getCacheTelephone(mContext) : userInfoBean.getNickName());
            GlideUtil.GlideLoad(mContext, userInfoBean.getUserAvatar(), R.mipmap.icon_wtjtx, headCIV2);
            enterTypeTv.setText(userInfoBean.getUserBaseInfo().getSettleTypeCn());
            sexTv.setText(userInfoBean.getUserBaseInfo().getSexCn());
            // WeChat, QQ and email rows are each hidden when their value is null or empty, so only
            // the filled contact lines appear.
            if (StringUtil.isNullOrEmpty(userInfoBean.getUserBaseInfo().getWechat())) {
                wxLayout.setVisibility(View.GONE);
            } else {
                wxLayout.setVisibility(View.VISIBLE);
                weixinTv.setText(userInfoBean.getUserBaseInfo().getWechat());
            }
            if (StringUtil.isNullOrEmpty(userInfoBean.getUserBaseInfo().getQq())) {
                qqLayout.setVisibility(View.GONE);
            } else {
                qqLayout.setVisibility(View.VISIBLE);
                qqTv.setText(userInfoBean.getUserBaseInfo().getQq());
            }
            if (StringUtil.isNullOrEmpty(userInfoBean.getUserBaseInfo().getEmail())) {
                mailLayout.setVisibility(View.GONE);
            } else {
                mailLayout.setVisibility(View.VISIBLE);
                mailTv.setText(userInfoBean.getUserBaseInfo().getEmail());
            }
            titleTv.setText(userInfoBean.getUserBaseInfo().getPositionTitle());
            jobtypeTv.setText(userInfoBean.getUserBaseInfo().getPositionTypeCn());
            expTv.setText("" + userInfoBean.getUserBaseInfo().getWorkExperienceCn());
            salaryTv.setText("" + userInfoBean.getUserBaseInfo().getDaySalary());
            // Salary is hidden when empty or exactly the string "0"; for example "0" hides the row
            // and "300" shows it, and any other text such as "0.0" is still shown.
            boolean noSalary = StringUtil.isNullOrEmpty(userInfoBean.getUserBaseInfo().getDaySalary()) || userInfoBean.getUserBaseInfo().getDaySalary().equals("0");
            salaryLayout.setVisibility(noSalary ? View.GONE : View.VISIBLE);
            cityTv.setText(userInfoBean.getUserBaseInfo().getCityCn());
        }

        if (StringUtil.isNullOrEmpty(userInfoBean.getUserIntro())) {
            //空
            introEmptyLayout.setVisibility(View.VISIBLE);
            introLayout.setVisibility(View.GONE);
        } else {
            introEmptyLayout.setVisibility(View.GONE);
            introLayout.setVisibility(View.VISIBLE);
            introTv.setText(userInfoBean.getUserIntro());
        }

        if (userInfoBean.getUserSkills() == null || userInfoBean.getUserSkills().size() == 0) {
            //空
            skillEmptyLayout.setVisibility(View.VISIBLE);
            skillLayout.setVisibility(View.GONE);
        } else {
            skillEmptyLayout.setVisibility(View.GONE);
            skillLayout.setVisibility(View.VISIBLE);
            skillAdapter.setItems(userInfoBean.getUserSkills());
        }

        if (userInfoBean.getUserSampleInfos() == null || userInfoBean.getUserSampleInfos().size() == 0) {
            //空
            sampleEmptyLayout.setVisibility(View.VISIBLE);
            sampleLayout.setVisibility(View.GONE);
        } else {
            sampleEmptyLayout.setVisibility(View.GONE);
            sampleLayout.setVisibility(View.VISIBLE);
            // A new adapter is built on each redraw from the current sample list and user state,
            // so the row controls follow the latest state.
            SampleAdapter adapter = new SampleAdapter(mContext, userInfoBean.getUserSampleInfos(), this, userInfoBean.getUserState());
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            manager.setSmoothScrollbarEnabled(true); //true 平滑 false 跳跃
            manager.setAutoMeasureEnabled(true);
            sampleRV.setLayoutManager(manager);
            // updateView can run many times; without this guard each run would add another divider
            // decoration and the gaps would grow.
            if (sampleDivider == null) {
                sampleDivider = new RecycleViewDivider(mContext, 0, ViewUtil.dip2px(mContext, 1.0F),
                        getResources().getColor(R.color.colordedfe0));
                sampleRV.addItemDecoration(sampleDivider);
            }
            sampleRV.setHasFixedSize(true);
            // Nested scrolling is turned off so the list does not take part in nested scrolling
            // with a scrolling parent.
            sampleRV.setNestedScrollingEnabled(false);
            sampleRV.setAdapter(adapter);

            // Tapping a sample opens SamplePagerActivity with the whole list and the tapped index;
            // the Serializable cast succeeds only when the list's runtime class implements
            // Serializable.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, SamplePagerActivity.class);
                    intent.putExtra("userSampleInfos", (Serializable) userInfoBean.getUserSampleInfos());
                    intent.putExtra("index", position);
                    ActivityUtil.getInstance().startActivity(mContext, intent);
                }
            });
        }

        // user state: 0 not submitted, 1 under review, 3 rejected
        topLayout.setVisibility(userInfoBean.getUserState() == 0 ? View.VISIBLE : View.GONE);
        // Traced by state: 0 shows topLayout and btnLayout, hides statusTv and the preview button,
        // and shows all edit controls. 1 shows only statusTv and preview and hides every edit
        // control. 3 shows btnLayout, preview and edit controls, with topLayout hidden. Any other
        // value behaves like 3 except that btnLayout is hidden.
        btnLayout.setVisibility(userInfoBean.getUserState() == 0 || userInfoBean.getUserState() == 3 ? View.VISIBLE : View.GONE);
        statusTv.setVisibility(userInfoBean.getUserState() == 1 ? View.VISIBLE : View.GONE);
        tvRight.setVisibility(userInfoBean.getUserState() == 0 ? View.GONE : View.VISIBLE);
        editBtn2.setVisibility(userInfoBean.getUserState() == 1 ? View.GONE : View.VISIBLE);
        edtiTv2.setVisibility(userInfoBean.getUserState() == 1 ? View.GONE : View.VISIBLE);
        addSkillTv2.setVisibility(userInfoBean.getUserState() == 1 ? View.GONE : View.VISIBLE);
        addSampleTv2.setVisibility(userInfoBean.getUserState() == 1 ? View.GONE : View.VISIBLE);

    }

    /**
     * The 1 and 2 id variants belong to the empty and filled layouts of each section, so both
     * members of a pair route to the same editor screen.
     */
    @OnClick({R.id.tv_right, R.id.headCIV1, R.id.headCIV2, R.id.commitBtn, R.id.editBtn1, R.id.editBtn2,
            R.id.edtiTv1, R.id.edtiTv2,
            R.id.addSkillTv1, R.id.addSkillTv2,
            R.id.addSampleTv1, R.id.addSampleTv2
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                //预览
                ActivityUtil.getInstance().startActivity(mContext, PreviewActivity.class);
                break;
            case R.id.headCIV1:
            case R.id.headCIV2:
                // The avatar picker opens in every state except 1, matching the hidden edit
                // controls for that state.
                if (userInfoBean.getUserState() != 1)
                    choosePhotoUtil.showDialog();
                break;
            // Checks run in a fixed order and the first failure shows its toast and returns:
            // avatar, base info, intro, at least one skill, at least one sample. Base info is only
            // checked for null here, unlike the sex test in updateView.
            case R.id.commitBtn:
                if (StringUtil.isNullOrEmpty(userInfoBean.getUserAvatar())) {
                    showToast("请上传个人头像");
                    return;
                }
                if (userInfoBean.getUserBaseInfo() == null) {
                    showToast("请完善基本信息");
                    return;
                }
                if (StringUtil.isNullOrEmpty(userInfoBean.getUserIntro())) {
                    showToast("请完善详细介绍");
                    return;
                }
                if (userInfoBean.getUserSkills() == null || userInfoBean.getUserSkills().size() == 0) {
                    showToast("至少添加1个技能");
                    return;
                }
                if (userInfoBean.getUserSampleInfos() == null || userInfoBean.getUserSampleInfos().size() == 0) {
                    showToast("至少添加1个作品案例");
                    return;
                }
                // The review request is sent only after the user confirms; success comes back
                // through check().
                DialogUtil.showConfirmDialog(mContext, "提示", "确定提交审核？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //提交审核
                        YoumengClickEvent.mobClickAgent(mContext, "submit_user_auth", "点击提交审核");
                        chekPresenter.check();
                    }
                });
                break;
            case R.id.editBtn1:
            case R.id.editBtn2:
                ActivityUtil.getInstance().startActivity(mContext, BaseInfoActivity.class);
                break;
            case R.id.edtiTv1:
            case R.id.edtiTv2:
                ActivityUtil.getInstance().startActivity(mContext, IntroduceActivity.class);
                break;
            case R.id.addSkillTv1:
            case R.id.addSkillTv2:
                ActivityUtil.getInstance().startActivity(mContext, UserSkillActivity.class);
                break;
            case R.id.addSampleTv1:
            case R.id.addSampleTv2:
                ActivityUtil.getInstance().startActivity(mContext, UserSampleActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering before super.onDestroy stops events from reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Redraws from whatever ShareCacheHelper holds at the moment the event is handled.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.GetUserInfo event) {
        updateView();
    }

    /**
     * Closes this screen when an AnswerQuestionEvent is posted.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.AnswerQuestionEvent event) {
        finish();
    }

    /**
     * Deletion happens only after confirmation. completeUserSample only shows a toast, so the list
     * on screen changes only when updateView runs again.
     */
    @Override
    public void deleteSample(UserInfoBean.UserSampleInfos infos) {
        DialogUtil.showConfirmDialog(mContext, "提示", "确定删除这个作品？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                samplePresenter.deleteUserSample(infos.getId());
            }
        });
    }

    /**
     * Hands the sample to UserSampleActivity as a fastjson string under "infos" for editing, while
     * the plain add buttons open the same activity without it.
     */
    @Override
    public void editSample(UserInfoBean.UserSampleInfos infos) {
        Intent intent = new Intent(mContext, UserSampleActivity.class);
        intent.putExtra("infos", JSONObject.toJSONString(infos));
        ActivityUtil.getInstance().startActivity(mContext, intent);
    }

    /**
     * Shows the one sample image by itself in ImagePagerActivity, wrapped in a single-item list
     * under "image_urls".
     */
    @Override
    public void picDetail(UserInfoBean.UserSampleInfos infos) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(infos.getSampleImage());
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", photos);
        ActivityUtil.getInstance().startActivity(mContext, intent);
    }

    @Override
    public void completeUserSample() {
        showToast("删除成功");
    }

    /**
     * Called after a successful review request: this screen is finished and the commit-check
     * screen opened in its place.
     */
    @Override
    public void check() {
        this.finish();
        ActivityUtil.getInstance().startActivity(mContext, CommitCheckActivity.class);
    }

    /**
     * Any result other than RESULT_OK is ignored, including a cancelled camera, album or crop. A
     * camera photo is compressed straight away, an album pick is cropped first, and the crop
     * result under 3023 is then read back from ChoosePhotoUtil's temp Uri and compressed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ChoosePhotoUtil.REQUEST_CAMERA://调用相机后返回
                lubanFile(choosePhotoUtil.getPhotoFile());
                break;
            case ChoosePhotoUtil.REQUEST_ALBUM://调用相册后返回
                if (data != null) {
                    Uri uri = data.getData();
                    choosePhotoUtil.doCropPhoto(uri);
                }
                break;
            case 3023://调用剪切后返回
                final Uri tempUri = choosePhotoUtil.getUritempFile();
                if (tempUri != null) {
                    lubanFile(FileUtil.getFileByUri(tempUri, this));
                }
                break;
        }
    }

    /**
     * Compresses the chosen image with Luban. The three listener callbacks run the progress
     * dialog, a local preview, and the upload of the compressed file.
     */
    private void lubanFile(File photo) {
        Luban.with(this).
                load(photo).
                putGear(4).
                setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The progress dialog covers the compression step and is dismissed when
                        // compression ends.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissProgressDialog();
                        // The local preview is set only when the compressed file decodes to a
                        // bitmap, so an unreadable file leaves the old avatar on screen.
                        if (FileUtil.fileToBitmap(file) != null) {
                            GlideUtil.GlideLoadFile(mContext, file, headCIV1);
                            GlideUtil.GlideLoadFile(mContext, file, headCIV2);
                        }
                        // The upload starts whether or not the preview was shown, always with
                        // exactly one compressed file.
                        uploadPresenter.upload("1106", "", 0, new File[]{file});
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showToast("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * Takes the batch number of the first uploaded file and submits it with the current cached
     * nickname, so the new avatar is stored together with the unchanged name. An empty or null
     * list does nothing, with no toast.
     */
    @Override
    public void uploadResult(UploadResultBean registerBean) {
        if (registerBean.getList() != null && registerBean.getList().size() > 0) {
            nickPresenter.submitNickName(userInfoBean.getNickName(), ((FileBean) registerBean.getList().get(0)).getBatchNo());
        }
    }

    /**
     * Reloads both avatar views from the cached URL, undoing the local preview set after
     * compression.
     */
    @Override
    public void uploadFail(UploadResultBean registerBean) {
        showToast("头像上传失败");
        GlideUtil.GlideLoad(mContext, userInfoBean.getUserAvatar(), R.mipmap.icon_wtjtx, headCIV1);
        GlideUtil.GlideLoad(mContext, userInfoBean.getUserAvatar(), R.mipmap.icon_wtjtx, headCIV2);
    }

    /**
     * Posts UpdateUserInfo rather than the GetUserInfo event this screen subscribes to, so the
     * redraw here happens only if a GetUserInfo event is posted afterwards.
     */
    @Override
    public void setNickNameSuccess() {
        EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
    }

}
