/*
 * Shows a remote project file inside an embedded TbsReaderView, downloading it first when no
 * finished local copy exists. initData reads the URL, title and size from the launching Intent,
 * derives a local file name from the URL, and calls onClickDownload when a network is connected.
 * onClickDownload either displays the cached copy or goes through preDownload and startDownLoad,
 * whose observer calls displayFile on completion. isDownloadSuccess is shared state: it is seeded
 * from ShareCacheHelper, set by the download observer, cleared when the local file is missing, and
 * written back in onDestroy. Leaving through the back icon or back key cancels an unfinished
 * download, and two buttons hand the file to other apps.
 */
package com.melvelio.monkey.module.projectdetail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.commonlibrary.utils.ThreadPoolUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.TBSHelper;
import com.melvelio.monkey.http.download.DownLoadManager;
import com.melvelio.monkey.http.download.DownLoadObserver;
import com.melvelio.monkey.http.download.DownloadInfo;
import com.melvelio.monkey.utils.DialogClickListener;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.utils.FileSizeUtil;
import com.melvelio.monkey.utils.FileUtil;
import com.melvelio.monkey.yuntongxun.tools.FileManager;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

/**
 * Implements ReaderCallback so the reader view reports its events to onCallBackAction.
 */
public class ProjectFilePreviewActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back_base)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_file_name_preview)
    TextView tvFileNamePreview;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.ll_error_file)
    LinearLayout llErrorFile;
    @BindView(R.id.ll_content_loading)
    ContentLoadingProgressBar llLoading;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_load_again)
    AppCompatButton btnLoad;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Created in initData and added last to rlRoot, filling it in both directions.
     */
    private TbsReaderView mTbsReaderView;
    /**
     * Last segment of the URL, or the current time in milliseconds when that is empty; both the
     * local path and the format passed to preOpen come from it.
     */
    private String mFileName;
    /**
     * Decides whether an existing local file is reused, and whether leaving the screen cancels the
     * download for fileUrl.
     */
    private boolean isDownloadSuccess = false;
    private String fileTitleName;
    private String fileUrl;
    private String fileSize;
    /**
     * Set in onDestroy so that a download finishing later does not open a file in the stopped
     * reader.
     */
    private boolean isTbsStop = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_project_file_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tvTitle.setText("文件预览");
        setSupportToolbar(toolbar);
        ivRight.setImageResource(R.mipmap.ic_share);
        ivRight.setVisibility(View.GONE);
        ivEmpty.setImageResource(R.mipmap.ic_empty_net_work);
        tvEmpty.setText(R.string.net_error_tips);
        btnLoad.setVisibility(View.VISIBLE);
        // Reader initialisation runs on a pool thread, and initView returns without waiting for
        // it.
        ThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                TBSHelper.initX5(mContext);
            }
        });
        setDefaultMenuBack(false);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an unfinished download is cancelled, so a completed file stays marked as
                // downloaded.
                if (!isDownloadSuccess) {
                    DownLoadManager.getInstance().cancel(fileUrl);
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        fileUrl = getIntent().getStringExtra("FILE_URL");
        fileTitleName = getIntent().getStringExtra("FILE_NAME");
        fileSize = getIntent().getStringExtra("FILE_SIZE");
        // Earlier success for this URL; isLocalExist still checks that the file is on disk.
        isDownloadSuccess = ShareCacheHelper.fileHasFinishDownload(mContext, fileUrl);
        mTbsReaderView = new TbsReaderView(this, this);
        // The reader view is added before any file is known; displayFile opens the file into it
        // later.
        rlRoot.addView(mTbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mFileName = parseName(fileUrl);
        tvFileNamePreview.setText(fileTitleName);
        if (NetworkUtil.isNetworkConnected(mContext)) {
            onClickDownload();
        } else {
            llLoading.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called from initData and onLoadClick. For a cached copy the size comes from the file on
     * disk; if reading it throws, the trace is printed and the file is still displayed.
     */
    public void onClickDownload() {
        if (isLocalExist()) {
            try {
                showFileSize(FileUtil.getFileSize(getLocalFile()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            displayFile();
        } else {
            preDownload();
        }
    }

    private void displayFile() {
        // 加载本地文件
        if (isTbsStop) {
            return;
        }
        ivRight.setVisibility(View.VISIBLE);
        QbSdk.canLoadX5FirstTimeThirdApp(mContext);
        llLoading.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        // openFile receives the local path and uses the same download directory as its temp path.
        bundle.putString("filePath", getLocalFile().getPath());
        bundle.putString("tempPath", FileManager.getInstance().getStorageDownLoadDirectory());
        // preOpen gets the lowercased extension; if it returns false, the error panel is shown and
        // the file is not opened.
        boolean result = mTbsReaderView.preOpen(parseFormat(mFileName), false);
        if (result) {
            mTbsReaderView.openFile(bundle);
        } else {
            llErrorFile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取类型
     *
     * @param name
     * @return
     */
    private String parseFormat(String name) {
        // Example: "report.v2.PDF" has its last dot at index 9, so substring(10) is "PDF",
        // returned as "pdf". With no dot, lastIndexOf gives -1, and the whole name is lowercased.
        String formatType = name.substring(name.lastIndexOf(".") + 1);
        return formatType.toLowerCase(Locale.getDefault());
    }

    /**
     * 获取文件名字
     *
     * @param url
     */
    private String parseName(String url) {
        String format = null;
        try {
            // Example: "/files/a.docx" gives "a.docx". A URL ending in "/" gives an empty string,
            // which the finally block replaces with the current milliseconds.
            format = url.substring(url.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(format)) {
                format = String.valueOf(System.currentTimeMillis());
            }
        }
        return format;
    }

    /**
     * 是否存在本地文件
     *
     * @return true - 存在
     */
    private boolean isLocalExist() {
        // Clearing the flag when the file is gone forces a new download, and onDestroy then saves
        // false for this URL.
        if (!getLocalFile().exists()) {
            isDownloadSuccess = false;
        }
        return getLocalFile().exists() && isDownloadSuccess;
    }

    /**
     * 获取本地文件工具方法
     *
     * @return 本地文件
     */
    private File getLocalFile() {
        // Rebuilt on every call from the download directory and mFileName, so it always points at
        // the same path for one screen.
        return new File(FileManager.getInstance().getStorageDownLoadDirectory(), mFileName);
    }

    /**
     * 非 WiFi 网络下先确认流量消耗再下载
     */
    private void preDownload() {
        // For any network type other than 1, a transfer of this URL is cancelled and the user is
        // asked to confirm. The size in the message comes from the FILE_SIZE extra, parsed as a
        // long, with 0 when parsing fails. Cancel closes the screen; confirm starts the download.
        if (NetworkUtil.getNetworkType(mContext) != 1) {
            DownLoadManager.getInstance().cancel(fileUrl);
            DialogUtil.showConfirmDialog(mContext, "提示", String.format("确认下载此文件将消耗%s流量，建议使用无线网络下载", FileSizeUtil.formatFileSizeToCn(NumberParseUtil.parseStringToLong(fileSize, 0L))), "取消", "确认", new DialogClickListener() {

                @Override
                public void onCancelClick() {
                    finish();
                }

                @Override
                public void onConfirmClick() {
                    startDownLoad();
                }
            });
        } else {
            startDownLoad();
        }
    }

    private void startDownLoad() {
        //下载
        DownLoadManager.getInstance().download(DownLoadManager.getInstance().toUtf8String(fileUrl), new DownLoadObserver() {

            @Override
            public void onComplete() {
                // displayFile reads the finished local file; the flag set next is what onDestroy
                // saves.
                displayFile();
                isDownloadSuccess = true;
            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                super.onNext(downloadInfo);
                // Each progress report updates the shown size from its total byte count.
                showFileSize(downloadInfo.getTotal());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the loader is hidden and the flag is cleared, so the file will not be
                // reused. A TimeoutException gets its own toast.
                isDownloadSuccess = false;
                llLoading.hide();
                if (e instanceof TimeoutException) {
                    showToast("下载超时");
                } else {
                    showToast("下载失败");
                }
            }
        });
    }

    /**
     * size 单位是字节
     *
     * @param size
     */
    private void showFileSize(long size) {
        // Size is in bytes and is formatted for display by FileSizeUtil.
        tvFileSize.setText(FileSizeUtil.formatFileSizeToCn(size));
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
        // 输出一下错误信息
        LogUtil.e(integer + " ; o " + o + "; o1 " + o1);
        // Every action the reader reports, whatever its code, logs its arguments and reveals the
        // error panel.
        llErrorFile.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The flag is saved per URL before teardown, so the next visit to the same file can skip
        // the download.
        ShareCacheHelper.setFileDownloadState(mContext, fileUrl, isDownloadSuccess);
        super.onDestroy();
        // 退出
        mTbsReaderView.onStop();
        isTbsStop = true;
    }

    @OnClick({R.id.iv_right, R.id.btn_open_file_by_other_app})
    public void onViewClicked(View view) {
        // Common setup for both buttons; the switch below adds the data that differs.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri Fileuri = null;
        switch (view.getId()) {
            case R.id.iv_right:
                // Passes a content Uri for the local copy with the MIME type guessed from the URL.
                Fileuri = FileProvider.getUriForFile(mContext, "com.melvelio.monkey.fileProvider", getLocalFile());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String type = FileUtil.getMIMEType(fileUrl);
                intent.setDataAndTypeAndNormalize(Fileuri, type);
                break;
            case R.id.btn_open_file_by_other_app:
                // The remote URL itself is sent as the data, with no MIME type, so the local copy
                // is not needed.
                Fileuri = Uri.parse(fileUrl);
                intent.setData(Fileuri);
                break;
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no matching activity, a toast is shown instead of letting the exception escape.
            showToast("没有可以打开此文件的应用");
        }
    }

    @OnClick(R.id.btn_load_again)
    public void onLoadClick() {
        // Retry hides the empty view, shows the loader and runs the same path as initData.
        if (NetworkUtil.isNetworkConnected(mContext)) {
            llEmpty.setVisibility(View.GONE);
            llLoading.setVisibility(View.VISIBLE);
            onClickDownload();
        } else {
            showToast(getString(R.string.error_net_connect));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back icon's cancel. The event still goes to super, so the normal back
        // handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isDownloadSuccess) {
                DownLoadManager.getInstance().cancel(fileUrl);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
