/*
 * Activity for editing a project description along with up to three attachments, counting images
 * and other files together. Attachments passed in the intent are split by URL: images go to a
 * three-column grid driven by GalleryFinalHelper, and the rest go to a vertical file list.
 * photoInfoList comes from the helper, and each change to it is followed by a helper notify so the
 * grid redraws. fileList, caramerPhoto and the helper's file count are kept in step as items are
 * added or deleted. Deletions of uploaded items are posted on EventBus as they happen, and saving
 * posts the whole attachment list before returning the text and camera paths with result code 201.
 */
package com.melvelio.monkey.module.release;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.KeyboardUtils;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.gallery.GalleryFinalHelper;
import com.melvelio.monkey.model.bean.project.ProjectFileArrBean;
import com.melvelio.monkey.module.example.ExampleDialog;
import com.melvelio.monkey.module.imagepaper.ImagePagerActivity;
import com.melvelio.monkey.module.projectdetail.ProjectFilePreviewActivity;
import com.melvelio.monkey.utils.ControlKeyBoardLayoutUtil;
import com.melvelio.monkey.utils.FileUtil;
import com.melvelio.monkey.utils.LubanUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑发布项目的项目描述或工作要求
 *
 */


public class ReleaseJobDescriptionActivity extends BaseActivity implements GalleryFinalHelper.GalleryOnClickListener {

    @BindView(R.id.et_job_description)
    EditText etJobDescription;
    @BindView(R.id.tv_save_job_description)
    TextView tvSaveJobDescription;
    @BindView(R.id.rl_title_header)
    RelativeLayout rlTitleHeader;
    @BindView(R.id.tv_count_size_description)
    TextView tvCountSizeDescription;
    @BindView(R.id.rl_footer_job_description)
    RelativeLayout rlFooterJobDescription;
    @BindView(R.id.description_scroll_view)
    ScrollView scrollView;
    @BindView(R.id.rl_job_description_root)
    RelativeLayout rlJobRoot;
    @BindView(R.id.project_description_recycler_view)
    RecyclerView projectDescriptionRecyclerView;
    @BindView(R.id.project_description_file_recycler_view)
    RecyclerView projectFileRecyclerView;

    /**
     * Cap on images plus files together; both openGallery and the camera branch subtract
     * fileList.size() from it before comparing.
     */
    private static final int MAX_PHOTO_NUM = 3;
    /**
     * Length of the editor's whole text, refreshed on every change and shown against the 5000
     * counter.
     */
    private int beforeCountSize;
    private ExampleDialog exampleDialog;
    //上传文件列表适配器
    private ProjectFileRecyclerAdapter fileAdapter;
    private GalleryFinalHelper galleryHelper;
    /**
     * Entries whose path is empty are skipped by openGallery and onItemClickListener, so only real
     * paths reach the gallery or the pager.
     */
    private ArrayList<PhotoInfo> photoInfoList;//图片
    /**
     * Attachments received under "PHOTO_INFO_LIST", possibly null; kept so that a deleted grid
     * image can be matched by URL to its file id.
     */
    private ArrayList<ProjectFileArrBean> intentList;
    /**
     * Paths of camera photos, seeded from the "caramerPhoto" extra, extended in onActivityResult
     * and returned on save; openGallery leaves them out of the gallery preselection and subtracts
     * them from the remaining count.
     */
    private ArrayList<String> caramerPhoto = new ArrayList<>();//相机照片
    /**
     * Non-image attachments shown in the lower list; its size is also passed to the grid helper.
     */
    private List<ProjectFileArrBean> fileList = new ArrayList<>();//文件
    private List<ProjectFileArrBean> tempArray = new ArrayList<>();//图片

    @Override
    protected int setLayout() {
        return R.layout.activity_release_job_description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Three columns, with 15dp added to the right and bottom of every cell.
        projectDescriptionRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        projectDescriptionRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = ViewUtil.dip2px(mContext, 15);
                outRect.right = ViewUtil.dip2px(mContext, 15);
            }
        });
        // The cast result may be null, which the null checks below allow for.
        intentList = (ArrayList<ProjectFileArrBean>) getIntent().getSerializableExtra("PHOTO_INFO_LIST");
        caramerPhoto.addAll((ArrayList<String>) getIntent().getSerializableExtra("caramerPhoto"));
        List<PhotoInfo> pictureList = new ArrayList<PhotoInfo>();
        // Each bean is routed by its URL. For example, two image URLs and one other URL give two
        // grid entries and a fileList of size one.
        if (intentList != null && intentList.size() > 0) {
            for (ProjectFileArrBean bean : intentList) {
                if (StringUtil.isImageUrl(bean.getUrl())) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(bean.getUrl());
                    pictureList.add(photoInfo);
                    tempArray.add(bean);
                } else {
                    fileList.add(bean);
                }
            }
        }
        GalleryFinalHelper.GalleryBuilder builder = new GalleryFinalHelper.GalleryBuilder();
        // The helper is bound to the grid, reports clicks back to this activity, and gets the
        // current file count and a select limit of 3.
        galleryHelper =
                builder.attachContext(mContext)
                        .bindRecyclerView(projectDescriptionRecyclerView)
                        .setListener(this)
                        .setFileSize(fileList.size())
                        .setMaxSelectSize(3)
                        .builder();
        photoInfoList = galleryHelper.getPhotoInfoList();
        //输入框的监听
        etJobDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当前长度
                beforeCountSize = etJobDescription.getText().length();
                tvCountSizeDescription.setText(String.format("%s/5000", beforeCountSize));
                if (beforeCountSize > 0) {
                    tvSaveJobDescription.setTextColor(getResources().getColor(R.color.color333333));
                    tvSaveJobDescription.setClickable(true);
                } else {
                    tvSaveJobDescription.setTextColor(getResources().getColor(R.color.color999999));
                    tvSaveJobDescription.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        exampleDialog = ExampleDialog.getInstance(2);
        if (intentList != null) {
            // Existing images go to the front of the helper's list. removeAddPhoto runs only when
            // the intent held exactly MAX_PHOTO_NUM items, counting images and files together.
            photoInfoList.addAll(0, pictureList);
            if (intentList.size() == MAX_PHOTO_NUM) {
                galleryHelper.removeAddPhoto();
            }
            galleryHelper.notifyDataSetChanged();
        }
        projectFileRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        fileAdapter = new ProjectFileRecyclerAdapter(fileList);
        projectFileRecyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.iv_delete_file) {
                    // The file id is read and posted before the row is removed, because
                    // fileList.get(position) would point at another bean, or fail, after removal.
                    // The helper then gets the smaller file count and is refreshed.
                    EventBus.getDefault().post(new PubEvent.DeleteDescPicEvent(position, fileList.get(position).getFileId()));
                    fileList.remove(position);
                    fileAdapter.notifyItemRemoved(position);
                    galleryHelper.setFileSize(fileList.size());
                    galleryHelper.notifyDataChange();
                }
            }
        });
        fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the URL, name and size of the tapped file to the preview screen.
                Intent intent = new Intent(mContext, ProjectFilePreviewActivity.class);
                intent.putExtra("FILE_URL", fileList.get(position).getUrl());
                intent.putExtra("FILE_NAME", fileList.get(position).getFileName());
                intent.putExtra("FILE_SIZE", fileList.get(position).getFileSize());
                startActivity(intent);
            }
        });
        //完成编辑键盘不遮挡保存按钮
        ControlKeyBoardLayoutUtil.controlKeyboardLayout(mContext, rlJobRoot, rlFooterJobDescription);
    }

    @Override
    protected void initData() {
        String projectDesc = getIntent().getStringExtra("PROJECT_DESC");
        // setText fires the text watcher, which enables save for non-empty text. The cursor is
        // then moved to the end. With no description, save starts disabled, since the watcher
        // never runs.
        if (!TextUtils.isEmpty(projectDesc)) {
            etJobDescription.setText(projectDesc);
            etJobDescription.setSelection(projectDesc.length());
        } else {
            tvSaveJobDescription.setTextColor(getResources().getColor(R.color.color999999));
            tvSaveJobDescription.setClickable(false);
        }
    }

    @OnClick({R.id.iv_close_job_description, R.id.tv_save_job_description, R.id.tv_exam_description})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_job_description:
                finish();
                break;
            case R.id.tv_save_job_description:
                KeyboardUtils.hideSoftKeyboard(mContext, etJobDescription);
                String jobDes = ViewUtil.getViewText(etJobDescription);
                // Either check shows a toast and returns, so nothing is posted and the screen
                // stays open. For example, 49 characters are rejected and 50 pass.
                if (TextUtils.isEmpty(jobDes)) {
                    showToast("项目描述不能为空");
                    return;
                }
                if (jobDes.length() < 50) {
                    showToast("项目描述不能少于50字");
                    return;
                }
                //删除最后一张相册添加图片
                galleryHelper.removeAddPhoto();
                // Each grid image becomes a bean carrying only its URL, and the file beans follow
                // after them. The combined list travels by EventBus, while only the text and
                // camera paths go back in the result intent.
                ArrayList<ProjectFileArrBean> tempPopotoList = new ArrayList<>();
                for (PhotoInfo photoInfo : photoInfoList) {
                    ProjectFileArrBean projectFileArrBean = new ProjectFileArrBean();
                    projectFileArrBean.setUrl(photoInfo.getPhotoPath());
                    tempPopotoList.add(projectFileArrBean);
                }
                tempPopotoList.addAll(fileList);
                EventBus.getDefault().post(new PubEvent.ReleaseJobFileEvent(tempPopotoList));
                Intent intent = new Intent();
                intent.putExtra("PROJECT_DESC", jobDes);
                intent.putExtra("caramerPhoto", caramerPhoto);
                // Result code 201 carries "PROJECT_DESC" and "caramerPhoto" to the caller.
                setResult(201, intent);
                finish();
                break;
            case R.id.tv_exam_description:
                exampleDialog.show(getSupportFragmentManager(), "projectDescriptionDemo");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3022 is handled. If the helper's camera file does not exist the method
        // returns; otherwise the file is compressed through LubanUtil and the first output file is
        // used.
        if (requestCode == 3022) {
            if (!FileUtil.fileIsExists(galleryHelper.getCaramFile().getPath())) {
                return;
            }
            LubanUtil.lubanFile(mContext, galleryHelper.getCaramFile(), (File[] files) -> {
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(files[0].getPath());
                // With more than one entry, the photo goes just before the last one, so [a, x]
                // becomes [a, new, x]; otherwise it goes to index 0.
                if (photoInfoList.size() > 1) {
                    photoInfoList.add(photoInfoList.size() - 1, info);
                } else {
                    photoInfoList.add(0, info);
                }
                caramerPhoto.add(info.getPhotoPath());
                // With one file in fileList, removeAddPhoto runs once the list reaches 3 - 1 + 1 =
                // 3 entries.
                if (photoInfoList.size() == MAX_PHOTO_NUM - fileList.size() + 1) {
                    galleryHelper.removeAddPhoto();
                }
                galleryHelper.notifyDataSetChanged();
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // Only non-empty paths are collected, while position is passed on unchanged as the pager
        // index.
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoInfo photoInfo : photoInfoList) {
            if (!TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                paths.add(photoInfo.getPhotoPath());
            }
        }
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        // 图片索引（当前第几张）
        intent.putExtra("image_index", position);
        // 图片路径列表
        intent.putExtra("image_urls", paths);
        startActivity(intent);
    }

    @Override
    public void onItemChildClickListener(View view, int position, String path) {
        // A camera photo is only dropped from caramerPhoto. Otherwise every intent bean whose URL
        // equals the path posts DeleteDescPicEvent with the grid position and that bean's file id.
        if (caramerPhoto.contains(path)) {
            caramerPhoto.remove(path);
        } else {
            if (intentList != null && intentList.size() != 0) {
                for (ProjectFileArrBean projectFileArrBean : intentList) {
                    if (projectFileArrBean.getUrl().equals(path)) {
                        LogUtil.e("============= 删除上传过的图片===============");
                        EventBus.getDefault().post(new PubEvent.DeleteDescPicEvent(position, projectFileArrBean.getFileId()));
                    }
                }
            }
        }
    }

    @Override
    public void openGallery() {
        // The loop runs over photoInfoList while removals hit the clone, so removing does not
        // disturb the iteration. Empty paths, paths containing "http" (each counted) and camera
        // paths are all removed, and what is left is passed as the preselection.
        ArrayList<PhotoInfo> photoList = (ArrayList<PhotoInfo>) photoInfoList.clone();
        int httpPhotoNum = 0;
        for (PhotoInfo photoInfo : photoInfoList) {
            if (TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                photoList.remove(photoInfo);
            } else if (photoInfo.getPhotoPath().contains("http")) {
                httpPhotoNum++;
                photoList.remove(photoInfo);
            } else {
                if (caramerPhoto.size() != 0) {
                    if (caramerPhoto.contains(photoInfo.getPhotoPath())) {
                        photoList.remove(photoInfo);
                    }
                }
            }
        }
        // Remaining picks are 3 minus files, minus web images, minus camera photos. For example,
        // one file, one http image and no camera photos allow one more.
        galleryHelper.openGalleryMuti(photoList, caramerPhoto, MAX_PHOTO_NUM - fileList.size() - httpPhotoNum - caramerPhoto.size());
    }

}
