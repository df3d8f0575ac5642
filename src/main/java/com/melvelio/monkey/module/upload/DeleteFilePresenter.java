/*
 * Sends a delete request for one attachment and reports the outcome to an IDeleteFileView. delete
 * puts the id under the "fileId" key and posts it to "public/file/delete" through the shared
 * ApiRequest instance. The callback then turns the reply into deleteSuccess or deleteFail.
 */
package com.melvelio.monkey.module.upload;

import android.content.Context;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.module.verificationCode.VerificationCodePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Function：删除附件
 */
public class DeleteFilePresenter implements IDeleteFilePresenter {

    /**
     * Set once in the constructor and called only from the request callback, so it must be
     * non-null before the reply arrives.
     */
    private IDeleteFileView view;
    private VerificationCodePresenter codePresenter;
    private Context mContext;

    public DeleteFilePresenter(IDeleteFileView view) {
        this.view = view;
    }

    @Override
    public void delete(String fileId) {

        Map<String, Object> map = new HashMap<>();
        map.put("fileId", fileId);

        // Unlike UploadPresenter.delete, this post passes no view, and the callback expects a
        // String body.
        ApiRequest.getInstance().post("public/file/delete", map,
                new ResponseCallback<String>() {

                    /**
                     * 成功提交数据
                     */
                    @Override
                    public void onSuccess(String result) {
                        view.deleteSuccess();
                    }

                    /**
                     * 提交数据出错
                     */
                    @Override
                    public void onError(int code, ApiResponseBean bean) {
                        view.deleteFail();
                    }


                    /**
                     * 未返回数据
                     */
                    @Override
                    public void onEmptyData() {
                        // An empty reply is counted as success, so the view gets deleteSuccess
                        // both when data comes back and when none does; only onError leads to
                        // deleteFail.
                        view.deleteSuccess();
                    }
                });
    }
}
