package com.melvelio.monkey.http.download;

/**
 * Progress of one download: bytes received so far out of the total.
 */
public class DownloadInfo {
    private long total;
    private long progress;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
