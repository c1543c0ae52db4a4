/*
 * Shows a device share screen for a product. onInit reads the product key, iot id and device name
 * from the intent, then picks a background and hint text for the first matching product key. It
 * fills the ViewStub in one of two ways: at once through a ShareStubCreate chosen for that
 * product, or, for the X88 key, an unmatched key or no key, by fetching device properties from
 * AliAPI. The fetch runs on the io scheduler, is delivered on the main thread and is bound to the
 * activity's DESTROY event.
 */
package com.belderix.project352.activity.device;

import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.R;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.inf.imp.ShareStubA418H;
import com.belderix.project352.inf.imp.ShareStubB420;
import com.belderix.project352.inf.imp.ShareStubB425HC;
import com.belderix.project352.inf.imp.ShareStubDr10;
import com.belderix.project352.inf.imp.ShareStubH100;
import com.belderix.project352.inf.imp.ShareStubH150;
import com.belderix.project352.inf.imp.ShareStubH301;
import com.belderix.project352.inf.imp.ShareStubH500;
import com.belderix.project352.inf.imp.ShareStubHA400;
import com.belderix.project352.inf.imp.ShareStubQ80;
import com.belderix.project352.inf.imp.ShareStubQb01;
import com.belderix.project352.inf.imp.ShareStubRangeHood;
import com.belderix.project352.inf.imp.ShareStubX63Pet;
import com.belderix.project352.inf.imp.ShareStubX88;
import com.belderix.project352.inf.imp.ShareStubX88C;
import com.belderix.project352.inf.imp.ShareStubX89C;
import com.belderix.project352.inf.imp.ShareStubY109;
import com.belderix.project352.inf.imp.ShareStubY109C;
import com.belderix.project352.inf.imp.ShareStubZ120;
import com.belderix.project352.inf.imp.ShareStubZ70;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.log.LogPet;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

/**
 * 进行分享的界面
 */
public class ShareCommonActivity extends ShareActivity {

    /**
     * Product key from the INTENT_PRODUCT_KEY extra. It is null when the extra is absent, which
     * selects the generic background and the property fetch.
     */
    private String pk;
    /**
     * Device id from the panel_iotid extra. It is passed to the property fetch and to the stubs
     * for H500, H520, HA400/H300, Q80 and Z70.
     */
    private String iotId;

    /**
     * Handed to every ShareStubCreate.load call as the place for the device-specific content.
     */
    @BindView(R.id.view_stub_app)
    ViewStub viewStub;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_share_common;
    }

    @Override
    protected void onInit() {
        // Runs the base initialisation before this screen's product-specific setup.
        super.onInit();

        pk = getIntent().getStringExtra("INTENT_PRODUCT_KEY");
        iotId = getIntent().getStringExtra("panel_iotid");
        String deviceName = getIntent().getStringExtra("INTENT_PRODUCT_NAME");

        // Keys are compared in order and the first match wins. Each branch sets the background and
        // starts loading content; the X88 and X89C branches leave the hint text as laid out.
        if (pk != null) {
            // X88 is the only listed product that goes through the cloud property fetch rather
            // than a local stub.
            if (pk.equals(DeviceConstant.Device.Air_X88.getProductKey())) {
                layoutContent.setBackgroundResource(R.mipmap.air_share_bg_x88);
                getDataByAli(iotId);
            } else if (pk.equals(DeviceConstant.Device.Dr03.getProductKey())) {//净水机
                layoutContent.setBackgroundResource(R.mipmap.air_share_bg_a418h);
                getDataByH5(new ShareStubA418H());
                tvHint.setText("352 A418H净水机\n让每个人都能喝上健康洁净的水");
            } else if (pk.equals(DeviceConstant.Device.PIPE_LINE.getProductKey())) {
                layoutContent.setBackgroundResource(R.mipmap.icon_share_bg_qb01);
                getDataByH5(new ShareStubQb01());
                tvHint.setText("即饮即热，畅享智生活；");
            } else if (pk.equals(DeviceConstant.Device.Humidifier_H150.getProductKey())) {//H150
                layoutContent.setBackgroundResource(R.mipmap.icon_share_bg_h150);
                getDataByH5(new ShareStubH150());
                tvHint.setText(deviceName);
            } else if (pk.equals(DeviceConstant.Device.Humidifier_H80.getProductKey())) {//H80
                layoutContent.setBackgroundResource(R.mipmap.icon_share_bg_h150);
                getDataByH5(new ShareStubH150());
                tvHint.setText(deviceName);
            } else if (pk.equals(DeviceConstant.Device.Humidifier_H100.getProductKey())) {//H100
                layoutContent.setBackgroundResource(R.mipmap.icon_share_bg_h100);
                getDataByH5(new ShareStubH100());
                tvHint.setText(deviceName);
            } else if (pk.equals(DeviceConstant.Device.Humidifier_H500.getProductKey())) {//H500
                layoutContent.setBackgroundResource(R.mipmap.icon_share_bg_h500);
                getDataByH5(new ShareStubH500(iotId));
                tvHint.setText(deviceName);
            } else if (pk.equals(DeviceConstant.Device.Humidifier_H520.getProductKey())) {//H520
                layoutContent.setBackgroundResource(R.mipmap.icon_share_bg_h520);
                getDataByH5(new ShareStubH500(iotId));
                tvHint.setText(deviceName);
            } else if (pk.equals(DeviceConstant.Device.Humidifier_H301.getProductKey())) {//H301
                layoutContent.setBackgroundResource(R.mipmap.icon_share_bg_h301);
                getDataByH5(new ShareStubH301());
                tvHint.setText(deviceName);
            } else if (pk.equals(DeviceConstant.Device.Humidifier_HA400.getProductKey()) ||
                    pk.equals(DeviceConstant.Device.H300.getProductKey())) {
                layoutContent.setBackgroundResource(R.mipmap.icon_share_bg_h400);
                getDataByH5(new ShareStubHA400(iotId));
                tvHint.setText(deviceName);
            } else if (pk.equals(DeviceConstant.Device.Air_Y109.getProductKey())) {
                layoutContent.setBackgroundResource(R.mipmap.icon_share_bg_y109c);
                // Y109 covers two models, told apart by the exact display name: only "Y109C空气净化器"
                // picks the Y109C stub, and any other name gets the Y109 stub.
                if (deviceName.equals("Y109C空气净化器")) {
                    getDataByH5(new ShareStubY109C());
                } else {
                    getDataByH5(new ShareStubY109());
                }

                tvHint.setText(deviceName);
            } else if (pk.equals(DeviceConstant.Device.Air_X63_Pet.getProductKey())) {
                layoutContent.setBackgroundResource(R.mipmap.icon_share_bg_x63pet);
                tvHint.setText(deviceName);
                getDataByH5(new ShareStubX63Pet());
            } else if (pk.equals(DeviceConstant.Device.Q80.getProductKey())) {
                layoutContent.setBackgroundResource(R.mipmap.air_share_bg_q80);
                tvHint.setText(deviceName);
                getDataByH5(new ShareStubQ80(iotId));
            } else if (
                    pk.equals(DeviceConstant.Device.Air_Z120.getProductKey()) ||
                            pk.equals(DeviceConstant.Device.Air_Z122.getProductKey()) ||
                            pk.equals(DeviceConstant.Device.Air_Z90.getProductKey()) ||
                            pk.equals(DeviceConstant.Device.Air_Z91.getProductKey())
            ) {
                layoutContent.setBackgroundResource(R.mipmap.icon_share_bg_z120);
                tvHint.setText(deviceName);
                getDataByH5(new ShareStubZ120());
            } else if (pk.equals(DeviceConstant.Device.Air_Z70.getProductKey())) {
                layoutContent.setBackgroundResource(R.mipmap.air_share_bg_z70);
                tvHint.setText(deviceName);
                getDataByH5(new ShareStubZ70(iotId));
            } else if (pk.equals(DeviceConstant.Device.Air_RangeHood.getProductKey())) {
                layoutContent.setBackgroundResource(R.mipmap.air_share_bg_rangehood);
                tvHint.setText(deviceName);
                getDataByH5(new ShareStubRangeHood());
            } else if (pk.equals(DeviceConstant.Device.Purifier_B425HC.getProductKey())) {
                layoutContent.setBackgroundResource(R.mipmap.icon_share_bg_b425hc);
                tvHint.setText(deviceName);
                getDataByH5(new ShareStubB425HC());
            } else if (pk.equals(DeviceConstant.Device.Purifier_B420.getProductKey())) {
                layoutContent.setBackgroundResource(R.mipmap.icon_share_bg_b425hc);
                tvHint.setText(deviceName);
                getDataByH5(new ShareStubB420());
            } else if (pk.equals(DeviceConstant.Device.Air_X89C.getProductKey())) {
                layoutContent.setBackgroundResource(R.mipmap.air_share_bg_x89c);
                getDataByH5(new ShareStubX89C());
            } else if (pk.equals(DeviceConstant.Device.Dr10.getProductKey())) {
                layoutContent.setBackgroundResource(R.mipmap.icon_share_bg_dr10);
                getDataByH5(new ShareStubDr10());
                tvHint.setText(deviceName);
            } else {
                layoutContent.setBackgroundResource(R.mipmap.air_share_bg_a418h);
                getDataByAli(iotId);
                tvHint.setText(deviceName);
            }
        } else {
            layoutContent.setBackgroundResource(R.mipmap.air_share_1_1);
            getDataByAli(iotId);
        }

        // Sets the stub's inflater to this activity's. The asynchronous Ali path only reaches load
        // after this line has run, because its result is delivered later on the main thread.
        viewStub.setLayoutInflater(getLayoutInflater());

    }


    /**
     * Loads a product stub straight away with no property data. The "anim" intent extra, possibly
     * null, is passed through, and the properties argument is null.
     */
    private void getDataByH5(ShareStubCreate shareStubCreate) {
        String anim = getIntent().getStringExtra("anim");
        shareStubCreate.load(viewStub, anim, null);
    }


    /**
     * Fetches device properties for iotId and, on the main thread, turns them into a stub load.
     * The subscription ends at DESTROY, so no callback runs after the activity is destroyed.
     */
    private void getDataByAli(String iotId) {
        AliAPI.getInstance().getDeviceProperties(iotId).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<String>() {
            @Override
            public void onNext(String s) {
                try {
                    // Parses the JSON response into AirPropertiesModel. A parse error is caught
                    // below and shown as a toast.
                    AirPropertiesModel airPropertiesModel = JSONObject.parseObject(s, AirPropertiesModel.class);

                    // Reads "productKey", which is a different extra from the INTENT_PRODUCT_KEY
                    // one used in onInit. A stub is chosen here only when the caller sets this
                    // key.
                    String productKey = getIntent().getStringExtra("productKey");
                    Serializable deviceModelSe = getIntent().getSerializableExtra("deviceModel");

                    DeviceModel deviceModel = null;

                    // deviceModel stays null when the extra is missing. A Serializable of another
                    // type throws ClassCastException, which the catch turns into the failure
                    // toast.
                    if (deviceModelSe != null) {
                        deviceModel = (DeviceModel) deviceModelSe;
                    }

                    ShareStubCreate shareStubCreate = null;

                    if (productKey != null) {
                        if (productKey.equals(DeviceConstant.Device.Air_X88.getProductKey())) {
                            if (deviceModel != null) {
                                LogPet.Companion.e("deviceModel.isAirX88c():" + deviceModel.isAirX88c());
                            }
                            // The X88 stub is used only when a model is present and not flagged as
                            // X88C. For example, a null deviceModel leads to ShareStubX88C.
                            if (deviceModel != null && !deviceModel.isAirX88c()) {
                                shareStubCreate = new ShareStubX88();
                            } else {
                                shareStubCreate = new ShareStubX88C();
                            }
                        }
                    }

                    // For any key other than X88, or no key at all, nothing is loaded into the
                    // stub.
                    if (shareStubCreate != null)
                        shareStubCreate.load(viewStub, null, airPropertiesModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ShareCommonActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request only prints the stack trace; onNext is not reached, so the screen
            // keeps its background with no stub content.
            @Override
            public void onFail(Throwable e) {
                e.printStackTrace();
            }
        });
    }
}
