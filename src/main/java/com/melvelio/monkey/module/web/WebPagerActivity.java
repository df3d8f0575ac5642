/*
 * Web screen built on the bridge WebView. initView wires the error view, progress bar and title to
 * the WebView's callbacks, and initData reads the URL and the login headers and then calls
 * loadPage. loadPage is the only path for loading, used at start and by the retry button; it
 * checks the network first and hides the error view only when it goes ahead. The fields are bound
 * through ButterKnife annotations.
 */
package com.melvelio.monkey.module.web;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.jsbridge.BridgeWebView;
import com.melvelio.commonlibrary.jsbridge.BridgeWebViewClient;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;

import java.util.HashMap;

/**
 * H5 page of the extra "URL", titled by the page; offline or on a load error it shows the error
 * view, whose button loads the page again. Back goes back in the page's history first.
 */
public class WebPagerActivity extends BaseActivity {
    @BindView(R.id.web_view)
    BridgeWebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_empty)
    LinearLayout llError;

    private String url;
    /**
     * Extra request headers sent with each loadUrl on this screen: client type, token and user id.
     */
    private HashMap<String, String> header = new HashMap<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_web_pager;
    }

    @Override
    protected void initView() {
        setSupportToolbar(toolbar);
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Calls super first so the bridge client still handles the error, then shows the
                // error view over the page.
                super.onReceivedError(view, errorCode, description, failingUrl);
                llError.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hidden at 100 and shown again as soon as a new load reports less, e.g. after a
                // retry.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // Together these honour the page's viewport meta tag and start the page zoomed out to fit
        // the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is missing, so url has no default.
        url = getIntent().getStringExtra("URL");
        header.put("client_type", "11");
        // Token and user id are read only once here, so a later login change is not picked up by
        // retries on this screen.
        header.put("token", ShareCacheHelper.getCacheToken(mContext));
        header.put("userId", ShareCacheHelper.getUserId(mContext));
        loadPage();
    }

    private void loadPage() {
        // When offline, nothing is requested and the error view is shown.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            llError.setVisibility(View.VISIBLE);
            return;
        }
        // Hidden before loading so a retry clears an earlier error; a new load error shows it
        // again through onReceivedError.
        llError.setVisibility(View.GONE);
        webView.loadUrl(url, header);
    }

    @OnClick(R.id.btn_load_again)
    public void onViewClicked(View view) {
        loadPage();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, and leaves the screen only from the first
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView after the activity's own teardown is done.
        webView.destroy();
    }
}
