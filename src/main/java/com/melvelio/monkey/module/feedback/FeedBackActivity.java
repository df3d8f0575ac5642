/*
 * Collects a feedback form (type, class, description, phone and up to a few pictures) and submits
 * it. A picked or captured picture is compressed, inserted into picBitmaps in front of a fixed add
 * tile, and uploaded. Each upload result then appends a file id to fileIds and stores the returned
 * batch number. picBitmaps and fileIds must stay aligned by position, so adding, failing and
 * deleting a picture each adjust both. On submit the field values and the batch number go to
 * FeedBackPresenter. Its success callback opens a dialog, and closing that dialog ends the
 * activity.
 */
package com.melvelio.monkey.module.feedback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.ScrollEditText;
import com.melvelio.monkey.customview.pickerview.IOptionPicker;
import com.melvelio.monkey.customview.pickerview.PickerBean;
import com.melvelio.monkey.customview.pickerview.PickerViewUtil;
import com.melvelio.monkey.model.bean.upload.FileBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.setpass.SubmitSuccessDialog;
import com.melvelio.monkey.module.upload.DeleteFilePresenter;
import com.melvelio.monkey.module.upload.IDeleteFileView;
import com.melvelio.monkey.module.upload.IUploadView;
import com.melvelio.monkey.module.upload.UploadPresenter;
import com.melvelio.monkey.utils.ChoosePhotoUtil;
import com.melvelio.monkey.utils.FileUtil;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedBackActivity extends BaseActivity implements IUploadView,
        IDeleteFileView, FeedBackPicAdapter.ItemClick, IFeedBackView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.classTv)
    TextView classTv;
    @BindView(R.id.phoneEdit)
    AppCompatEditText phoneEdit;
    @BindView(R.id.descEdit)
    ScrollEditText descEdit;
    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Picker options are built in getData from string arrays. Each id is the entry's index as
     * text, so an array of three entries gives the ids "0", "1" and "2".
     */
    private ArrayList<PickerBean> typeItem = new ArrayList<>();
    private ArrayList<PickerBean> classItem = new ArrayList<>();
    private PickerViewUtil typePicker;
    private PickerViewUtil classPicker;

    /**
     * typeSelect holds the chosen option's id, and classSelect holds the chosen option's text.
     * getData gives typeSelect the first id. classSelect stays empty until the class picker is
     * used, so submit is refused until then.
     */
    private String typeSelect = "";
    private String classSelect = "";
    /**
     * Batch number from the latest upload result. It is passed into each later upload and sent as
     * the picture field on submit. It stays empty until an upload returns a result.
     */
    private String imgBatchNo = "";
    /**
     * File ids of uploaded pictures, in the same order as picBitmaps without its last element, the
     * add tile. The list can be shorter while uploads are pending, but never longer. For example,
     * three pictures plus the tile with one upload still pending give four bitmaps and two ids.
     */
    private List<String> fileIds = new ArrayList<>();
    private FeedBackPicAdapter adapter;
    private ChoosePhotoUtil choosePhotoUtil;
    private UploadPresenter uploadPresenter;
    private List<Bitmap> picBitmaps = new ArrayList<>();
    private DeleteFilePresenter deleteFilePresenter;
    private FeedBackPresenter presenter;
    private SubmitSuccessDialog dialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        tvTitle.setText("我要反馈");

        phoneEdit.setText(ShareCacheHelper.getCacheTelephone(mContext));

        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the whole current text on each change, so 37 characters show as "37/200".
                // The 200 is only displayed and is not enforced here.
                int length = descEdit.getText().length();
                countTv.setText(String.format("%s/200", length));
            }
        });

        // Three columns. The adapter also shows at most three items.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, 0,
                ViewUtil.dip2px(mContext, 10),
                mContext.getResources().getColor(R.color.colorWhite)));
        recyclerView.setLayoutManager(manager);
        adapter = new FeedBackPicAdapter(picBitmaps);
        // The adapter's delete icon calls back into deletePic below.
        adapter.setItemClick(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The add tile is always the last item. A tap opens the chooser only there, and
                // only while fewer than 5 pictures are shown.
                if (position == picBitmaps.size() - 1 && picBitmaps.size() - 1 < 5) {
                    choosePhotoUtil.showDialog();
                }
            }
        });

        dialog = new SubmitSuccessDialog(mContext);
    }

    @Override
    protected void initData() {
        // Fills the option lists first, because the pickers built next take these lists. getData
        // reads the first type entry, so an empty feedbackType array would throw here.
        getData();

        typePicker = new PickerViewUtil(mContext, typeItem, typeCallBack, false);
        classPicker = new PickerViewUtil(mContext, classItem, classCallBack, false);
        choosePhotoUtil = new ChoosePhotoUtil(mContext);
        uploadPresenter = new UploadPresenter(this);
        deleteFilePresenter = new DeleteFilePresenter(this);
        presenter = new FeedBackPresenter(this);

        // Adds the add-tile image once. It stays last, and new pictures are inserted in front of
        // it. This uses the adapter created in initView, so initView must have run first.
        picBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.tj));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void uploadResult(UploadResultBean uploadResultBean) {
        // A null or empty result list changes nothing.
        if (uploadResultBean.getList() != null && uploadResultBean.getList().size() > 0) {
            // Appends. Only the first entry of the result is used. If its picture was deleted
            // while uploading, the uploaded file is deleted on the server instead.
            String fileId = ((FileBean) uploadResultBean.getList().get(0)).getFileId();
            // Example: two pictures plus the tile make three bitmaps. With one id already stored,
            // 1 < 2, so the new id is appended. If the picture was deleted first, the counts are
            // equal and the else branch runs.
            if (fileIds.size() < picBitmaps.size() - 1) {
                fileIds.add(fileIds.size(), fileId);
            } else {
                deleteFilePresenter.delete(fileId);
            }
            // The batch number is taken even when the file is deleted, so later uploads keep
            // passing the same batch.
            imgBatchNo = ((FileBean) uploadResultBean.getList().get(0)).getBatchNo();
        }
    }

    @Override
    public void uploadFail(UploadResultBean uploadResultBean) {
        showToast("网络异常，请检查网络");
        // A picture is dropped only if one is still waiting for an id, and the one dropped is the
        // picture just before the tile. For example, [p1, p2, tile] with one id removes p2.
        if (picBitmaps.size() - 1 > fileIds.size()) {
            picBitmaps.remove(picBitmaps.size() - 2);
            adapter.notifyDataSetChanged();
        }
    }

    IOptionPicker typeCallBack = new IOptionPicker() {
        @Override
        public void onOptionsSelect(int position1, int position2, int position3) {
            // The type is kept as the option's id, not its text.
            typeTv.setText(typeItem.get(position1).getPickerViewText());
            typeSelect = typeItem.get(position1).getId();
        }
    };

    IOptionPicker classCallBack = new IOptionPicker() {
        @Override
        public void onOptionsSelect(int position1, int position2, int position3) {
            classTv.setText(classItem.get(position1).getPickerViewText());
            // Unlike the type, the class is kept as its display text.
            classSelect = classItem.get(position1).getPickerViewText();
        }
    };


    @OnClick({R.id.typeLayout, R.id.classLayout, R.id.commitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.typeLayout:
                ViewUtil.hideKeyboard(typeTv);
                typePicker.showPickerView();
                break;
            case R.id.classLayout:
                ViewUtil.hideKeyboard(classTv);
                classPicker.showPickerView();
                break;
            case R.id.commitBtn:
                YoumengClickEvent.mobClickAgent(mContext,
                        "submit_feedback",
                        "点击提交反馈内容");
                // No parent id is sent, and a description is required. imgBatchNo fills the
                // picture slot, so pictures are referred to by batch rather than by fileIds.
                // Validation and the request happen in FeedBackPresenter.
                presenter.submit(true, "", typeSelect, ViewUtil.getViewText(descEdit), classSelect, imgBatchNo, ViewUtil.getViewText(phoneEdit));
                break;
        }
    }

    private void getData() {
        String[] types = getResources().getStringArray(R.array.feedbackType);
        for (int i = 0; i < types.length; i++) {
            typeItem.add(new PickerBean("" + i, types[i]));
        }

        typeTv.setText(typeItem.get(0).getPickerViewText());
        typeSelect = typeItem.get(0).getId();

        String[] classList = getResources().getStringArray(R.array.feedbackClass);
        for (int i = 0; i < classList.length; i++) {
            classItem.add(new PickerBean("" + i, classList[i]));
        }
    }

    @Override
    public void deletePic(int position) {
        // Asks the server to delete the file, then removes the entries at the same position from
        // both lists so they stay aligned. A picture still uploading has no file id yet. The
        // removal happens whatever the request's outcome.
        if (position < fileIds.size()) {
            deleteFilePresenter.delete(fileIds.get(position));
            fileIds.remove(position);
        }
        picBitmaps.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteFail() {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // picture picked from the gallery
            case ChoosePhotoUtil.REQUEST_ALBUM:
                // A gallery result is used whenever data is present, and resultCode is not checked
                // here. A failure turning the Uri into a file shows a toast.
                if (data != null) {
                    try {
                        File file = FileUtil.getFileByUri(data.getData(), FeedBackActivity.this);
                        lubanFile(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("图片获取失败");
                    }
                }
                break;
            // picture taken with the camera
            case ChoosePhotoUtil.REQUEST_CAMERA:
                // The camera writes to the file held by choosePhotoUtil, so only the result code
                // is checked.
                if (resultCode == RESULT_OK) {
                    lubanFile(choosePhotoUtil.getPhotoFile());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The bitmap is shown before its upload finishes, which is why fileIds can lag behind
     * picBitmaps. On a compression error only the dialog closes and a log line is written, and no
     * picture is added.
     */
    private void lubanFile(File file) {
        Luban.with(FeedBackActivity.this)
                .load(file)
                .putGear(4)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        dismissProgressDialog();
                        // Inserting at size - 1 keeps the add tile last.
                        picBitmaps.add(picBitmaps.size() - 1, FileUtil.fileToBitmap(file));
                        adapter.notifyDataSetChanged();

                        // Uploads one file per call and passes the current batch number, which is
                        // empty before the first upload returns.
                        uploadPresenter.upload("1113", imgBatchNo, 1, new File[]{file});
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        dismissProgressDialog();
                        LogUtil.d("Luban:", e.getMessage());
                    }
                }).launch();
    }

    @Override
    public void submitSuccess() {
        // The activity finishes when the user closes this dialog.
        dialog.setTvSubmitSuccessTitle("反馈成功");
        dialog.setTvSubmitSuccessMessage("感谢您的宝贵意见和建议，我们会及时处理，敬请期待！");
        dialog.show(getSupportFragmentManager(), new SubmitSuccessDialog.DismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }
}
