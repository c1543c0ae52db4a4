/*
 * Shows a web page in a toolbar screen through a DWebView that exposes two JavaScript bridge
 * objects, "page" and "network". onInit applies the settings, attaches the progress and
 * page-finish clients, registers the bridges, and loads the URL from the "url" intent extra. The
 * chrome client shows or hides the progress bar as the page loads. Back presses walk the web
 * history but close the screen at the reload page asset. onDestroy tears the web view down before
 * the superclass runs.
 */
package com.belderix.project352.webview;

import android.content.Intent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.ailabs.tg.utils.AppUtils;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.panel.IBelderixPanelView;
import com.belderix.project352.panel.NetworkBridgeJsApi;
import com.belderix.project352.panel.PageBridgeJsApi;
import com.belderix.project352.utils.NetworkUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.log.LogPet;

import wendu.dsbridge.DWebView;

public class WebViewDocToolBarAty extends BaseToolbarActivity implements IBelderixPanelView {

    private DWebView mWebView;
    private ProgressBar mProgress;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web_view_panel1;
    }

    @Override
    protected void onInit() {
        StatusBarUtil.darkMode(activity);
        StatusBarUtil.setPaddingSmart(activity, toolbar);
        tvTitle.setText("找不到设备");
        ivBack.setOnClickListener(v -> finish());
        mWebView = findViewById(R.id.panel_webview);
        mProgress = findViewById(R.id.progress_webpayer);
        // setSetting runs before loadUrl so that the user agent, cache mode and JavaScript flag
        // apply to the first request. Passing productType 0 makes the agent end in
        // "productType/0".
        setSetting(mWebView, 0);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //加载完页面显示图片
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
        // The activity is passed both as the context and as the IBelderixPanelView; "page" and
        // "network" are the names JavaScript uses to reach each object.
        PageBridgeJsApi pagePresenter = new PageBridgeJsApi(this, this);
        mWebView.addJavascriptObject(pagePresenter, "page");
        NetworkBridgeJsApi networkPresenter = new NetworkBridgeJsApi();
        mWebView.addJavascriptObject(networkPresenter, "network");
        // getStringExtra returns null when the extra is absent, and that null is logged and passed
        // on to loadUrl unchanged.
        String url = getIntent().getStringExtra("url");

        LogPet.Companion.e("url:" + url);
        mWebView.loadUrl(url);
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void setTitle(String title) {
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar hides. Any lower value re-shows a hidden bar and sets its level, so a
            // later load brings the bar back.
            if (newProgress == 100) {
                mProgress.setVisibility(View.GONE);
            } else {
                if (mProgress.getVisibility() == View.GONE) {
                    mProgress.setVisibility(View.VISIBLE);
                }
                mProgress.setProgress(newProgress);
            }

        }
    }

    private void setSetting(DWebView dWebView, int productType) {
        WebSettings webSettings = dWebView.getSettings();
        //UA 此处加入特定标识
        String userAgent = "belderix app/" + AppUtils.getPackageName(this) + " productType" + "/" + productType;
        webSettings.setUserAgentString(userAgent);

        //支持javascript
        dWebView.getSettings().setJavaScriptEnabled(true);

        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        //关闭密码保存
        webSettings.setSavePassword(false);

        //如果https包含http内容，仅允许图片等被动内容混合使用
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        dWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setTextZoom(100);

        //启用数据库
        webSettings.setDatabaseEnabled(true);

        //根据网络连接情况设置 webview 的缓存模式
        if (NetworkUtil.isNetworkAvailable(this)) {
            //有网，不使用缓存，从网络获取
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            //没网，则从本地获取，即离线加载
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // 不支持多窗口
        webSettings.setSupportMultipleWindows(false);

        //允许webview显示网络图片
        webSettings.setBlockNetworkImage(false);

        //允许webview对文件的操作
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置页面的布局计算方式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持js弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置是否使用其概览模式加载页面
        webSettings.setLoadWithOverviewMode(false);
        // 关闭 widport 支持（webivew 依然可以使用<meta name="viewport" ...>来设置视口大小)
        webSettings.setUseWideViewPort(false);
        // 开启 DOM storage 储存
        webSettings.setDomStorageEnabled(true);
        // 指示 WebView 在 web 视图首次加载后应该有初始焦点。
        webSettings.setNeedInitialFocus(true);
        // 设置编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置字体大小
        webSettings.setDefaultFontSize(16);
        webSettings.setMinimumFontSize(12);

        // 设置地理定位开启
        webSettings.setGeolocationEnabled(true);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        LogPet.Companion.e("-----onBackPressed----");
        // With no history, or when the reload page asset is showing, back closes the screen
        // instead of navigating.
        if (!mWebView.canGoBack() || mWebView.getUrl().equals("file:///android_asset/request_failed/reLoad.html")) {
            finish();
        } else {
            WebBackForwardList list = mWebView.copyBackForwardList();
            // The entry just before the current one is checked. If it is the reload asset, going
            // back would land on the error page, so the screen closes instead.
            if (list.getCurrentIndex() > 0) {
                if (list.getItemAtIndex(list.getCurrentIndex() - 1)
                        .getUrl()
                        .equals("file:///android_asset/request_failed/reLoad.html")) {
                    finish();
                } else {
                    mWebView.goBack();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clear first, then detach children, then destroy. Nulling the field keeps the destroyed
        // view from being touched again, and all of this happens before super.onDestroy.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearFormData();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
