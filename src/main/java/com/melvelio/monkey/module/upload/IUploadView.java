package com.melvelio.monkey.module.upload;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;

/**
 * Function：上传图片
 */
public interface IUploadView extends IBaseMvpView {

    /**
     * 上传成功，返回上传信息
     */
    void uploadResult(UploadResultBean uploadResult);

    /**
     * 上传失败
     */
    void uploadFail(UploadResultBean uploadResult);


}
