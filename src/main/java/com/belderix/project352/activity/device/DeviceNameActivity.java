/*
 * Lets the user edit a device's nickname and saves it remotely. onInit fills the field from the
 * INTENT_DEVICE_NAME extra, reads the device id from INTENT_IOT_ID and passes every edit through
 * StringUtil.stringFilter. Tapping tvEnter trims the text and, if anything remains, sends it with
 * the id through AliAPI. On success a DeviceUpdateEvent carrying the new name is posted on
 * EventBus and the screen closes; on failure a toast is shown and the screen stays open.
 */
package com.belderix.project352.activity.device;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.EventConstant;
import com.belderix.project352.event.DeviceUpdateEvent;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.StringUtil;
import com.belderix.project352.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class DeviceNameActivity extends BaseToolbarActivity {

    @BindView(R.id.etDeviceName)
    EditText etDeviceName;
    /**
     * The device id from the launching intent, used both in the update request and in the posted
     * event; it is null when the extra is absent.
     */
    private String iotId;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_deivce_name;
    }

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.device_setting_name);
        String devicename = getIntent().getStringExtra("INTENT_DEVICE_NAME");
        if(!TextUtils.isEmpty(devicename)){
            etDeviceName.setText(devicename);
            // The cursor is placed after the prefilled name so that typing appends to it.
            etDeviceName.setSelection(devicename.length());
        }
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");

        etDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s. The setText below re-enters this callback,
                // and the nested call stops only when filtering leaves the text unchanged.
                String str = etDeviceName.getText().toString();
                String ret = StringUtil.stringFilter(str);
                if(!str.equals(ret)){
                    etDeviceName.setText(ret);
                    // setText resets the cursor, so it is moved back to the end of the filtered
                    // text.
                    etDeviceName.setSelection(ret.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvEnter})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvEnter:
                // Trimming makes a name of only spaces count as empty, which shows the
                // device_setting_name_null toast and sends no request.
                String devicename = etDeviceName.getText().toString().trim();
                if(TextUtils.isEmpty(devicename)){
                    ToastUtil.showShortToast(activity,R.string.device_setting_name_null);
                    return;
                }
                updateDeviceName(devicename);
                break;
        }
    }

    /**
     * deviceName is final so the observer below can capture it for the event.
     */
    private void updateDeviceName(final String deviceName){
        AliAPI.getInstance()
                .updateDeviceNickName(iotId, deviceName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Listeners identify the change by the DEVICE_UPDATE_NAME type and the
                        // iotId; the new name goes in the event's data.
                        DeviceUpdateEvent event = new DeviceUpdateEvent(EventConstant.DEVICE_UPDATE_NAME, iotId);
                        event.setData(deviceName);
                        EventBus.getDefault().post(event);
                        ToastUtil.showShortToast(activity,"修改成功");
                        // The screen closes only after the server accepts the name.
                        activity.onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the failure toast; the screen
                        // stays open so the user can retry.
                        super.onError(e);
                        ToastUtil.showShortToast(activity,"修改失败");
                    }
                });
    }
}
