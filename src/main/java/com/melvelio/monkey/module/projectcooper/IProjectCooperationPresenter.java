/*
 * Presenter operations for project cooperation: upload one file or picked photos under an
 * attachment type, delete a file by path, submit an intention.
 */
package com.melvelio.monkey.module.projectcooper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.List;

public interface IProjectCooperationPresenter {

    void uploadFile(File path, String attchmentType);

    void uploadFile(List<PhotoInfo> photoInfoList, String attachmentType);

    void deleteFile(String filePath);

    void submitCooperationIntention(String projectId, String price, String cycle, String agreement, String
            remark);
}
