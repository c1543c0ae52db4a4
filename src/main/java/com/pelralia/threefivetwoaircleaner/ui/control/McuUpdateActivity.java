/*
 * Shows a device's MCU firmware versions and lets the user start an update, acting as the view for
 * a McuUpdateTask presenter that loads, checks and updates. The mac comes from the intent, or from
 * saved state if present, and the presenter gets it in onCreate before any version query. Each
 * onResume asks for the web version and then checks the MCU version. The presenter answers through
 * showWebVersionInfo, showVersionInfo, changeUpdateViewState and setButtonEnabled. The update
 * button's enabled state is also the result that exit returns as isUpdate.
 */
package com.pelralia.threefivetwoaircleaner.ui.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.McuUpdateTask;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.McuUpdateView;

public class McuUpdateActivity extends BaseActivity implements View.OnClickListener, McuUpdateTask.View {

    private static final String TAG = "McuUpdateActivity";

    /**
     * Device identifier passed to every presenter call; written back in onSaveInstanceState so a
     * recreated activity keeps the same device.
     */
    private long mac;

    private McuUpdateView muvUpdate;
    private TextView tvVersionCurrent;
    private Button btnUpdate;
    private ProgressDialog progressDialog;
    /**
     * Set only by showWebVersionInfo, so the confirmation dialog has no message until the
     * presenter has reported the web version.
     */
    private String mMcuUpdateMessage;
    private TextView tvVersionLatest;

    private McuUpdateTask.Presenter updatePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcu_update);

        initView();
        initListener();
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        // The value 4 is used when the extra is absent; a saved value takes precedence, so
        // recreation keeps the device.
        mac = getIntent().getLongExtra("mac", 4);
        if (savedInstanceState != null && savedInstanceState.containsKey("mac")) {
            mac = savedInstanceState.getLong("mac");
        }

        // The presenter must exist and know the device here, because onResume calls it
        // unconditionally.
        updatePresenter = McuUpdateTask.create(this);
        updatePresenter.loadDevice(mac);

    }

    private void initListener() {
        btnUpdate.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    private void initView() {
        muvUpdate = findViewById(R.id.muv_update);
        tvVersionCurrent = findViewById(R.id.tv_version_current);
        tvVersionLatest = findViewById(R.id.tv_latest_version);
        btnUpdate = findViewById(R.id.btn_update);
    }

    /**
     * Uses request code 1; SINGLE_TOP reuses an instance already on top, and the caller gets the
     * isUpdate extra set in exit.
     */
    public static void toMcuUpdate(Activity activity, long mac) {
        Intent intent = new Intent(activity, McuUpdateActivity.class);
        intent.putExtra("mac", mac);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 1);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back re-queries the web version before checking the
        // device's version.
        updatePresenter.getWebMcuVersion(this);
        updatePresenter.checkMcuVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any running update is stopped before the presenter is released.
        updatePresenter.stopMcuUpdate();
        updatePresenter.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                exit();
                break;
            case R.id.btn_update:
                // The negative button only dismisses; the positive one starts the update through
                // the presenter.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.mcu_update_title)
                        .setMessage(mMcuUpdateMessage)
                        .setNegativeButton(R.string.update_mcu_later, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.update_mcu_at_once, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        updatePresenter.startMcuUpdate();
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mac);
    }

    @Override
    public void showVersionBox(String currentVersion, String latestVersion) {

        tvVersionCurrent.setText(currentVersion);
        // An empty latest version, or one equal to the current one, disables the button. For
        // example, current "1.2" with latest "1.2" disables it, while latest "1.3" is shown and
        // the button keeps the state the presenter last set.
        if(TextUtils.isEmpty(latestVersion) || TextUtils.equals(currentVersion,latestVersion)){
            setButtonEnabled(false);
            tvVersionLatest.setText("");
        }else {
            tvVersionLatest.setText(latestVersion);
        }

        // A disabled button always clears the latest label, including a newer version shown just
        // above.
        if(!btnUpdate.isEnabled()){
            tvVersionLatest.setText("");
        }


    }

    @Override
    public void showVersionInfo(String currentVersion, String latestVersionString, String webVersion) {
        Log.i(TAG, "currentVersion = " + currentVersion + " ,latestVersion = " + latestVersionString + " ,webVersion = " + webVersion);

        showVersionBox(currentVersion, latestVersionString);

    }

    @Override
    public void changeUpdateViewState(int state) {
        // Maps presenter states 0 to 3 onto the update widget; other values leave it unchanged.
        switch (state) {
            case 0:
                muvUpdate.reset();
                break;
            case 1:
                muvUpdate.canUpdate();
                break;
            case 2:
                muvUpdate.download();
                break;
            case 3:
                muvUpdate.complete();
                break;

        }
    }

    @Override
    public void setButtonEnabled(boolean enable) {
        btnUpdate.setEnabled(enable);
    }


    @Override
    public void showWebVersionInfo(String currentVersion, String message) {
        mMcuUpdateMessage = message;
        tvVersionCurrent.setText(currentVersion);
    }

    @Override
    public void checkVersion() {
        // Lets the presenter start a fresh web-version query through the view.
        updatePresenter.getWebMcuVersion(this);
    }

    @Override
    public void error(String msg) {
        // Errors can still arrive while the activity finishes; no toast is shown then.
        if (!isFinishing()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void exit() {
        Intent intent = new Intent();
        intent.putExtra("isUpdate", btnUpdate.isEnabled());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * TalkingData
     *
     * @return string
     */
    @Override
    public String getDescription() {
        // Returns the TalkingData page text: a fixed prefix plus the device type name, or null
        // when the device is unknown or its type maps to an empty name.
        String deviceType = "";
        Device device = DeviceCollection.getInstance().getDevice(mac);
        if (device != null) {
            deviceType = TalkingDataUtil.getDeviceType(device.getDeviceType());
            if (!TextUtils.isEmpty(deviceType)) {
                return "访问MCU固件升级页面" + deviceType;
            }
        }
        return null;
    }
}
