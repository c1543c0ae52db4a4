/*
 * Shows the remaining life of a purifier's two filters, PP and RO, on two arc gauges. It lets the
 * user pick which filter is described and open a purchase link for it. When the application-wide
 * isQueryFirmware flag is on, it also offers a refresh button and applies live property updates.
 * Initial gauge values and the selected filter come from intent extras in onInit, and purchase
 * links arrive asynchronously from initLink, chosen by the product key read in onInit. The
 * selected filter is recorded only as gauge alpha: the chosen gauge is at 1 and the other at 0.3,
 * and the buy button reads that alpha back to pick a link.
 */
package com.belderix.project352.activity.device.purifier;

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
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.ViewUtil;
import com.belderix.project352.widget.ArcProgress;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurifierFilterActivity extends BaseToolbarActivity {
    @BindView(R.id.arcProgressFilterFraction)
    ArcProgress arcProgressFilterFraction;
    @BindView(R.id.arcProgressFilterFraction2)
    ArcProgress arcProgressFilterFraction2;
    @BindView(R.id.tvFilterType)
    TextView tvFilterType;
    @BindView(R.id.tvFilterInfo)
    TextView tvFilterInfo;

    /**
     * Empty until the link request succeeds; while the link for the selected filter is empty, the
     * buy button shows a toast instead of opening a browser.
     */
    private String ppLink, roLink, productKey;
    /**
     * Set only inside initRefresh, so it stays null unless initRefresh got past the
     * isQueryFirmware check.
     */
    private String iotId;

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.purifier_filter_info);

        //滤芯类型切换
        filterTypeSwitch(getIntent().getIntExtra("INTENT_KEY1", 1));
        //滤芯状态
        ppFilterStatus(getIntent().getIntExtra("INTENT_KEY2", 0)); //PP
        // Without extras, PP is selected (default 1) and both gauges start at 0, which is under
        // the threshold of 10 and so gets the colorFF6060 text color.
        roFilterStatus(getIntent().getIntExtra("INTENT_KEY3", 0)); //RO
        //一键复位
        productKey = getIntent().getStringExtra("INTENT_PRODUCT_KEY");
        // productKey is read here because initLink's response handler uses it to choose between
        // link sets.
        initRefresh();

    }

    private void initRefresh() {
        // With the flag off, the refresh button is never shown and iotId is never read from the
        // intent.
        if (!MyApplication.getInstance().isQueryFirmware) return;

        // One animator instance is reused on every click; its listener swaps the icon to the blue
        // refresh drawable while it runs and back to gray when it ends.
        ObjectAnimator objectAnimator = ViewUtil.getRotationAnimator((ImageView) ivHandle, 1000L, 2);

        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // isFinishing guards against touching the view after the activity has started
                // closing.
                if (!isFinishing())
                    ((ImageView) ivHandle).setImageResource(R.drawable.svg_refresh_blue);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isFinishing())
                    ((ImageView) ivHandle).setImageResource(R.drawable.svg_refresh_gray);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        iotId = getIntent().getStringExtra("iotId");
        // Asks the device, through AliAPI's setDeviceProperties, to set ResearchAllFilter to 0;
        // the map is built once and sent unchanged on each click.
        Map propertiesMap = new HashMap<>();
        propertiesMap.put("ResearchAllFilter", 0);
        ivHandle.setVisibility(View.VISIBLE);
        ivHandle.setContentDescription(getString(R.string.filter_refresh));
        ((ImageView) ivHandle).setImageResource(R.drawable.svg_refresh_gray);
        ivHandle.setOnClickListener(v -> {
            objectAnimator.start();
            // The response is not read here; only errors are handled, by logging them.
            AliAPI.getInstance().setDeviceProperties(iotId, propertiesMap).subscribe(new CommonObserver<String>() {
                @Override
                public void onError(Throwable e) {
                    LogUtil.e("BELDERIX", "ResearchAllFilter", e);
                }
            });
        });
    }

    /**
     * Runs on the main thread, so it may touch views directly; events are dropped when the flag is
     * off or when they carry another device's iotId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDevice(DeviceUpdateEvent eventBusEntity) {
        if (!MyApplication.getInstance().isQueryFirmware) return;
        // 判断刷新的设备是否为当前页面
        String iotId = eventBusEntity.getIotId();
        if (!this.iotId.equals(iotId)) {
            return;
        }

        switch (eventBusEntity.getType()) {
            case EventConstant.DEVICE_PROPERTIES: //更新数据
                updateDeviceProperties(eventBusEntity.getData());
                break;
            case EventConstant.DEVICE_DELETE: //设备被删除
                // A deletion of this device closes the screen.
                activity.finish();
                break;
            default:
                break;
        }
    }

    private void updateDeviceProperties(String data) {
        try {
            //PP ,RO 滤芯状态
            PurifierPropertiesModel syntheseData = JSONObject.parseObject(data, PurifierPropertiesModel.class);
            // Without a PP value nothing is updated, even if an RO value is present; a missing RO
            // value only skips the RO gauge.
            if (syntheseData.getFilterLifeTimePercent_1() == null) return;
            // The reported percentage is negated before display, so "8" becomes -8; ppFilterStatus
            // takes its absolute value, 8, for the color check.
            int ppFilterValue = Integer.parseInt(syntheseData.getFilterLifeTimePercent_1().getValue()) * -1;
            ppFilterStatus(ppFilterValue);
            if (syntheseData.getFilterLifeTimePercent_2() != null) {
                int roFilterValue = Integer.parseInt(syntheseData.getFilterLifeTimePercent_2().getValue()) * -1;
                roFilterStatus(roFilterValue);
            }

        } catch (Exception e) {
            // Bad JSON or a non-numeric value ends up here and leaves the gauges as they were; if
            // the PP value fails to parse, the RO gauge is not updated either.
            e.printStackTrace();
        }
    }

    @Override
    protected void onInitData() {
        initLink();
    }

    /**
     * 滤芯类型切换
     */
    private void filterTypeSwitch(int value) {
        // Any value other than 1 selects RO; the alpha set here is what click later reads to
        // decide which purchase link to open.
        if (1 == value) {
            arcProgressFilterFraction.setAlpha(1);
            arcProgressFilterFraction2.setAlpha(0.3f);
            tvFilterType.setText(R.string.purifier_filter_type);
            tvFilterInfo.setText(getString(R.string.purifier_filter_info_pp));
        } else {
            arcProgressFilterFraction.setAlpha(0.3f);
            arcProgressFilterFraction2.setAlpha(1);
            tvFilterType.setText(R.string.purifier_filter_type_ro);
            tvFilterInfo.setText(getString(R.string.purifier_filter_info_ro));
        }
    }

    /**
     * pp 滤芯状态
     */
    private void ppFilterStatus(int ppFilterValue) {
        arcProgressFilterFraction.setProgress(ppFilterValue);
        // The sign is ignored for coloring: an absolute value below 10 (e.g. 9 or -9) uses
        // colorFF6060, while 10 and above uses color00B2DE.
        int status = Math.abs(ppFilterValue);
        if (status < 10) {
            arcProgressFilterFraction.setTextColor(ContextCompat.getColor(activity, R.color.colorFF6060));
        } else {
            arcProgressFilterFraction.setTextColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        }
    }

    /**
     * ro 滤芯状态
     */
    private void roFilterStatus(int roFilterValue) {
        arcProgressFilterFraction2.setProgress(roFilterValue);
        // Same threshold rule as the PP gauge, applied to the RO gauge.
        int status2 = Math.abs(roFilterValue);
        if (status2 < 10) {
            arcProgressFilterFraction2.setTextColor(ContextCompat.getColor(activity, R.color.colorFF6060));
        } else {
            arcProgressFilterFraction2.setTextColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        }

    }

    /**
     * 滤芯类型切换/ 购买链接
     * R.id.ivBack 返回
     * R.id.arcProgressFilterFraction     pp滤芯切换
     * R.id.arcProgressFilterFraction2  ro滤芯切换
     * R.id.tvFilterBuy   购买滤芯
     */
    @OnClick({R.id.ivBack, R.id.arcProgressFilterFraction, R.id.arcProgressFilterFraction2, R.id.tvFilterBuy})
    void click(View v) {
        switch (v.getId()) {

            case R.id.ivBack: //返回
                finish();
                break;
            case R.id.arcProgressFilterFraction://pp滤芯切换
                filterTypeSwitch(1);
                break;
            case R.id.arcProgressFilterFraction2://ro滤芯切换
                filterTypeSwitch(2);
                break;

            case R.id.tvFilterBuy: //购买滤芯
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Compares alpha exactly with 1, which filterTypeSwitch sets only on the selected
                // gauge, so the PP link is used only while PP is selected.
                if (arcProgressFilterFraction.getAlpha() == 1) {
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
                // Opens the link with ACTION_VIEW; this line is reached only when the chosen link
                // is non-empty.
                startActivity(intent);
                break;
        }
    }


    /**
     * 获取系统链接
     */
    private void initLink() {
        Network.createMxAPIService()
                .getSystemLinks()
                .subscribeOn(Schedulers.io())
                .compose(handleResult())
                .subscribe(new CommonObserver<LinkResponseModel>() {
                               @Override
                               public void onNext(LinkResponseModel model) {
                                   // A response without links leaves both links empty, so the buy
                                   // button keeps showing the no-link toast.
                                   if (model.getLinks() != null) {
                                       if (DeviceConstant.Device.Purifier_S100.getProductKey().equals(productKey)) {
                                           ppLink = model.getLinks().getLink_s100_buy_filter_1();
                                           roLink = model.getLinks().getLink_s100_buy_filter_2();
                                       } else if (DeviceConstant.Device.Purifier_S130.getProductKey().equals(productKey)) {
                                           ppLink = model.getLinks().getLink_s130_buy_filter_1();
                                           roLink = model.getLinks().getLink_s130_buy_filter_2();
                                       } else {
                                           ppLink = model.getLinks().getLink_k10_buy_filter_1();
                                           roLink = model.getLinks().getLink_k10_buy_filter_2();
                                       }
                                   }
                               }

                           }

                );
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_purifier_filter;
    }
}
