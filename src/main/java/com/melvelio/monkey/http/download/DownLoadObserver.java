package com.melvelio.monkey.http.download;

import com.melvelio.commonlibrary.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the progress of a DownLoadManager download on the main thread; onComplete follows
 * once the file is saved in full.
 */
public abstract class DownLoadObserver implements Observer<DownloadInfo> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("download failed: " + e);
    }
}
