/* Stand-in for the X5 (TBS) document reader (see README, stubs/tbs): a platform WebView that shows the
   files a WebView can render (text, HTML, images); other types are refused by preOpen. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    /** Action reported to the callback when openFile finds no readable file. */
    public static final int ACTION_OPEN_FAILED = -1;

    private static final List<String> TYPES = Arrays.asList("txt", "htm", "html", "xml", "json", "csv",
            "png", "jpg", "jpeg", "gif", "bmp", "webp", "svg");

    private final ReaderCallback callback;
    private WebView webView;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** Whether a file with this extension can be shown. */
    public boolean preOpen(String fileType, boolean supportDownload) {
        return fileType != null && TYPES.contains(fileType.toLowerCase(Locale.ROOT));
    }

    /** Shows the file named by the bundle's "filePath". */
    public void openFile(Bundle bundle) {
        String path = bundle.getString("filePath");
        if (path == null || !new File(path).isFile()) {
            callback.onCallBackAction(ACTION_OPEN_FAILED, String.valueOf(path), "file not found");
            return;
        }
        if (webView == null) {
            webView = new WebView(getContext());
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setBuiltInZoomControls(true);
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        webView.loadUrl(Uri.fromFile(new File(path)).toString());
    }

    public void onStop() {
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
