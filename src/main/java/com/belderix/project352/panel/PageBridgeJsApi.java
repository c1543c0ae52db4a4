/*
 * Exposes native actions to a web page shown in a WebView through DSBridge. Each
 * @JavascriptInterface method parses the page's JSON argument and then does one of three things:
 * opens an activity, asks for a permission, or replies through the CompletionHandler. The host
 * fills in the device context first with saveDeviceInfo and setDeviceProperties, and go() and the
 * share, scan and upload flows read it later. Photo upload and scanning are asynchronous: the
 * method stores the page's handler, and the host later feeds results back through
 * uploadState/uploadSuccess or onScanResult.
 */
package com.belderix.project352.panel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.aep.sdk.log.ALog;
import com.blankj.utilcode.util.AppUtils;
import com.fenrano.libzxing.activity.CaptureC925Activity;
import com.fenrano.libzxing.activity.CaptureScanActivity;
import com.belderix.merge.model.ShareBean;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.activity.device.DeviceHardUpdateActivity;
import com.belderix.project352.activity.device.DeviceHardUpdateActivity1;
import com.belderix.project352.activity.device.DeviceHardUpdateModulesActivity;
import com.belderix.project352.activity.device.DeviceInfoActivity;
import com.belderix.project352.activity.device.DeviceShareActivity;
import com.belderix.project352.activity.device.DeviceShareInfoActivity;
import com.belderix.project352.activity.device.ShareBase64Activity;
import com.belderix.project352.activity.device.ShareCommonActivity;
import com.belderix.project352.activity.device.dr03.DR03ShareActivity;
import com.belderix.project352.activity.device.purifier.PurifierShareActivity;
import com.belderix.project352.activity.mine.setting.AddFeedbackActivity;
import com.belderix.project352.activity.pair.PairWiFiActivity;
import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.event.UploadStateEvent;
import com.belderix.project352.fragment.MainFragment;
import com.belderix.project352.model.DeviceSimpleBean;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.model.device.DeviceShareModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.dialog.MxBottomDialog;
import com.belderix.project352.utils.log.LogPet;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class PageBridgeJsApi {
    /**
     * Host activity. It starts every screen, requests permissions and supplies the intent extras,
     * such as INTENT_PRODUCT_KEY and INTENT_PRODUCT_NAME, that go() and getScanResult read.
     */
    BaseActivity mContext;
    public static final String TAG = "PageBridgeJsApi";
    /**
     * The device context fields stay null until saveDeviceInfo runs. iotId feeds the detail,
     * share, OTA and scan flows, and masterDeviceNikeName is the fallback display name for
     * feedback and sharing.
     */
    private String deviceCategoryKey;
    private String groupId;//设备组id
    private String masterDeviceNikeName;//设备主名称
    private String iotId;
    /**
     * Latest device property snapshot from setDeviceProperties. Only the page/device/detail branch
     * of go() reads it, for the WiFI_RSSI value.
     */
    private JSONObject jsonProperties;


    /**
     * The same request code is used for both the CALL_PHONE and CAMERA permission requests made
     * through checkReadPermission.
     */
    public static final int REQUEST_CALL_PERMISSION = 101;
    /**
     * Holds only the most recent scan request. A second getScanResult call replaces the first
     * handler before onScanResult can answer it.
     */
    CompletionHandler scnaHandler;

    IBelderixPanelView view;
    /**
     * Set only by the three-argument constructor. With the other constructors it stays null, so
     * ossUploadPicture stores the handler but opens no photo picker.
     */
    MPanelView mPanelView;

    //保存设备信息
    public void saveDeviceInfo(String deviceCategoryKey, String groupId, String masterDeviceNikeName, String iotId) {
        // Call this before the page can trigger go(), sharing or scanning, since those branches
        // pass these fields straight into intents and requests.
        this.deviceCategoryKey = deviceCategoryKey;
        this.groupId = groupId;
        this.masterDeviceNikeName = masterDeviceNikeName;//设备简称
        this.iotId = iotId;
    }


    public PageBridgeJsApi(BaseActivity mContext) {
        this.mContext = mContext;
    }

    public PageBridgeJsApi(BaseActivity mContext, IBelderixPanelView view) {
        this.mContext = mContext;
        this.view = view;
    }

    public PageBridgeJsApi(BaseActivity mContext, IBelderixPanelView view, MPanelView mPanelView) {
        this.mContext = mContext;
        this.view = view;
        this.mPanelView = mPanelView;
    }

    /**
     * 是否实现了哪些方法
     * @param id
     * @param handler
     */
    @JavascriptInterface
    public void has(Object id, CompletionHandler handler) {
        // Reports "1" as supported only for the two listed paths and null for anything else, so
        // the page can probe support before calling go().
        String idStr = id.toString();
        ALog.e(TAG, idStr);
        if ("page/device/detail".equals(idStr) || "page/device/group_info".equals(idStr)) {
            handler.complete("1");
        } else {
            handler.complete(null);
        }
    }

    //拨打电话
    @JavascriptInterface
    public void callUserByTelInfor(Object object, CompletionHandler handler) {
        try {
            // ACTION_DIAL only fills the dialer with the number, so no CALL_PHONE permission is
            // checked here. A missing telNumber key throws JSONException, and the catch then skips
            // handler.complete().
            JSONObject jsonObject = new JSONObject(object.toString());
            String number = jsonObject.getString("telNumber");
            Intent callNumberIntent = new Intent(Intent.ACTION_DIAL);
            callNumberIntent.setData(Uri.parse("tel:" + number));
            mContext.startActivity(callNumberIntent);
            handler.complete();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDeviceProperties(JSONObject jsonObject) {
        // Replaces the whole stored object. A later snapshot overwrites the earlier one rather
        // than merging with it.
        this.jsonProperties = jsonObject;
    }

    //去分享
    @JavascriptInterface
    public void sharePicturesByParameter(Object object, CompletionHandler handler) {
        try {
            //到分享
            JSONObject jsonObject = new JSONObject(object.toString());
            if (jsonObject.has("picture")) {
                String picture = jsonObject.getString("picture");
                // Keeps the text after the first comma, so "data:image/png;base64,AAAA" yields
                // "AAAA". Input with no comma throws an index exception, which the catch-all
                // swallows before any screen opens.
                String base64 = picture.split(",")[1];
                // The image goes to the share screen through a static field rather than the
                // bundle. Each share overwrites the previous value.
                ShareBase64Activity.base64String = base64;
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_PRODUCT_NAME", masterDeviceNikeName);
                if (jsonObject.has("content")) {
                    bundle.putString("content", jsonObject.getString("content"));
                }
                mContext.toActivity(ShareBase64Activity.class, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上传图片
    private CompletionHandler mOssHandler;//用于回调上传oss结果给h5

    @JavascriptInterface
    public void ossUploadPicture(Object object, CompletionHandler handler) {
        // Stores the handler before the picker opens so the later upload callbacks have somewhere
        // to reply.
        this.mOssHandler = handler;
        if (mPanelView != null) {
            mPanelView.selectPhoto();
        }
    }

    //上传图片
    @JavascriptInterface
    public void ossUploadPicture(CompletionHandler handler) {
        this.mOssHandler = handler;
        if (mPanelView != null) {
            mPanelView.selectPhoto();
        }
    }

    /**
     * Final reply to the page: complete() sends {"data":{"url":url,"state":1}}, which ends the
     * DSBridge call. Nothing is sent if no upload was requested.
     */
    public void uploadSuccess(String url) {
        if (mOssHandler != null) {
            JSONObject jsonObject = new JSONObject();
            JSONObject data = new JSONObject();
            try {
                data.put("url", url);
                data.put("state", 1);
                jsonObject.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mOssHandler.complete(jsonObject);
        }
    }


    /**
     * Intermediate reply: setProgressData keeps the DSBridge call open, so the page can receive
     * several state updates before uploadSuccess completes it. The url is an empty string here.
     */
    public void uploadState(UploadStateEvent event) {
        if (mOssHandler != null) {
            JSONObject jsonObject = new JSONObject();
            JSONObject data = new JSONObject();
            try {
                data.put("url", "");
                data.put("state", event.getState());
                jsonObject.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mOssHandler.setProgressData(jsonObject);
        }
    }

    @JavascriptInterface
    public void setTitle(Object id) {


    }

    //跳到其他界面
    @JavascriptInterface
    public void go(Object object, CompletionHandler handler) {
        // Routes the page's {"path":..., "query":...} object to a native screen. Most branches
        // forward the host activity's own intent extras bundle with extra keys added.
        ALog.e(TAG, object.toString());
        Log.e("jsdebug", object.toString());
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            Bundle bundle = mContext.getIntent().getExtras();
            String productKey = mContext.getIntent().getStringExtra("INTENT_PRODUCT_KEY");
            String productName = null;

            LogPet.Companion.e("---------"+bundle.getString("INTENT_PRODUCT_NAME"));
            // With no path key, nothing is opened, but the handler below is still completed.
            if (jsonObject.has("path")) {
                String name = jsonObject.getString("path");
                String iotIdName = null;
                switch (name) {
                    //到去反馈
                    case "page/feedback":
                        // Picks the display name in this order: the device-list nickname whose
                        // iotId matches (searched only when a product key exists), then the
                        // intent's INTENT_PRODUCT_NAME, then masterDeviceNikeName.
                        Bundle bundleDevice = new Bundle();
                        if (bundle != null) {
                            productName = bundle.getString("INTENT_PRODUCT_NAME");
                        }
                        if (!TextUtils.isEmpty(productKey)){
                            try {
                                if (MainFragment.deviceSimpleBeanList != null) {
                                    // Scans the static device list from MainFragment and stops at
                                    // the first entry whose iotId equals this panel's iotId. Null
                                    // entries are skipped.
                                    for (DeviceSimpleBean deviceBean: MainFragment.deviceSimpleBeanList) {
                                        if (deviceBean !=null && TextUtils.equals(deviceBean.getIotId(),this.iotId)){
                                            iotIdName = deviceBean.getName();
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        //优先取设备列表中的昵称，为空时取原消息中的名称
                        if (TextUtils.isEmpty(iotIdName)) {
                            productName = TextUtils.isEmpty(productName) ? masterDeviceNikeName : productName;
                        } else {
                            productName = iotIdName;
                        }
                        bundleDevice.putString("INTENT_KEY1", productName);
                        bundleDevice.putString("INTENT_PRODUCT_KEY", productKey);
                        Intent intent = new Intent(mContext, AddFeedbackActivity.class);
                        intent.putExtras(bundleDevice);
                        mContext.startActivity(intent);
                        break;
                    //网络配置
                    case "page/device/wifi":
                        // Marks the pairing flow as started from the panel, then finishes the
                        // panel so it does not stay on the back stack.
                        bundle.putBoolean("isFromPanel", true);
                        mContext.toActivity(PairWiFiActivity.class, bundle);
                        mContext.finish();

                        break;
                    //设备管理-编辑（分享）
                    case "page/share/third":
                        // Re-reads the product key, which decides between the generic share screen
                        // and the type-specific screens.
                        productKey = mContext.getIntent().getStringExtra("INTENT_PRODUCT_KEY");
                        if (jsonObject.has("query")) {
                            JSONObject query = jsonObject.getJSONObject("query");
                            if (query.has("type")) {
                                String type = query.getString("type");
                                LogPet.Companion.e("share type:" + type + ";pk:" + productKey);
                                // Products that DeviceConstant.showCommonShare accepts always use
                                // ShareCommonActivity. The full query JSON goes along as the
                                // "anim" string, and the type is ignored.
                                if (productKey != null && DeviceConstant.showCommonShare(productKey)) {
                                    bundle.putString("anim", query.toString());
                                    mContext.toActivity(ShareCommonActivity.class, bundle);
                                    break;
                                } else {
                                    // Only "humidifier" and "waterPurifier" open a screen. Any
                                    // other type falls through without navigating.
                                    switch (type) {
                                        case "humidifier":  //加湿器分享图
                                            // Optional readings: a missing temperature or humidity
                                            // stays null, and a missing PM25 is sent as "0".
                                            String tem = null;
                                            String hum = null;
                                            int pmIn = 0;
                                            if (query.has("CurrentTemperature")) {
                                                tem = query.getString("CurrentTemperature");
                                            }
                                            if (query.has("RelativeHumidity")) {
                                                hum = query.getString("RelativeHumidity");
                                            }
                                            if (query.has("PM25")) {
                                                pmIn = query.getInt("PM25");
                                            }
                                            ShareBean shareBean = new ShareBean();
                                            shareBean.setPmIn(String.valueOf(pmIn));
                                            shareBean.setTem(tem);
                                            shareBean.setHum(hum);
                                            bundle.putSerializable("shareBean", shareBean);
                                            bundle.putString("iotId", this.iotId);
                                            bundle.putString("productName", masterDeviceNikeName);
                                            mContext.toActivity(DR03ShareActivity.class, bundle);
                                            break;
                                        case "waterPurifier":    //净水器分享
                                            // Both TDS keys are required. A missing one throws
                                            // JSONException to the outer catch, which also skips
                                            // handler.complete().
                                            String rawTds = query.getString("rawTDS");
                                            String finishedTds=query.getString("finishedTDS");
                                            // The finished TDS value goes in INTENT_KEY1 and the
                                            // raw value in INTENT_KEY2.
                                            bundle.putString("INTENT_KEY1", finishedTds);
                                            bundle.putString("INTENT_KEY2", rawTds);
                                            mContext.toActivity(PurifierShareActivity.class, bundle);
                                            break;
                                    }
                                }
                            } else {
                                // With a query but no type, only products that qualify for the
                                // common share open a screen. The others do nothing.
                                if (productKey != null && DeviceConstant.showCommonShare(productKey)) {
                                    bundle.putString("anim", query.toString());
                                    mContext.toActivity(ShareCommonActivity.class, bundle);
                                }
                                break;
                            }
                        }
                        break;
                    //检测出设备详情信息
                    case "page/device/detail":
                        // Loads device info asynchronously on the io scheduler and handles it on
                        // the main thread. bindUntilEvent drops the subscription if the activity
                        // is destroyed first, and handler.complete() below runs before this
                        // response arrives.
                        AliAPI.getInstance().getDeviceInfo(iotId).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<String>() {
                            @Override
                            public void onNext(String s) {
                                // Parses the response with fastjson into DeviceModel, then adds
                                // firmware version, MAC, device name and iotId to the forwarded
                                // bundle.
                                DeviceModel deviceModel = com.alibaba.fastjson.JSONObject.parseObject(s, DeviceModel.class);
                                bundle.putString("FirmwareVersion", deviceModel.getFirmwareVersion());
                                bundle.putString("DeviceMac", deviceModel.getMac());
                                bundle.putString("INTENT_DEVICE_NAME", deviceModel.getName());
                                bundle.putString("iotId", PageBridgeJsApi.this.iotId);
                                try {
                                    // If no properties were ever set, jsonProperties is null. The
                                    // resulting exception is caught, so the detail screen still
                                    // opens, just without the "wifi" extra.
                                    if (jsonProperties.has("WiFI_RSSI")) {
                                        JSONObject wifiReportJsonObj = jsonProperties.getJSONObject("WiFI_RSSI");
                                        if (wifiReportJsonObj.has("value")) {
                                            bundle.putString("wifi", wifiReportJsonObj.getString("value"));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                PageBridgeJsApi.this.mContext.toActivity(DeviceInfoActivity.class, bundle);
                            }

                            // A failed request opens no screen and sends nothing back to the page.
                            @Override
                            public void onFail(Throwable e) {
                            }
                        });
                        break;
                    //设备管理-分享
                    case "page/share/adduser":
                        // Chooses the screen by how many users the device is already shared with:
                        // one or more opens DeviceShareActivity, and zero or a null list opens
                        // DeviceShareInfoActivity.
                        bundle.putString("INTENT_IOT_ID", this.iotId);
                        Network.createMxAPIService().findDeviceShareUser(iotId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.handleResult()).subscribe(new CommonObserver<DeviceShareModel>() {
                            @Override
                            public void onNext(DeviceShareModel deviceShareModel) {
                                super.onNext(deviceShareModel);
                                int nums = 0;
                                if (deviceShareModel != null && deviceShareModel.getUsers() != null) {
                                    nums = deviceShareModel.getUsers().size();
                                }
                                if (nums > 0) {
                                    PageBridgeJsApi.this.mContext.toActivity(DeviceShareActivity.class, bundle);
                                } else {
                                    PageBridgeJsApi.this.mContext.toActivity(DeviceShareInfoActivity.class, bundle);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                                // On error, no screen opens and any progress dialog is dismissed.
                                ProgressDialogUtil.dismiss();
                            }
                        });
                        break;
                    //固件升级
                    case "page/ota":
                        // The product key goes in under two key names because the three possible
                        // update screens are all launched with the same bundle.
                        bundle.putString("INTENT_IOT_ID", this.iotId);
                        bundle.putString("INTENT_PRODUCT_KEY", productKey);
                        bundle.putString("productKey", productKey);
                        // A three-way choice: products on the modules path use the modules screen.
                        // Otherwise, a product with UI firmware opens DeviceHardUpdateActivity
                        // only while the app-wide showNewWater flag is set, and everything else
                        // opens DeviceHardUpdateActivity1.
                        if(DeviceConstant.useOtaModulesUpdate(productKey)){
                            mContext.toActivity(DeviceHardUpdateModulesActivity.class, bundle);
                        }else {
                            if (DeviceConstant.hasUIFirmware(productKey) && (MyApplication.getInstance().showNewWater)) {
                                mContext.toActivity(DeviceHardUpdateActivity.class, bundle);
                            } else {
                                mContext.toActivity(DeviceHardUpdateActivity1.class, bundle);
                            }
                        }

                        break;

                }
            }
            // Replies with no value once the synchronous navigation is done. The page is not told
            // whether the detail or share requests later succeed.
            handler.complete();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goWebUrl(Object object, CompletionHandler handler) {
        Log.d("jsdebug", object.toString() + "~~~~~~~~~~~~~");
        try {
            JSONObject jobject = new JSONObject(object.toString());
            if (jobject.has("url")) {
                String contentv = jobject.getString("url");
                Log.d("jsdebug", contentv.toString());
                goToBrowser(contentv);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a VIEW intent with the BROWSABLE category, so the system picks the app that handles
     * the URI, normally a browser for http(s).
     */
    private void goToBrowser(String goUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri content_url = Uri.parse(goUrl);
        intent.setData(content_url);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void closeWebView(Object object, CompletionHandler handler) {
        // Finishes the host activity first and then completes the call with no value.
        mContext.finish();
        handler.complete();
    }

    @JavascriptInterface
    public void getPlatformInfo(Object object, CompletionHandler handler) {
        // Replies {"platform":"android","version":<app version name>}. The version comes from the
        // installed package.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", "android");
            jsonObject.put("version", AppUtils.getAppVersionName());
            handler.complete(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void getBarHeight(Object object, CompletionHandler handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            LogPet.Companion.e("===StatusBarHeight====", StatusBarUtil.getStatusBarHeight(mContext) + "");
            // The page gets a third of the status bar height in pixels, using integer division: 72
            // gives 24, and 73 also gives 24. The bottom inset is always 0.
            jsonObject.put("top", StatusBarUtil.getStatusBarHeight(mContext) / 3);
            jsonObject.put("bottom", 0);
            handler.complete(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getTelephone(Object object, CompletionHandler handler) {
        // A missing telephone key leaves an empty number, and call() later refuses to dial it. The
        // handler is never completed by this method.
        Log.d("jsdebug", object.toString());
        String telephoneContent = "";
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            if (jsonObject.has("telephone")) {
                telephoneContent = jsonObject.getString("telephone");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If CALL_PHONE is not yet granted, the permission is requested and no dialog appears, so
        // the page must call again after the user grants it.
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            call(telephoneContent);
        }
    }

    @JavascriptInterface
    public void goWebUrls(Object object, CompletionHandler handler) {
        Log.d("jsdebug", object.toString() + "--------goWebUrls");
        try {
            JSONObject jobject = new JSONObject(object.toString());
            String title = jobject.getString("title");
            String url = jobject.getString("url");
            if (title.contains("购买")) {
                goToBrowser(url);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_KEY1", url);
                bundle.putString("INTENT_KEY2", title);
                Intent intent = new Intent();
                intent.setClass(MyApplication.getInstance(), WebViewActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @JavascriptInterface
    public void getScanResult(Object object, CompletionHandler handler) {
        // The handler is stored before the camera check, so even a denied request replaces any
        // earlier pending scan handler.
        scnaHandler = handler;
        if (checkReadPermission(Manifest.permission.CAMERA, REQUEST_CALL_PERMISSION)) {
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                String mode = jsonObject.getString("mode");
                String linkUrl = jsonObject.getString("link_url");
                String linkTitle = jsonObject.getString("link_title");
                String productKey = mContext.getIntent().getStringExtra("INTENT_PRODUCT_KEY");
                // Special case: CleanMode on the Dr10 product opens CaptureC925Activity with plain
                // startActivity and returns. That path never produces request code 2, so
                // onScanResult is not reached through it.
                if (TextUtils.equals(mode, "CleanMode") && TextUtils.equals(productKey, DeviceConstant.Device.Dr10.getProductKey())) {
                    Intent intent;
                    intent = new Intent(mContext, CaptureC925Activity.class);
                    intent.putExtra("iotId", iotId);
                    intent.putExtra("linkUrl", linkUrl);
                    intent.putExtra("linkTitle", linkTitle);
                    mContext.startActivity(intent);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(mContext, CaptureScanActivity.class);
            // The host activity must catch request code 2 in its result callback and pass the
            // decoded text to onScanResult.
            mContext.startActivityForResult(intent, 2);
        }
    }

    public void onScanResult(String scanResult) {
        LogPet.Companion.e("onScanResult: = " + scanResult);
        // Completes whichever handler getScanResult stored most recently. scnaHandler is null if
        // no scan was requested first.
        scnaHandler.complete(scanResult);
    }


    private void call(String phoneNum) {
        // Shows a bottom sheet with the number as its only item. Tapping it places the call
        // directly with ACTION_CALL, while Cancel just dismisses the sheet.
        int blackColor = ContextCompat.getColor(AApplication.getInstance(), R.color.base_text_black_color);
        new MxBottomDialog.Builder(mContext).setTitle("")
                .addItem(phoneNum, blackColor, new MxBottomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(MxBottomDialog dialog, String text, int position) {
                        dialog.dismiss();
                        Intent intent;
                        try {
                            intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + phoneNum);
                            intent.setData(data);

                            // The permission is checked again at tap time because it can be
                            // revoked while the dialog is open. Without it, or with an empty
                            // number, the tap only closes the dialog.
                            if (ActivityCompat.checkSelfPermission(PageBridgeJsApi.this.mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            if (TextUtils.isEmpty(phoneNum)) {
                                return;
                            }
                            PageBridgeJsApi.this.mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton(mContext.getResources().getString(R.string.component_cancel), new MxBottomDialog.OnClickListener() {
            @Override
            public void onClick(MxBottomDialog bsd) {
                bsd.dismiss();
            }
        }).setNegativeButtonColor(ContextCompat.getColor(mContext, R.color.red_fail)).create().show();

    }

    /**
     * Works for any permission, despite its name. It returns true only when the permission is
     * already granted. Otherwise it starts the system request, whose answer goes to the activity's
     * permission callback, and returns false at once.
     */
    public boolean checkReadPermission(String permiss, int requestCode) {
        int permission = ContextCompat.checkSelfPermission(mContext, permiss);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            //申请权限
            ActivityCompat.requestPermissions(mContext, new String[]{permiss}, requestCode);
            return false;
        }
    }
}
