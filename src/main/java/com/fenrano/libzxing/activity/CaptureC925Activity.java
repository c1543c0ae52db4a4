/*
 * Scanner screen for cleaning mode. It accepts only a decoded QR text that contains a fixed marker
 * string. On a match it sends the device property CleanMode=1 for the iotId taken from the
 * launching intent, then shows a dialog that cannot be cancelled and that finishes the screen when
 * confirmed. Any other code shows a toast and restarts scanning. The cleanModeDialogShowing flag
 * links handleDecode and the dialog: it is set before the dialog appears and cleared only on
 * confirm, so decodes that arrive in between are dropped.
 */
package com.fenrano.libzxing.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.zxing.Result;
import com.belderix.merge.product.ProductActivity1;
import com.belderix.project352.R;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.dialog.DialogErrorCode;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * C925 清洁模式二维码扫码页。
 */
public class CaptureC925Activity extends CaptureActivity {

    private static final String CLEANING_MODE_QR_CONTENT = "352 C925H Cleaning Mode";
    private static final String LINK_KEY = "link_dr10_cleaning_mode_instructions";

    private String iotId;
    private String productKey;
    private String cleaningModeManualUrl;
    private String linkTitle;
    /**
     * True from the moment the dialog is built until its confirm button is tapped; while true,
     * handleDecode ignores results, so the command is not resent and dialogs do not stack.
     */
    private boolean cleanModeDialogShowing = false;
    private AlertDialog cleanModeDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_capture_c925;
    }

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText("扫一扫");
        // Removes any click listener from tvToHand, so tapping it does nothing on this screen.
        tvToHand.setOnClickListener(null);
    }

    @Override
    protected void onInitData() {
        // Missing extras leave these fields null; iotId is passed unchanged to
        // setDeviceProperties.
        iotId = getIntent().getStringExtra("iotId");
        productKey = getIntent().getStringExtra("productKey");
        cleaningModeManualUrl = getIntent().getStringExtra("linkUrl");
        linkTitle = getIntent().getStringExtra("linkTitle");
        // Falls back to the default manual title when the extra is absent or empty.
        if (TextUtils.isEmpty(linkTitle)) {
            linkTitle = "清洁模式说明书";
        }
    }

    @Override
    public void handleDecode(Result rawResult, Bundle bundle) {
        if (cleanModeDialogShowing) {
            return;
        }
        String scanResult = rawResult.getText();
        // Uses contains rather than equals, so text around the marker still matches; null text is
        // treated as a failed scan.
        if (scanResult != null && scanResult.contains(CLEANING_MODE_QR_CONTENT)) {
            setCleanMode();
            showCleanModeDialog();
        } else {
            ToastUtil.showCusToast(this, "扫码失败！\n请扫描水嘴清洁杯专属二维码");
            // Resumes scanning after 1000 ms so another code can be tried.
            restartPreviewAfterDelay(1000);
        }
    }

    /**
     * Sends the map {CleanMode: 1} through AliAPI and moves on; only an error is observed, and it
     * is just logged.
     */
    private void setCleanMode() {
        // 这里业务不依赖返回值
        Map<String, Object> properties = new HashMap<>();
        properties.put("CleanMode", 1);
        AliAPI.getInstance().setDeviceProperties(iotId, properties)
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("BELDERIX", "CleanMode", e);
                    }
                });
    }

    private void showCleanModeDialog() {
        // Set before the dialog is created so decodes that race in are blocked at once.
        cleanModeDialogShowing = true;
        setScanCropVisible(false);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clean_mode, null);
        view.findViewById(R.id.ll_manual).setOnClickListener(v -> openCleaningModeManual());
        // Confirm is the only way out of the dialog; it resets the flag and closes the whole
        // screen.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (cleanModeDialog != null && cleanModeDialog.isShowing()) {
                cleanModeDialog.dismiss();
            }
            cleanModeDialogShowing = false;
            finish();
        });

        // Not cancelable, so back presses and outside taps cannot close it and leave the flag
        // stuck at true.
        cleanModeDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .create();
        cleanModeDialog.show();

        // The dialog takes 80% of the screen width, e.g. 1080 px wide gives 864 px; the height
        // wraps the content.
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.80f);
        Window window = cleanModeDialog.getWindow();
        if (window != null) {
            // A transparent window background and zero decor padding let the inflated layout's own
            // background and edges define the dialog's look.
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.6f);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Opens WebViewActivity with the URL under INTENT_KEY1 and the title under INTENT_KEY2; an
     * empty URL only shows a toast.
     */
    private void openCleaningModeManual() {
        if (TextUtils.isEmpty(cleaningModeManualUrl)) {
            ToastUtil.showShortToast(activity, R.string.common_link_null);
            return;
        }
        Bundle b = new Bundle();
        b.putString("INTENT_KEY1", cleaningModeManualUrl);
        b.putString("INTENT_KEY2", linkTitle);
        toActivity(WebViewActivity.class, b);
    }

    private void showScanErrorDialog() {
        setScanCropVisible(false);
        new DialogErrorCode(() -> {
            restartScanLocal();
            return null;
        }, () -> {
            toHandForC925();
            return null;
        }).show(getSupportFragmentManager(), "errorQRCode");
    }

    private void toHandForC925() {
        Intent intent = new Intent(this, ProductActivity1.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void restartScanLocal() {
        restartPreviewAfterDelay(1000);
        setScanCropVisible(true);
    }

    /**
     * Looks the crop view up on each call and skips it if the layout lacks that id.
     */
    private void setScanCropVisible(boolean visible) {
        View cropView = findViewById(R.id.captureCropView);
        if (cropView != null) {
            cropView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
