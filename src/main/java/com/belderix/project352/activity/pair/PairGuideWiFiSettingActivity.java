/*
 * Shows the pairing step where the user connects the phone to the device's Wi-Fi, with an
 * illustration and a tip text. The product key and name come from PairSPUtil, which
 * PairProductActivity fills when a product is tapped. A GuideSolution passed in the intent
 * supplies the picture and text when it has a picture. Otherwise both are chosen from bundled
 * resources by matching the stored key against the DeviceConstant products. The join button opens
 * the system Wi-Fi settings, and any PairEvent closes the screen.
 */
package com.belderix.project352.activity.pair;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.event.PairEvent;
import com.bumptech.glide.Glide;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.GuideSolution;
import com.belderix.project352.utils.PairSPUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PairGuideWiFiSettingActivity extends BaseToolbarActivity {

    @BindView(R.id.ivPairTips)
    ImageView ivPairTips;
    @BindView(R.id.tvPairTip)
    TextView tvPairTip;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pair_guide_wifi;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // The stored name titles the screen and is read again in the Air_Y100 branch, where
        // contains() needs it to be non-null.
        String pairProductName = PairSPUtil.INSTANCE.getPairProductName();
        tvTitle.setText(pairProductName);
        String intentKey = getIntent().getStringExtra("INTENT_KEY1");
        String pk = PairSPUtil.INSTANCE.getPairProductKey();
        GuideSolution guideSolution = (GuideSolution) getIntent().getSerializableExtra("guideSolutionBean");
        // Server-supplied guidance is used only when the bean and its picture are both present;
        // either being null falls back to the per-product resources below.
        if (guideSolution == null || guideSolution.getPair_discover_guide_picture() == null) {
            String content = null;
            // Calling equals on the constant side means a null pk never throws; it falls through
            // every branch to the default.
            if (DeviceConstant.Device.Purifier_S100.getProductKey().equals(pk)) {
                ivPairTips.setImageResource(R.mipmap.icon_image_soft_wifi_s100);
                content = "S100_";
            } else if (DeviceConstant.Device.Purifier_K10.getProductKey().equals(pk)) {
                ivPairTips.setImageResource(R.mipmap.icon_image_soft_wifi_k10);
                content = "K10_";
            } else if (DeviceConstant.Device.Purifier_S130.getProductKey().equals(pk)) {
                ivPairTips.setImageResource(R.mipmap.icon_image_soft_wifi_s130);
                content = "S130_";
            } else if (DeviceConstant.Device.Humidifier_Skin.getProductKey().equals(pk)) {
                ivPairTips.setImageResource(R.mipmap.icon_image_soft_wifi_skin);
                content = "Skin_";
            } else if (DeviceConstant.Device.Air_Y100.getProductKey().equals(pk)) {
                // Y100 and Y106 share one product key, because PairProductActivity lists Y106 as a
                // clone of the Y100 entry with a different name, so only the name can tell them
                // apart.
                if (pairProductName.contains("Y106")) {
                    ivPairTips.setImageResource(R.mipmap.icon_image_soft_wifi_y106);
                    // Glide loads the same resource into the view after setImageResource.
                    Glide.with(this).load(R.mipmap.icon_image_soft_wifi_y106).into(ivPairTips);
                    content = "Y106_";
                } else {
                    ivPairTips.setImageResource(R.mipmap.icon_image_soft_wifi_y100);
                    content = "Y100_";
                }
            } else if (TextUtils.equals(pk, DeviceConstant.Device.Air_X86_Pro.getProductKey())) {
                ivPairTips.setImageResource(R.mipmap.icon_image_soft_wifi_x86_pro);
                content = "X86Pro_";
            } else if (DeviceConstant.Device.H300.getProductKey().equals(pk)) {
                ivPairTips.setImageResource(R.mipmap.icon_image_soft_wifi_h300);
                content = "H300_";
            } else if (DeviceConstant.Device.Dr03.getProductKey().equals(pk)) {
                ivPairTips.setImageResource(R.mipmap.icon_image_soft_wifi_dr03);
                content = "DR03_";
            } else if (DeviceConstant.Device.Air_X88.getProductKey().equals(pk)) {
                ivPairTips.setImageResource(R.mipmap.icon_image_soft_wifi_x88);
                content = "X88 series_";
            } else {
                ivPairTips.setImageResource(R.mipmap.icon_image_soft_wifi_x86);
                content = "X86_";
            }
            // The format argument joins the label, key and intent extra with underscores; for a
            // K10 with key a1 and extra 2 it becomes "K10_a1_2".
            tvPairTip.setText(String.format(getString(R.string.pair_guide_tip_wifi), content + pk + "_" + intentKey));
        } else {
            // Glide loads the picture model from the bean asynchronously, and the tip text comes
            // from the same bean.
            Glide.with(this).load(guideSolution.getPair_discover_guide_picture()).into(ivPairTips);
            tvPairTip.setText(guideSolution.getPair_discover_document());
        }
    }

    @OnClick({R.id.ivBack, R.id.tvJoin})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvJoin:
                // Finishing after opening Wi-Fi settings means that pressing back in Settings
                // skips this guide.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                finish();
                break;
        }
    }

    /**
     * Runs on the main thread so finish() is called there; it closes on any PairEvent without
     * checking isPairSuccess, unlike PairProductActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pairSuccess(PairEvent event) {
        finish();
    }


}
