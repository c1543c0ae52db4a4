package com.belderix.project352.webview;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.ailabs.tg.utils.AppUtils;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.panel.IBelderixPanelView;
import com.belderix.project352.panel.NetworkBridgeJsApi;
import com.belderix.project352.panel.PageBridgeJsApi;
import com.belderix.project352.utils.StatusBarUtil;

import wendu.dsbridge.DWebView;

/**
 * Full-screen help document of the pairing screens (pairing failed, common questions, Wi-Fi help):
 * the page named by the "url" extra, with its own title bar, in a DWebView with the "page" and
 * "network" bridges (the page closes the screen through the page bridge).
 */
public class WebViewDocAty1 extends BaseActivity implements IBelderixPanelView {

    private DWebView mWebView;
    private ProgressBar mProgress;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web_view_panel_doc;
    }

    @Override
    protected void onInit() {
        StatusBarUtil.darkMode(activity);
        mWebView = findViewById(R.id.panel_webview);
        mProgress = findViewById(R.id.progress_webpayer);

        WebSettings settings = mWebView.getSettings();
        // The same user agent as the other panel pages, which the documents read.
        settings.setUserAgentString("belderix app/" + AppUtils.getPackageName(this) + " productType/0");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDefaultTextEncodingName("utf-8");

        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setProgress(newProgress);
                }
            }
        });
        mWebView.addJavascriptObject(new PageBridgeJsApi(this, this), "page");
        mWebView.addJavascriptObject(new NetworkBridgeJsApi(), "network");

        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onInitData() {
    }

    @Override
    public void setTitle(String title) {
        // the document draws its own title bar
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
