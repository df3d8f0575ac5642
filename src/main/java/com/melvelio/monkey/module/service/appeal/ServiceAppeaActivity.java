/*
 * Lets the user write an appeal for a product order, attach up to three images and submit it. Each
 * picked or captured photo is compressed with Luban, shown as a thumbnail and uploaded. The upload
 * result's file id is appended to fileIds, and its batch number is kept for the next upload and
 * for the final submit. picBitmaps always ends with an "add" placeholder bitmap, so its size minus
 * one is the image count, and fileIds is matched to it by index. Commit sends the description, the
 * batch number and the order id to AppealPresenter.
 */
package com.melvelio.monkey.module.service.appeal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.upload.FileBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.projectappeal.AppealPicAdapter;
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

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 服务中心—申诉界面
 */
public class ServiceAppeaActivity extends BaseActivity implements IUploadView, AppealPicAdapter.ItemClick, IDeleteFileView, IAppealView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.descEdit)
    EditText descEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AppealPresenter appealPresenter;
    private DeleteFilePresenter deleteFilePresenter;
    private AppealPicAdapter adapter;
    private UploadPresenter uploadPresenter;
    /**
     * Server file ids in upload order; index i belongs to the thumbnail at picBitmaps index i.
     */
    private List<String> fileIds = new ArrayList<>();
    /**
     * Null until the first upload succeeds, then replaced by the batch number of each later
     * result; sent with the next upload and with the appeal.
     */
    private String imgBatchNo;
    /**
     * Real thumbnails followed by one trailing placeholder bitmap, which initData adds.
     */
    private List<Bitmap> picBitmaps = new ArrayList<>();
    private String productOrderId;
    private ChoosePhotoUtil choosePhotoUtil;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        tvTitle.setText("发起申诉");
        // Three columns, so up to three images plus the placeholder fill at most two rows.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 10), mContext.getResources().getColor(R.color.colorWhite)));
        recyclerView.setLayoutManager(manager);
        adapter = new AppealPicAdapter(picBitmaps);
        adapter.setItemClick(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the chooser only when the tapped cell is the trailing placeholder and
                // fewer than three images exist: with two images, size is 3 and 2 < 3 passes; with
                // three images, size is 4 and 3 < 3 fails.
                if (position == picBitmaps.size() - 1 && picBitmaps.size() - 1 < 3) {
                    choosePhotoUtil.showDialog();
                }
            }
        });
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole field rather than the callback arguments, so pasted or deleted
                // runs are counted correctly.
                int j = descEdit.getText().length();
                countTv.setText(String.format("%s/200字", j));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_serviceappeal;
    }

    @Override
    protected void initData() {
        // Null if the launching Intent has no such extra; it is sent as-is on commit.
        productOrderId = getIntent().getStringExtra("productOrderId");
        choosePhotoUtil = new ChoosePhotoUtil(mContext);
        uploadPresenter = new UploadPresenter(this);
        deleteFilePresenter = new DeleteFilePresenter(this);
        appealPresenter = new AppealPresenter(this);
        // Uses the adapter built in initView, so initView has to run before initData.
        picBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.tj));
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.commitBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commitBtn:
                // imgBatchNo is still null here if no image was uploaded.
                appealPresenter.appeal(ViewUtil.getViewText(descEdit), imgBatchNo, productOrderId);
                break;
        }
    }

    @Override
    public void uploadResult(UploadResultBean result) {
        if (result.getList() != null && result.getList().size() > 0) {
            // If its image was deleted while uploading, the uploaded file is deleted on the server.
            String fileId = ((FileBean) result.getList().get(0)).getFileId();
            // The check passes while there are more thumbnails than ids, for example two images
            // (size 3) and one id gives 1 < 2, so the id is appended.
            if (fileIds.size() < picBitmaps.size() - 1) {
                fileIds.add(fileIds.size(), fileId);
            } else {
                deleteFilePresenter.delete(fileId);
            }
            imgBatchNo = ((FileBean) result.getList().get(0)).getBatchNo();
        }
    }

    @Override
    public void uploadFail(UploadResultBean result) {
        showToast("网络异常，请检查网络");
        // A failed upload leaves one thumbnail without an id, and the newest one sits just before
        // the placeholder at size - 2. For example, size 3 with one id removes index 1.
        if (picBitmaps.size() - 1 > fileIds.size()) {
            picBitmaps.remove(picBitmaps.size() - 2);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deletePic(int position) {
        // An image still uploading has no file id yet.
        if (position < fileIds.size()) {
            deleteFilePresenter.delete(fileIds.get(position));
            fileIds.remove(position);
        }
        // The thumbnail is removed even when no id exists yet, so a late upload result finds no
        // slot for its file.
        picBitmaps.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void deleteFail() {

    }

    @Override
    public void commitSuccess() {
        // Posted for any EventBus subscribers before the screen closes.
        EventBus.getDefault().post(new PubEvent.UpdateOrderList());
        EventBus.getDefault().post(new PubEvent.AppealCommit());
        showToast("申诉成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 拍照
            case ChoosePhotoUtil.REQUEST_CAMERA:
                // A cancelled capture adds nothing.
                if (resultCode != RESULT_OK) {
                    break;
                }
                File file = choosePhotoUtil.getPhotoFile();
                lubanFile(file);
                break;
            // 相册选图
            case ChoosePhotoUtil.REQUEST_ALBUM:
                if (data != null) {
                    try {
                        // Reuses the file variable declared in the camera case, which stays in
                        // scope for the whole switch block.
                        file = FileUtil.getFileByUri(data.getData(), this);
                        lubanFile(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A read failure only shows a toast, and nothing is added or uploaded.
                        showToast("图片读取失败");
                    }
                }
                break;
        }
    }

    private void lubanFile(File file) {
        // Compression runs asynchronously, and only the success callback touches the lists, so a
        // failed compression leaves picBitmaps and fileIds unchanged.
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
                        // Inserting at size - 1 keeps the placeholder last.
                        picBitmaps.add(picBitmaps.size() - 1, FileUtil.fileToBitmap(file));
                        adapter.notifyDataSetChanged();
                        // The first upload passes a null batch number; later ones reuse the batch
                        // returned by the previous result.
                        uploadPresenter.upload("1126", imgBatchNo, 1, new File[]{file});
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // The error is only logged, so the user gets no thumbnail and no message.
                        LogUtil.d("Luban:", e.getMessage());
                    }
                }).launch();
    }

}
