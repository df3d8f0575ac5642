/*
 * Validates and submits a cooperation intention and uploads the contract photos that go with it,
 * reporting back through the IProjectCooperationView it was built with. When photos exist, the
 * activity calls uploadFile first. The upload result gives a batch number, which is then passed to
 * submitCooperationIntention as fileBatchNo. Uploads and deletes are delegated to an
 * UploadPresenter that shares the same view.
 */
package com.melvelio.monkey.module.projectcooper;

import android.text.TextUtils;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.module.upload.UploadPresenter;
import com.melvelio.monkey.utils.LubanUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CooperationIntentionPresenter implements IProjectCooperationPresenter {
    private IProjectCooperationView view;

    private UploadPresenter uploadPresenter;

    public CooperationIntentionPresenter(IProjectCooperationView view) {
        this.view = view;
        this.uploadPresenter = new UploadPresenter(view);
    }

    @Override
    public void submitCooperationIntention(String price, String period, String interventUserId, String projectId, String batchNo) {
        // Checks run in order and stop at the first failure with a toast, before any progress
        // dialog is shown, so invalid input never opens one.
        if (TextUtils.isEmpty(price)) {
            view.showToast("报价不能为空");
            return;
        }
        if (price.trim().equals("0")) {
            view.showToast("请输入有效数字");
            return;
        }
        if (TextUtils.isEmpty(period)) {
            view.showToast("交付日期不能为空");
            return;
        }
        view.showProgressDialog();
        Map<String, Object> params = new HashMap<>();

        params.put("comfirmPrice", price);
        // The date picker writes yyyy.MM.dd, so this turns it into yyyy-MM-dd for the request.
        params.put("deliverTime", period.replace(".", "-"));
        params.put("userId", interventUserId);
        params.put("projectId", projectId);
        params.put("fileBatchNo", batchNo);


        ApiRequest.getInstance()
                .post(view,
                        "project/projectComfirm/save",
                        params,
                        new ResponseCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean data) {

                                // The view's callback dismisses the progress dialog itself.
                                view.submitIntentionCallBack();
                            }

                            @Override
                            public void onError(int errorType, ApiResponseBean apiResponseBean) {
                                // On error only the dialog is closed, leaving the form open for
                                // another try.
                                view.dismissProgressDialog();
                            }

                            @Override
                            public void onEmptyData() {
                                // An empty response body is handled the same as success.
                                view.submitIntentionCallBack();
                            }
                        });
    }

    @Override
    public void uploadFile(List<PhotoInfo> photos, String batchNo) {
        // Null items and items with an empty path are skipped, so the add-photo placeholder in the
        // caller's list never becomes a File.
        List<File> files = new ArrayList<>();
        for (PhotoInfo item : photos) {

            if (item != null) {
                if (!TextUtils.isEmpty(item.getPhotoPath())) {
                    files.add(new File(item.getPhotoPath()));
                }
            }
        }
        LogUtil.d(files.toString());

        // The files go through LubanUtil.lubanFiles first, and the File array its listener returns
        // is what gets uploaded under the given batch number.
        LubanUtil.lubanFiles(view.getContext(), files, new LubanUtil.LubanListener() {
            @Override
            public void onSuccess(File[] files) {

                uploadPresenter.upload("1110", batchNo,
                        1, files);
            }
        });
    }

    @Override
    public void uploadFile(File file, String batchNo) {
        uploadPresenter.upload("1110", batchNo,
                1, new File[]{file});
    }

    @Override
    public void deleteFile(String filePath) {
        uploadPresenter.delete(filePath);
    }
}
