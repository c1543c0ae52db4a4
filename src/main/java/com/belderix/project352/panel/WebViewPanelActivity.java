/*
 * Hosts a device control panel as a web page inside a bridged WebView, where the page talks to
 * native code through objects registered as "page", "request", "network" and "device". Launch
 * extras supply the device id, page URL, status and product data, and a properties fetch is pushed
 * into the page bridge once it arrives. A Bluetooth scan-and-bind flow, started from autoLink,
 * reports back to the page through the device bridge, or sends the user to an OTA screen whose
 * return makes the page jump to a start-connect page. Photo picking runs as permission check, then
 * popup, then camera or album, then crop, with upload events forwarded to the page. Pending
 * delayed tasks, the scanner and the WebView are torn down in onDestroy.
 */
package com.belderix.project352.panel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.ailabs.tg.utils.AppUtils;
import com.alibaba.ailabs.tg.utils.ToastUtils;
import com.brarilor.lib.blue.DebugCommand;
import com.brarilor.lib.blue.QingpingDevice;
import com.belderix.merge.product.PermissionVM;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.mine.user.CropActivity;
import com.belderix.project352.activity.mine.user.PictureActivity;
import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.ble.qingping.QPOtaListActivity;
import com.belderix.project352.ble.util.QPDeviceScanUtil;
import com.belderix.project352.constants.EventConstant;
import com.belderix.project352.event.DeviceUpdateEvent;
import com.belderix.project352.event.UploadAvatarEvent;
import com.belderix.project352.event.UploadStateEvent;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.panel.bean.DeviceStatusForPanelBean;
import com.belderix.project352.utils.Android17Compat;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.LogPet;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class WebViewPanelActivity extends BaseActivity implements IBelderixPanelView, MPanelView {

    private DWebView mWebView;
    private ProgressBar mProgress;
    private View vShadow;
    /**
     * Runs the shadow and loading timers; kept apart from mHandler1 so clearing that handler's
     * queue never cancels these.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Only carries the delayed bind-success task, so onBindSuccess can clear everything queued
     * here without touching the shadow timers.
     */
    private Handler mHandler1 = new Handler(Looper.getMainLooper());

    /**
     * Posted 500 ms after the page reports 100% progress; it hides the cover view and closes the
     * dialog opened at the end of onInit.
     */
    private Runnable shadowRunnable = new Runnable() {
        @Override
        public void run() {
            vShadow.setVisibility(View.GONE);
            ProgressDialogUtil.dismiss();
        }
    };
    private String iotId;
    // 青萍
    private boolean isBinding;
    private PermissionVM permissionVM;

    /**
     * Request code matched in onActivityResult to send the captured photo on to cropping.
     */
    private final int CAMERA_PIC = 1000;
    private final int SELECT_PIC = 1001;
    private Uri picCameraUri;
    DeviceBridgeJsApi deviceBridgeJsApi;
    PageBridgeJsApi pageBridgeJsApi;

    /**
     * Empty override, so calls to set the title have no effect on this screen.
     */
    @Override
    public void setTitle(String title) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web_view_panel;
    }


    @Override
    protected void onInitData() {

    }


    /**
     * Order matters here: the permission observer is registered first, the WebView is configured
     * and all bridge objects are added before loadUrl so the page finds them on load, and the
     * progress dialog is shown last.
     */
    @Override
    protected void onInit() {
        initSelectPhoto();

        StatusBarUtil.darkMode(activity);

        vShadow = findViewById(R.id.v_shadow);
        mWebView = findViewById(R.id.panel_webview);
        mProgress = findViewById(R.id.progress_webpayer);

        // getExtras() must be non-null, so the launching intent has to carry extras; an empty id
        // only shows a toast and setup continues with it.
        iotId = getIntent().getExtras().getString("panel_iotid");
        if (TextUtils.isEmpty(iotId)) {
            ToastUtils.showShort("iotId 不能为空");
        }
        // Called before pageBridgeJsApi exists, but results are delivered on the main thread
        // through observeOn, so onNext runs after this method has assigned the bridge.
        getDevicePro();
        // Always 0 here, so the user agent built in setSetting always ends in "productType/0".
        int productType = 0;
        setSetting(mWebView, productType);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (null != mWebView) {
                    // Turns image loading back on once a page finishes, in case it was switched
                    // off during loading.
                    if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                        mWebView.getSettings().setLoadsImagesAutomatically(true);
                    }
                }
            }

            // The three error callbacks below only log and then fall back to the default
            // WebViewClient handling.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                LogPet.Companion.e("onReceivedHttpError:");
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogPet.Companion.e("onReceivedSslError:");
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView v, WebResourceRequest req, WebResourceError rerr) {
                LogPet.Companion.e("onReceivedError:"+rerr.getDescription());
                super.onReceivedError(v,req,rerr);
            }
        });
        String productCategory = getIntent().getStringExtra("panel_device_category_key");
        String hardwareFirmwareVersion = getIntent().getStringExtra("hardwareFirmwareVersion");
        String groupId = getIntent().getStringExtra("panel_group_id");
        String productName = getIntent().getStringExtra("productName");
        // This activity is passed to the bridge three times, once for each role the bridge
        // constructor takes.
        pageBridgeJsApi = new PageBridgeJsApi(this, this, this);
        pageBridgeJsApi.saveDeviceInfo(productCategory, groupId, productName, iotId);
        mWebView.addJavascriptObject(pageBridgeJsApi, "page");
        mWebView.addJavascriptObject(new RequestBridgeJsApi(), "request");
        mWebView.addJavascriptObject(new NetworkBridgeJsApi(), "network");
        DeviceStatusForPanelBean status = (DeviceStatusForPanelBean) getIntent().getSerializableExtra("panel_status");
        String productKey = getIntent().getStringExtra("productKey");
        int owner = getIntent().getIntExtra("panel_owner", 0);
        deviceBridgeJsApi = new DeviceBridgeJsApi(this, this, productKey,
                iotId, owner, status, hardwareFirmwareVersion);
        mWebView.addJavascriptObject(deviceBridgeJsApi, "device");

        String url = getIntent().getExtras().getString("panel_url");
        if (!url.startsWith("http")) {
            url = "file://" + url;
        }
        LogPet.Companion.e("panel:"+"\n" + url);
        mWebView.loadUrl(url);

        // Fallback that hides the cover after 5 s even if progress never reaches 100; it leaves
        // the progress dialog open.
        mHandler.postDelayed(() -> {
            if (vShadow.getVisibility() == View.VISIBLE) {
                vShadow.setVisibility(View.GONE);
            }
        }, 5000);

        ProgressDialogUtil.showProgressDialog(WebViewPanelActivity.this, "");

    }

    /**
     * Entry point for the Bluetooth bind; a call while isBinding is true returns at once, so only
     * one scan runs at a time.
     */
    public void autoLink(int ProductID) {
        Log.e("qpbind", "autoLink：" + isBinding);
        if (isBinding) {
            return;
        }
        isBinding = true;
        searchAndConnectDevice(ProductID);
    }

    /**
     * Scans for a device of the given product type, then connects and auto-binds it; every
     * failure, connect or disconnect callback clears isBinding so autoLink can start over.
     */
    private void searchAndConnectDevice(int ProducttypeID) {
        QPDeviceScanUtil.Companion.getInstance().searchAndConnectDevice(
                this,
                ProducttypeID,
                "ABCDEFGHIJK",
                new QPDeviceScanUtil.DeviceConnectionCallback() {
                    @Override
                    public void onScanStart() {
                        // 扫描开始
                    }

                    @Override
                    public void onScanFailed(int errorCode) {
                        // 扫描失败
                        isBinding = false;
                    }

                    @Override
                    public void onBindResult(boolean isSuccess) {
                        // 绑定结果 暂不使用此方法
                    }

                    @Override
                    public void onConnected(QingpingDevice device) {
                        // 设备连接成功
                        isBinding = false;
                    }

                    @Override
                    public void onDisconnected(QingpingDevice device, String reason) {
                        // 连接断开
                        isBinding = false;
                    }

                    @Override
                    public void onConnectionFailed(String productName) {
                        // 连接失败
                        isBinding = false;
                    }
                },
                new QPDeviceScanUtil.BluetoothDataCallback() {
                    @Override
                    public void onDataReceived(DebugCommand command) {
                        String action = command.getAction();
                        byte[] bytes = command.getBytes();
                        String uuid = command.getUuid();
                    }

                    @Override
                    public void onVersionReceived(String version) {

                    }
                }, true,
                new QPDeviceScanUtil.AutoBindListener() {
                    // A successful bind keeps isBinding true; pending tasks are cleared before
                    // posting, so repeated success reports within 4 s lead to one bridge call and
                    // one property write, made 4 s after the last report.
                    @Override
                    public void onBindSuccess() {
                        // 绑定成功
                        Log.e("qpbind", "绑定成功");
                        isBinding = true;
                        mHandler1.removeCallbacksAndMessages(null);
                        mHandler1.postDelayed(() -> {
                            deviceBridgeJsApi.bindQingPingSuccess();
                            setResearchAll();
                        },4 * 1000);
                    }

                    @Override
                    public void onBindFailed(String reason) {
                        // 绑定失败
                        Log.e("qpbind", "绑定失败: " + reason);
                        isBinding = false;
                        QPDeviceScanUtil.Companion.getInstance().disconnectDevice();
                    }

                    // Drops the connection and opens the OTA list with request code 111;
                    // onActivityResult turns any return from it into a jump to the start-connect
                    // page, whatever the result code.
                    @Override
                    public void needOTA() {
                        Log.e("qpbind", "需要OTA升级");
                        isBinding = false;
                        QPDeviceScanUtil.Companion.getInstance().disconnectDevice();
                        Intent intent = new Intent(WebViewPanelActivity.this, QPOtaListActivity.class);
                        intent.putExtra("ProductID", ProducttypeID);
                        startActivityForResult(intent, 111);
                       deviceBridgeJsApi.setLinkageDisconnect();
                    }
                });
    }

    /**
     * Sends two separate cloud property writes for this device, a string flag and then a numeric
     * one; the writes do not depend on each other, and failures are only logged.
     */
    private void setResearchAll() {
        Map<String,Object> pars = new HashMap<>();
        pars.put("ResearchAllProperty", "android");
        AliAPI.getInstance().setDeviceProperties(iotId,pars)
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("BELDERIX", "ResearchAllProperty", e);
                    }
                });

        Map<String,Object> prop = new HashMap<>();
        prop.put("SetResearchAll", 1);
        AliAPI.getInstance().setDeviceProperties(iotId,prop)
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("BELDERIX", "SetResearchAll", e);
                    }
                });
    }

    /**
     * Closes the panel when a delete event arrives for the device shown here; events for other ids
     * or other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDevice(DeviceUpdateEvent event) {
        if (TextUtils.equals(event.getIotId(), iotId) && EventConstant.DEVICE_DELETE == event.getType()) {
            activity.finish();
        }
    }



    /**
     * Fetches the device's cloud properties, parses the reply as JSON and hands it to the page
     * bridge; the subscription ends on DESTROY, and a bad payload is only printed.
     */
    public void getDevicePro() {
        AliAPI.getInstance()
                .getDeviceProperties(iotId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        try {
                            JSONObject mJson = new JSONObject(json);
                            pageBridgeJsApi.setDeviceProperties(mJson);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    private void setSetting(DWebView webView, int productType) {
        WebSettings settings = webView.getSettings();
       // Builds the user agent from the app package name and product type, for example "belderix
       // app/<package> productType/0".
       settings.setUserAgentString("belderix app/" + AppUtils.getPackageName(this) + " productType/" + productType);

        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setSavePassword(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 设置文本显示比例
        settings.setTextZoom(100);
        settings.setDatabaseEnabled(true);

        settings.setSupportMultipleWindows(false);
        //设置可以访问文件
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //从URL允许JavaScript运行自动打开窗口。默认为false, 注意：这不会影响JavaScript的window.open()的方法。
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        // A single-column layout with wide viewport and overview mode off makes pages lay out to
        // the screen width rather than a desktop width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(false);

        settings.setUseWideViewPort(false);
        //启用或禁用DOM存储API。 默认为false。注意：这个操作整个应用程序中的所有WebView实例都起作用。
        settings.setDomStorageEnabled(true);
        //启用焦点输入
        settings.setNeedInitialFocus(true);

        //设置编码格式
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDefaultFontSize(16);
        settings.setMinimumFontSize(12);
        // 启用地理定位
        settings.setGeolocationEnabled(true);
    }

    /**
     * Posts to the main thread, so the permission check and popup work even when this is invoked
     * from a non-main thread.
     */
    @Override
    public void selectPhoto () {
        runOnUiThread(() -> {
            permissionVM.checkCameraAndStorage(this);
        });
    }

    /**
     * Forwards the uploaded avatar value from the event bus to the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAvatar(UploadAvatarEvent event) {
        String avatar = event.getAvatar();
        pageBridgeJsApi.uploadSuccess(avatar);
    }

    /**
     * Forwards each upload state change to the page unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStateEvent(UploadStateEvent event) {
        pageBridgeJsApi.uploadState(event);
    }

    /**
     * Registers the camera-permission observer once; a granted result opens the photo source popup
     * and a denied one shows a long toast naming the camera permission.
     */
    private void initSelectPhoto() {
        permissionVM = new ViewModelProvider(this).get(PermissionVM.class);
        permissionVM.getCameraResult().observe(this, aBoolean -> {
            if (aBoolean) {
                showPopupWindow();
            } else {
                ToastUtil.showLongToast(activity, String.format(getString(R.string.common_permission), "相机权限"));
            }
        });
    }


    /**
     * Shows a bottom sheet offering camera, album or cancel, and dims the activity window while it
     * is open.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showPopupWindow() {
        @SuppressLint("InflateParams") View contentView = getLayoutInflater().inflate(R.layout.pop_select_photo, null);
        View vLine = contentView.findViewById(R.id.vLine);
        TextView btnPopAlbum = contentView.findViewById(R.id.btnPopAlbum);
        ((TextView) contentView.findViewById(R.id.tvTitle)).setText("选择宠物头像");
        //如果下面的标志未开启，那么安卓13以上就要关闭相册选择功能
        if (!MyApplication.getInstance().showAlbum) {
            // On Android 13 and above the album option and its divider are hidden unless the
            // application flag allows the album.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                vLine.setVisibility(View.GONE);
                btnPopAlbum.setVisibility(View.GONE);
            }
        }
        // 设置PopupWindow的View
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View popCamera = contentView.findViewById(R.id.btnPopCamera);
        popCamera.setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            openCamera();
        });
        View popAlbum = contentView.findViewById(R.id.btnPopAlbum);
        popAlbum.setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            toActivity(PictureActivity.class);
        });
        View popCancel = contentView.findViewById(R.id.btnPopCancel);
        popCancel.setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setFocusable(true);

        // The same attributes object is changed to 0.5 alpha here and set back to 1 in the dismiss
        // listener, so every way of closing the popup restores full brightness.
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        // 当PopupWindow显示的时候，设置屏幕的透明度
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setAnimationStyle(R.style.popup_anim);
        // 显示PopupWindow
        popupWindow.showAtLocation(
                getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0
        );
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        });
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = AppUtil.getDiskCacheDir(activity);
        picCameraUri = Uri.fromFile(file);
        Uri uri = FileProvider.getUriForFile(this,
                "com.belderix.project352.provider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        Android17Compat.grantUriPermissionForCamera(intent);
        startActivityForResult(intent, CAMERA_PIC);
    }

    /**
     * Handles three results: request 111 from the OTA list, a successful camera capture that goes
     * on to CropActivity with the file path, and request 2 with result 1 carrying a "scanResult"
     * string for the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            gotoQPStartConnectPage();
            return;
        }
        if (resultCode == RESULT_OK && requestCode == CAMERA_PIC) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_KEY1", picCameraUri.getPath());
            toActivity(CropActivity.class, bundle);
        }else if (requestCode == 2 && resultCode == 1) {
            if (data != null) {
                String result = data.getStringExtra("scanResult");
                LogPet.Companion.e("scan even: = "+result);
                pageBridgeJsApi.onScanResult(result);
            }
        }
    }

    /**
     * Clears isBinding so a new bind can start, then asks the page through its "nativeCallJs"
     * handler to open the start-connect page, passing one argument:
     * {"type":"JumpSpecifiedPage","path":"qingpingStartConnectPage"}.
     */
    private  void gotoQPStartConnectPage () {
        runOnUiThread(() -> {
            isBinding = false;
            try {
                JSONObject data = new JSONObject();
                data.put("type", "JumpSpecifiedPage");
                data.put("path", "qingpingStartConnectPage");
                final String json = data.toString();
                Log.d("qingping", "青萍OTA成功，mJson：" + json);
                Object[] dArray= new Object[]{data};
                // The method-existence check only logs its answer; the handler call below is made
                // whatever it returns.
                mWebView.hasJavascriptMethod("nativeCallJs", new OnReturnValue<Boolean>() {
                    @Override
                    public void onValue(Boolean retValue) {
                        Log.d("qingping", "青萍OTA成功，hasJavascriptMethod：" + retValue);
                    }
                });
                mWebView.callHandler("nativeCallJs", dArray, new OnReturnValue<Object>() {
                    @Override
                    public void onValue(Object retValue) {
                        Log.d("qingping", "青萍OTA成功，调用H5跳转开始联动页面返回值：" + retValue);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Finishes when there is no history or the current page is the local reload page; otherwise
     * goes back one step, unless that step would land on the reload page, in which case it
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if(!mWebView.canGoBack() || mWebView.getUrl().equals("file:///android_asset/request_failed/reLoad.html")){
            this.finish();
        } else {
            WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
            int currentIndex = webBackForwardList.getCurrentIndex();
            // With canGoBack true the index is normally above 0; if it is 0, the back press does
            // nothing.
            if(currentIndex>0){
                WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(currentIndex - 1);
                if(webHistoryItem.getUrl().equals("file:///android_asset/request_failed/reLoad.html")){
                    this.finish();
                } else {
                    mWebView.goBack();
                }
            }
        }
    }

    /**
     * Drives the progress bar and, once a load reaches 100%, the delayed removal of the cover view
     * and dialog.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                // 网页加载完成
                mProgress.setVisibility(View.GONE);
                // Removing before posting keeps one pending hide, so several 100% reports within
                // 500 ms collapse into a single run.
                mHandler.removeCallbacks(shadowRunnable);
                mHandler.postDelayed(shadowRunnable, 500);
            } else {
                // 加载中
                if (vShadow.getVisibility() == View.VISIBLE) {
                    vShadow.setVisibility(View.VISIBLE);
                }
                if (mProgress.getVisibility() == View.GONE) {
                    mProgress.setVisibility(View.VISIBLE);
                }
                mProgress.setProgress(newProgress);
            }
        }

    }


    /**
     * Clears both handlers so no delayed shadow or bind task runs against a destroyed WebView,
     * releases the scanner, then destroys the WebView and sets it to null before handing off to
     * the bridge and super.
     */
    @Override
    protected void onDestroy() {
        isBinding = false;
        mHandler.removeCallbacksAndMessages(null);
        mHandler1.removeCallbacksAndMessages(null);
        QPDeviceScanUtil.Companion.getInstance().release();
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearFormData();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        if (deviceBridgeJsApi != null)
            deviceBridgeJsApi.onDestroy();
        super.onDestroy();
    }

    /**
     * Empty override, so closing through this call does nothing; the screen closes through back
     * navigation or a device-delete event.
     */
    @Override
    public void finishActivity() {

    }
}
