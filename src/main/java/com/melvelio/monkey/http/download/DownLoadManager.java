/*
 * Streams an HTTP body to a file on an io thread and pushes progress to an observer on the main
 * thread. download keys each transfer by the URL after toUtf8String and registers its OkHttp Call
 * in the shared calls map. A second request for a key that is still running ends at once without
 * emitting anything. The entry is removed when save returns or throws. cancel takes the Call out
 * of the map and cancels it; save then sees isCanceled and returns without calling onNext,
 * onComplete or onError.
 */
package com.melvelio.monkey.http.download;

import com.melvelio.monkey.yuntongxun.tools.FileManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files into FileManager's download directory under the last segment of the URL
 * (decoded), reporting progress; one transfer per URL, which cancel stops.
 */
public class DownLoadManager {
    private static DownLoadManager instance;

    /**
     * One client serves every download: 30 s to connect and 60 s allowed per read.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    /**
     * Running calls by encoded URL. Every access synchronizes on the map itself, because subscribe
     * runs on io threads while cancel may run on another thread.
     */
    private final Map<String, Call> calls = new HashMap<>();

    /**
     * Synchronized lazy creation, so two threads that call this at once still share one instance.
     */
    public static synchronized DownLoadManager getInstance() {
        if (instance == null) {
            instance = new DownLoadManager();
        }
        return instance;
    }

    /**
     * Percent-encodes (UTF-8) the characters that are not ASCII and leaves the rest, e.g. a Chinese
     * file name in a URL.
     */
    public String toUtf8String(String url) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            // ASCII, including '%', '/' and ':', passes through unchanged, so an escape already in
            // the URL is not escaped again. For example, "café.pdf" becomes "caf%C3%A9.pdf".
            if (c < 128) {
                sb.append(c);
            } else {
                try {
                    sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Starts the download unless one for this URL is running; the observer gets the progress on
     * the main thread.
     */
    public void download(final String url, DownLoadObserver observer) {
        // The encoded URL is both the request URL and the map key, so cancel must be given the
        // same URL for the two to match.
        final String key = toUtf8String(url);
        Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
                Call call = client.newCall(new Request.Builder().url(key).build());
                synchronized (calls) {
                    // Another transfer of this key is running. This one ends without emitting, so
                    // its observer gets neither progress nor onComplete.
                    if (calls.containsKey(key)) {
                        return;
                    }
                    calls.put(key, call);
                }
                try {
                    // Blocks this io thread until the body is written. An exception thrown here
                    // reaches the observer's onError through Observable.create.
                    save(call, key, emitter);
                } finally {
                    synchronized (calls) {
                        // After a cancel, a new download of the same key may already hold the
                        // entry, so only this call's own entry is removed.
                        if (calls.get(key) == call) {
                            calls.remove(key);
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void cancel(String url) {
        Call call;
        synchronized (calls) {
            // Removing the entry first lets a fresh download of the URL start, and the cancelled
            // call's finally block then leaves that new entry alone.
            call = calls.remove(toUtf8String(url));
        }
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Writes the answer to the file; a cancelled transfer ends without reporting anything.
     */
    private void save(Call call, String url, ObservableEmitter<DownloadInfo> emitter) throws IOException {
        Response response;
        try {
            // A cancel during this blocking call makes it throw IOException.
            response = call.execute();
        } catch (IOException e) {
            // A cancelled call stops silently instead of reporting an error.
            if (call.isCanceled()) {
                return;
            }
            throw e;
        }
        ResponseBody body = response.body();
        // A non-2xx status or a missing body fails with the status, e.g. 404 gives "download
        // failed: HTTP 404". The response is closed first to free the connection.
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new IOException("download failed: HTTP " + response.code());
        }
        // This is -1 when the server sends no length.
        long contentLength = body.contentLength();
        DownloadInfo info = new DownloadInfo();
        // With an unknown length, total starts at 0 and then follows progress.
        info.setTotal(Math.max(contentLength, 0));
        File dir = new File(FileManager.getInstance().getStorageDownLoadDirectory());
        dir.mkdirs();
        // The name comes only from the URL, so a second download of the same name overwrites the
        // earlier file.
        File file = new File(dir, fileName(url));
        byte[] buffer = new byte[8192];
        long lastReport = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                info.setProgress(info.getProgress() + len);
                if (contentLength < 0) {
                    info.setTotal(info.getProgress());
                }
                // Reports once at least 65536 new bytes have arrived. With full 8 KB reads, a 200
                // KB file is reported at 64, 128 and 192 KB, and then once more at the end.
                if (info.getProgress() - lastReport >= 64 * 1024) {
                    lastReport = info.getProgress();
                    // A copy is emitted because info keeps changing on this thread while the main
                    // thread reads the emitted value.
                    emitter.onNext(snapshot(info, contentLength));
                }
            }
        } catch (IOException e) {
            // A partial file is removed after any read or write failure, a cancel included.
            file.delete();
            if (call.isCanceled()) {
                return;
            }
            throw e;
        }
        // The last report passes info itself, since nothing changes it after this point.
        emitter.onNext(info);
        emitter.onComplete();
    }

    /**
     * The last segment of the URL with toUtf8String undone, so it matches the name in the
     * original URL.
     */
    private static String fileName(String url) {
        // This is the text after the last '/', or the whole string when there is none.
        String name = url.substring(url.lastIndexOf('/') + 1);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Only escapes of value 0x80 or more are decoded, which are the ones toUtf8String
            // produces. ASCII escapes such as "%20" stay as written. For example, "caf%C3%A9.pdf"
            // becomes bytes ending C3 A9 and decodes to "café.pdf".
            int value = c == '%' ? hexValue(name, i + 1) : -1;
            if (value >= 0x80) {
                bytes.write(value);
                // Skips the two hex digits that were just consumed.
                i += 2;
            } else {
                // After toUtf8String the key holds only ASCII, so each char fits in one byte.
                bytes.write(c);
            }
        }
        return new String(bytes.toByteArray(), Charset.forName("UTF-8"));
    }

    private static DownloadInfo snapshot(DownloadInfo info, long contentLength) {
        DownloadInfo copy = new DownloadInfo();
        copy.setProgress(info.getProgress());
        // With an unknown length, the total reported is the byte count so far.
        copy.setTotal(contentLength < 0 ? info.getProgress() : contentLength);
        return copy;
    }

    private static int hexValue(String s, int start) {
        // With fewer than two characters after '%', this returns -1, so the '%' is kept as a
        // literal.
        if (start + 2 > s.length()) {
            return -1;
        }
        try {
            return Integer.parseInt(s.substring(start, start + 2), 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
