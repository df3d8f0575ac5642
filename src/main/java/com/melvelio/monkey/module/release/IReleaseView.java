/*
 * Upload view with added callbacks for a finished release and for a deletion.
 */
package com.melvelio.monkey.module.release;

import com.melvelio.monkey.module.upload.IUploadView;

public interface IReleaseView extends IUploadView {


    void releaseSuccess(String projectNo);

    void deleteSuccess();
}
