/*
 * Generic scanner screen that hands back whatever text it decodes: the first decode is logged,
 * placed in the "scanResult" extra with result code RESULT_SCAN_CODE, and the activity finishes at
 * once.
 */
package com.fenrano.libzxing.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;
import com.belderix.project352.utils.log.LogPet;

public class CaptureScanActivity extends CaptureActivity {
    public static final int RESULT_SCAN_CODE = 1;
    public static final int REQUEST_SCAN_CODE = 2;

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText("扫一扫");
    }

    @Override
    public void handleDecode(Result rawResult, Bundle bundle) {
        String result = rawResult.getText();
        LogPet.Companion.e("scan result = " + result);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("scanResult", result);
        setResult(RESULT_SCAN_CODE, resultIntent);
        finish();
    }
}
