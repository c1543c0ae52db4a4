/*
 * Shows a device's MAC address and whether an MCU update is available, and opens the MCU update
 * screen from the rl_mcu row. The MAC and the update flag come in as intent extras and are
 * replaced by saved state after recreation. The tip is redrawn when a result comes back, and the
 * flag being shown is kept in shownUpdate so it survives recreation.
 */
package com.pelralia.threefivetwoaircleaner.ui.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;

public class HostInfoActivity extends BaseActivity implements View.OnClickListener{

    private TextView tvMcuTip, tvMac;
    private long mac;
    /**
     * The flag currently on screen; every showNewVersion call sets it, and onSaveInstanceState
     * saves it.
     */
    private boolean shownUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_info);
        initView();
        initListener();
        Intent intent = getIntent();
        mac = intent.getLongExtra("mac", 4);
        boolean hasUpdate = intent.getBooleanExtra("hasUpdate", false);
        // Saved state replaces both extras, so the tip shown before recreation comes back instead
        // of the original intent value.
        if (savedInstanceState != null) {
            mac = savedInstanceState.getLong("mac");
            hasUpdate = savedInstanceState.getBoolean("hasUpdate");
        }
        if (Long.valueOf(mac) != null){
            // Converts the long MAC to bytes, then to a string without colons, and formats it for
            // display with StringUtil.getMACAddress.
            tvMac.setText(StringUtil.getMACAddress(NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(mac))));
        }
        showNewVersion(hasUpdate);
    }

    private void initListener(){
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_mcu).setOnClickListener(this);
    }

    private void initView(){
        tvMcuTip = findViewById(R.id.tv_mcu_tip);
        tvMac = findViewById(R.id.tv_mac);
    }

    private void showNewVersion(boolean newVersion){
        shownUpdate = newVersion;
        // true shows the new-update text in red, and false shows the no-update text in the normal
        // text colour.
        tvMcuTip.setText(newVersion ? R.string.mcu_update_new : R.string.mcu_update_no);
        tvMcuTip.setTextColor(ActivityCompat.getColor(this, newVersion ? R.color.red : R.color.black_text));
    }

    /**
     * Starts the screen with the device MAC and whether an update is known; SINGLE_TOP reuses an
     * instance that is already on top.
     */
    public static void toHostInfo(Context context, long mac, boolean hasUpdate){
        Intent intent = new Intent(context, HostInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        intent.putExtra("hasUpdate", hasUpdate);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back :
                this.finish();
                break;
            case R.id.rl_mcu :
                McuUpdateActivity.toMcuUpdate(HostInfoActivity.this, mac);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mac);
        // The currently shown update flag is saved, so a recreated screen shows the same tip.
        outState.putBoolean("hasUpdate", shownUpdate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and non-null data updates the tip, and a missing
        // isUpdate extra counts as no update.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            boolean isUpdate = data.getBooleanExtra("isUpdate", false);
            showNewVersion(isUpdate);
        }
    }

    @Override
    public String getDescription() {
        // Builds an analytics page label from the cached device's type. It returns null when the
        // device is not in DeviceCollection or its type maps to an empty name.
        Device device = DeviceCollection.getInstance().getDevice(mac);
        if (device != null) {
            String deviceType = TalkingDataUtil.getDeviceType(device.getDeviceType());
            if (!TextUtils.isEmpty(deviceType)) {
                return "访问关于本机页面_" + deviceType;
            }
        }
        return null;
    }
}
