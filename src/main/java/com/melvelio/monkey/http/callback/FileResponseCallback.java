package com.melvelio.monkey.http.callback;

import java.io.File;

/**
 * Receives the file that ApiRequest.download has saved; failures are only logged.
 */
public interface FileResponseCallback {

    void download(File file);
}
