/*
 * Runs the scan screen for devices that broadcast their own Wi-Fi access point, and draws each
 * device it finds as a tappable label on a circle over the ripple animation. initAPInfo reads the
 * stored product key and picks the access-point name prefix, display name and icon. onInit passes
 * that prefix to ProvisionConfigCenter and then restarts LocalDeviceMgr discovery on a repeating
 * timer. Each result list is compared with the previous one in oldIds, and addView rebuilds the
 * labels only when the list has changed. Tapping a label sends its device id to PairingActivityOld
 * and closes this screen; onDestroy stops discovery, the animation and the receiver.
 */
package com.belderix.project352.activity.pair.old;

import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigCenter;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigParams;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.TipActivity;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.receiver.NetWorkChangeReceiver;
import com.belderix.project352.utils.DensityUtil;
import com.belderix.project352.utils.PairSPUtil;
import com.belderix.project352.widget.RippleLayout;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PairScanSoftAPActivityOld extends BaseToolbarActivity {

    @BindView(R.id.layoutRipple) RippleLayout layoutRipple;
    @BindView(R.id.tvClickTips) View tvClickTips;

    /**
     * Created on the first call to addView and added to android.R.id.content, so the labels sit on
     * top of the whole inflated layout rather than inside it.
     */
    FrameLayout layoutSoftAP;

    /**
     * Ids from the last discovery result that was drawn. Null until the first callback. Compared
     * with each new result so that identical results do not rebuild the views.
     */
    private ArrayList<String> oldIds;

    private String productKey;
    private String softAPProductName;
    /**
     * Set by initAPInfo and handed to the provisioning config as the only entry in
     * deviceApPrefixList.
     */
    private String prefix;

    /**
     * A single drawable instance shared by every label; createTextView resets its bounds each time
     * before attaching it.
     */
    private Drawable drawable;
    /**
     * Listens for CONNECTIVITY_ACTION from onInit until onDestroy unregisters it.
     */
    private NetWorkChangeReceiver changeReceiver;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pair_scan_soft_ap_old;
    }

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.pair_guide_title_soft_ap);
        layoutRipple.startRippleAnimation();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        changeReceiver = new NetWorkChangeReceiver();
        registerReceiver(changeReceiver, intentFilter);

        // Must run before the config below is built, because it sets prefix; called later, the
        // list would hold null.
        initAPInfo();

        ProvisionConfigParams provisionConfigParams = new ProvisionConfigParams();
        provisionConfigParams.deviceApPrefixList = new ArrayList<>();
        provisionConfigParams.deviceApPrefixList.add(prefix);

        ProvisionConfigCenter.getInstance().setProvisionConfiguration(provisionConfigParams);

        // A raw EnumSet holding only SOFT_AP_DEVICE, so discovery is limited to access-point
        // devices; the callback below checks the type again.
        EnumSet discoveryTypeSet = EnumSet.noneOf(DiscoveryType.class);
        discoveryTypeSet.add(DiscoveryType.SOFT_AP_DEVICE);

        // Poll for nearby soft-AP devices: first after 1s, then every 5s
        Observable.interval(1000, 5000, TimeUnit.MILLISECONDS)
            .compose(applySchedulers())
            .subscribe(new CommonObserver<Object>() {
                @Override
                public void onNext(Object o) {
                    // The timer keeps ticking; this check stops a new discovery from starting once
                    // the screen is closing.
                    if (activity.isFinishing()) {
                        return;
                    }

                    LocalDeviceMgr.getInstance().startDiscovery(MyApplication.getInstance(), discoveryTypeSet, null,
                        (discoveryType, deviceInfoList) -> {
                            // Results of any other discovery type are ignored.
                            if (discoveryType == DiscoveryType.SOFT_AP_DEVICE) {
                                ArrayList<String> nowList = new ArrayList<>();
                                for (DeviceInfo info : deviceInfoList) {
                                    nowList.add(info.id);
                                }

                                if (oldIds == null) {
                                    oldIds = new ArrayList<>();
                                }

                                // List.equals is order-sensitive, so the same ids in a new order
                                // also count as a change and trigger a redraw. An empty result
                                // after devices were shown also differs, and addView then clears
                                // the circle.
                                if (!nowList.equals(oldIds)) {
                                    oldIds.clear();
                                    oldIds.addAll(nowList);
                                    addView(nowList);
                                }

                                // The tip is shown as soon as one device is seen; nothing in this
                                // class hides it again if the list later becomes empty.
                                if (oldIds.size() > 0 && tvClickTips.getVisibility() != View.VISIBLE) {
                                    tvClickTips.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                }
            });
    }

    /**
     * Replaces all labels with one per id, spaced evenly around a circle. For an empty list, v
     * becomes Infinity, but the loop never runs, so the only effect is removing the old labels.
     */
    private void addView(List<String> ssids) {
        if (layoutSoftAP == null) {
            layoutSoftAP = new FrameLayout(activity);
            // Square overlay, with both sides set to the ripple's width, centered in the content
            // frame. getWidth is 0 if the ripple has not been laid out yet.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutRipple.getWidth(), layoutRipple.getWidth());
            layoutParams.gravity = Gravity.CENTER;
            layoutSoftAP.setLayoutParams(layoutParams);

            ((FrameLayout) findViewById(android.R.id.content)).addView(layoutSoftAP);
        }
        layoutSoftAP.removeAllViews();

        // Place the devices evenly on a circle of radius 300px around the screen center
        double v = 360D / ssids.size();
        for (int i = 0; i < ssids.size(); i++) {
            double radian = (Math.PI / 180) * v * i;
            // sin for x and minus cos for y put index 0 straight above the center and move
            // clockwise, because screen y grows downward. Both center coordinates use half the
            // screen width. With a width of 1080 the center is (540, 540): i=0 lands at (540,
            // 240), and i=1 of 4 lands at (840, 540).
            double x = (DensityUtil.getScreenWidth() >> 1) + Math.sin(radian) * 300;
            double y = (DensityUtil.getScreenWidth() >> 1) - Math.cos(radian) * 300;
            TextView textView = createTextView(ssids.get(i));
            // These half sizes come from measure(0, 0) in createTextView; subtracting them below
            // centers each label on its point instead of anchoring its top-left corner there.
            double w2 = textView.getMeasuredWidth() / 2D;
            double h2 = textView.getMeasuredHeight() / 2D;

            layoutSoftAP.addView(textView);

            textView.setX(new BigDecimal(x - w2).floatValue());
            textView.setY(new BigDecimal(y - h2).floatValue());
        }
    }

    /**
     * One listener shared by every label. The tag holds the device id set in createTextView. A
     * missing tag or a screen that is finishing makes the tap do nothing.
     */
    private View.OnClickListener textOnClick = v -> {
        if (v.getTag() == null || isFinishing()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY1", (String) v.getTag());
        toActivity(PairingActivityOld.class, bundle);
        // Finishing here keeps the scan screen off the back stack after a device is picked.
        activity.finish();
    };

    private TextView createTextView(String ssid) {
        TextView textView = new TextView(activity);
        // setCompoundDrawables draws a drawable only at its existing bounds, so the bounds are set
        // here to the drawable's natural size; the icon sits above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setGravity(Gravity.CENTER);
        // The first line is the product name and the second is the discovered id, which is also
        // kept as the tag.
        textView.setText(softAPProductName + "\n" + ssid);
        textView.setTag(ssid);
        textView.setOnClickListener(textOnClick);
        textView.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT));
        // A MeasureSpec value of 0 means UNSPECIFIED, so this computes the label's natural
        // wrap-content size before layout; addView reads it to center the label.
        textView.measure(0, 0);

        return textView;
    }

    /**
     * Maps the stored pairing product key to the AP prefix, label name and icon. It must run
     * before any label is created, because createTextView uses drawable and softAPProductName.
     */
    private void initAPInfo() {
        productKey = PairSPUtil.INSTANCE.getPairProductKey();
        String pairProductName = PairSPUtil.INSTANCE.getPairProductName();

        if (productKey.equals(DeviceConstant.Device.Purifier_S100.getProductKey())) {
            prefix = "S100_";
            softAPProductName = getString(R.string.purifier_name);
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_purifier_s100);
        } else if (productKey.equals(DeviceConstant.Device.Purifier_K10.getProductKey())) {
            prefix = "K10_";
            softAPProductName = getString(R.string.purifier_name_k10);
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_purifier_k10);
        } else if (productKey.equals(DeviceConstant.Device.Purifier_S130.getProductKey())) {
            prefix = "S130_";
            softAPProductName = getString(R.string.purifier_name_s130);
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_purifier_s130);
        } else if (productKey.equals(DeviceConstant.Device.Humidifier_Skin.getProductKey())) {
            prefix = "Skin_";
            softAPProductName = getString(R.string.humidifier_name);
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_humidity_skin);
        } else if (productKey.equals(DeviceConstant.Device.Air_Y100.getProductKey())) {
            // One product key covers two models; the stored product name decides between them.
            if (pairProductName.contains("Y106")) {
                prefix = "Y106";
                softAPProductName = "Y106空气净化器";
                drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_air_y100);
            } else {
                prefix = "Y100_";
                softAPProductName = "Y100空气净化器";
                drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_air_y100);
            }
        } else if (TextUtils.equals(productKey, DeviceConstant.Device.Air_X86_Pro.getProductKey())) {
            prefix = "X86Pro_";
            softAPProductName = "X86 Pro空气净化器";
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_air_x86);
        } else if (DeviceConstant.Device.H300.getProductKey().equals(productKey)) {
            prefix = "H300_";
            softAPProductName = "H300 加湿器";
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_h300);
        } else if (DeviceConstant.Device.Dr03.getProductKey().equals(productKey)) {
            prefix = "DR03_";
            softAPProductName = "A418H 净水器";
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_dr03);
        } else if (DeviceConstant.Device.Air_X88.getProductKey().equals(productKey)) {
            // This model shows the stored product name instead of a fixed label.
            prefix = "X88";
            softAPProductName = pairProductName;
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_air_x86);
        } else {
            // Any product key not matched above falls through to these settings.
            prefix = "X86_";
            softAPProductName = "X86空气净化器";
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_air_x86);
        }
    }

    @OnClick({R.id.ivBack, R.id.tvNotSoftAP})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                activity.finish();
                break;
            case R.id.tvNotSoftAP:
                Bundle bundle = new Bundle();
                // Opens the tip screen with the code 3 under this key, which decides which
                // explanation TipActivity shows.
                bundle.putInt("INTENT_DEVICE_FUNCTION_EXPLAIN", 3);
                toActivity(TipActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (layoutRipple.isRippleAnimationRunning()) {
            layoutRipple.stopRippleAnimation();
        }

        // Stops the discovery that the timer keeps restarting in onInit.
        LocalDeviceMgr.getInstance().stopDiscovery();

        if (changeReceiver != null) {
            unregisterReceiver(changeReceiver);
        }

        drawable = null;

        super.onDestroy();
    }
}
