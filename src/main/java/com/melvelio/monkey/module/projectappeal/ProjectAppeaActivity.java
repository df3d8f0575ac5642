/*
 * Runs the screen for filing an appeal on a project: the user types a description, which is
 * counted against a 200-character label, and attaches photos from the album or camera. Each photo
 * is compressed with Luban, shown in a 3-column grid, and uploaded at once through
 * UploadPresenter. The returned file ids and one shared batch number are kept. The commit button
 * sends the description, that batch number and the project id to AppealPresenter. Two lists are
 * shared state. picBitmaps always ends with a placeholder image. fileIds holds the server ids of
 * the images before it, matched by position. initData depends on the adapter that initView
 * creates.
 */
package com.melvelio.monkey.module.projectappeal;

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
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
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

public class ProjectAppeaActivity extends BaseActivity implements IUploadView, AppealPicAdapter.ItemClick, IDeleteFileView, IAppealView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.descEdit)
    EditText descEdit;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AppealPicAdapter adapter;

    private ChoosePhotoUtil choosePhotoUtil;

    private UploadPresenter uploadPresenter;

    private DeleteFilePresenter deleteFilePresenter;

    private AppealPresenter appealPresenter;

    /**
     * Server file ids of uploaded images. Index i belongs to picBitmaps index i, so ids exist only
     * for the leading images whose upload has returned.
     */
    private List<String> fileIds = new ArrayList<>();
    /**
     * Null until the first upload returns. After that it is passed with every later upload and
     * with the commit; a commit with no uploaded image sends whatever this holds, which may be
     * null.
     */
    private String imgBatchNo;

    /**
     * Backing list of the grid adapter. Real images are inserted before the placeholder added in
     * initData, so the last element is the placeholder.
     */
    private List<Bitmap> picBitmaps = new ArrayList<>();

    /**
     * Read from the launching intent and passed unchanged to the appeal request and to the appeal
     * record screen.
     */
    private String projectId;

    @Override
    protected int setLayout() {
        return R.layout.activity_projectappeal;
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        tvTitle.setText("发起申诉");
        // Three columns, so the placeholder plus up to three images fill at most two rows.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 10), mContext.getResources()
                .getColor(R.color.colorWhite)));
        recyclerView.setLayoutManager(manager);
        // The adapter holds this same list, so every change to picBitmaps below is followed by
        // notifyDataSetChanged.
        adapter = new AppealPicAdapter(picBitmaps);
        // Routes the adapter's per-item delete action to deletePic.
        adapter.setItemClick(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The placeholder is always the last item. Tapping it opens the picker only
                // while fewer than 3 images are shown.
                if (position == picBitmaps.size() - 1 && picBitmaps.size() - 1 < 3) {
                    choosePhotoUtil.showDialog();
                }
            }
        });
        //初始化输入监听
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed span, so the label always shows
                // the total length, for example "37/200字".
                int mTextCount = descEdit.getText().length();
                countTv.setText(String.format("%s/200字", mTextCount));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        projectId = getIntent().getStringExtra("PROJECT_ID");
        choosePhotoUtil = new ChoosePhotoUtil(mContext);
        uploadPresenter = new UploadPresenter(this);
        deleteFilePresenter = new DeleteFilePresenter(this);
        appealPresenter = new AppealPresenter(mContext, this);
        //占位图
        picBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.tj));
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_right, R.id.commitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Opens the appeal history for the same project.
                startActivity(new Intent(mContext, AppealRecordActivity.class).putExtra("PROJECT_ID", projectId));
                break;
            case R.id.commitBtn:
                // On success the presenter calls commitSuccess; failures are handled inside the
                // presenter.
                appealPresenter.appeal(ViewUtil.getViewText(descEdit), imgBatchNo, projectId);
                break;
        }
    }

    @Override
    public void uploadResult(UploadResultBean result) {
        if (result.getList() != null && result.getList().size() > 0) {
            // Only the first returned file is used, since each upload sends a single file. Later
            // uploads pass this batch number back so all images share one batch. If its image was
            // deleted while uploading, the uploaded file is deleted on the server instead.
            String fileId = result.getList().get(0).getFileId();
            // For example, with [img1, img2, placeholder] and one stored id, 1 < 2, so the new id
            // is kept for img2.
            if (fileIds.size() < picBitmaps.size() - 1) {
                // Inserting at index size appends, which keeps ids in the same order as the
                // images.
                fileIds.add(fileIds.size(), fileId);
            } else {
                deleteFilePresenter.delete(fileId);
            }
            // Updated even when the file is deleted, so the next upload still joins the same
            // batch.
            imgBatchNo = result.getList().get(0).getBatchNo();
        }
    }

    @Override
    public void uploadFail(UploadResultBean error) {
        showToast("网络异常，请检查网络");
        // The failed image is the one just inserted before the placeholder, at size - 2. For
        // example, with [img, img, placeholder] it removes index 1. An image deleted while
        // uploading is already gone.
        if (picBitmaps.size() - 1 > fileIds.size()) {
            picBitmaps.remove(picBitmaps.size() - 2);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deletePic(int position) {
        // The delete request is sent before the local lists shrink, so the id is read while it
        // still exists. An image still uploading has no file id yet.
        if (position < fileIds.size()) {
            deleteFilePresenter.delete(fileIds.get(position));
            fileIds.remove(position);
        }
        // The bitmap is always removed, whether or not its upload had finished.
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
        // Broadcasts the commit so EventBus subscribers elsewhere can react before this screen
        // closes.
        EventBus.getDefault().post(new PubEvent.AppealCommit());
        showToast("申诉成功");
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Both request codes come from ChoosePhotoUtil, which started the album or camera
        // activity.
        switch (requestCode) {
            case ChoosePhotoUtil.REQUEST_ALBUM:
                //相册
                if (data != null) {
                    try {
                        File imgFile = FileUtil.getFileByUri(data.getData(), ProjectAppeaActivity.this);
                        lubanFile(imgFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case ChoosePhotoUtil.REQUEST_CAMERA:
                //拍摄上传
                if (resultCode == RESULT_OK) {
                    // The camera writes into the file that ChoosePhotoUtil prepared, so only a
                    // RESULT_OK result is compressed.
                    lubanFile(choosePhotoUtil.getPhotoFile());
                }
                break;
        }
    }


    /**
     * 压缩文件
     */
    private void lubanFile(File file) {
        // Compresses the chosen file asynchronously. On success it shows the bitmap and starts its
        // upload, so the upload always sends the compressed file, not the original.
        Luban.with(ProjectAppeaActivity.this)
                .load(file)
                .putGear(4)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The progress dialog stays up from the start of compression until success
                        // or error dismisses it.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissProgressDialog();
                        // Inserting at size - 1 keeps the placeholder last; with only
                        // [placeholder] the image goes to index 0.
                        picBitmaps.add(picBitmaps.size() - 1, FileUtil.fileToBitmap(file));
                        adapter.notifyDataSetChanged();
                        // imgBatchNo is null for the first image, and later uploads reuse the
                        // batch number returned earlier.
                        uploadPresenter.upload("1108", imgBatchNo, 1, new File[]{file});
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("Luban:", e.getMessage());
                        dismissProgressDialog();
                        showToast("图片处理失败");
                    }
                }).launch();
    }
}
