/*
 * Uploads image files through ApiRequest and reports the results to an IUploadView. It can also
 * delete one attachment and report that result to a separate IDeleteFileView. upload and
 * uploadWithDelete make the same call and differ only in the delete-ids argument, where upload
 * passes an empty string. In both, only onSuccess hands the server result to the view; errors and
 * empty replies call uploadFail with null. delete needs setDeleteView to have been called first,
 * otherwise it throws before any request is sent.
 */
package com.melvelio.monkey.module.upload;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Function：上传图片
 */
public class UploadPresenter implements IUploadPresenter {

    private IUploadView view;
    /**
     * Second view for delete results; it stays null until setDeleteView runs.
     */
    private IDeleteFileView deleteView;

    public UploadPresenter(IUploadView view) {
        this.view = view;
    }

    public void setDeleteView(IDeleteFileView view) {
        this.deleteView = view;
    }

    @Override
    public void upload(String module, String key, int maxNum, File[] file) {

        // The empty string in the delete-ids slot is what separates this call from
        // uploadWithDelete, which forwards the caller's ids there instead.
        ApiRequest.getInstance().upload(module, key, maxNum, file, "", new
                ResponseCallback<UploadResultBean>() {
                    @Override
                    public void onSuccess(UploadResultBean result) {
                        view.uploadResult(result);
                    }

                    @Override
                    public void onError(int code, ApiResponseBean bean) {
                        // On both failure paths the view receives null rather than a bean, so
                        // uploadFail has to treat its argument as possibly null.
                        view.uploadFail(null);
                    }

                    @Override
                    public void onEmptyData() {
                        view.uploadFail(null);
                    }
                });
    }


    @Override
    public void uploadWithDelete(String module, String key, int maxNum, File[]
            file, String deleteIds) {
        // Same flow and same callback mapping as upload, with deleteIds passed to
        // ApiRequest.upload in place of the empty string.
        ApiRequest.getInstance().upload(module, key, maxNum, file, deleteIds, new
                ResponseCallback<UploadResultBean>() {
                    @Override
                    public void onSuccess(UploadResultBean result) {
                        view.uploadResult(result);
                    }

                    @Override
                    public void onError(int code, ApiResponseBean bean) {
                        view.uploadFail(null);
                    }

                    @Override
                    public void onEmptyData() {
                        view.uploadFail(null);
                    }
                });
    }

    @Override
    public void delete(String fileId) {

        // Checked before the request is built, so a missing setDeleteView call fails at once on
        // the calling thread instead of later inside the callback.
        if (deleteView == null) {
            throw new NullPointerException("deleteView not null,must be set " +
                    "deleteView first!");
        }

        Map<String, Object> map = new HashMap<>();
        map.put("fileId", fileId);

        // The upload view is passed to post together with the path, while the results go to
        // deleteView; this callback expects a Boolean body.
        ApiRequest.getInstance().post(view, "public/file/delete", map,
                new ResponseCallback<Boolean>() {

                    /**
                     * 成功提交数据
                     */
                    @Override
                    public void onSuccess(Boolean b) {
                        deleteView.deleteSuccess();
                    }

                    /**
                     * 提交数据出错
                     */
                    @Override
                    public void onError(int code, ApiResponseBean bean) {
                        deleteView.deleteFail();
                    }


                    /**
                     * 未返回数据
                     */
                    @Override
                    public void onEmptyData() {
                        // As in DeleteFilePresenter, a reply with no data still counts as a
                        // successful delete.
                        deleteView.deleteSuccess();
                    }
                });
    }
}
