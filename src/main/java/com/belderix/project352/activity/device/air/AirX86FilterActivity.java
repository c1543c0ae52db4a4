/*
 * Shows remaining life for an air purifier's three filters, taken from intent extras at start and
 * from later device property events. The user can select a filter to see its type text and open a
 * buy link. onInit reads the product key, serial numbers and starting percentages, then paints
 * each card; filterTypeSwitch gives the selected card alpha 1 and dims the others. initLink loads
 * buy links into link1..link3, and the buy click picks one by checking which card has alpha 1.
 * With isQueryFirmware set, a toolbar button asks the device to report all filters, and
 * updateDevice applies property events for this iotId.
 */
package com.belderix.project352.activity.device.air;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.DeviceUtil;
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.ViewUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * tvTitle, ivHandle, activity and handleResult() are inherited from BaseToolbarActivity and used
 * here without local declarations.
 */
public class AirX86FilterActivity extends BaseToolbarActivity {
    //滤芯剩余寿命
    @BindView(R.id.tvFilterLifeFraction)
    TextView tvFilterLifeFraction;

    /**
     * The second and third cards mirror the first: filterState2 and filterState3 paint them, using
     * middleFilterSN and lowerFilterSN.
     */
    @BindView(R.id.tvFilterLifeFraction2)
    TextView tvFilterLifeFraction2;

    @BindView(R.id.tvFilterLifeFraction3)
    TextView tvFilterLifeFraction3;

    /**
     * Shown instead of tvFilterBuy for the X83 Plus product key; the click method below has no
     * case for this id.
     */
    @BindView(R.id.tvFilterChange)
    TextView tvFilterChange;

    @BindView(R.id.tvFilterBuy)
    TextView tvFilterBuy;

    /**
     * The alpha of these three card views doubles as the selection state: the buy click reads it
     * to decide which link to open.
     */
    @BindView(R.id.filter)
    View filterBg;

    @BindView(R.id.filter2)
    View filterBg2;

    @BindView(R.id.filter3)
    View filterBg3;

    @BindView(R.id.tvFilterType)
    TextView tvFilterType;

    @BindView(R.id.tvFilterInfo)
    TextView tvFilterInfo;


    /**
     * Buy links for the first, second and third card; null until initLink's response arrives, and
     * a click on an empty one only shows a toast.
     */
    private String link1;

    private String link2;

    private String link3;

    /**
     * Serial numbers from the intent; each is passed to DeviceUtil.showPercent with its card's
     * percentage, and their prefixes choose the text in filterDescBySN.
     */
    private String aboveFilterSN;
    private String middleFilterSN;
    private String lowerFilterSN;


    @Override
    protected void onInit() {
        super.onInit();
        // The product name is used only to set isX86C below.
        String productName = getIntent().getStringExtra("INTENT_PRODUCT_NAME");
        productKey = getIntent().getStringExtra("productKey"); // 产品key
        tvTitle.setText(R.string.purifier_filter_info);

        // The X83 Plus key shows the change button and hides the buy button; every other key does
        // the opposite.
        boolean isAirX83Plus = TextUtils.equals(productKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey());
        if (isAirX83Plus) {
            tvFilterChange.setVisibility(View.VISIBLE);
            tvFilterBuy.setVisibility(View.GONE);
        } else {
            tvFilterChange.setVisibility(View.GONE);
            tvFilterBuy.setVisibility(View.VISIBLE);
        }
        isX86C = "X86C空气净化器".equals(productName);


        // Must be read before the filterState calls and filterTypeSwitch below, which pass these
        // values on or match their prefixes.
        aboveFilterSN = getIntent().getStringExtra("aboveFilterSN");
        middleFilterSN = getIntent().getStringExtra("middleFilterSN");
        lowerFilterSN = getIntent().getStringExtra("lowerFilterSN");

        // A missing percentage extra defaults to 0, and a missing selection index defaults to 1,
        // the first card.
        filterState(getIntent().getIntExtra("INTENT_KEY1", 0));
        filterState2(getIntent().getIntExtra("INTENT_KEY2", 0));
        filterState3(getIntent().getIntExtra("INTENT_KEY3", 0));
        filterTypeSwitch(false, getIntent().getIntExtra("INTENT_KEY4", 1));

        initRefresh();
    }

    /**
     * Does nothing unless isQueryFirmware is set; in that case iotId stays null and the refresh
     * button is never shown or wired.
     */
    private void initRefresh() {
        boolean isShow = MyApplication.getInstance().isQueryFirmware;
        if (!isShow) {
            return;
        }
        iotId = getIntent().getStringExtra("iotId");
        Map<String, Object> property = new HashMap<>();
        // A single property write with value 0; the same map is sent on every click.
        property.put("ResearchAllFilter", 0);

        // One animator is built and restarted on each click; its listener switches to the blue
        // refresh icon at start and back to gray at the end, skipping the change once the activity
        // is finishing.
        ObjectAnimator objectAnimator = ViewUtil.getRotationAnimator((ImageView) ivHandle, 1000L, 2);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!isFinishing()) {
                    ((ImageView) ivHandle).setImageResource(R.drawable.svg_refresh_blue);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isFinishing()) {
                    ((ImageView) ivHandle).setImageResource(R.drawable.svg_refresh_gray);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ivHandle.setVisibility(View.VISIBLE);
        ivHandle.setContentDescription(getString(R.string.filter_refresh));
        ((ImageView) ivHandle).setImageResource(R.drawable.svg_refresh_gray);
        // The click only sends the request and logs a failure; the cards change only through
        // updateDevice and the property events it receives.
        ivHandle.setOnClickListener(v -> {
            objectAnimator.start();
            AliAPI.getInstance().setDeviceProperties(iotId, property)
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("BELDERIX", "ResearchAllFilter", e);
                        }
                    });
        });
    }

    /**
     * Assigned only in initRefresh, so it is null whenever isQueryFirmware is false; updateDevice
     * checks the same flag before it calls equals on this field.
     */
    private String iotId;

    /**
     * Runs on the main thread via EventBus. Events for other iotIds are ignored; a delete event
     * closes this screen, and a properties event repaints the cards from the event's JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDevice(DeviceUpdateEvent event) {
        boolean isShow = MyApplication.getInstance().isQueryFirmware;
        if (!isShow) {
            return;
        }
        String data;
        String iotId = event.getIotId();
        if (this.iotId.equals(iotId)) {
            switch (event.getType()) {
                case EventConstant.DEVICE_DELETE:
                    activity.finish();
                    break;
                case EventConstant.DEVICE_PROPERTIES:
                    data = event.getData();
                    updateDeviceProperties(data);
                    break;
            }
        }
    }

    /**
     * Each percentage is applied only when its property is present, so an event carrying one
     * filter leaves the other two cards as they were.
     */
    private void updateDeviceProperties(String data) {
        AirPropertiesModel airPropertiesModel = JSONObject.parseObject(data, AirPropertiesModel.class);

        if (airPropertiesModel.getFilterLifeTimePercent_1() != null) {
            filterState(airPropertiesModel.getFilterLifeTimePercent_1().getValue());
        }

        if (airPropertiesModel.getFilterLifeTimePercent_2() != null) {
            filterState2(airPropertiesModel.getFilterLifeTimePercent_2().getValue());
        }

        if (airPropertiesModel.getFilterLifeTimePercent_3() != null) {
            filterState3(airPropertiesModel.getFilterLifeTimePercent_3().getValue());
        }
    }

    /**
     * 滤芯剩余寿命
     *
     * @param filterLifeTimePercent 百分比
     */
    private void filterState(int filterLifeTimePercent) {
        DeviceUtil.showPercent(tvFilterLifeFraction, filterLifeTimePercent, aboveFilterSN, true);

        // The backgrounds are chosen from the percentage and from the text showPercent left in the
        // view. "--" text or a value above 15 gets the first drawable pair, 5 or below the second,
        // and 6 to 15 the third. For example, 10 fails the first test and the <= 5 test, so it
        // takes the inner else branch. Only the backgrounds change, never the selection alpha.
        if (tvFilterLifeFraction.getText().toString().equals("--") || filterLifeTimePercent > 15) {
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
        } else {
            if (filterLifeTimePercent <= 5) {
                tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
                filterBg.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
            } else {
                tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
                filterBg.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30);
            }
        }

    }

    /**
     * 滤芯剩余寿命
     *
     * @param filterLifeTimePercent 百分比
     */
    private void filterState2(int filterLifeTimePercent) {
        // Same thresholds as filterState, applied to the second card with middleFilterSN.
        DeviceUtil.showPercent(tvFilterLifeFraction2, filterLifeTimePercent, middleFilterSN, true);

        if (tvFilterLifeFraction2.getText().toString().equals("--") || filterLifeTimePercent > 15) {
            tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg2.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
        } else {
            if (filterLifeTimePercent <= 5) {
                tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
                filterBg2.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
            } else {
                tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
                filterBg2.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30);
            }
        }


    }

    /**
     * 滤芯剩余寿命
     *
     * @param filterLifeTimePercent 百分比
     */
    private void filterState3(int filterLifeTimePercent) {
        // Same thresholds as filterState, applied to the third card with lowerFilterSN.
        DeviceUtil.showPercent(tvFilterLifeFraction3, filterLifeTimePercent, lowerFilterSN, true);

        if (tvFilterLifeFraction3.getText().toString().equals("--") || filterLifeTimePercent > 15) {
            tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg3.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
        } else {
            if (filterLifeTimePercent <= 5) {
                tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
                filterBg3.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
            } else {
                tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
                filterBg3.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30);
            }
        }


    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_air_filter_detail_x86;
    }

    @Override
    protected void onInitData() {
        // Loads buy links; the response handler reads isX86C and productKey, which onInit sets.
        initLink();

    }

    /**
     * @param isUserSwitch true 说明是用户手动切换
     * @param index         滤芯序号
     */
    private void filterTypeSwitch(boolean isUserSwitch, int index) {
        // Indexes 1 to 3 set exactly one card to alpha 1 and the other two to 0.3; any other index
        // leaves alphas and description text unchanged.
        switch (index) {
            case 1:
                filterBg.setAlpha(1);
                tvFilterLifeFraction.setAlpha(1);
                filterBg2.setAlpha(0.3f);
                tvFilterLifeFraction2.setAlpha(0.3f);
                filterBg3.setAlpha(0.3f);
                tvFilterLifeFraction3.setAlpha(0.3f);

                // The description always follows the serial number of the selected card.
                filterDescBySN(aboveFilterSN);
                break;

            case 2:
                filterBg.setAlpha(0.3f);
                tvFilterLifeFraction.setAlpha(0.3f);
                filterBg2.setAlpha(1);
                tvFilterLifeFraction2.setAlpha(1);
                filterBg3.setAlpha(0.3f);
                tvFilterLifeFraction3.setAlpha(0.3f);
                filterDescBySN(middleFilterSN);
                break;

            case 3:
                filterBg.setAlpha(0.3f);
                tvFilterLifeFraction.setAlpha(0.3f);
                filterBg2.setAlpha(0.3f);
                tvFilterLifeFraction2.setAlpha(0.3f);
                filterBg3.setAlpha(1);
                tvFilterLifeFraction3.setAlpha(1);
                filterDescBySN(lowerFilterSN);
                break;
        }

    }

    private void filterDescBySN(String sn) {
        // Prefixes are tested in order and the first match wins. The H086A and T086D texts depend
        // on whether productKey is the Air_X86_Pro key, and a T086D serial on that key is labelled
        // T086S. A serial that matches no prefix clears both texts.
        if (sn.startsWith("H086A")) {
            boolean isAir86aPro = TextUtils.equals(productKey, DeviceConstant.Device.Air_X86_Pro.getProductKey());
            if(isAir86aPro){
                tvFilterType.setText("H086A " + getResources().getString(R.string.air_x86_filter_h086a));
                tvFilterInfo.setText(getString(R.string.air_x86_filter_h086a_pro));
            } else{
                tvFilterType.setText(R.string.air_x86_filter_h086a);
                tvFilterInfo.setText(getString(R.string.air_x86_filter_h086a_info));
            }
        } else if (sn.startsWith("T086D")) {
            boolean isAir86aPro = TextUtils.equals(productKey, DeviceConstant.Device.Air_X86_Pro.getProductKey());
            if(isAir86aPro){
                tvFilterType.setText("T086S " + getResources().getString(R.string.air_x86_filter_t086d));
                tvFilterInfo.setText(getString(R.string.air_x86_filter_t086d_pro));
            } else{
                tvFilterType.setText(R.string.air_x86_filter_t086d);
                tvFilterInfo.setText(getString(R.string.air_x86_filter_t086d_info));
            }
        } else if (sn.startsWith("T086S")) {
            tvFilterType.setText("T086S " +  getResources().getString(R.string.air_x86_filter_t086d));
            tvFilterInfo.setText(getString(R.string.air_x86_filter_t086d_pro));
        } else if (sn.startsWith("M086A")) {
            tvFilterType.setText(R.string.air_x86_filter_m086a);
            tvFilterInfo.setText(getString(R.string.air_x86_filter_m086a_info));
        } else if (sn.startsWith("T086E")) {
            tvFilterType.setText(R.string.air_x86_filter_t086e);
            tvFilterInfo.setText(getString(R.string.air_x86_filter_t086e_info));
        } else if (sn.startsWith("T086F")) {
            tvFilterType.setText(R.string.air_x86_filter_t086f);
            tvFilterInfo.setText(getString(R.string.air_x86_filter_t086f_info));
        } else if (sn.startsWith("F086A")) {
            // This branch uses fixed text rather than string resources, so it shows the same
            // wording in every locale.
            tvFilterType.setText("F086A 过敏原过滤器");
            tvFilterInfo.setText("选用H11等级的高效滤纸并搭载抗过敏材料，充分过滤空气中的花粉、尘螨、真菌孢子、宠物皮屑等大颗粒污染物，有效延长后级滤网寿命。");
        } else {
            tvFilterType.setText("");
            tvFilterInfo.setText("");
        }
    }

    /**
     * Set in onInit from the product name; initLink checks it before any product-key test when
     * choosing the link set.
     */
    private boolean isX86C;

    /**
     * For the buy case, the link is taken from the first card whose alpha is exactly 1, tested in
     * order. filterTypeSwitch sets 1 exactly, so the float comparison matches. When neither the
     * first nor the second card is at 1, link3 is used.
     */
    @OnClick({R.id.ivBack, R.id.filter, R.id.tvFilterBuy, R.id.filter2, R.id.filter3})
    void click(View v) {
        switch (v.getId()) {
            case R.id.filter:
                filterTypeSwitch(true, 1);
                break;
            case R.id.filter2:
                filterTypeSwitch(true, 2);
                break;
            case R.id.filter3:
                filterTypeSwitch(true, 3);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvFilterBuy:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (filterBg.getAlpha() == 1) {
                    if (TextUtils.isEmpty(link1)) {
                        // An empty link, including one that has not loaded yet, shows a toast and
                        // opens nothing.
                        ToastUtil.showShortToast(activity, R.string.common_link_null);
                        return;
                    }
                    intent.setData(Uri.parse(link1));
                } else if (filterBg2.getAlpha() == 1) {
                    if (TextUtils.isEmpty(link2)) {
                        ToastUtil.showShortToast(activity, R.string.common_link_null);
                        return;
                    }
                    intent.setData(Uri.parse(link2));
                } else {
                    if (TextUtils.isEmpty(link3)) {
                        ToastUtil.showShortToast(activity, R.string.common_link_null);
                        return;
                    }
                    intent.setData(Uri.parse(link3));
                }
                this.startActivity(intent);
                break;
        }
    }

    private void initLink() {
        // Requests the link list on the io scheduler and applies the inherited handleResult
        // transformer; onNext is the only callback overridden here.
        Network.createMxAPIService()
                .getSystemLinks()
                .subscribeOn(Schedulers.io())
                .compose(handleResult())
                .subscribe(new CommonObserver<LinkResponseModel>() {
                    @Override
                    public void onNext(LinkResponseModel responseModel) {
                        // Link choice runs in this order: the X86C name first (with the X83 Plus
                        // key still winning inside, via isAirX83), then the Air_X86_Pro key, then
                        // X83 Plus or the plain X86 links. A response without links leaves
                        // link1..link3 untouched.
                        if (responseModel.getLinks() != null) {
                            if (isX86C) {
                                if (!isAirX83(responseModel)) {
                                    link1 = responseModel.getLinks().getLink_x86c_buy_filter_1();
                                    link2 = responseModel.getLinks().getLink_x86c_buy_filter_2();
                                    link3 = responseModel.getLinks().getLink_x86c_buy_filter_3();
                                }
                            } else {
                                boolean isAir86aPro = TextUtils.equals(productKey, DeviceConstant.Device.Air_X86_Pro.getProductKey());
                                if (isAir86aPro) {
                                    link1 = responseModel.getLinks().getLink_X86Pro_buy_filter_1();
                                    link2 = responseModel.getLinks().getLink_X86Pro_buy_filter_2();
                                    link3 = responseModel.getLinks().getLink_X86Pro_buy_filter_3();
                                } else {
                                    if (!isAirX83(responseModel)) {
                                        link1 = responseModel.getLinks().getLink_x86_buy_filter_1();
                                        link2 = responseModel.getLinks().getLink_x86_buy_filter_2();
                                        link3 = responseModel.getLinks().getLink_x86_buy_filter_3();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Read from the intent in onInit; compared with device constant keys to choose button
     * visibility, description text and buy links.
     */
    private String productKey;

    /**
     * Has a side effect: for the X83 Plus key it fills link1..link3 itself and returns true, so
     * the caller skips its own assignment. For any other key it changes nothing and returns false.
     */
    private boolean isAirX83(LinkResponseModel responseModel) {
        boolean isAirX83Plus = TextUtils.equals(productKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey());
        if (isAirX83Plus) {
            link1 = responseModel.getLinks().getLink_X83cplus_buy_filter();
            link2 = responseModel.getLinks().getLink_X83cplus_buy_filter_2();
            link3 = responseModel.getLinks().getLink_X83cplus_buy_filter_3();
            return true;
        }
        return false;
    }
}
