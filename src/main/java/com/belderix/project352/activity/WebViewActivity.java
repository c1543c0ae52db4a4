/*
 * onInit reads the extras, configures the WebView, and installs two clients. The WebViewClient
 * sends every navigation through openOutside, and the WebChromeClient drives the progress bar and
 * fills in the page title. Back steps through the page history before leaving. onDestroy stops and
 * destroys the WebView and clears the field, which the null checks in onBackPressed and onDestroy
 * rely on.
 */
package com.belderix.project352.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.Hosts;

/**
 * Shows a web page (agreements, privacy policy, help and manual pages) under the toolbar.
 * Extras: "INTENT_KEY1" the address, "INTENT_KEY2" the title; without a title the page's own
 * title is shown.
 */
public class WebViewActivity extends BaseToolbarActivity {

    protected WebView mWebView;
    private ProgressBar mProgress;
    /**
     * Set once in onInit; onReceivedTitle reads it so a title passed in the intent is never
     * replaced by the page's.
     */
    private boolean hasFixedTitle;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web_view_panel1;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Routed through onBackPressed so the toolbar arrow also steps back in the page history
        // first.
        ivBack.setOnClickListener(v -> onBackPressed());
        String url = getIntent().getStringExtra("INTENT_KEY1");
        String title = getIntent().getStringExtra("INTENT_KEY2");
        hasFixedTitle = !TextUtils.isEmpty(title);
        if (hasFixedTitle) {
            tvTitle.setText(title);
        }

        mWebView = findViewById(R.id.panel_webview);
        mProgress = findViewById(R.id.progress_webpayer);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Fixed at 100 so the system font size setting does not scale the pages.
        settings.setTextZoom(100);
        // Compatibility mode lets the WebView load some plain-http content inside https pages.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setAllowFileAccess(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // false lets the WebView load the link itself; true means openOutside has dealt
                // with it.
                return openOutside(request.getUrl());
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgress == null) {
                    return;
                }
                // Example: 40 shows the bar at 40; 100 or more hides it until the next load
                // reports progress again.
                if (newProgress >= 100) {
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (!hasFixedTitle && !TextUtils.isEmpty(pageTitle)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });

        if (!TextUtils.isEmpty(url)) {
            // the servers the app names are reached through Hosts
            mWebView.loadUrl(url.startsWith("http://") || url.startsWith("https://") ? Hosts.url(url) : url);
        }
    }

    /**
     * http(s) links stay in the page; other schemes (tel:, mailto:, market: ...) go to the app that
     * handles them.
     */
    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        // equalsIgnoreCase is false for a null scheme, so a URI without a scheme is also handed to
        // ACTION_VIEW.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // no app handles this link: stay on the page
        }
        // true in both cases, so the WebView never tries to load the scheme itself, even when no
        // app took it.
        return true;
    }

    @Override
    public void onBackPressed() {
        // mWebView is null after onDestroy, so back then goes straight to the default handling.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loading stops before destroy; clearing the field afterwards marks the view as gone
            // for the other null checks.
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
