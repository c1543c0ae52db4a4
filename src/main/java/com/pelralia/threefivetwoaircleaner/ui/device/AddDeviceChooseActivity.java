/*
 * Lets the user pick a device model to add, and checks location access before
 * AddDeviceDescriptionGifActivity opens. A tap stores the chosen type in tempDeviceType.
 * methodRequiresPermission then checks runtime permissions through EasyPermissions and, on Android
 * P and later, also checks GPS before starting an AMap location request. A good fix is saved to
 * SpStore and the flow moves on; recognised error codes show a dialog that either opens settings
 * or moves on anyway. Every exit path reads tempDeviceType, so deviceChoose must set it before any
 * of these steps run.
 */
package com.pelralia.threefivetwoaircleaner.ui.device;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.AddDevice;
import com.pelralia.threefivetwoaircleaner.ui.device.data.AddDeviceItem;
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceType;
import com.pelralia.threefivetwoaircleaner.util.GpsUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.SystemSettingUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description Add device page
 */
public class AddDeviceChooseActivity extends BaseActivity {

    private static final String TAG = AddDeviceChooseActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.add_equipment_select_x83)
    FrameLayout addEquipmentSelectX83;
    @BindView(R.id.add_equipment_select_x50)
    FrameLayout addEquipmentSelectX50;
    @BindView(R.id.add_equipment_select_x60)
    FrameLayout addEquipmentSelectX60;
    @BindView(R.id.add_equipment_select_m25)
    FrameLayout addEquipmentSelectM25;
    @BindView(R.id.add_equipment_select_rf360)
    FrameLayout addEquipmentSelectRf360;
    @BindView(R.id.add_equipment_select_g30)
    FrameLayout addEquipmentSelectG30;
    @BindView(R.id.add_equipment_select_g45)
    FrameLayout addEquipmentSelectG45;

    /**
     * Null until the first tap. deviceChoose replaces it on every tap, so the most recently tapped
     * model is the one carried into jumpToNext.
     */
    private AddDeviceItem tempDeviceType;

    private static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * Checked as a group: hasPermissions is true only when all three are granted.
     */
    private static final String[] perms = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Both fields are created lazily by startLocate and nulled by stopLocate, so each start after
     * a stop builds a fresh client and option.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;
    /**
     * Empty means there is nothing to report. checkEffectiveLocation sets it for codes 12, 13, 18
     * and 19 and clears it after a usable fix; showLocationResult branches on it.
     */
    private String errMsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_choose);
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
        initViews();
    }

    /**
     * GpsUtil.openGPS runs once per creation, before any model is chosen.
     */
    private void initViews() {
        GpsUtil.openGPS(this);
    }

    /**
     * Only the type code is passed on. A new AddDevice is built from the item's type, and the
     * saved location stays in SpStore.
     */
    private void jumpToNext(AddDeviceItem addDeviceItem) {
        AddDevice addDevice = new AddDevice(addDeviceItem.getType());
        AddDeviceDescriptionGifActivity.toDescription(this, addDevice);
    }

    /**
     * Shown when permissions are granted but GPS is off on Android P or later. The positive button
     * opens location settings without moving on; the negative button moves on with no location
     * taken.
     */
    private void startDialog() {
        new AlertDialog.Builder(this)
                .setTitle("定位服务未开启")
                .setMessage("请在系统设置中开启定位,获取电话状态等服务")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SystemSettingUtils.gpsSetting(AddDeviceChooseActivity.this, 201);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("暂不", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        jumpToNext(tempDeviceType);
                    }
                }).create().show();
    }

    private void jumpToSetting() {
        SystemSettingUtils.applicationSettingDetail(this, 200);
    }

    private void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Releases the client again even if onStop already did; stopLocate skips a null client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocate();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stopping here means leaving for the next screen or for settings ends updates. Coming back
     * starts nothing until another model is tapped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopLocate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The option and client are built once and reused while they exist, and startLocation runs on
     * every call, so a second tap before a stop reuses the running client. Updates come every 2000
     * ms with address data, which checkEffectiveLocation needs for province, city and district.
     */
    private void startLocate(Context context) {
        if (null == locationClientOption) {
            locationClientOption = new AMapLocationClientOption();
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClientOption.setInterval(2000);
            locationClientOption.setNeedAddress(true);
        }
        if (null == locationClient) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    checkEffectiveLocation(aMapLocation);
                }
            });
            locationClient.setLocationOption(locationClientOption);
        }
        locationClient.startLocation();
    }

    /**
     * Can be called repeatedly: a null client is skipped, and both fields are always nulled so
     * that startLocate rebuilds them.
     */
    private void stopLocate() {
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        locationClientOption = null;
    }

    /**
     * Called from the location listener. Navigation and dialogs are posted with runOnUiThread
     * instead of being run directly.
     */
    private void checkEffectiveLocation(AMapLocation aMapLocation) {
        if (null == aMapLocation) {
            return;
        }
        int errorCode = aMapLocation.getErrorCode();
        // AMap error codes: 0 = success, 12 = missing permission, 13/18/19 = network failure
        switch (errorCode) {
            case 0:
                // A fix with latitude or longitude exactly 0 is ignored. Updates keep running
                // until a later fix or an error arrives.
                if (aMapLocation.getLatitude() != 0D && aMapLocation.getLongitude() != 0D) {
                    SpStore.get().setPresentLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    String district = aMapLocation.getDistrict();
                    // String.replace removes every occurrence of the city name. Example: city
                    // "Alpha" and district "Alpha Beta" store the district " Beta".
                    if (aMapLocation.getDistrict().contains(aMapLocation.getCity())){
                        district = aMapLocation.getDistrict().replace(aMapLocation.getCity(), "");
                    }
                    SpStore.get().setPresentAddress(aMapLocation.getProvince(),
                            aMapLocation.getCity(),
                            district);
                    // errMsg is cleared after a good fix, so a later showLocationResult moves on
                    // instead of showing an old error.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            jumpToNext(tempDeviceType);
                        }
                    });
                    errMsg = "";
                }
                break;
            case 12:
                errMsg = "请在设备的设置中开启app的定位权限。";
                showLocationError();
                break;
            case 13:
            case 18:
            case 19:
                errMsg = "网络定位失败，请检查设备是否插入sim卡，是否开启移动网络或开启了wifi模块";
                showLocationError();
                break;
            // Unlisted codes show nothing and leave updates running.
            default:
                break;
        }
    }

    /**
     * Stops updates first, so no further callbacks arrive while the failure dialog is shown.
     */
    private void showLocationError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopLocate();
                showLocationResult();
            }
        });
    }

    /**
     * With an error message, the user chooses between the app's settings page and moving on
     * without a location. With an empty message it moves on directly.
     */
    private void showLocationResult() {
        if (!TextUtils.isEmpty(errMsg)) {
            new AlertDialog.Builder(this)
                    .setTitle("定位失败")
                    .setMessage(errMsg)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            jumpToSetting();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("暂不", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    jumpToNext(tempDeviceType);
                }
            }).create().show();
        } else {
            jumpToNext(tempDeviceType);
        }
    }

    @Override
    public String getDescription() {
        return "访问添加设备列表页面";
    }

    /**
     * Each selector id maps to a fixed type code for deviceChoose; for example, the x83 view
     * passes 2 and the g45 view passes 10. The generated binding class attaches the listeners that
     * call this.
     */
    @OnClick({R.id.iv_back, R.id.add_equipment_select_x83, R.id.add_equipment_select_x83c, R.id.add_equipment_select_x83cplus,
            R.id.add_equipment_select_x50, R.id.add_equipment_select_x60, R.id.add_equipment_select_x50s,
            R.id.add_equipment_select_m25, R.id.add_equipment_select_rf360, R.id.add_equipment_select_g30, R.id.add_equipment_select_g45})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.add_equipment_select_x83) {
            deviceChoose(2);
        } else if (id == R.id.add_equipment_select_x83c) {
            deviceChoose(4);
        } else if (id == R.id.add_equipment_select_x83cplus) {
            deviceChoose(7);
        } else if (id == R.id.add_equipment_select_x50) {
            deviceChoose(5);
        } else if (id == R.id.add_equipment_select_x60) {
            deviceChoose(8);
        } else if (id == R.id.add_equipment_select_x50s) {
            deviceChoose(6);
        } else if (id == R.id.add_equipment_select_m25) {
            deviceChoose(1);
        } else if (id == R.id.add_equipment_select_rf360) {
            // RF360 has no action
        } else if (id == R.id.add_equipment_select_g30) {
            deviceChoose(3);
        } else if (id == R.id.add_equipment_select_g45) {
            deviceChoose(10);
        }
    }

    private void deviceChoose(int deviceType) {
        tempDeviceType = new AddDeviceItem(new DeviceType(deviceType));
        methodRequiresPermission();
    }

    /**
     * EasyPermissions calls this again after request code 101 reports that every permission is
     * granted, so the GPS check and location start run once permission arrives.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void methodRequiresPermission() {
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Below Android P, location starts without a GPS check. From P on, GPS must be open,
            // or else the settings dialog is shown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || GpsUtil.isGpsOpen(this)) {
                startLocate(this);
            } else {
                startDialog();
            }
        } else {
            EasyPermissions.requestPermissions(this, "应用运行必要的权限",
                    PERMISSION_REQUEST_CODE, perms);
        }
    }

    /**
     * Forwarding the result to EasyPermissions is what lets it call methodRequiresPermission again
     * once all of perms are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
