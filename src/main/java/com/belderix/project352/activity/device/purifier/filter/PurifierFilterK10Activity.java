/*
 * Shows the remaining life of a purifier's two filters on two arc gauges, and lets the user select
 * one gauge, open a purchase link for the selected filter, or reset that filter on the device.
 * onInit takes the starting selection and percentages from the launching intent. onInitData then
 * loads the purchase links that match the product key, and incoming device events later refresh
 * the gauges through the same ppFilterStatus and roFilterStatus methods. filterTypeSwitch owns the
 * selection state: it sets resetFilterKey, which the reset dialog reads, and the gauge alphas,
 * which the Buy branch reads. iotId from the intent addresses every property write.
 */
package com.belderix.project352.activity.device.purifier.filter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.constants.EventConstant;
import com.belderix.project352.event.DeviceUpdateEvent;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.device.purifier.PurifierPropertiesModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.utils.SystemUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.ViewUtil;
import com.belderix.project352.utils.log.LogPet;
import com.belderix.project352.widget.ArcProgress;
import com.belderix.project352.widget.dialog.CommonDialog;
import com.belderix.project352.widget.dialog.OnDialogListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurifierFilterK10Activity extends BaseToolbarActivity {

    @BindView(R.id.arcProgressFilterFraction)
    ArcProgress arcProgressFilterFraction;
    @BindView(R.id.arcProgressFilterFraction2)
    ArcProgress arcProgressFilterFraction2;
    @BindView(R.id.tvFilterType)
    TextView tvFilterType;
    @BindView(R.id.tvFilterInfo)
    TextView tvFilterInfo;

    private String iotId;
    private String resetFilterKey = "";
    private String productKey;
    private String ppLink;
    private String roLink;


    @Override
    protected void onInit() {
        super.onInit();

        tvTitle.setText(R.string.purifier_filter_info);
        // The default 1 selects the first gauge when the extra is absent, and any other value
        // selects the second.
        filterTypeSwitch(getIntent().getIntExtra("INTENT_KEY1", 1));
        // Intent percentages pass through unsigned, unlike live values, and the default 0 falls
        // under the threshold of 10 and so takes colorFF6060.
        ppFilterStatus(getIntent().getIntExtra("INTENT_KEY2", 0));
        roFilterStatus(getIntent().getIntExtra("INTENT_KEY3", 0));
        productKey = getIntent().getStringExtra("INTENT_PRODUCT_KEY");
        // iotId is read again at tap time by the refresh and reset writes, and it is compared
        // against each incoming event.
        iotId = getIntent().getStringExtra("iotId");
        initRefresh();
    }

    /**
     * Does nothing unless the app-wide isQueryFirmware flag is set. Otherwise it shows the refresh
     * icon, and a tap spins it and writes ResearchAllFilter=0 to the device.
     */
    private void initRefresh() {
        if(!MyApplication.getInstance().isQueryFirmware){
            return;
        }
        // The animator is built once and shared by every tap, and each click restarts it with
        // start().
        ObjectAnimator anim = ViewUtil.getRotationAnimator(((ImageView)ivHandle),1000L, 2);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The icon swaps are skipped once the activity is finishing, because the animation
                // can outlive the screen.
                if (!isFinishing()){
                    ((ImageView)ivHandle).setImageResource(R.drawable.svg_refresh_blue);
                }

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!isFinishing()){
                    ((ImageView)ivHandle).setImageResource(R.drawable.svg_refresh_gray);

                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // The same map instance is sent on every tap, so each refresh sends an identical request.
        Map<String,Object> resetMaps = new HashMap<>();
        resetMaps.put("ResearchAllFilter",0);
        ivHandle.setVisibility(View.VISIBLE);
        ivHandle.setContentDescription(getString(R.string.filter_refresh));
        ((ImageView) ivHandle).setImageResource(R.drawable.svg_refresh_gray);
        ivHandle.setOnClickListener(v -> {
            anim.start();
            // A failure is only logged, and the icon change depends on the animation rather than
            // on the response.
            AliAPI.getInstance().setDeviceProperties(iotId, resetMaps).subscribe(new CommonObserver<String>() {
                @Override
                public void onError(Throwable e) {
                    LogUtil.e("BELDERIX","ResearchAllFilter",e);
                }
            });
        });
    }

    /**
     * This guard checks the same flag as initRefresh. Events for other devices are ignored. Type 2
     * closes the screen, and type 4 carries a property JSON string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDevice(DeviceUpdateEvent event){
        if(!MyApplication.getInstance().isQueryFirmware){
            return;
        }
        String iotId = event.getIotId();
        // The local iotId shadows the field, so this compares the event's device with the one this
        // screen was opened for.
        if (!this.iotId.equals(iotId)) {
            return;
        }
        // Event types other than these two fall through with no effect.
        switch (event.getType()) {
            case EventConstant.DEVICE_DELETE:
                activity.finish();
                break;
            case EventConstant.DEVICE_PROPERTIES:
                String data = event.getData();
                updateDeviceProperties(data);
                break;
        }
    }

    /**
     * Returns early unless FilterLifeTimePercent_1 is present. _2 is read only when present, as the
     * cloud reports only the changed properties. A non-numeric value or malformed JSON lands in the
     * catch, and a gauge not yet updated is left unchanged. Live values are negated: 35 reaches
     * setProgress as -35, while the colour check sees 35.
     */
    private void updateDeviceProperties(String data) {
        try {
            PurifierPropertiesModel filterStatusModel = JSONObject.parseObject(data,PurifierPropertiesModel.class);
            if (filterStatusModel.getFilterLifeTimePercent_1() == null) {
                return;
            }
            int ppFilter = Integer.parseInt(filterStatusModel.getFilterLifeTimePercent_1().getValue());
            // For example, a reported value of "35" is parsed to 35 and passed as -35.
            ppFilterStatus(ppFilter * -1);
            if (filterStatusModel.getFilterLifeTimePercent_2() != null) {
                int roFilter = Integer.parseInt(filterStatusModel.getFilterLifeTimePercent_2().getValue());
                roFilterStatus(roFilter * -1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onInitData() {
        // Only the links load here, because the gauges were already filled from the intent in
        // onInit.
        initLink();
    }

    /**
     * Selects a filter by fading the other gauge to alpha 0.3. It also records the property key
     * that a confirmed reset will write. For example, switchType 2 gives FilterReset_2, and the
     * Buy button then opens roLink.
     */
    private void filterTypeSwitch(int switchType) {
        if (1 == switchType) {
            resetFilterKey = "FilterReset_1";
            arcProgressFilterFraction.setAlpha(1.0f);
            arcProgressFilterFraction2.setAlpha(0.3f);
            tvFilterType.setText(R.string.purifier_filter_type);
            tvFilterInfo.setText(getString(R.string.purifier_filter_info_pp));
        } else {
            resetFilterKey = "FilterReset_2";
            arcProgressFilterFraction.setAlpha(0.3f);
            arcProgressFilterFraction2.setAlpha(1.0f);
            tvFilterType.setText(R.string.purifier_filter_type_ro);
            tvFilterInfo.setText(getString(R.string.purifier_filter_info_ro));
        }
    }

    /**
     * Progress keeps the sign it was given, while the colour uses the magnitude. For example, -8
     * becomes 8, which is under 10 and gets colorFF6060, and 10 or more gets color00B2DE.
     */
    private void ppFilterStatus(int ppFilter) {
        arcProgressFilterFraction.setProgress(ppFilter);
        ppFilter = Math.abs(ppFilter);
        if (ppFilter < 10) {
            arcProgressFilterFraction.setTextColor(ContextCompat.getColor(activity, R.color.colorFF6060));
        } else {
            arcProgressFilterFraction.setTextColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        }
    }

    /**
     * Same rule as ppFilterStatus, applied to the second gauge.
     */
    private void roFilterStatus(int roFilter) {
        arcProgressFilterFraction2.setProgress(roFilter);
        roFilter =  Math.abs(roFilter);
        if (roFilter < 10) {
            arcProgressFilterFraction2.setTextColor(ContextCompat.getColor(activity, R.color.colorFF6060));
        } else {
            arcProgressFilterFraction2.setTextColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_purifier_filter_k10;
    }

    /**
     * Tapping a gauge only changes the selection, and Buy and Reset then act on whichever gauge is
     * selected.
     */
    @OnClick({R.id.tvFilterBuy, R.id.tvFilterReset, R.id.ivBack, R.id.arcProgressFilterFraction, R.id.arcProgressFilterFraction2})
    void click(View v) {
        switch (v.getId()) {
            case R.id.arcProgressFilterFraction:
                filterTypeSwitch(1);
                break;
            case R.id.arcProgressFilterFraction2:
                filterTypeSwitch(2);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvFilterBuy:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The exact float compare holds because filterTypeSwitch only ever sets 1.0f or
                // 0.3f.
                if (arcProgressFilterFraction.getAlpha() == 1.0f) {
                    // The link stays empty until initLink's response arrives, or stays empty for
                    // good if that response has no links, so early taps get a toast instead.
                    if (TextUtils.isEmpty(ppLink)) {
                        ToastUtil.showShortToast(activity, R.string.common_link_null);
                        return;
                    }
                    intent.setData(Uri.parse(ppLink));
                } else {
                    if (TextUtils.isEmpty(roLink)) {
                        ToastUtil.showShortToast(activity, R.string.common_link_null);
                        return;
                    }
                    intent.setData(Uri.parse(roLink));
                }
                startActivity(intent);
                break;
            case R.id.tvFilterReset:
                showResetDialog();
                break;
            default:
                break;
        }

    }

    /**
     * No view is passed to setDeviceProperties, so nothing is disabled while the reset request
     * runs.
     */
    private void showResetDialog() {
        CommonDialog dialog = new CommonDialog(SystemUtil.getString(R.string.reset_filter), SystemUtil.getString(R.string.reset_filter1), new OnDialogListener() {
            @Override
            public void onEnsure() {
                // The map is built inside onEnsure, so it uses the resetFilterKey that is selected
                // when the user confirms, not when the dialog opens.
                setDeviceProperties(null, new HashMap<String, Object>() {
                    {
                        put(resetFilterKey, 1);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "showResetDialog");
    }

    /**
     * Disables successView, when one is given, for the length of the request. Each key and value
     * is printed before the request is sent.
     */
    protected void setDeviceProperties(View successView, Map<String, Object> requestParams) {
        if (null != successView) {
            successView.setEnabled(false);
        }
        if(null != requestParams){
            for(Map.Entry entry:requestParams.entrySet()){
                LogPet.Companion.print("key="+entry.getKey()+"  ;value="+entry.getValue().toString());
            }
        }
        // The request is disposed when the activity is destroyed. Results arrive on the main
        // thread, so doFinally can touch the view safely.
        AliAPI.getInstance().setDeviceProperties(iotId, requestParams)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (null != successView) {
                        successView.setEnabled(true);
                    }
                    LogPet.Companion.print("set success! ");
                })
                .subscribe(new CommonObserver<String>() {


                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        LogPet.Companion.print("set failed! error="+e.toString());
                    }
                });
    }

    private void initLink() {
        // The request runs on an io thread, and links are chosen by product key.
        Network.createMxAPIService().getSystemLinks()
                .subscribeOn(Schedulers.io())
                .compose(handleResult())
                .subscribe(new CommonObserver<LinkResponseModel>() {
                    @Override
                    public void onNext(LinkResponseModel model) {
                        // Without links, both fields stay unset, and Buy reports that the link is
                        // missing.
                        if (model.getLinks() == null) {
                            return;
                        }
                        // Calling equals on the constant's key lets a null productKey fall through
                        // to the last branch.
                        if(DeviceConstant.Device.Purifier_S100.getProductKey().equals(productKey)){
                            ppLink = model.getLinks().getLink_s100_buy_filter_1();
                            roLink = model.getLinks().getLink_s100_buy_filter_2();
                        }
                        else if(DeviceConstant.Device.Purifier_S130.getProductKey().equals(productKey)){
                            ppLink = model.getLinks().getLink_s130_buy_filter_1();
                            roLink = model.getLinks().getLink_s130_buy_filter_2();
                        }
                        else {
                            // Any product key other than S100 or S130 gets the K10 links.
                            ppLink = model.getLinks().getLink_k10_buy_filter_1();
                            roLink = model.getLinks().getLink_k10_buy_filter_2();
                        }

                    }
                });
    }
}
