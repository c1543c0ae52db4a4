/*
 * Shows a scan screen for devices in soft-AP mode. It picks an AP name prefix, a label and an icon
 * from the product key of the incoming guideSolution, hands that prefix to the provisioning
 * configuration, then runs a local soft-AP discovery pass every five seconds. Each changed set of
 * discovered device ids is redrawn as tappable labels spaced around a circle over the content
 * view; tapping one sends its id on to PairingActivity and closes this screen. onInit finishes at
 * once without the guideSolutionBean extra, and onDestroy tears down the timer, discovery,
 * receiver and drawable that onInit set up.
 */
package com.belderix.project352.activity.pair;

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
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigCenter;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigParams;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.vm.PairScanSoftVM;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.model.GuideSolution;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.receiver.NetWorkChangeReceiver;
import com.belderix.project352.utils.DensityUtil;
import com.belderix.project352.utils.log.LogPet;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.belderix.project352.constants.DeviceConstant.Device.*;

public class PairScanSoftAPActivity extends BaseToolbarActivity {

    /**
     * Ripple animation view; its width sizes the device overlay in addView, and onDestroy pauses
     * it.
     */
    @BindView(R.id.layoutRipple)
    LottieAnimationView layoutRipple;
    /**
     * Hint that is made visible once at least one device id has been discovered.
     */
    @BindView(R.id.tvClickTips)
    View tvClickTips;
    /**
     * Overlay holding the device labels; it stays null until the first addView call creates it.
     */
    FrameLayout layoutSoftAP;
    /**
     * One listener is shared by every device label; each label's tag carries its device id, set in
     * createTextView.
     */
    private View.OnClickListener textOnClick = view -> {

        // The isFinishing check ignores a second tap that arrives after a first tap has already
        // started PairingActivity.
        if (view.getTag() != null && !isFinishing()) {
            String productId = (String) view.getTag();
            // getExtras() returns a copy, so the same bundle must be passed on
            Bundle extras = getIntent().getExtras();
            // Extras are non-null here, because labels only exist after onInit found the
            // guideSolutionBean extra.
            extras.putString("INTENT_KEY1", productId);
            toActivity(PairingActivity.class, extras);
            activity.finish();
        }
    };
    private GuideSolution guideSolution;
    private PairScanSoftVM mVM;


    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.pair_guide_title_soft_ap);
        guideSolution = (GuideSolution) getIntent().getSerializableExtra("guideSolutionBean");
        // Without the guide data there is no product key for initAPInfo, so the screen closes
        // before any receiver or timer is started; onDestroy's null checks cover this early exit.
        if (guideSolution == null) {
            LogPet.Companion.e("guideSolution is null~~");
            finish();
            return;
        }
        mVM = new ViewModelProvider(this).get(PairScanSoftVM.class);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        changeReceiver = new NetWorkChangeReceiver();
        registerReceiver(changeReceiver, filter);
        // Must run before the provisioning params below, which read the prefix it sets.
        initAPInfo();

        ProvisionConfigParams params = new ProvisionConfigParams();
        params.deviceApPrefixList = new ArrayList();
        // Only the single prefix chosen in initAPInfo is registered as the AP name prefix for
        // discovery.
        params.deviceApPrefixList.add(prefix);
        ProvisionConfigCenter.getInstance().setProvisionConfiguration(params);

        EnumSet soft_ap_device = EnumSet.noneOf(DiscoveryType.class);
        soft_ap_device.add(DiscoveryType.SOFT_AP_DEVICE);

        // The first tick fires after 1 s, then one every 5 s; doOnSubscribe keeps the Disposable
        // so onDestroy can stop the ticks.
        Observable.interval(1000, 5000, TimeUnit.MILLISECONDS)
                .doOnSubscribe(d -> intervalDisposable = d)
                .compose(applySchedulers()).subscribe(new CommonObserver() {
            @Override
            public void onNext(Object o) {
                // Skips a discovery pass on a tick that lands while the screen is closing.
                if (activity.isFinishing()) return;
                // Each tick starts a new discovery pass for soft-AP devices only; the callback
                // also ignores any other discovery type.
                LocalDeviceMgr.getInstance().startDiscovery(MyApplication.getInstance(), soft_ap_device, null, (discoveryType, deviceInfoList) -> {
                    if (discoveryType == DiscoveryType.SOFT_AP_DEVICE) {

                        ArrayList<String> aps = new ArrayList<>();
                        for (DeviceInfo deviceInfo : deviceInfoList) {
                            aps.add(deviceInfo.id);
                        }
                        // Created lazily on the first callback, so the comparison below never sees
                        // null.
                        if (oldIds == null) {
                            oldIds = new ArrayList<>();
                        }
                        // 列表不相同，才刷新ui
                        if (!aps.equals(oldIds)) {
                            // oldIds is updated in place, so it always holds the list last handed
                            // to addView.
                            oldIds.clear();
                            oldIds.addAll(aps);
                            addView(aps);

                        }
                        // Visibility is only ever set to VISIBLE here, so the hint stays shown
                        // once a device has appeared.
                        if (oldIds.size() > 0) {
                            if (tvClickTips.getVisibility() != View.VISIBLE) {
                                tvClickTips.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                });
            }
        });
    }

    /**
     * List.equals is order-sensitive, so the same ids reported in a different order still cause a
     * redraw.
     */
    private ArrayList<String> oldIds;
    private Disposable intervalDisposable;

    /**
     * Redraws every label from scratch and spaces them evenly on a circle. With 4 ids, everyDegree
     * is 90, so the labels sit at 0°, 90°, 180° and 270°: top, right, bottom and left of the
     * centre point.
     */
    private void addView(List<String> aps) {
        if (layoutSoftAP == null) {
            layoutSoftAP = new FrameLayout(activity);
            // A square as wide as layoutRipple; getWidth is only non-zero once that view has been
            // laid out.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutRipple.getWidth(), layoutRipple.getWidth());
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = 30;
            layoutSoftAP.setLayoutParams(layoutParams);
            ((FrameLayout) findViewById(android.R.id.content)).addView(layoutSoftAP);
        }
        // Clearing first lets a full redraw replace the previous set of labels.
        layoutSoftAP.removeAllViews();
        // An empty list gives Infinity here, but the loop then runs zero times, so the overlay is
        // just cleared, as when every device disappears.
        double everyDegree = 360.0 / aps.size();
        for (int i = 0; i < aps.size(); i++) {

            double a = everyDegree * i;
            double z = Math.PI / 180 * a;
            double radius = 300;
            // Both centre coordinates use half the screen width. On a 1080 px wide screen the
            // centre is (540, 540), and the label at angle 90° gets x = 540 + 300·sin(π/2) = 840
            // and y = 540 − 300·cos(π/2) = 540.
            double x = (DensityUtil.getScreenWidth() >> 1) + radius * Math.sin(z);
            double y = (DensityUtil.getScreenWidth() >> 1) - radius * Math.cos(z);
            TextView tvAP = createTextView(aps.get(i));
            // Valid before layout because createTextView already measured the view; the half-size
            // offsets place the label's centre, not its corner, on the circle point.
            double xOffset = tvAP.getMeasuredWidth() / 2.0;
            double yOffset = tvAP.getMeasuredHeight() / 2.0;
            layoutSoftAP.addView(tvAP);
            // The position is set after addView; BigDecimal is only used to turn the double into a
            // float.
            tvAP.setX(new BigDecimal(x - xOffset).floatValue());
            tvAP.setY(new BigDecimal(y - yOffset).floatValue());
        }

    }

    /**
     * Stays null when onInit returns early, which is why onDestroy checks it before unregistering.
     */
    private NetWorkChangeReceiver changeReceiver;

    /**
     * Builds one label showing the product name with the device id below it and the shared icon on
     * top.
     */
    private TextView createTextView(String product) {
        TextView textView = new TextView(activity);
        // The same Drawable instance is reused by every label, so its bounds are reset to its
        // minimum size on each call.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setGravity(Gravity.CENTER);
        textView.setText(softAPProductName + "\n" + product);
        // textOnClick reads this tag to learn which device was tapped.
        textView.setTag(product);
        textView.setOnClickListener(textOnClick);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Measuring with 0 (UNSPECIFIED) gives a wrap-content size that addView reads before any
        // layout pass.
        textView.measure(0, 0);
        return textView;
    }

    /**
     * AP name prefix for discovery, the product label and the icon; all three are set by
     * initAPInfo.
     */
    private String prefix;
    private String softAPProductName;
    private Drawable drawable;

    /**
     * Maps the guide's product key to a prefix, label and icon; every branch sets all three. For
     * the Air_Y100 key the product name decides between "Y106" and "Y100_", and any key that
     * matches none of the branches falls through to the "X86_" defaults.
     */
    private void initAPInfo() {
        final String productKey = guideSolution.getProduct_key();
        String productName = guideSolution.getProduct_name();
        softAPProductName = guideSolution.getProduct_name();
        if (productKey.equals(Purifier_S100.getProductKey())) {
            prefix = "S100_";
            softAPProductName = getString(R.string.purifier_name);
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_purifier_s100);
        } else if (productKey.equals(Purifier_K10.getProductKey())) {
            prefix = "K10_";
            softAPProductName = getString(R.string.purifier_name_k10);
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_purifier_k10);
        } else if (productKey.equals(Purifier_S130.getProductKey())) {
            prefix = "S130_";
            softAPProductName = getString(R.string.purifier_name_s130);
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_purifier_s130);
        } else if (productKey.equals(Humidifier_Skin.getProductKey())) {
            prefix = "Skin_";
            softAPProductName = getString(R.string.humidifier_name);
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_humidity_skin);
        } else if (productKey.equals(Air_Y100.getProductKey())) {
            if (productName.contains("Y106")) {
                prefix = "Y106";
                softAPProductName = "Y106空气净化器";
                drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_air_y100);
            } else {
                prefix = "Y100_";
                softAPProductName = "Y100空气净化器";
                drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_air_y100);
            }
        } else if (TextUtils.equals(productKey, Air_X86_Pro.getProductKey())) {
            prefix = "X86Pro_";
            softAPProductName = "X86 Pro空气净化器";
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_air_x86);
        } else if (H300.getProductKey().equals(productKey)) {
            prefix = "H300_";
            softAPProductName = "H300 加湿器";
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_h300);
        } else if (Humidifier_H150.getProductKey().equals(productKey)) {
            prefix = "H150_";
            softAPProductName = "H150 加湿器";
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_h150);
        } else if (Humidifier_H80.getProductKey().equals(productKey)) {
            prefix = "H80_";
            softAPProductName = "H80 加湿器";
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_h150);
        } else if (Dr03.getProductKey().equals(productKey)) {
            prefix = "DR03_";
            softAPProductName = "A418H 净水器";
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_dr03);
        } else if (Purifier_B425HC.getProductKey().equals(productKey)) {
            prefix = "B425";
            softAPProductName = "B245HC 净水器";
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_b425hc);
        } else if (Air_Y109.getProductKey().equals(productKey)) {
            prefix = "Y109";
            softAPProductName = productName + "空气净化器";
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_y109);
        } else if (Air_X88.getProductKey().equals(productKey)) {
            prefix = "X88";
            softAPProductName = productName;
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_air_x86);
        } else if (PIPE_LINE.getProductKey().equals(productKey)) {
            prefix = "QB01";
            softAPProductName = productName;
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_air_qb01);
        } else if (Air_X63_Pet.getProductKey().equals(productKey)) {
            prefix = "X63P";
            softAPProductName = productName;
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_x63pet);
        } else if (Humidifier_HA400.getProductKey().equals(productKey)) {
            prefix = "H400";
            softAPProductName = productName;
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_h400);
        } else if (Humidifier_H301.getProductKey().equals(productKey)) {
            prefix = "H301";
            softAPProductName = productName;
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_h400);
        } else {
            prefix = "X86_";
            softAPProductName = "X86空气净化器";
            drawable = ContextCompat.getDrawable(AApplication.getInstance(), R.mipmap.small_circle_air_x86);
        }
    }

    @OnClick({R.id.ivBack, R.id.tvNotSoftAP})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                activity.finish();
                break;
            case R.id.tvNotSoftAP:
                // Passes this activity and the guide id to the view model for the product-detail
                // request.
                mVM.getProduceDetail(this, guideSolution.getId());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The ripple is paused, the ticks disposed and discovery stopped before super.onDestroy,
        // so no further discovery callback is started for this screen.
        if (layoutRipple.isAnimating()) {
            layoutRipple.pauseAnimation();
        }
        if (intervalDisposable != null) {
            intervalDisposable.dispose();
        }
        LocalDeviceMgr.getInstance().stopDiscovery();
        if (changeReceiver != null) {
            unregisterReceiver(changeReceiver);
        }
        // Drops the reference to the icon shared by the labels.
        drawable = null;
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pair_scan_soft_ap;
    }

}
