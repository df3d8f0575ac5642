/*
 * Screen where the user enters a quoted price and a delivery date, attaches up to three contract
 * photos, accepts the agreement and sends a cooperation intention. Photos live in photoInfoList,
 * which CooperationContractPicAdapter displays. An add-photo placeholder stays last in that list
 * until three photos are present. Camera shots and gallery picks share the list, and caramPhoto
 * tells them apart. On send, any photos are uploaded first through the presenter, and uploadResult
 * then submits with the returned batch number. Without photos, the intention is submitted at once.
 * On success the screen closes itself and two earlier screens, and posts events over EventBus.
 */
package com.melvelio.monkey.module.projectcooper;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.KeyboardUtils;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.pickerview.ITimePicker;
import com.melvelio.monkey.customview.pickerview.PickerViewUtil;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.apply.ApplySpecialityListActivity;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.utils.ChoosePhotoListener;
import com.melvelio.monkey.utils.ChoosePhotoUtil;
import com.melvelio.monkey.utils.FileUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CooperationIntertionActivity extends BaseActivity implements IProjectCooperationView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_expert_name_cooperation)
    TextView tvExpertNameCooperation;
    @BindView(R.id.tv_project_name_cooperation)
    TextView tvProjectNameCooperation;
    @BindView(R.id.tv_label_cooperation)
    TextView tvLabelCooperation;
    @BindView(R.id.et_project_price_cooperation)
    EditText etProjectPriceCooperation;
    @BindView(R.id.tv_project_cycle_cooperation)
    TextView tvProjectCycleCooperation;
    @BindView(R.id.tv_cooperation_agreement)
    CheckedTextView tvCooperationAgreement;
    @BindView(R.id.cooperation_recycler_view)
    RecyclerView cooperationRecyclerView;

    /**
     * Values read from the launching Intent in initView; userId and projectId are sent with the
     * intention.
     */
    private String expertName;
    private String userId;
    private String projectId;
    private String projectBudget;
    private PickerViewUtil pickerViewUtil;
    private ChoosePhotoUtil choosePhotoUtil;
    private ArrayList<PhotoInfo> photoInfoList = new ArrayList<>();
    private CooperationContractPicAdapter adapter;
    /**
     * Grid column count and photo limit. The list is full at MAX_IMAGES photos plus the
     * placeholder, which is why the size checks compare against 4.
     */
    private static final int MAX_IMAGES = 3;
    /**
     * Add-photo placeholder: it has no path, only a photoId. An empty path is how both the adapter
     * and the click handlers recognise it.
     */
    private PhotoInfo addPhotoInfo = new PhotoInfo();
    /**
     * Paths of photos taken with the camera. Gallery results replace only the entries not listed
     * here, and the gallery's selection limit is reduced by this list's size.
     */
    private List<String> caramPhoto = new ArrayList<>();

    /**
     * Stays empty until an upload returns a batch number, so a first submission without photos
     * sends an empty fileBatchNo.
     */
    private String batchNo = "";
    private CooperationIntentionPresenter presenter;

    @Override
    protected int setLayout() {
        return R.layout.activity_cooperation_intertion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        expertName = intent.getStringExtra("EXPERT_NAME");
        userId = intent.getStringExtra("USER_ID");
        projectId = intent.getStringExtra("PROJECT_ID");
        projectBudget = intent.getStringExtra("PROJECT_BUDGET");
        String projectName = intent.getStringExtra("PROJECT_NAME");

        tvTitle.setText("合作意向");
        setSupportToolbar(toolbar);
        // Picked dates are shown as yyyy.MM.dd; the presenter converts the dots to dashes before
        // sending.
        pickerViewUtil = new PickerViewUtil(mContext, true, new ITimePicker() {
            @Override
            public void onTimeSelect(Date date) {

                String time = DateUtil.parseDate(date, "yyyy.MM.dd");
                tvProjectCycleCooperation.setText(time);
            }
        });

        Drawable drawable = getResources().getDrawable(R.drawable.check_box_service);
        tvCooperationAgreement.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvExpertNameCooperation.setText(expertName);
        tvProjectNameCooperation.setText(projectName);
        etProjectPriceCooperation.setHint("预算" + projectBudget);

        etProjectPriceCooperation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String temp = editable.toString();
                // 判断小数点后只能输入两位
                if ("".equals(temp)) {
                    return;
                }
                // Each delete edits the Editable, which runs this callback again, so leading zeros
                // or dots are stripped one per pass: a pasted "007" becomes "07" and then "7".
                if (temp.startsWith(".")) {
                    editable.delete(0, 1);
                    return;
                }
                if (temp.startsWith("0")) {
                    editable.delete(0, 1);
                    return;
                }
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    // More than two digits after the dot cuts the third decimal: "12.345" has
                    // posDot 2 and three decimals, so index 5 is deleted, giving "12.34".
                    if (temp.length() - posDot - 1 > 2) {
                        editable.delete(posDot + 3, posDot + 4);
                    } else if (posDot > 7) {
                        // An eighth integer digit before the dot is cut, e.g. "12345678.5" becomes "1234567.5".
                        editable.delete(posDot - 1, posDot);
                    }
                }
                // Without a dot, the integer part is capped at seven digits by dropping the last
                // character, e.g. "12345678" becomes "1234567".
                if (posDot < 0) {
                    if (temp.length() > 7) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
            }
        });
        cooperationRecyclerView.setLayoutManager(new GridLayoutManager(mContext, MAX_IMAGES));
        cooperationRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives every grid item 15dp of space below and to its right.
                outRect.bottom = ViewUtil.dip2px(mContext, 15);
                outRect.right = ViewUtil.dip2px(mContext, 15);
            }
        });


        // The placeholder is the only initial entry, so the grid starts with just the add tile.
        addPhotoInfo.setPhotoId(R.mipmap.ic_add_photo);
        photoInfoList.add(addPhotoInfo);

        adapter = new CooperationContractPicAdapter(mContext, photoInfoList);
        cooperationRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhotoInfo photoInfo = photoInfoList.get(position);
                // Only an item with an empty path, the placeholder, opens the picker; taps on real
                // photos do nothing here.
                if (TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                    showChoosePhoto();
                }
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is read before removal so its path can still be dropped from
                // caramPhoto afterwards.
                PhotoInfo photoInfo = photoInfoList.get(position);

                switch (view.getId()) {
                    case R.id.iv_choose_item_delete:

                        if (photoInfoList.size() != 0) {

                            photoInfoList.remove(position);

                            // Deleting from a full list, where the placeholder had been removed,
                            // puts it back at the end.
                            if (!photoInfoList.contains(addPhotoInfo)) {
                                photoInfoList.add(addPhotoInfo);
                            }
                            // A size of one means only the placeholder is left, so all camera
                            // paths are cleared at once.
                            if (photoInfoList.size() == 1) {
                                caramPhoto.clear();
                            } else {
                                if (caramPhoto.contains(photoInfo.getPhotoPath())) {
                                    caramPhoto.remove(photoInfo.getPhotoPath());
                                }
                            }

                            adapter.notifyDataSetChanged();
                        }


                        break;
                    default:
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new CooperationIntentionPresenter(this);
    }


    /**
     * The send handler refuses to proceed unless this box is checked.
     */
    @OnClick(R.id.tv_cooperation_agreement)
    public void onClickAgreement() {
        tvCooperationAgreement.setChecked(!tvCooperationAgreement.isChecked());
    }

    @OnClick(2131297529)
    public void onClickContract() {
        LogUtil.e("点击了合同");
        // Opens the cooperation agreement page, with both extra arguments passed empty.
        H5Common.jumpToCooperationAgreement(mContext, "", "");
    }

    public void showChoosePhoto() {

        // The helper is created on first use and kept, because onActivityResult later reads the
        // camera file from it.
        if (choosePhotoUtil == null) {
            choosePhotoUtil = new ChoosePhotoUtil(mContext);
        }

        //复制一份数据
        final ArrayList<PhotoInfo> tempList = (ArrayList<PhotoInfo>) photoInfoList.clone();
        // The copy drops the placeholder and camera photos, leaving only gallery picks to
        // preselect in the gallery view.
        for (PhotoInfo info : photoInfoList) {

            if (TextUtils.isEmpty(info.getPhotoPath())) {
                tempList.remove(info);
            } else {
                if (caramPhoto.size() != 0) {
                    if (caramPhoto.contains(info.getPhotoPath())) {
                        tempList.remove(info);
                    }
                }
            }
        }

        choosePhotoUtil.showDialog(true, new ChoosePhotoListener() {
            @Override
            public void goGalleryView() {

                // The gallery may select only the slots not held by camera photos: with one camera
                // photo, up to two picks.
                FunctionConfig functionConfig = new FunctionConfig.Builder()
                        .setMutiSelectMaxSize(MAX_IMAGES - caramPhoto.size())
                        .setSelected(tempList)
                        .setCropSquare(false)
                        .setEnableCamera(false)
                        .setEnableEdit(false)
                        .setEnableCamera(false)
                        .setEnableCrop(false)
                        .setEnablePreview(false)
                        .setEnableRotate(false)
                        .build();

                GalleryFinal.openGalleryMuti(1001, functionConfig, mOnHanlderResultCallback);
            }
        });
    }

    GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // The gallery returns the whole new selection, so every earlier gallery pick is
            // removed first, while the placeholder and camera photos stay.
            Iterator<PhotoInfo> iterator = photoInfoList.iterator();

            while (iterator.hasNext()) {
                PhotoInfo info = iterator.next();
                boolean isAlbum = TextUtils.isEmpty(info.getPhotoPath());
                boolean isCamera = caramPhoto.contains(info.getPhotoPath());
                if (!isAlbum && !isCamera) {
                    iterator.remove();
                }
            }

            for (PhotoInfo info : resultList) {

                // Results that fail StringUtil.isImageUrl or are already in the list are skipped.
                if (StringUtil.isImageUrl(info.getPhotoPath())) {
                    if (!photoInfoList.contains(info)) {

                        // Each pick goes just before the last entry, which keeps the placeholder
                        // last; with only the placeholder present, that index is 0.
                        if (photoInfoList.size() > 1) {
                            photoInfoList.add(photoInfoList.size() - 1, info);
                        } else {
                            photoInfoList.add(0, info);
                        }
                    }
                }


            }
            // Three photos plus the placeholder means the grid is full, so the add tile is
            // removed.
            if (photoInfoList.size() == 4) {
                photoInfoList.remove(addPhotoInfo);
            }


            adapter.notifyDataSetChanged();
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    @OnClick(2131297662)
    public void onDateReleasedViewClicked() {
        KeyboardUtils.hideSoftKeyboard(mContext, etProjectPriceCooperation);
        pickerViewUtil.showCustomTimeView();
    }

    @OnClick(2131296370)
    public void onSendCooperationIntention() {//是否勾选协议
        // These checks run before any upload, whereas the presenter repeats them only at submit
        // time, after photos have already been sent.
        if (tvCooperationAgreement.isChecked()) {
            if (TextUtils.isEmpty(ViewUtil.getViewText(etProjectPriceCooperation))) {
                showToast("报价不能为空");
                return;
            } else {
                if (ViewUtil.getViewText(etProjectPriceCooperation).equals("0")) {
                    showToast("请输入有效数字");
                    return;
                }
            }
            if (TextUtils.isEmpty(ViewUtil.getViewText(tvProjectCycleCooperation))) {
                showToast("交付日期不能为空");
                return;
            }

            // More than one entry means at least one photo besides the placeholder, so photos are
            // uploaded first and uploadResult submits afterwards. The placeholder in the passed
            // list is skipped by the presenter because its path is empty.
            if (photoInfoList.size() > 1) {
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    showProgressDialog();
                    presenter.uploadFile(photoInfoList, batchNo);
                } else {
                    showToast(getString(R.string.error_net_connect));
                }
            } else {
                // Without photos, a click event is recorded and the intention is submitted at once
                // with whatever batchNo currently holds.
                YoumengClickEvent.mobClickAgent(mContext, "project_hire", "项目雇佣次数");
                presenter.submitCooperationIntention(ViewUtil.getViewText(etProjectPriceCooperation),
                        ViewUtil.getViewText(tvProjectCycleCooperation), userId, projectId, batchNo);
            }
        } else {
            showToast("请阅读并同意签署《巨牛汇三方服务合同");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera shots come back here rather than through the gallery callback, and a shot is
        // added only if the file ChoosePhotoUtil reports exists.
        if (requestCode == ChoosePhotoUtil.REQUEST_CAMERA) {
            if (choosePhotoUtil.getPhotoFile() != null && FileUtil.fileIsExists(choosePhotoUtil.getPhotoFile().getAbsolutePath())) {

                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(choosePhotoUtil.getPhotoFile().getPath());

                // Inserted before the placeholder, as with gallery picks.
                if (photoInfoList.size() > 1) {
                    photoInfoList.add(photoInfoList.size() - 1, info);
                } else {
                    photoInfoList.add(0, info);
                }
                // The path is recorded so that later gallery results keep this photo.
                caramPhoto.add(info.getPhotoPath());

                // Reaching 4 entries means three photos plus the placeholder, so the add tile is
                // removed.
                if (photoInfoList.size() == 4) {
                    photoInfoList.remove(addPhotoInfo);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void submitIntentionCallBack() {
        dismissProgressDialog();
        showToast("发送成功");

        //结束上一个界面
        ActivityUtil.getInstance().finishActivity(SpecialDetailActivity.class);
        ActivityUtil.getInstance().finishActivity(ApplySpecialityListActivity.class);

        EventBus.getDefault().post(new PubEvent.CooperationProjectEvent(projectId, false));
        EventBus.getDefault().post(new PubEvent.ProjectStateChangeEvent("5"));
        finish();
    }

    @Override
    public void uploadResult(UploadResultBean resultBean) {
        dismissProgressDialog();
        if (resultBean != null) {
            // The returned batch number links the uploaded photos to the intention; a null result
            // stops here and leaves the form as it is.
            batchNo = resultBean.getBatchNo();
            presenter.submitCooperationIntention(ViewUtil.getViewText(etProjectPriceCooperation),
                    ViewUtil.getViewText(tvProjectCycleCooperation), userId, projectId, batchNo);
        }
    }

    @Override
    public void uploadFail(UploadResultBean resultBean) {
        // A failed upload only closes the dialog, and no submission is made.
        dismissProgressDialog();
    }
}
