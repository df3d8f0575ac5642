/*
 * Contract for uploading image files under a module and key, optionally with ids to delete, and
 * for deleting a single file.
 */
package com.melvelio.monkey.module.upload;

import java.io.File;

/**
 * Function：上传图片
 */
public interface IUploadPresenter {

    void upload(String module, String key, int maxNum, File[] file);

    void uploadWithDelete(String module, String key, int maxNum, File[] file, String deleteIds);

    void delete(String fileId);
}
