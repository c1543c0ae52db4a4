/*
 * Base for device home screens. It reads the device's identifiers from the launching intent, shows
 * online or offline state, and loads properties and then alarms through AliAPI. It also fades the
 * toolbar, controls and device image as the page scrolls. Subclasses supply the titles, icon and
 * animation resources, and they render data through the abstract hooks. DeviceUpdateEvents for the
 * same iotId rename, close, reload or update the page. A 10 s poll asks the device to re-report
 * all its properties while isResearchAllProperty and isPageStart are both true, and
 * powerSwitchState drives the power-on, running and power-off frame animations from the last known
 * power value.
 */
package com.belderix.project352.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.activity.ErrorActivity;
import com.belderix.project352.activity.mine.wait.WaitActivity;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.AliResponseCode;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.constants.EventConstant;
import com.belderix.project352.event.DeviceUpdateEvent;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.DensityUtil;
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.LogPet;
import com.belderix.project352.widget.AnimationsContainer;
import com.belderix.project352.widget.MyScrollView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：设备主页基类
 */
public abstract class DeviceHomeActivity extends BaseToolbarActivity {

    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.ivDevice)
    protected ImageView ivDevice;
    @BindView(R.id.tvDataTitle)
    TextView tvDataTitle;
    @BindView(R.id.tvError)
    protected TextView tvError;
    @BindView(R.id.tvOfflineTip)
    protected TextView tvOfflineTip;
    @BindView(R.id.tvFilterBuy)
    TextView tvFilterBuy;

    /**
     * Only filterBuyURL starts as an empty string. The other strings stay null until onInit reads
     * them from the intent.
     */
    protected String productKey, productName, mac, iotId, deviceName, deviceRelName, filterBuyURL = "";
    /**
     * 1 means online in onInitData, and every other value, including the default 3, is handled as
     * offline.
     */
    protected int status;

    //APP 设备类页面搜寻属性保活
    public boolean isResearchAllProperty, isPageStart, intervalSearch = true;

    //图例颜色
    @BindView(R.id.layoutLegend)
    protected View layoutLegend;
    @BindView(R.id.legendTopColor)
    protected View legendTopColor;
    @BindView(R.id.tvLegendTop)
    protected TextView tvLegendTop;
    @BindView(R.id.tvLegendTopValue)
    protected TextView tvLegendTopValue;
    @BindView(R.id.legendBottomColor)
    protected View legendBottomColor;
    @BindView(R.id.tvLegendBottom)
    protected TextView tvLegendBottom;
    @BindView(R.id.tvLegendBottomValue)
    protected TextView tvLegendBottomValue;

    //设备图标动画
    private AnimationsContainer.FramesSequenceAnimation animDeviceController;
    //============================== 动画的资源id =============================================
    /**
     * 开机中
     */
    protected int animPowerOnResId = 0;
    /**
     * 设备工作中
     */
    protected int animDeviceResId = 0;
    /**
     * 关机中
     */
    protected int animPowerOffResId = 0;
    //============================== 以下属性由子类设置 =======================================
    /**
     * 过滤器标题宣传词
     */
    protected String filterDataTitle;
    /**
     * 过滤器页面标题
     */
    protected String filterPageTitle;
    /**
     * 未连接或者 断电 时的图标
     */
    protected int iconDeviceResId;
    /**
     * 电源开关的最近一次状态值
     */
    protected int powerSwitch = -1;
    @BindView(R.id.tvUpMoveMore)
    View tvUpMoveMore;
    @BindView(R.id.layBottomData)
    View layBottomData;

    @Override
    protected void onInit() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onInit();
        ivHandle.setVisibility(View.VISIBLE);
        // The display name shown in the title comes from INTENT_DEVICE_NAME, while the
        // "deviceName" extra goes into deviceRelName.
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        deviceName = getIntent().getStringExtra("INTENT_DEVICE_NAME");
        mac = getIntent().getStringExtra("mac");
        deviceRelName = getIntent().getStringExtra("deviceName");
        productKey = getIntent().getStringExtra("INTENT_PRODUCT_KEY");
        productName = getIntent().getStringExtra("INTENT_PRODUCT_NAME");
        status = getIntent().getIntExtra("INTENT_KEY2", 3);
        // initAlpha and the next lines build spannables from filterPageTitle and filterDataTitle.
        // A subclass must set both before this runs, each with at least one character, because
        // titleColor spans the first and last characters.
        initAlpha();
        tvTitle.setText(deviceName);
        tvDataTitle.setText(titleColor(new SpannableString(filterDataTitle)));
        // The poll is subscribed once per onInit and stops on destroy.
        whileResearchAllProperty();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Online shows share and loads data. Offline hides the online controls, clears the error
        // text and shows the static icon.
        if (status == 1) {
            statusChanged(true);
            ivShare.setVisibility(View.VISIBLE);
            tvOfflineTip.setVisibility(View.GONE);
            getData();
        } else {
            statusChanged(false);
            ivShare.setVisibility(View.GONE);
            tvOfflineTip.setVisibility(View.VISIBLE);
            tvError.setText("");
            ivWait.setVisibility(View.GONE);
            // The animation is stopped only if the device was last known to be on.
            if (1 == powerSwitch) {
                closeDeviceAnim();
            }
            ivDevice.setImageResource(iconDeviceResId);
            offlineOrPowerOff();
            // Resetting to -1 means the next powerSwitchState call is never treated as a repeat. A
            // later 1 then goes straight to the running animation, not the power-on one.
            powerSwitch = -1;
            // With the flag false, the poll ticks stop sending requests until power is on again.
            isResearchAllProperty = false;
        }
    }


    /**
     * 设备 在线状态的改变
     */
    public void statusChanged(boolean isOn) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isPageStart is the second gate of the poll, so no re-report requests go out while the
        // screen is stopped.
        isPageStart = true;
    }

    @Override
    protected void onStop() {
        isPageStart = false;
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDevice(DeviceUpdateEvent event) {
        // Only events for this device's iotId are handled, and the rest are ignored.
        if (iotId.equals(event.getIotId())) {
            switch (event.getType()) {
                case EventConstant.DEVICE_UPDATE_NAME:
                    deviceName = event.getData();
                    tvTitle.setText(deviceName);
                    break;
                case EventConstant.DEVICE_DELETE:
                    activity.finish();
                    break;
                case EventConstant.DEVICE_STATE:
                    status = event.getStatus();
                    // onInitData runs again with the new status, which switches the UI and
                    // refetches data when the device comes online.
                    onInitData();
                    break;
                case EventConstant.DEVICE_PROPERTIES:
                    updateDeviceProperties(event.getData());
                    break;
                case EventConstant.DEVICE_EVENT:
                    notifyDeviceEvent(event.getData());
                    break;
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.ivWait, R.id.tvFilterBuy})
    void deviceHomeClick(View v) {
        // Faded controls ignore taps. For example, at scroll alpha 0.8 ivBack has alpha 1 - 0.8 =
        // 0.2, which is under 0.3, so the tap is dropped.
        if (v.getAlpha() < 0.3f) return;
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.ivWait) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_IOT_ID", iotId);
            bundle.putString("INTENT_KEY2", deviceName);
            toActivity(WaitActivity.class, bundle);
        } else if (id == R.id.tvFilterBuy) {
            // filterBuyURL stays at its empty default until a subclass fills it, and then only a
            // toast is shown.
            if (TextUtils.isEmpty(filterBuyURL)) {
                ToastUtil.showShortToast(activity, R.string.common_link_null);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(filterBuyURL));
            startActivity(intent);
        }
    }

    /**
     * Properties load first and alarms second through concatMap, both delivered on the main thread
     * so the hooks can touch views. The system-links request below runs independently of this
     * chain.
     */
    private void getData() {
        //加载具体属性数据
        AliAPI.getInstance().getDeviceProperties(iotId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(propertiesJson -> {
                    // onDeviceProperties sees the raw JSON before updateDeviceProperties renders
                    // it.
                    onDeviceProperties(propertiesJson);
                    updateDeviceProperties(propertiesJson);   //更新属性到界面上
                    //加载告警
                    return AliAPI.getInstance().getEvents(iotId);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        getDeviceEvent(s);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Only MxException codes get handling here. Auth and invalid-binding
                        // errors post DEVICE_DELETE for this iotId, which updateDevice turns into
                        // finishing the page.
                        if (e instanceof MxException) {
                            int error = ((MxException) e).getCode();
                            if (error == AliResponseCode.ERR_AUTH || error == AliResponseCode.INVALID_DEVICE_BIND) {
                                EventBus.getDefault().post(new DeviceUpdateEvent(EventConstant.DEVICE_DELETE, iotId));
                            } else if (error == AliResponseCode.ERR_NETWORK) {
                                toActivity(ErrorActivity.class);
                                activity.finish();
                            } else {
                                ToastUtil.showLongToast(activity, ((MxException) e).getMsg());
                            }
                        }
                    }
                });

        Network.createMxAPIService().getSystemLinks()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .compose(handleResult())
                .subscribe(new CommonObserver<LinkResponseModel>() {
                    @Override
                    public void onNext(LinkResponseModel linkResponseModel) {
                        // A response without links leaves getSystemLink uncalled.
                        if (linkResponseModel.getLinks() != null) {
                            getSystemLink(linkResponseModel.getLinks());
                        }
                    }
                });
    }

    /**
     * Colors only the first and last characters. For a 7-character title the spans cover [0,1) and
     * [6,7), and the middle keeps its own color.
     */
    protected SpannableString titleColor(SpannableString style) {
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                activity, R.color.colorE0E0E0)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                activity, R.color.colorE0E0E0)), style.length() - 1, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }

    private void initAlpha() {
        // Built once and reused by every scroll callback for the title swap.
        SpannableString filterTitleText = titleColor(new SpannableString(filterPageTitle));
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        // The buy link starts invisible and reaches full opacity only at the end of the fade
        // range.
        tvFilterBuy.setAlpha(0);
        //处理滚动监听
        scrollView.setScrollListener(new MyScrollView.ScrollViewListener() {
            // The fade range is 250 dp converted to pixels.
            final int h = DensityUtil.dp2px(250);
            int curY;

            @Override
            public void onScrollChanged(int dx, int dy, int oldX, int oldY) {
                // Negative positions from overscroll count as the top.
                if (dy < 0) dy = 0;
                // Once the previous position is past h, changes are ignored, so the views keep
                // their fully scrolled state.
                if (oldY > h) return;
                curY = Math.min(dy, h);
                // For example, with h = 750 px and dy = 300, alpha is 0.4.
                float alpha = curY / (float) h;
                scrollChanged(alpha, filterTitleText);
            }

            @Override
            public void onScrollFinish() {
                // Snaps a partly scrolled header to the nearer end, which is the top below h/2 and
                // h from h/2 up. Positions at or past h are left alone.
                if (curY < h / 2) {
                    scrollView.scrollTo(0, 0);
                } else if (curY < h) {
                    scrollView.scrollTo(0, h);
                }
            }
        });
    }

    private void scrollChanged(float alpha, SpannableString style) {
        // a1 fades linearly, while a2 fades five times faster. At alpha 0.1, a1 is 0.9 and a2 is
        // 0.5, and from alpha 0.2 on a2 is 0.
        float a1 = 1 - Math.min(1, alpha);
        float a2 = 1 - Math.min(1, alpha * 5);
        ivBack.setAlpha(a1);
        // Title opacity is max(alpha, 1 - alpha), so it dips to 0.5 at the midpoint where the text
        // swaps.
        tvTitle.setAlpha(Math.max(alpha, a1));
        // offlineOrPowerOff passes alpha 0 with a null style, so that call always takes the
        // deviceName branch.
        if (alpha > 0.5) {
            tvTitle.setText(style);
        } else {
            tvTitle.setText(deviceName);
        }
        ivWait.setAlpha(a1);
        ivShare.setAlpha(a1);
        ivHandle.setAlpha(a1);
        tvError.setAlpha(a1);
        ivDevice.setAlpha(a2);
        tvUpMoveMore.setAlpha(a2);
        tvFilterBuy.setAlpha(alpha);
        // The toolbar turns white with an opacity of 0 to 255. For example, alpha 0.4 gives 102.
        toolbar.setBackgroundColor(Color.argb((int) (255 * alpha), 0xff, 0xff, 0xff));
        updateViewAlpha(alpha, a1, a2);
    }

    public abstract void updateViewAlpha(float oneAlpha,
                                         float twoAlpha, float threeAlpha);

    /**
     * 属性发生改变，更新动画
     */
    public abstract void updateDeviceProperties(String propertiesJson);

    /**
     * 获取到设备属性
     */
    public void onDeviceProperties(String propertiesJson){}

    /**
     * 系统的链接地址
     */
    public abstract void getSystemLink(LinkResponseModel.LinkModel modelList);

    /**
     * 设备 获取的告警信息
     */
    public abstract void getDeviceEvent(String event);

    /**
     * 设备 上报的告警信息
     */
    public abstract void notifyDeviceEvent(String event);

    /**
     * 定时请求设备上报全部属性
     */
    private void whileResearchAllProperty() {
        // intervalSearch starts true. If a subclass makes it false first, no poll is made, and
        // onResume sends a single request on each resume instead.
        if (intervalSearch) {
            // First tick after 100 ms, then every 10 s. Ticks arrive off the main thread and
            // stop when the activity is destroyed; the finishing and flag checks decide whether a
            // request is sent.
            Observable.interval(100, 10000, TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver<Long>() {
                        @Override
                        public void onNext(Long integer) {
                            // Ticks that arrive while the activity is finishing send nothing.
                            if (!isFinishing()) {
                                if (isResearchAllProperty && isPageStart) {
                                    setSearchAllProperty();
                                } else {
                                    LogUtil.i("isResearchAllProperty->" + isResearchAllProperty + ",isPageStart->" + isPageStart);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 页面恢复时请求设备上报全部属性
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!intervalSearch) {
            // A bare thread waits 100 ms and then sends one request, and it is not tied to the
            // activity's lifecycle.
            new Thread(() -> {
                try {
                    Thread.sleep(100);
                    setSearchAllProperty();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }).start();
        }
    }

    /**
     * Asks the device to report all its properties by setting ResearchAllProperty to "android".
     * Errors are only logged, and the request is not bound to the lifecycle.
     */
    private void setSearchAllProperty() {
        Map<String, Object> setDeviceValue = new HashMap<>();
        setDeviceValue.put("ResearchAllProperty", "android");
        AliAPI.getInstance().setDeviceProperties(iotId, setDeviceValue).subscribe(new CommonObserver<String>() {
            @Override
            public void onError(Throwable e) {
                LogUtil.e("BELDERIX", "ResearchAllProperty", e);
            }
        });
    }

    /**
     * 开机 关机动画
     */
    protected void powerSwitchState(int powerSwitch) {
        // Any value other than 1, including -1, takes the off branch.
        if (1 == powerSwitch) {

            isResearchAllProperty = true;

            // A repeated value only refreshes the poll flag, and the running animation is left as
            // it is.
            if (powerSwitch == this.powerSwitch) {
                return;
            }
            // Only a change from 0 plays the power-on sequence. A change from -1 goes straight to
            // the looping run animation.
            if (this.powerSwitch == 0) {
                powerOnAnimAndDeviceAnim();
            } else {
                deviceAnim();
            }
        } else {

            isResearchAllProperty = false;

            if (powerSwitch == this.powerSwitch) {
                return;
            }
            // Off after on plays the power-off animation, and any other prior value shows the
            // static icon. The offline layout is applied either way.
            if (1 == this.powerSwitch) {
                powerOffAnim();
            } else {
                ivDevice.setImageResource(iconDeviceResId);
            }
            offlineOrPowerOff();
        }
        // Reached only on a real change, because both repeat cases return earlier.
        this.powerSwitch = powerSwitch;
    }

    /**
     * 离线或者关机 只需要处理UI
     */
    protected void offlineOrPowerOff() {
        // Alpha 0 puts every scroll-driven view back in its top-of-page state.
        scrollChanged(0, null);
        tvUpMoveMore.setVisibility(View.GONE);
        layBottomData.setVisibility(View.GONE);
    }

    protected void onlineOrPowerOn() {
        tvUpMoveMore.setVisibility(View.VISIBLE);
        layBottomData.setVisibility(View.VISIBLE);
    }

    /**
     * 开机，打开电源后的业务动画
     */
    private void powerOnAnimAndDeviceAnim() {
        // Any current animation is stopped before a new one replaces animDeviceController.
        closeDeviceAnim();
        if (animPowerOnResId == 0) {
            return;
        }
        animDeviceController = AnimationsContainer.getInstance(animPowerOnResId, 25).createProgressDialogAnim(ivDevice);
        animDeviceController.start();
        // When power-on finishes, the run loop starts only if the device is still on and ivDevice
        // is still bound.
        animDeviceController.setOnAnimStopListener(() -> {
            if (1 == powerSwitch && ivDevice != null) {
                closeDeviceAnim();
                deviceAnim();
            }
        });
    }

    /**
     * 运行中，打开电源后的业务动画
     */
    private void deviceAnim() {
        // The bottom data is shown even when the subclass supplies no run animation.
        onlineOrPowerOn();
        if (animDeviceResId == 0) {
            return;
        }
        animDeviceController = AnimationsContainer.getInstance(animDeviceResId, 15).createProgressDialogAnim(ivDevice);
        // Loops until closeDeviceAnim stops it.
        animDeviceController.setRepeat(true);
        animDeviceController.start();
    }

    /**
     * 关机动画
     */
    private void powerOffAnim() {
        closeDeviceAnim();
        if (animPowerOffResId == 0) {
            return;
        }
        animDeviceController = AnimationsContainer.getInstance(animPowerOffResId, 25).createProgressDialogAnim(ivDevice);
        animDeviceController.start();
    }

    /**
     * 下发设置属性
     * @param view 需要防抖的按钮
     * @param json 需要设置的
     */
    protected void setDeviceProperties(View view, Map<String, Object> json) {
        // The button stays disabled until the request ends. doFinally re-enables it on success and
        // on failure, which also guards against double taps.
        if (view != null) view.setEnabled(false);
        if (json != null) {
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                LogPet.Companion.print("key="+entry.getKey()+"  ;value="+entry.getValue().toString());
            }
        }
        AliAPI.getInstance().setDeviceProperties(iotId, json)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) view.setEnabled(true);
                    LogPet.Companion.print("set success! ");
                })
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Only a successful set can start the G30/G45 power-off re-sync.
                        tryTriggerG30G45PowerSync(json);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        LogPet.Companion.print("set failed! error="+e.toString());
                    }
                });
    }

    /**
     * G30/G45 关机后补发多轮 ResearchAllProperty。
     * 触发条件：productKey 为 G30_G45 且本次属性设置包含 PowerSwitch=0。
     */
    private void tryTriggerG30G45PowerSync(Map<String, Object> setPropertyMap) {
        // Every check must pass. PowerSwitch must be a Number whose intValue is 0, so Integer 0
        // triggers the re-sync and the String "0" does not.
        if (setPropertyMap == null) return;
        if (!TextUtils.equals(productKey, DeviceConstant.Device.G30_G45.getProductKey())) return;
        if (!setPropertyMap.containsKey("PowerSwitch")) return;

        Object powerValue = setPropertyMap.get("PowerSwitch");
        if (!(powerValue instanceof Number) || ((Number) powerValue).intValue() != 0) return;

        LogPet.Companion.print("[G45_SYNC_TRACE][Android][Detail] power-off success, trigger ResearchAllProperty burst");
        // Three requests go out: one at once, one 1.2 s after success and one 3 s after success.
        sendResearchAllPropertyNow();
        sendResearchAllPropertyDelay(1200);
        sendResearchAllPropertyDelay(3000);
    }

    private void sendResearchAllPropertyNow() {
        Map<String, Object> setDeviceValue = new HashMap<>();
        setDeviceValue.put("ResearchAllProperty", "android");
        // This request is not bound to the lifecycle. The delayed ones below are, so they are
        // dropped if the page is destroyed before their timer fires.
        AliAPI.getInstance().setDeviceProperties(iotId, setDeviceValue)
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        LogPet.Companion.print("[G45_SYNC_TRACE][Android][Detail] ResearchAllProperty failed: " + e);
                    }
                });
    }

    private void sendResearchAllPropertyDelay(long delayMs) {
        Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        sendResearchAllPropertyNow();
                    }
                });
    }

    //退出界面 关闭Activity 时 执行
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running or looping frame animation so it does not keep driving ivDevice after
        // the page is gone.
        closeDeviceAnim();
    }

    private void closeDeviceAnim() {
        if (animDeviceController != null) {
            animDeviceController.stop();
        }
        // Cleared even when it was already null, so later calls see no active animation.
        animDeviceController = null;
    }

    //延迟 3 秒清除寿命提示
    protected void errorDelayThreeSecondsClear() {
        // After 3 s the error line is cleared only if it still holds the lifespan warning, and any
        // other message set in the meantime is kept.
        Observable
                .timer(3000, TimeUnit.MILLISECONDS)
                .compose(applySchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // tvError is checked for null because the timer is not bound to destroy
                        // and may fire after the views are unbound.
                        if (null != tvError && tvError.getText().toString().contains("寿命低于")) {
                            tvError.setText("");
                        }
                    }
                });
    }
}
