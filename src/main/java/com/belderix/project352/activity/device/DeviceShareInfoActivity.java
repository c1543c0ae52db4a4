/*
 * Shows a QR code and its text for sharing a device, after fetching the code from the cloud API
 * with the iot id from the intent, and lets the user copy the code to the clipboard. It builds on
 * ShareActivity by setting the inherited shareText to the code and needImage to false. The moments
 * share option is hidden for a fixed set of product names and product keys. The QR bitmap is kept
 * in a field so onDestroy can recycle it.
 */
package com.belderix.project352.activity.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenrano.libzxing.encoding.EncodingUtils;
import com.belderix.project352.R;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class DeviceShareInfoActivity extends ShareActivity {

    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.ivWeChatMoments)
    ImageView ivWeChatMoments;
    @BindView(R.id.tvQrCode)
    TextView tvQrCode;
    @BindView(R.id.tvWeChatMoments)
    TextView tvWeChatMoments;
    @BindView(R.id.tvCopy)
    View tvCopy;

    /**
     * Held only so onDestroy can release its pixel memory.
     */
    private Bitmap bitmap;
    /**
     * Null until the share code response arrives; until then the copy button does nothing.
     */
    private String qrCode;

    @Override
    protected void onInit() {
        super.onInit();

        tvTitle.setText(R.string.device_share_title);
        needImage = false;

        String productName = getIntent().getStringExtra("INTENT_PRODUCT_NAME");
        String productKey = getIntent().getStringExtra("INTENT_PRODUCT_KEY");
        // A match on any one of the five literal product names or any listed DeviceConstant
        // product key hides both moments views. TextUtils.equals handles null, so a missing extra
        // simply fails to match and the views stay visible.
        if (TextUtils.equals(productName, "X66C空气净化器") ||
                TextUtils.equals(productName, "X63C空气净化器") ||
                TextUtils.equals(productName, "X86 Pro空气净化器") ||
                TextUtils.equals(productName, "X88空气消毒机") ||
                TextUtils.equals(productName, "X88C空气净化器") ||
                TextUtils.equals(productKey, DeviceConstant.Device.Humidifier_H150.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Humidifier_H80.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Humidifier_H100.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Purifier_B425HC.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Air_Y109.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Air_X63_Pet.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Humidifier_HA400.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Humidifier_H301.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.H300.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Air_Z120.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Air_Z70.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Air_Z122.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Air_Z90.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Air_Z91.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Purifier_B420.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Dr03.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Dr10.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Air_X89C.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Humidifier_H500.getProductKey()) ||
                TextUtils.equals(productKey, DeviceConstant.Device.Humidifier_H520.getProductKey())) {
            ivWeChatMoments.setVisibility(View.GONE);
            tvWeChatMoments.setVisibility(View.GONE);
        }

        String iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        // The response is a JSON string that carries the code, and the subscription is dropped
        // when the activity is destroyed.
        AliAPI.getInstance().getShareCode(iotId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .subscribe(new CommonObserver<String>() {

                    @Override
                    public void onNext(String shareCode) {
                        // The response can arrive after the screen has started finishing or its
                        // views have been cleared; in that case nothing is updated.
                        if (!isFinishing() && ivQrCode != null && tvQrCode != null) {
                            JSONObject object = JSON.parseObject(shareCode);
                            // The qrKey value serves as the text shared through ShareActivity, the
                            // QR contents and the copyable label, so all three always match.
                            qrCode = object.getString("qrKey");
                            shareText = qrCode;

                            // Encoded as a 300 by 300 pixel bitmap and stored in the field so it
                            // can be recycled later.
                            bitmap = EncodingUtils.createQRCode(qrCode, 300, 300, null);
                            ivQrCode.setImageBitmap(bitmap);
                            tvQrCode.setText(qrCode);
                        }
                    }
                });

        tvCopy.setOnClickListener(view -> {
            // Guards against taps made before the code has loaded.
            if (TextUtils.isEmpty(qrCode)) return;
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label comes from a string resource, and its contents are the raw code.
            cmb.setPrimaryClip(ClipData.newPlainText(getString(R.string.setting_about_company), qrCode));
            ToastUtil.showShortToast(activity, R.string.setting_about_copy);
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_device_share;
    }

    @Override
    protected void onDestroy() {
        // The bitmap is recycled before super.onDestroy, and the field is set to null so the
        // recycled bitmap can't be used again.
        if (bitmap != null) bitmap.recycle();
        bitmap = null;
        super.onDestroy();
    }
}
