/*
 * Lets the user enter a phone number to share one device, identified by a MAC address held as a
 * long, and reports back to the screen that opened it. The confirm button is enabled only while
 * the input is non-empty. Confirm passes the MAC and the raw text to the share presenter. The
 * presenter reports success through setRefreshed, and back() then finishes with RESULT_OK plus an
 * "isRefresh" extra, or with RESULT_CANCELED. Callers open the screen with toShare and read the
 * flag from the result with parseIntent.
 */
package com.pelralia.threefivetwoaircleaner.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.task.AddShareDeviceTask;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.widget.SimpleTextWatcher;

public class AddShareDeviceActivity extends BaseActivity
        implements View.OnClickListener, AddShareDeviceTask.View {

    /**
     * Request code that toShare passes to startActivityForResult, so the opening activity receives
     * this screen's result under this code.
     */
    public static final int AC_ADD = 0x21;
    private long mac;
    private EditText etPhone;
    private Button btnConfirm;
    /**
     * Latches true once the presenter reports a refresh, and decides which result back() sets. It
     * is saved and restored so a share made before recreation still yields RESULT_OK.
     */
    private boolean isRefresh;
    private AddShareDeviceTask.Presenter addSharePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_share_device);

        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);

        etPhone = findViewById(R.id.et_phone);
        btnConfirm = findViewById(R.id.btn_confirm);
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextUtils.isEmpty only checks length, so input made only of spaces still enables
                // the button. The state before the first edit comes from the layout.
                btnConfirm.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
        btnConfirm.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        mac = getIntent().getLongExtra("mac", 4);
        isRefresh = false;
        // Saved state wins over the launch intent, so after recreation the MAC and the refresh
        // flag are the values this instance held.
        if(savedInstanceState!=null){
            mac = savedInstanceState.getLong("mac");
            isRefresh = savedInstanceState.getBoolean("isRefresh");
        }

        addSharePresenter = AddShareDeviceTask.create(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            back();
        } else if (id == R.id.btn_confirm) {
            CommonUtil.hideSoftInput(etPhone);
            // The text is sent as typed, with no trimming or validation here. The keyboard is
            // hidden first.
            addSharePresenter.share(this, mac, etPhone.getText().toString());
        }
    }

    @Override
    public void onBackPressed() {
        // The system back press goes through back() as well, so both exits set the same result.
        back();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mac);
        outState.putBoolean("isRefresh", isRefresh);
    }

    public static void toShare(Activity activity,long mac) {
        Intent intent = new Intent(activity,AddShareDeviceActivity.class);
        // If this activity is already on top of the task, the running instance is reused rather
        // than a second one stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac",mac);
        activity.startActivityForResult(intent, AC_ADD);
    }

    public static boolean parseIntent(Intent intent) {
        // Returns false when the extra is absent, as on a RESULT_CANCELED finish, which attaches
        // no data.
        return intent.getBooleanExtra("isRefresh", false);
    }

    private void back() {
        if (isRefresh) {
            Intent intent = new Intent();
            intent.putExtra("isRefresh", isRefresh);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void setRefreshed(boolean refreshed) {
        // Only ever sets the flag. A later false report does not undo an earlier successful share.
        if (refreshed) {
            isRefresh = true;
        }
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    @Override
    public String getDescription() {
        return null;
    }
}
