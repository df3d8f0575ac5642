/*
 * Cooperation view: upload callbacks plus notice that an intention submission finished.
 */
package com.melvelio.monkey.module.projectcooper;

import com.melvelio.monkey.module.upload.IUploadView;

public interface IProjectCooperationView extends IUploadView{
    void submitIntentionCallBack();
}
