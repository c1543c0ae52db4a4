package com.pelralia.threefivetwoaircleaner.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenrano.libzxing.activity.CaptureActivity;
import com.google.zxing.Result;
import com.pelralia.threefivetwoaircleaner.R;

/**
 * Scans a filter's SN code (QR or bar code) with the app's scanner and hands the text back to the
 * caller, request code {@value #REQUEST_SCAN_SN}.
 */
public class ZbarActivity extends CaptureActivity {

    private static final int REQUEST_SCAN_SN = 80;
    private static final String EXTRA_SN = "sn";

    public static void toCaptureSn(Activity activity) {
        Intent intent = new Intent(activity, ZbarActivity.class);
        // keeps the scanner's own "scan to add a device" title away
        intent.putExtra("supportBindShareDevice", false);
        activity.startActivityForResult(intent, REQUEST_SCAN_SN);
    }

    /** The scanned text of a result, or null. */
    public static String parseIntent(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_SN);
    }

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.air_scan_filter_sn);
        // adding a device by hand has nothing to do with a filter code
        tvToHand.setVisibility(View.GONE);
    }

    @Override
    public void handleDecode(Result rawResult, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SN, rawResult.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
