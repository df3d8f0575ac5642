/* Stand-in for Luban 1.0.x OnCompressListener: compression started, finished with the new file, or failed. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
