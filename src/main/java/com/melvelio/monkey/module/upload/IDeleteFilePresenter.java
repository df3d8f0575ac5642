/*
 * Contract for removing one uploaded attachment by its file id.
 */
package com.melvelio.monkey.module.upload;

/**
 * Function：删除附件
 */
public interface IDeleteFilePresenter {

    void delete(String fileId);
}
