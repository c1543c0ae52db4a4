/*
 * Runs a camera QR scanner screen and acts on what it reads. The preview surface, a per-resume
 * CameraManager and a handler are wired together across onResume, the SurfaceHolder callbacks and
 * a one-shot pre-draw pass. A decoded Result reaches handleDecode, which is also called directly
 * for gallery images decoded in syncDecodeQRCode. handleDecode sends http(s) codes to a lookup in
 * a product list cached in shared preferences, codes containing THING_SHARE to a two-request
 * network bind, and anything else to an error dialog. The handler field is the shared link between
 * these paths, and mCropRect is recomputed after every bind so getCropRect reports the scan window
 * in camera pixels.
 */
package com.fenrano.libzxing.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pelralia.threefivetwoaircleaner.event.PairEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.fenrano.libzxing.camera.CameraManager;
import com.fenrano.libzxing.utils.BeepManager;
import com.fenrano.libzxing.utils.CaptureActivityHandler;
import com.fenrano.libzxing.utils.InactivityTimer;
import com.fenrano.libzxing.widget.AspectRatioSurfaceView;
import com.belderix.merge.product.PermissionVM;
import com.belderix.merge.product.ProductActivity1;
import com.belderix.merge.product.find.FindDeviceActivity;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.mine.user.PictureActivity;
import com.belderix.project352.activity.pair.PairWiFiActivity;
import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.constants.AliResponseCode;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.dialog.DialogDevice;
import com.belderix.project352.dialog.DialogErrorCode;
import com.belderix.project352.event.ProductIdBean;
import com.belderix.project352.model.PairTypeEnum;
import com.belderix.project352.model.ProductBeanNew;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.OnClickFastListener;
import com.belderix.project352.utils.PairSPUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.SystemUtil;
import com.belderix.project352.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements SurfaceHolder.Callback so the camera is bound only once the preview surface exists.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * Replaced with a new instance on every onResume and closed in onPause.
     */
    private CameraManager cameraManager;
    /**
     * Null until the first successful bind, and reset to null in onResume and onPause;
     * restartPreviewAfterDelay does nothing while it is null.
     */
    private CaptureActivityHandler handler;

    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    private RelativeLayout scanContainer;
    private RelativeLayout scanCropView;
    private AspectRatioSurfaceView scanPreview = null;
    private ImageView ivAlbum;
    private ImageView ivLight;
    protected TextView tvTitle;
    protected TextView tvToHand;

    /**
     * Stays null until initCrop finishes, so getCropRect may return null before the first bind.
     */
    private Rect mCropRect = null;
    /**
     * True from surfaceCreated to surfaceDestroyed and kept across pauses, so onResume can bind at
     * once to a surface that still exists.
     */
    private boolean isHasSurface = false;
    /**
     * Set true only at the end of bindCameraPreview; surfaceChanged rebinds only when it is true,
     * so size changes before the first bind are ignored.
     */
    private boolean previewBound = false;

    private PermissionVM permissionVM;

    /**
     * Name of the query parameter read from a scanned URL in toPairFlow.
     */
    private String pkKey = "pk";

    /**
     * 为 true 时标题显示“扫一扫添加设备”
     */
    private boolean supportBindShareDevice = true;

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_capture;
    }

    @Override
    protected void onInit() {
        initVM();
        ivAlbum = findViewById(R.id.iv_album);
        // Hidden only on API 33 and above when the app-level showAlbum flag is false; on older
        // versions visibility is left as the layout sets it.
        if (!MyApplication.getInstance().showAlbum && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            ivAlbum.setVisibility(View.GONE);
        }
        ivLight = findViewById(R.id.iv_light);
        tvTitle = findViewById(R.id.tv_title);
        tvToHand = findViewById(R.id.tv_to_hand);
        // Defaults to true when the caller passes no such extra.
        supportBindShareDevice = getIntent().getBooleanExtra("supportBindShareDevice", true);
        if (supportBindShareDevice){
            tvTitle.setText("扫一扫添加设备");
        }

        scanPreview = findViewById(R.id.surfaceCapturePreview);
        scanContainer = findViewById(R.id.rlCapture);
        scanCropView = findViewById(R.id.captureCropView);
        ImageView captureScanLine = findViewById(R.id.captureScanLine);

        findViewById(R.id.ivBack).setOnClickListener(v -> finish());

        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        // Moves the scan line from the parent's top to 90% of its height over 4.5 seconds, jumping
        // back to the top and repeating without end.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(TranslateAnimation.INFINITE);
        animation.setRepeatMode(TranslateAnimation.RESTART);
        captureScanLine.startAnimation(animation);

        ivAlbum.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View view) {
                // The outcome arrives through the storage result observed in initVM, which opens
                // the picker.
                permissionVM.checkStorage(CaptureActivity.this,
                        SystemUtil.getString(R.string.album_permission_title),
                        SystemUtil.getString(R.string.open_read_write_msg1),false);
            }
        });

        ivLight.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View view) {
                // Toggles the light, then updateLightUI reads the same flag to pick the matching
                // icon.
                if (cameraManager.lightIsOpen){
                    cameraManager.closeLight();
                }else {
                    cameraManager.openLight();
                }
                updateLightUI();

            }
        });

        tvToHand.setOnClickListener(v -> toHand());
    }

    /**
     * With CLEAR_TOP, an existing ProductActivity1 in the back stack has the activities above it
     * cleared; this screen then finishes.
     */
    private void toHand(){
        Intent toHandIntent = new Intent(this, ProductActivity1.class);
        toHandIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toHandIntent);
        finish();
    }

    private void initVM(){
        permissionVM = new ViewModelProvider(this).get(PermissionVM.class);
        // Granted permission opens PictureActivity with request code 1 and no cropping, and the
        // picked path returns in onActivityResult; denial shows a toast instead.
        permissionVM.getStorageResult().observe(this, hasPermission -> {
            if (hasPermission){
                Intent intent = new Intent(this, PictureActivity.class);
                intent.putExtra("needCrop",false);
                startActivityForResult(intent,1);
            }else {
                ToastUtil.showLongToast(activity, String.format(getString(R.string.common_permission), "存储权限"));
            }
        });
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is a custom value from the picker, not RESULT_OK (-1). A null decode
        // result is ignored here because syncDecodeQRCode has already shown its toast.
        if (requestCode == 1 && resultCode == 1 && data != null){
            String path = data.getStringExtra("path");
            // If the file cannot be decoded the bitmap is null, getWidth throws inside the try
            // while source is still null, and null comes back without a toast.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            Result result = syncDecodeQRCode(bitmap);
            if (result != null){
                handleDecode(result,null);
            }
        }
    }

    /**
     * 同步解析本地图片二维码。该方法是耗时操作，请在子线程中调用。
     *
     * @param bitmap        要解析的二维码图片
     * @return 返回二维码图片里的内容 或 null
     */
    public com.google.zxing.Result syncDecodeQRCode(Bitmap bitmap) {
        // Declared outside the try so the catch block can reuse it for the inverted attempt; it
        // stays null if the failure came before construction.
        RGBLuminanceSource source = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel in row-major order with stride equal to width; a 640x480
            // image needs 307200 ints.
            int[] data = new int[width * height];
            bitmap.getPixels(data, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, data);
            BinaryBitmap bp = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader multiFormatReader = new MultiFormatReader();
            // An empty hint map leaves the reader on its default format set.
            return multiFormatReader.decode(bp, new EnumMap<>(DecodeHintType.class));
        }catch (Exception e){
            e.printStackTrace();
            // 反色后再尝试解析一次
            if (null != source) {
                try {
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source.invert()));
                    MultiFormatReader multiFormatReader = new MultiFormatReader();
                    return multiFormatReader.decode(binaryBitmap, new EnumMap<>(DecodeHintType.class));
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtil.showCusToast(this,"未发现二维码");
                }
            }
            return null;
        }
    }

    private void updateLightUI(){
        if (cameraManager.lightIsOpen){
            ivLight.setImageResource(R.mipmap.icon_scan_light_on);
        }else {
            ivLight.setImageResource(R.mipmap.icon_scan_light_off);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so surfaceChanged ignores size changes until the new bind completes.
        previewBound = false;

        // A fresh manager is needed because onPause closed the driver of the previous one.
        cameraManager = new CameraManager(getApplication());

        // Cleared so the next bindCameraPreview creates a new handler instead of restarting the
        // preview through the old one.
        handler = null;

        // A surface that survived the pause will not fire surfaceCreated again, so the camera is
        // initialised here; otherwise the callback does it later.
        if (isHasSurface) {
            initCamera(scanPreview.getHolder());
        } else {
            scanPreview.getHolder().addCallback(this);
        }

        inactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        // The handler is stopped and dropped before the camera driver is closed below.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }

        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // When the surface exists the callback stays registered, so surfaceDestroyed can still
        // clear isHasSurface later.
        if (!isHasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }

        super.onPause();
    }


    @Override
    protected void onDestroy() {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();

        super.onDestroy();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only logs; initCamera then throws IllegalStateException for the null holder.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }

        // Guards against a repeated surfaceCreated initialising the camera twice.
        if (!isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Both flags are cleared so the next surface goes through a full bind; stopPreview runs
        // only if a manager exists.
        isHasSurface = false;
        previewBound = false;
        if (cameraManager != null) {
            cameraManager.stopPreview();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Rebinds only for a real size on an open camera that has already been bound once; the
        // first bind happens in the pre-draw listener instead.
        if (width <= 0 || height <= 0 || cameraManager == null || !cameraManager.isOpen() || !previewBound) {
            return;
        }

        try {
            bindCameraPreview(holder);
        } catch (IOException e) {
            Log.w(TAG, "Failed to rebind preview surface", e);
        }
    }


    public void handleDecode(Result rawResult, Bundle bundle) {
        String qrCode = rawResult.getText();
        if (qrCode.startsWith("http://") || qrCode.startsWith("https://")){
            toPairFlow(qrCode);
        }else {
            if (qrCode.contains("THING_SHARE")){
                scanBind(qrCode);
            }else {
                errorQRCode();
            }
        }
    }

    /**
     * The scan frame is hidden while the dialog is shown; the first callback resumes scanning and
     * the second leaves for ProductActivity1.
     */
    private void errorQRCode(){
        stopScan();
        new DialogErrorCode(() -> {
            //继续扫码
            restartScan();
            return null;
        }, () -> {
            //添加其他设备
            toHand();
            return null;
        }).show(getSupportFragmentManager(),"errorQRCode");
    }

    private void toPairFlow(String qrCode){
        Uri uri = Uri.parse(Uri.decode(qrCode));
        String pk = uri.getQueryParameter(pkKey);
        if (pk != null && !TextUtils.isEmpty(pk)){
            String productListStr = SharedPreferenceUtil.getString("products");
            // With no stored product list, or a list without a matching key, it falls through to
            // errorQRCode.
            if (!TextUtils.isEmpty(productListStr)){
                Gson gson = new Gson();
                List<ProductBeanNew> productList = gson.fromJson(productListStr, new TypeToken<List<ProductBeanNew>>(){}.getType());
                // The first product whose key matches wins: its dialog is shown and the return
                // skips the error path.
                for (ProductBeanNew productBean : productList){
                    if (TextUtils.equals(pk,productBean.getProduct_key())){
                        stopScan();
                        new DialogDevice(productBean.getProduct_picture(), productBean.productNameWithCategory(true)
                                , () -> {
                            //重新扫码
                            restartScan();
                            return null;
                        }, () -> {
                            // One specific product key opens FindDeviceActivity without finishing
                            // this screen; every other match goes into the pairing flow.
                            if (TextUtils.equals(pk, DeviceConstant.Device.Air_X83_PLUS.getProductKey())){
                                Intent intent = new Intent(this,FindDeviceActivity.class);
                                intent.putExtra("bean",productBean);
                                startActivity(intent);
                            }else {
                                //进入配网流程
                                PairSPUtil.INSTANCE.setPairProductKey(pk);
                                PairSPUtil.INSTANCE.setPairProductName(productBean.getProduct_name());
                                // A status equal to the BLE pair type records BLE pairing and
                                // posts a sticky ProductIdBean, so a subscriber registering later
                                // still receives it; a null or other status records normal
                                // pairing.
                                if (productBean.getStatus() != null && productBean.getStatus() == PairTypeEnum.PAIR_TYPE_BLE.getType()){
                                    PairSPUtil.INSTANCE.setPairType(PairTypeEnum.PAIR_TYPE_BLE.getType());
                                    EventBus.getDefault().postSticky(new ProductIdBean(productBean.getBle_pid()));
                                }else {
                                    PairSPUtil.INSTANCE.setPairType(PairTypeEnum.PAIR_TYPE_NORMAL.getType());
                                }
                                Intent intent = new Intent(this, PairWiFiActivity.class);
                                // Concatenating with "" turns each value into a string, so a null
                                // field arrives as the text "null".
                                intent.putExtra("mId", "" + productBean.getId());
                                intent.putExtra("productId", "" + productBean.getBle_pid());
                                intent.putExtra("productName", "" + productBean.getProduct_name());
                                intent.putExtra("productKey", "" + productBean.getProduct_key());
                                startActivity(intent);
                                finish();
                            }

                            return null;
                        }).show(getSupportFragmentManager(),"DialogDevice");
                        return;
                    }
                }
            }
            errorQRCode();

        }else {
            errorQRCode();
        }
    }

    /**
     * Hides only the crop overlay; the camera and handler keep running.
     */
    private void stopScan(){
        scanCropView.setVisibility(View.GONE);
    }

    private void restartScan(){
        // The preview restart message is sent after 1 second and is dropped if there is no
        // handler.
        restartPreviewAfterDelay(1000L);
        scanCropView.setVisibility(View.VISIBLE);
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        try {
            // Opens the camera only if needed and sizes the view to the camera ratio first,
            // deferring the bind to the pre-draw pass so the view has its new size when initCrop
            // reads it.
            if (!cameraManager.isOpen()) {
                cameraManager.prepareCamera();
            }
            applyPreviewAspectRatio();
            scanPreview.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed at once so the bind happens only once per initCamera call.
                    scanPreview.getViewTreeObserver().removeOnPreDrawListener(this);
                    try {
                        bindCameraPreview(surfaceHolder);
                    } catch (IOException ioe) {
                        Log.w(TAG, ioe);
                        displayFrameworkBugMessageAndExit();
                    } catch (RuntimeException e) {
                        Log.w(TAG, "Unexpected error initializing camera", e);
                        displayFrameworkBugMessageAndExit();
                    }
                    // Returning true lets the pending draw proceed.
                    return true;
                }
            });
            // Requests a layout pass so the pre-draw listener is triggered.
            scanPreview.requestLayout();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error preparing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }

    private void applyPreviewAspectRatio() {
        Point cameraResolution = cameraManager.getCameraResolution();
        if (cameraResolution == null) {
            return;
        }
        // The camera resolution is swapped: its y becomes the view width and its x the height, so
        // 1920x1080 is passed as (1080, 1920).
        scanPreview.setPreviewSize(cameraResolution.y, cameraResolution.x);
    }

    private void bindCameraPreview(SurfaceHolder surfaceHolder) throws IOException {
        // Runs on every bind, including rebinds from surfaceChanged, attaching the camera to the
        // given surface.
        cameraManager.openDriver(surfaceHolder);
        // The first bind creates the handler in MODE_ALL; later binds, such as from
        // surfaceChanged, only restart the preview.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, cameraManager, CaptureActivityHandler.MODE_ALL);
        } else {
            cameraManager.startPreview();
        }
        previewBound = true;
        // Recomputed after each bind because the view sizes may have changed since the last one.
        initCrop();
    }

    private void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CaptureActivity.this);
        builder.setTitle(getString(R.string.jwstr_prompt));
        builder.setMessage(getString(R.string.jwstr_camera_error));
        // Both confirming and cancelling the dialog finish the activity.
        builder.setPositiveButton(getString(R.string.jwstr_confirm), (dialog, which) -> finish());
        builder.setOnCancelListener(dialog -> finish());
        builder.show();
    }

    /**
     * Sends a message to the Handler after a delay, which then restarts the preview.
     *
     * @param delayMS the delay in milliseconds
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            // Posts the restart-preview message id so the handler restarts the preview when it
            // arrives.
            handler.sendEmptyMessageDelayed(R.id.jwstr_restart_preview, delayMS);
        }
    }

    /**
     * 获取扫描裁剪框
     *
     * @return Rect
     */
    public Rect getCropRect() {
        return mCropRect;
    }

    private void initCrop() {
        if (cameraManager == null || cameraManager.getCameraResolution() == null) {
            return;
        }
        // Uses the same axis swap as applyPreviewAspectRatio, so the width comes from the
        // resolution's y.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;
        if (cameraWidth <= 0 || cameraHeight <= 0) {
            return;
        }

        int[] locationCropView = new int[2];
        int[] locationPreview = new int[2];
        scanCropView.getLocationInWindow(locationCropView);
        scanPreview.getLocationInWindow(locationPreview);

        // Position of the crop frame relative to the preview's top-left corner, taken from window
        // coordinates.
        int localLeft = locationCropView[0] - locationPreview[0];
        int localTop = locationCropView[1] - locationPreview[1];

        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        int viewWidth = scanPreview.getWidth();
        int viewHeight = scanPreview.getHeight();
        // Falls back to the container size when the preview has not been measured yet; with no
        // size at all, mCropRect keeps its old value.
        if (viewWidth <= 0 || viewHeight <= 0) {
            viewWidth = scanContainer.getWidth();
            viewHeight = scanContainer.getHeight();
        }
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        // Converts view pixels to camera pixels. With a 1080x1920 camera and a 540x960 view both
        // scales are 2, so a 300x300 crop at (100,200) becomes Rect(200,400,800,1000).
        float scaleX = (float) cameraWidth / (float) viewWidth;
        float scaleY = (float) cameraHeight / (float) viewHeight;

        int left = Math.round(localLeft * scaleX);
        int top = Math.round(localTop * scaleY);
        int width = Math.round(cropWidth * scaleX);
        int height = Math.round(cropHeight * scaleY);

        // Clamps the rectangle to start at or after 0 and to end inside the camera frame.
        left = Math.max(0, left);
        top = Math.max(0, top);
        width = Math.min(width, cameraWidth - left);
        height = Math.min(height, cameraHeight - top);

        mCropRect = new Rect(left, top, left + width, top + height);
    }

    private void scanBind(String qrCode){
        AliAPI.getInstance().scanBindDevice(qrCode)
                .flatMap(s -> {
                    // An empty iotIdList raises MxException with the already-joined message; any
                    // exception thrown here ends the chain with an error.
                    JSONArray iotIdList = JSON.parseObject(s).getJSONArray("iotIdList");
                    if (iotIdList.size() == 0) {
                        throw new MxException(getString(R.string.pair_join_fail_exist));
                    }
                    // Only the first device id in the list is bound.
                    String iotId = iotIdList.getString(0);
                    Map<String, Object> map = new HashMap<>();
                    map.put("iot_id", iotId);
                    map.put("is_superuser", false);
                    map.put("identify_id", SharedPreferenceUtil.getString("identityId"));
                    // The bind request is chained through flatMap, so it runs only after the
                    // scan-bind response has been parsed.
                    return Network.createMxAPIService().bindDevice(map);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(handleResult())
                .subscribe(new CommonObserver<EmptyModel>() {

                    @Override
                    public void onNext(EmptyModel emptyModel) {
                        // PairEvent(true) is posted as a plain, non-sticky event before moving to
                        // MainActivityNew.
                        EventBus.getDefault().post(new PairEvent(true));
                        ToastUtil.showShortToast(activity, R.string.pair_join_success);
                        toActivity(MainActivityNew.class);
                        activity.finish();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (throwable instanceof MxException) {
                            MxException e = (MxException) throwable;
                            // The invalid and missing QR codes share one message; other
                            // MxException codes show their own message, and any other error shows
                            // a generic failure.
                            if (AliResponseCode.QR_INVALID == e.getCode() || AliResponseCode.QR_NO_EXIST == e.getCode()) {
                                ToastUtil.showShortToast(activity, R.string.pair_join_fail_qr);
                            } else {
                                ToastUtil.showShortToast(activity, e.getMsg());
                            }
                        } else {
                            ToastUtil.showShortToast(activity, R.string.pair_join_fail);
                        }
                        // Scanning resumes after every failure so the user can try another code.
                        restartScan();
                    }
                });
    }
}
