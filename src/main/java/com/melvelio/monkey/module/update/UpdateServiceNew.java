/*
 * Downloads an update package from the URL in the start intent into the storage download
 * directory, reports progress by broadcast, then opens the system package installer on it.
 * onStartCommand creates a handler on the calling thread's looper and calls downFile, which either
 * installs an already finished file at once or starts a progress timer and a worker thread. The
 * worker writes to a ".download" temp file while updating download_precent, which the timer
 * broadcasts every 100 ms. On success the worker renames the file and posts message 2; on failure
 * it posts message 0. The handler then runs finishDownload, which sends a final 100, cancels the
 * timer and stops the service.
 */
package com.melvelio.monkey.module.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.yuntongxun.tools.FileManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads the update apk, broadcasts the progress and starts the installer.
 */
public class UpdateServiceNew extends Service {
    /**
     * Holds the file being worked on: first the finished path, then the ".download" temp path, and
     * after a successful rename the finished path again; the handler deletes it on errors.
     */
    private File tempFile = null;
    /**
     * Checked by the copy loop and after it; when true the loop stops early and the partial file
     * is deleted rather than renamed.
     */
    private boolean cancelUpdate = false;

    // 处理下载结果：0 为出错提示，2 为下载完成并安装
    private MyHandler myHandler;

    /**
     * Runs on the looper passed in, which onStartCommand takes from the thread it is called on
     * (the service's main thread), so toasts and the installer launch happen there, not on the
     * download thread.
     */
    class MyHandler extends Handler {
        private Context context;

        public MyHandler(Looper looper, Context context) {
            super(looper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 0:
                        ToastUtil.showMessage(msg.obj.toString());
                        // Removes the file at tempFile before the final broadcast, so a failed
                        // download leaves nothing behind.
                        tempFile.delete();
                        finishDownload();
                        break;
                    case 2:
                        // Broadcasts 100 first so the dialog's button resets, then starts the
                        // installer with the file carried in msg.obj.
                        finishDownload();
                        installNormal((File) msg.obj, context);
                        stopSelf();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new handler is made on every start command; the download thread reads this field when
        // it posts, so it uses whichever handler is current.
        myHandler = new MyHandler(Looper.myLooper(), this);
        // A null intent or a missing "url" extra starts no download.
        if (intent != null && intent.getStringExtra("url") != null) {
            downFile(intent.getStringExtra("url"));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Read once when the class is initialised; paths are built by plain concatenation, so this
     * value must end with a separator.
     */
    private static final String DOWNLOAD_TARGET = FileManager.getInstance().getStorageDownLoadDirectory();

    private void downFile(final String url) {
        // The last path segment names both files: for "a/b/app.apk" the temp file is
        // "app.apk.download" and the finished file "app.apk".
        final String url_temp = url.split("/")[url.split("/").length - 1] + ".download";
        final String url_finish = url.split("/")[url.split("/").length - 1];

        tempFile = new File(DOWNLOAD_TARGET + url_finish);
        // A finished file from an earlier run is installed directly, with no new download.
        if (tempFile.exists()) {
            finishDownload();
            installNormal(tempFile, getApplicationContext());
            this.stopSelf();
            return;
        }

        tempFile = new File(DOWNLOAD_TARGET + url_temp);
        // A leftover temp file from an interrupted run is removed so the new download starts
        // empty.
        if (tempFile.exists()) {
            tempFile.delete();
        }
        // Reset so the first timer ticks report 0 rather than the previous run's value.
        download_precent = 0;

        // Only one progress timer runs at a time; an earlier one is cancelled before the new one
        // is scheduled.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Every 100 ms, starting at once, broadcasts the current percent under
        // "TIME_CHANGED_ACTION", which UpdateUtil's receiver turns into button progress.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {

                Intent intent = new Intent();
                intent.setAction("TIME_CHANGED_ACTION");
                intent.putExtra("download_precent", download_precent);
                sendBroadcast(intent);
            }
        }, 0, 100);

        // Network and file I/O run on a separate thread; results reach the service only through
        // myHandler messages.
        new Thread() {
            public void run() {
                long offset = 0;
                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpGet get = new HttpGet(url);
                    // get data
                    HttpResponse response = client.execute(get);
                    int statusCode = response.getStatusLine().getStatusCode();
                    // Any status outside 2xx posts message 0 with an error text and writes no
                    // file.
                    if (statusCode < 200 || statusCode >= 300) {
                        Message msg = myHandler.obtainMessage(0, "下载更新文件失败");
                        myHandler.sendMessage(msg);
                        return;
                    }
                    HttpEntity entity = response.getEntity();

                    // get file size
                    long length = entity.getContentLength();

                    // get inputStream object
                    InputStream is = entity.getContent();
                    FileOutputStream fos = null;
                    if (is != null) {
                        try {
                        String filePathString = DOWNLOAD_TARGET;
                        File fileFloder = new File(filePathString);
                        // mkdir creates only the last directory level, so the parent of
                        // DOWNLOAD_TARGET must already exist.
                        if (!fileFloder.exists() && !fileFloder.isDirectory()) {
                            fileFloder.mkdir();
                        }

                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        tempFile.createNewFile();

                        BufferedInputStream bis = new BufferedInputStream(is);

                        fos = new FileOutputStream(tempFile);

                        BufferedOutputStream bos = new BufferedOutputStream(
                                fos);

                        byte[] buffer = new byte[1024];

                        int ch = 0;
                        while (((ch = bis.read(buffer)) != -1) && !cancelUpdate) {
                            bos.write(buffer, 0, ch);

                            offset += ch;

                            if (length > 0) {
                                // Percent is bytes written over total, scaled to 0..100: 512000 of
                                // 2048000 bytes gives 100 * 0.25 = 25.
                                download_precent = (int) (100 * ((double) offset / (double) length));
                            }

                        }

                        bos.flush();
                        bos.close();
                        fos.flush();
                        fos.close();
                        is.close();
                        bis.close();
                        } finally {
                            // Runs on success and on exceptions, closing the streams before an
                            // exception reaches the catch blocks below.
                            if (fos != null) {
                                fos.close();
                            }
                            is.close();
                        }
                    }

                    // On success the temp file takes the finished name and tempFile is pointed at
                    // it before message 2 is posted with it.
                    if (!cancelUpdate) {
                        tempFile.renameTo(new File(DOWNLOAD_TARGET + url_finish));
                        tempFile = new File(DOWNLOAD_TARGET + url_finish);
                        Message msg = myHandler.obtainMessage(2, tempFile);
                        myHandler.sendMessage(msg);
                    } else {
                        tempFile.delete();

                    }

                } catch (ClientProtocolException e) {
                    Message msg = myHandler.obtainMessage(0, "网络异常，请检查网络");
                    myHandler.sendMessage(msg);
                } catch (IOException e) {
                    // Unknown host, socket and interrupted I/O (which includes timeouts) count as
                    // network errors; any other IOException, such as failing to create or write
                    // the file, gets the storage permission message.
                    boolean networkError = e instanceof UnknownHostException
                            || e instanceof SocketException
                            || e instanceof InterruptedIOException;
                    Message msg = myHandler.obtainMessage(0, networkError ? "网络异常，请检查网络" : "请到设置中开启存储权限");
                    myHandler.sendMessage(msg);
                } catch (Exception e) {
                    Message msg = myHandler.obtainMessage(0, "下载更新文件失败");
                    myHandler.sendMessage(msg);
                }
            }

        }.start();
    }

    private void Instanll(File file, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // 文件作为数据源
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            // 启动安装界面
            context.startActivity(intent);
        } catch (Exception e) {
            Message msg = myHandler.obtainMessage(0, "安装文件出错");
            myHandler.sendMessage(msg);
        }
    }

    /**
     * From Android 7.0 (API 24) the apk is shared through a FileProvider content URI with read
     * permission granted, since file URIs leaving the app are refused there; older versions use a
     * plain file URI.
     */
    private void installNormal(File filename, Context context) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                Uri apkUri =
                        FileProvider.getUriForFile(context, "com.melvelio.monkey.fileProvider", filename);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(apkUri,
                        "application/vnd.android.package-archive");
            } else {
                i.setDataAndType(Uri.fromFile(filename),
                        "application/vnd.android.package-archive");
            }
            context.startActivity(i);

        } catch (Exception e) {
            // Failures post message 0, so the handler shows the exception message, deletes
            // tempFile and runs finishDownload.
            Message msg = myHandler.obtainMessage(0, e.getMessage());
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Shared by the download thread, which writes it, and the timer thread, which broadcasts it;
     * holds 0..100.
     */
    private int download_precent = 0;
    private Timer timer;

    /**
     * Called on completion, on error and when a finished file already exists: sends a final 100 so
     * the receiver resets its button, stops the progress timer and stops the service.
     */
    private void finishDownload() {
        download_precent = 100;

        Intent intent = new Intent();
        intent.setAction("TIME_CHANGED_ACTION");
        intent.putExtra("download_precent", download_precent);
        sendBroadcast(intent);

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        this.stopSelf();

    }
}
