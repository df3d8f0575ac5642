package com.melvelio.commonlibrary.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of a BridgeWebView: keeps page navigation inside the view, injects the bridge
 * script when a page has loaded and hands the bridge's own URLs to the view. Subclasses that
 * override onPageFinished or shouldOverrideUrlLoading must call super.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(BridgeWebView.RETURN_DATA)) {
            webView.handleReturnData(url);
            return true;
        }
        if (url.startsWith(BridgeWebView.SCHEME)) {
            webView.fetchQueue();
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
