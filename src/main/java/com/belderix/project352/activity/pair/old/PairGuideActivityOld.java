/*
 * Guides the user through putting a device into pairing mode before the pairing flow starts.
 * onInit reads the saved product key, product name and pair type from PairSPUtil and calls
 * switchPairType, which picks the animation and tip text for that product and mode. The join
 * button is enabled only while the confirmation checkbox is ticked. Clicks can toggle pairType and
 * redraw the guide, or save the mode and open PairingActivityOld (modes 0 and 2) or
 * PairScanSoftAPActivityOld (any other mode). The screen finishes when a PairEvent is delivered.
 */
package com.belderix.project352.activity.pair.old;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.event.PairEvent;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.utils.GlideUtil;
import com.belderix.project352.utils.PairSPUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.HandleDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 指示
 */
public class PairGuideActivityOld extends BaseToolbarActivity {

    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.ivPairTips)
    ImageView ivPairTips;
    @BindView(R.id.tvPairTip)
    TextView tvPairTip;
    @BindView(R.id.tvSwitchPairType)
    TextView tvSwitchPairType;
    @BindView(R.id.cbPair)
    CheckBox cbPair;
    @BindView(R.id.tvJoin)
    TextView tvJoin;
    @BindView(R.id.tv_wifi_hint)
    TextView tvWifiHint;

    /**
     * Read once in onInit and never changed afterwards; switchPairType calls equals on it, so a
     * null value throws a NullPointerException there.
     */
    private String productKey;
    private String productName;
    /**
     * Modes 0 and 2 show the Wi-Fi guide and route to PairingActivityOld; any other value shows
     * the soft AP guide. The value is changed by the switch link and saved back to PairSPUtil only
     * when join is pressed.
     */
    private int pairType;
    /**
     * Created on the first resume that finds Bluetooth off, then reused for later resumes.
     */
    private HandleDialog bleDialog;

    /**
     * productKey must be loaded before switchPairType runs, because every branch there
     * dereferences it.
     */
    @Override
    protected void onInit() {
        super.onInit();
        productKey = PairSPUtil.INSTANCE.getPairProductKey();
        productName = PairSPUtil.INSTANCE.getPairProductName();

        // The listener fires only on a change, so the join button looks as the layout defines it
        // until the checkbox is first toggled.
        cbPair.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvJoin.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_22dp);
                tvJoin.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tvJoin.setEnabled(true);
            } else {
                tvJoin.setBackgroundResource(R.drawable.stroke_c2c2c2_22dp);
                tvJoin.setTextColor(ContextCompat.getColor(activity, R.color.colorB4B4B4));
                tvJoin.setEnabled(false);
            }
        });

        //根据不同配网方式 显示不同gif
        pairType = PairSPUtil.INSTANCE.getPairType();
        switchPairType();

        //下划线
        tvSwitchPairType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pair_guide_old;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Devices with no Bluetooth adapter skip the prompt. This check runs on every resume, so
        // the dialog shows again each time the user returns with Bluetooth still off.
        if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            if (bleDialog == null) {
                bleDialog = new HandleDialog(activity, "请打开您的蓝牙");
                // Confirming the dialog only sends the system enable request. The result is not
                // read here, and the next resume checks the state again.
                bleDialog.setDialogClickListener(() -> startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)));
            }
            bleDialog.show();
        }
    }

    /**
     * Called from onInit and after each mode toggle. Each branch sets only some views, so a view a
     * branch leaves alone keeps its earlier state, such as a white background or the switch link's
     * visibility.
     */
    private void switchPairType() {
        int res = 0;
        // In mode 2 the link is hidden first, but the Dr03, H300, X86 Pro and X88 branches set it
        // visible again. For example, H300 in mode 2 goes GONE and then VISIBLE, so it can still
        // switch modes.
        if (pairType == 0 || pairType == 2) {
            if (pairType == 2) {
                tvSwitchPairType.setVisibility(View.GONE);
            }

            tvTitle.setText(R.string.pair_guide_title_wifi);
            tvSwitchPairType.setText(R.string.pair_guide_switch_soft_ap);
            if (productKey.equals(DeviceConstant.Device.Purifier_S100.getProductKey())) {
                res = R.drawable.pair_gif_purifier;
                tvPairTip.setText(R.string.pair_guide_tip);
            } else if (productKey.equals(DeviceConstant.Device.Dr03.getProductKey())) {
                res = R.drawable.pair_gif_dr03;
                clRoot.setBackgroundColor(getColor(R.color.white));
                tvSwitchPairType.setVisibility(View.VISIBLE);
                tvPairTip.setText(R.string.pair_guide_tip13);
            } else if (productKey.equals(DeviceConstant.Device.H300.getProductKey())) {
                res = R.drawable.pair_gif_h300;
                clRoot.setBackgroundColor(getColor(R.color.white));
                tvSwitchPairType.setVisibility(View.VISIBLE);
                tvPairTip.setText(R.string.pair_guide_tip15);
            } else if (productKey.equals(DeviceConstant.Device.Purifier_K10.getProductKey())) {
                res = R.drawable.pair_gif_purifier_k10;
                tvPairTip.setText(R.string.pair_guide_tip);
            } else if (productKey.equals(DeviceConstant.Device.Purifier_S130.getProductKey())) {
                res = R.drawable.pair_gif_purifier_s130;
                tvSwitchPairType.setVisibility(View.GONE);
                tvPairTip.setText(R.string.pair_guide_tip);
            } else if (productKey.equals(DeviceConstant.Device.Purifier_S106.getProductKey())) {
                res = R.drawable.pair_gif_purifier_s130;
                tvSwitchPairType.setVisibility(View.GONE);
                tvPairTip.setText(R.string.pair_guide_tip);
            } else if (productKey.equals(DeviceConstant.Device.Humidifier_Skin.getProductKey())) {
                res = R.drawable.pair_gif_humidifier;
                tvPairTip.setText(R.string.pair_guide_tip2);
            } else if (productKey.equals(DeviceConstant.Device.Air_Y100.getProductKey())) {
                res = R.drawable.pair_gif_air_y100;
                tvPairTip.setText(R.string.pair_guide_tip3);
            } else if (productKey.equals(DeviceConstant.Device.Air_X66.getProductKey())) {
                res = R.drawable.pair_gif_air_x66;
                clRoot.setBackgroundColor(getColor(R.color.white));
                tvWifiHint.setText(R.string.pair_guide_checkbox_1);
                // X66 and X63 share one product key, so the name decides. "X66C" gets the x66
                // animation and any other name, including null, gets x63.
                if (TextUtils.equals(productName, "X66C")) {
                    res = R.drawable.pair_gif_air_x66;
                } else {
                    res = R.drawable.pair_gif_air_x63;
                }
                tvPairTip.setText(R.string.pair_guide_tip10);
            } else if (productKey.equals(DeviceConstant.Device.Air_X86_Pro.getProductKey())) {
                res = R.drawable.pair_gif_air_x86_pro1;
                tvSwitchPairType.setVisibility(View.VISIBLE);
                tvPairTip.setText(R.string.pair_guide_tip_x86_pro1);
            } else if (productKey.equals(DeviceConstant.Device.Air_X88.getProductKey())) {
                res = R.drawable.pair_gif_air_x88;
                // X88 and X88C share one product key. The exact name "X88" gets the x88 animation
                // and any other name gets x88c.
                if (TextUtils.equals(productName, "X88")) {
                    res = R.drawable.pair_gif_air_x88;
                } else {
                    res = R.drawable.pair_gif_air_x88c;
                }
                tvSwitchPairType.setVisibility(View.VISIBLE);
                tvWifiHint.setText("已完成以上操作");
                tvJoin.setText("下一步");
                tvPairTip.setText("1、净化器上电，点击开机键开机；\n" +
                        "2、同时点按“模式”+“灯光”，“嘀”声响起设备屏幕出现“一键配网中”动画，则进入一键配网状态。");
            } else {
                // Any product key not matched above falls back to the x86 animation and tip4.
                res = R.drawable.pair_gif_air_x86;
                tvPairTip.setText(R.string.pair_guide_tip4);
            }
        } else {
            // Reached for every pairType other than 0 or 2.
            tvTitle.setText(R.string.pair_guide_title_soft_ap);
            tvSwitchPairType.setText(R.string.pair_guide_switch_wifi);
            if (productKey.equals(DeviceConstant.Device.Purifier_S100.getProductKey())) {
                res = R.drawable.pair_soft_ap_gif_purifier;
                tvPairTip.setText(R.string.pair_guide_tip8);
            } else if (productKey.equals(DeviceConstant.Device.Dr03.getProductKey())) {
                res = R.drawable.pair_soft_ap_gif_purifier_dr03;
                clRoot.setBackgroundColor(getColor(R.color.white));
                tvPairTip.setText(R.string.pair_guide_tip14);
            } else if (productKey.equals(DeviceConstant.Device.H300.getProductKey())) {
                res = R.drawable.pair_soft_ap_gif_purifier_h300;
                clRoot.setBackgroundColor(getColor(R.color.white));
                tvPairTip.setText(R.string.pair_guide_tip16);
            } else if (productKey.equals(DeviceConstant.Device.Purifier_K10.getProductKey())) {
                res = R.drawable.pair_soft_ap_gif_purifier_k10;
                tvPairTip.setText(R.string.pair_guide_tip8);
            } else if (productKey.equals(DeviceConstant.Device.Purifier_S130.getProductKey())) {
                res = R.drawable.pair_soft_ap_gif_purifier_s130;
                tvPairTip.setText(R.string.pair_guide_tip8);
            } else if (productKey.equals(DeviceConstant.Device.Humidifier_Skin.getProductKey())) {
                res = R.drawable.pair_soft_ap_gif_humidifier;
                tvPairTip.setText(R.string.pair_guide_tip7);
            } else if (productKey.equals(DeviceConstant.Device.Air_Y100.getProductKey())) {
                res = R.drawable.pair_soft_ap_gif_air_y100;
                tvPairTip.setText(R.string.pair_guide_tip6);
            } else if (productKey.equals(DeviceConstant.Device.Air_X66.getProductKey())) {
                // X66 in soft AP mode reuses the same animations, hint and tip as its Wi-Fi
                // branch.
                res = R.drawable.pair_gif_air_x66;
                clRoot.setBackgroundColor(getColor(R.color.white));
                tvWifiHint.setText(R.string.pair_guide_checkbox_1);
                if (TextUtils.equals(productName, "X66C")) {
                    res = R.drawable.pair_gif_air_x66;
                } else {
                    res = R.drawable.pair_gif_air_x63;
                }
                tvPairTip.setText(R.string.pair_guide_tip10);
            } else if (productKey.equals(DeviceConstant.Device.Air_X86_Pro.getProductKey())) {
                res = R.drawable.pair_gif_air_x86_pro2;
                tvPairTip.setText(R.string.pair_guide_tip_x86_pro2);
            } else if (productKey.equals(DeviceConstant.Device.Air_X88.getProductKey())) {
                if (TextUtils.equals(productName, "X88")) {
                    res = R.drawable.pair_gif_air_x88_ap;
                } else {
                    res = R.drawable.pair_gif_air_x88c_ap;
                }
                tvWifiHint.setText("已完成以上操作");
                tvJoin.setText("下一步");
                tvPairTip.setText("1、净化器上电，点击开机键开机；\n" +
                        "2、同时长按“模式”+“灯光”3秒，“嘀”声响起设备屏幕出现“SoftAP配网中”动画，则进入SoftAP配网状态。");
            } else {
                res = R.drawable.pair_soft_ap_gif_air_x86;
                tvPairTip.setText(R.string.pair_guide_tip9);
            }
        }
        // Each branch assigns res, so a drawable is always chosen by this point. RESOURCE disk
        // caching stores the decoded result, so redrawing after a toggle avoids decoding the
        // animation again.
        GlideUtil.getInstance().loadImage(ivPairTips, res, new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE));
    }

    @OnClick({R.id.ivBack, R.id.layoutPairCheckbox, R.id.tvJoin, R.id.tvSwitchPairType})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.layoutPairCheckbox:
                // Lets a tap on the whole row toggle the checkbox. The change fires the listener
                // set in onInit, which enables or disables join.
                cbPair.setChecked(!cbPair.isChecked());
                break;
            case R.id.tvJoin:
                // Saves the mode as possibly changed on this screen, so the next activity reads
                // the same value the guide showed.
                PairSPUtil.INSTANCE.setPairType(pairType);
                if (pairType == 0 || pairType == 2) {
                    toActivity(PairingActivityOld.class);
                } else {
                    toActivity(PairScanSoftAPActivityOld.class);
                }
                break;
            case R.id.tvSwitchPairType:
                // These four products toggle between 2 and 1. For example, X88 entering with 0 is
                // not 2, so it becomes 2, and a second tap makes it 1. Other products toggle
                // between 0 and 1, so one entering with 2 becomes 0.
                if (TextUtils.equals(DeviceConstant.Device.Air_X86_Pro.getProductKey(), productKey) || TextUtils.equals(DeviceConstant.Device.Dr03.getProductKey(), productKey) || TextUtils.equals(DeviceConstant.Device.H300.getProductKey(), productKey) || TextUtils.equals(DeviceConstant.Device.Air_X88.getProductKey(), productKey)) {
                    if (pairType == 2) {
                        pairType = 1;
                    } else {
                        pairType = 2;
                    }
                    if (pairType == 1) {
                        ToastUtil.showCusToast(activity, "已切换Soft AP配网");
                    } else {
                        ToastUtil.showCusToast(activity, "已切换一键配网");
                    }
                } else {
                    if (pairType == 0) {
                        pairType = 1;
                    } else {
                        pairType = 0;
                    }
                    ToastUtil.showShortToast(activity, R.string.common_pair_switch);
                }
                // Rebuilds the title, animation and tip for the new mode.
                switchPairType();
                break;
        }
    }

    /**
     * Closing on a PairEvent removes this guide from the back stack once pairing reports an event.
     * The handler runs on the main thread, so finish is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pairSuccess(PairEvent event) {
        finish();
    }

}
