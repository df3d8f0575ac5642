/*
 * Callbacks reporting whether an attachment delete request succeeded or failed.
 */
package com.melvelio.monkey.module.upload;

import com.melvelio.monkey.base.IBaseMvpView;

/**
 * Function：删除附件
 */
public interface IDeleteFileView extends IBaseMvpView {

    void deleteSuccess();

    void deleteFail();

}
