/*
 * Lets the user type or scan a filter serial number for one filter slot of a device, checks it
 * with FilterElementSnVM, and sends it to the server. onInitData takes the device identifiers and
 * the slot index from the launching intent. A button click runs the view model's check and lookup,
 * then setDeviceFilter posts the request; on success the screen returns result code 2 with the
 * slot index and the life percentage from the response, then closes. The scan icon asks for camera
 * permission, opens CaptureScanActivity, and onActivityResult copies the scanned code into the
 * text field.
 */
package com.belderix.project352.activity.device.air.filter_verify;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.fenrano.libzxing.activity.CaptureScanActivity;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.model.device.air.FilterReqBean;
import com.belderix.project352.model.device.air.FilterResBean;
import com.belderix.project352.model.device.purifier.FilterBean;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.SystemUtil;
import com.belderix.project352.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class FilterElementSnAty extends BaseToolbarActivity {

    private String iotId;
    private String mac;
    private String deviceName;
    private String productKey;
    private ImageView ivScan;
    private EditText etSn;
    private Button btnChange;
    /**
     * Slot position read from extra "INTENT_KEY4", or -1 when that extra is absent. The shown
     * filter table only uses positions 1 to 3, so with -1 no serial passes the check.
     */
    private int filterIndex;
    private FilterElementSnVM vm;

    @Override
    protected void onInit() {
        super.onInit();
        vm = new ViewModelProvider(this).get(FilterElementSnVM.class);
        tvTitle.setText(SystemUtil.getString(R.string.change_filter_element));
        etSn = findViewById(R.id.et_filter_sn);
        ivScan = findViewById(R.id.iv_scan);
        btnChange = findViewById(R.id.btn_change);
        ivScan.setOnClickListener(view -> requestCameraPermissions());
        // judgeSN shows its own toast when it rejects the serial. getFilterProperties repeats the
        // same position and prefix match without the length test, so once judgeSN passes it finds
        // a row and the null guard does not stop the request.
        btnChange.setOnClickListener(view -> {
            String sn = etSn.getText().toString();
            if (vm.judgeSN(this, sn, filterIndex)) {
                FilterBean properties = vm.getFilterProperties(sn, filterIndex);
                if (properties != null) setDeviceFilter(properties);
            }
        });
        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // getExtras() returns null when the intent has no extras, so a launch without this bundle
        // fails on the first read here.
        this.iotId = getIntent().getExtras().getString("iotId");
        this.mac = getIntent().getExtras().getString("mac");
        this.productKey = getIntent().getExtras().getString("productKey");
        this.deviceName = getIntent().getExtras().getString("deviceName");
        this.filterIndex = getIntent().getExtras().getInt("INTENT_KEY4", -1);
    }

    private void setDeviceFilter(FilterBean properties) {
        FilterReqBean reqBean = new FilterReqBean();
        // The serial is read from the field again here rather than passed in, so the text sent is
        // whatever the field holds when the request is built.
        reqBean.setFilter_sn(etSn.getText().toString());
        // The position comes from the matched table row, which always equals filterIndex because
        // the lookup matched on it.
        reqBean.setFilter_position(properties.getPosition());
        reqBean.setIotId(iotId);
        reqBean.setDevice_name(deviceName);
        reqBean.setMac_address(mac);
        reqBean.setProduct_key(productKey);
        reqBean.setDevice_type("AirPurifier");
        // bindUntilEvent(DESTROY) comes first, so the subscription is dropped if the screen is
        // destroyed before the reply arrives.
        Network.createMxAPIService().deviceSetFilter(reqBean)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<FilterResBean>() {
                    @Override
                    public void onNext(FilterResBean filterResBean) {
                        // A result is set only when a real slot index was given. The screen still
                        // closes on any successful reply.
                        if(filterIndex!=-1) {
                            ToastUtil.showCusToast(activity,SystemUtil.getString(R.string.change_sn_success));
                            Intent intent = new Intent();
                            intent.putExtra("filterIndex", filterIndex);
                            intent.putExtra("percent", filterResBean.getFilter_life_time_percent());
                            // The caller sees code 2, the "filterIndex" extra and the "percent"
                            // extra taken from the server's reply.
                            setResult(2, intent);
                        }
                        finish();
                    }


                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open, so the user can correct the serial and
                        // try again.
                        ToastUtil.showShortToast(FilterElementSnAty.this, R.string.common_fail);
                    }
                });
    }

    private void setDeviceProperties(View view, Map<String, Object> param) {
        if (view != null) view.setEnabled(false);
        AliAPI.getInstance()
                .setDeviceProperties(iotId, param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) view.setEnabled(true);
                    if (param.get("FilterConfig") == null) {
                        if(filterIndex!=-1) {
                            ToastUtil.showCusToast(activity,SystemUtil.getString(R.string.change_sn_success));

                            Intent intent = new Intent();
                            intent.putExtra("filterIndex", filterIndex);
                            setResult(2, intent);
                        }
                        finish();
                    }
                })
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        if (e instanceof MxException) {
                            MxException mxException = (MxException) e;
                            ToastUtil.showShortToast(activity, mxException.getMsg());
                        } else {
                            ToastUtil.showShortToast(activity, R.string.common_fail);
                        }
                    }
                });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_filter_element;
    }

    private void requestCameraPermissions() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new CommonObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Request code 2 is the value onActivityResult checks to recognise the
                            // scanner's reply.
                            startActivityForResult(new Intent(
                                            FilterElementSnAty.this,
                                            CaptureScanActivity.class),
                                    2);
                        } else {
                            // When permission is denied, the scan screen is not opened and a long
                            // toast is shown.
                            ToastUtil.showLongToast(activity,
                                    String.format(getString(R.string.common_permission), "相机权限"));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner reports success with result code 1 and puts the code in the "scanResult"
        // extra. Any other code, such as a cancel, leaves the field unchanged.
        if (requestCode == 2 && resultCode == 1 && data != null) {
            String barcode = data.getStringExtra("scanResult");
            etSn.setText(barcode);
            // Moves the cursor to the end of the scanned text.
            etSn.setSelection(barcode.length());
        }
    }
}
