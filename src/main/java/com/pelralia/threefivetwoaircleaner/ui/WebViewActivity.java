/*
 * Shows one web page inside this screen under a toolbar title, with a progress bar while it loads.
 * Callers start it through toWeb, which packs title, URL and an optional device type into the
 * intent; onCreate reads them back, sets up the WebView and loads the URL. Web links clicked in
 * the page stay in the same view, while other schemes are handed to whatever app handles them.
 * Back first walks the page's history, and getDescription builds the statistics label from the
 * device type and title.
 */
package com.pelralia.threefivetwoaircleaner.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belderix.project352.constants.Hosts;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;

/**
 * Shows one web page under a title: guides, the store, filter purchase pages, common questions.
 * Links stay inside the page; links to other apps (store apps and the like) are handed to them.
 * Back goes back in the page's history first.
 */
public class WebViewActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TYPE = "type";

    /**
     * Protected so subclasses such as WebViewHelpActivity can reach the view; set in onCreate and
     * null before it.
     */
    protected WebView webView;
    private ProgressBar progressBar;
    private String title;
    /**
     * Read from EXTRA_TYPE with 0 as the default, and only used to build the description.
     */
    private int type;

    /**
     * Shortcut with type 0, meaning no device.
     */
    public static void toWeb(Context context, String title, String url) {
        toWeb(context, title, url, 0);
    }

    /**
     * @param type device type the page belongs to (1 M25, 2 X83, 3 X50, 4 G30), 0 for none; it
     *             names the page in the visit statistics.
     */
    public static void toWeb(Context context, String title, String url, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        putExtras(intent, title, url);
        intent.putExtra(EXTRA_TYPE, type);
        start(context, intent);
    }

    /**
     * Package-private so WebViewHelpActivity fills the same title and URL extras that onCreate
     * reads.
     */
    static void putExtras(Intent intent, String title, String url) {
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that is
     * not an Activity, for example the application context; it throws without it.
     */
    static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_web_view);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);

        title = getIntent().getStringExtra(EXTRA_TITLE);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage let scripted pages work; wide viewport plus overview mode
        // scale a page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
                    view.loadUrl(address(url));
                    return true;
                }
                // another app's link
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden once progress reaches 100 and shown again when a new load
                // starts.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty URL leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(address(url));
        }
    }

    /** Web addresses go where Hosts sends the server; local pages load as they are. */
    private static String address(String url) {
        // Only http and https addresses are rewritten by Hosts.url; file URLs and anything else
        // pass through as they are.
        return url.startsWith("http://") || url.startsWith("https://") ? Hosts.url(url) : url;
    }

    @Override
    public void onBackPressed() {
        // Walks back through the page history first and closes the screen only when there is none
        // left; the null check covers a back press before onCreate has set webView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped and the view destroyed before super.onDestroy.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public String getDescription() {
        // A null title falls back to the generic page word, so the label is still complete.
        String device = TalkingDataUtil.getDeviceType(type);
        return "访问" + device + (title == null ? "网页" : title) + "页面";
    }
}
