/*
 * View contract that adds a nickname-saved callback to the upload view callbacks.
 */
package com.melvelio.monkey.module.register;

import com.melvelio.monkey.module.upload.IUploadView;

public interface IRegisterNickView extends IUploadView {

    void setNickNameSuccess();

}
