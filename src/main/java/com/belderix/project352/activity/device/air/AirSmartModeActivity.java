/*
 * Lets the user pick upper and lower PM2.5, HCHO and TVOC thresholds for one air purifier and
 * writes them to the device through AliAPI. onInit reads the intent extras and adjusts which rows,
 * labels and icons appear for the given product name. onInitData loads the device's current
 * properties, and notifyUI copies them into the threshold fields and their text. Clicking a row
 * fills that pollutant's wheel list, bounded by the opposite threshold, and shows it in a bottom
 * popup whose confirm button writes into the same fields. The header action sends all thresholds
 * in one call, and leaving with changed values asks for confirmation first; the value 65535 in
 * defaultMax marks a threshold as not set.
 */
package com.belderix.project352.activity.device.air;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.belderix.project352.R;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.adapter.ArrayWheelAdapter;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.AliResponseCode;
import com.belderix.project352.constants.EventConstant;
import com.belderix.project352.event.DeviceUpdateEvent;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.HandleDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * PM2.5 thresholds are held in μg/m³, while HCHO and TVOC thresholds are held as integers in
 * thousandths of mg/m³, so a stored 80 is shown as 0.08 mg/m³.
 */
public class AirSmartModeActivity extends BaseToolbarActivity {
    /**
     * Created on the first back press that finds unsaved changes, then reused.
     */
    private HandleDialog handleDialog;
    /**
     * Page address from the INTENT_KEY5 extra; when it is empty, the tip row shows a toast instead
     * of opening a web page.
     */
    private String smartModeLink;

    /**
     * The plain and 3 suffixed views belong to the PM2.5 rows and the 2 and 4 suffixed views to
     * the HCHO rows; onInit relabels them per product.
     */
    @BindView(R.id.tvName)
    TextView tvNamePM25;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    @BindView(R.id.tvName2)
    TextView tvNameHCHO;
    @BindView(R.id.ivIcon2)
    ImageView ivIcon2;

    @BindView(R.id.tvName3)
    TextView tvNameOffPM25;
    @BindView(R.id.ivIcon3)
    ImageView ivIcon3;

    @BindView(R.id.tvName4)
    TextView tvNameOffHCHO;
    @BindView(R.id.ivIcon4)
    ImageView ivIcon4;

    @BindView(R.id.tvNameTVOC)
    TextView tvNameTVOC;
    @BindView(R.id.ivIconTVOC)
    ImageView ivIconTVOC;

    @BindView(R.id.tvNameOffTVOC)
    TextView tvNameOffTVOC;
    @BindView(R.id.ivIconOffTVOC)
    ImageView ivIconOffTVOC;

    /**
     * Rows that onInit makes visible only for some products; a click on one opens the matching
     * picker.
     */
    @BindView(R.id.laySwitchOnHCHO)
    View laySwitchOnHCHO;
    @BindView(R.id.laySwitchOffHCHO)
    View laySwitchOffHCHO;
    @BindView(R.id.laySwitchOnTVOC)
    View laySwitchOnTVOC;
    @BindView(R.id.laySwitchOffTVOC)
    View laySwitchOffTVOC;

    /**
     * Each pair shows the upper threshold (plain id) and the lower threshold (2 suffix), or the
     * not-set text in grey.
     */
    @BindView(R.id.tvPM25Value)
    TextView tvPM25Value;
    @BindView(R.id.tvPM25Value2)
    TextView tvPM25Value2;

    @BindView(R.id.tvHCHOValue)
    TextView tvHCHOValue;
    @BindView(R.id.tvHCHOValue2)
    TextView tvHCHOValue2;

    @BindView(R.id.tvTVOCValue)
    TextView tvTVOCValue;
    @BindView(R.id.tvTVOCValue2)
    TextView tvTVOCValue2;

    /**
     * Each wheel lives inside its own popup and gets a new adapter every time its row is clicked.
     */
    private WheelView wheelViewPM25;
    private WheelView wheelViewHCHO;
    private WheelView wheelViewTVOC;

    /**
     * Popup title views, rewritten on each click to say whether the upper or the lower threshold
     * is being picked.
     */
    private TextView tvPM25Title;
    private TextView tvHCHOTitle;
    private TextView tvTVOCTitle;

    /**
     * Built once in initPopupWindow; each one is reused for both the upper and the lower threshold
     * of its pollutant.
     */
    private PopupWindow windowPM25;
    private PopupWindow windowHCHO;
    private PopupWindow windowTVOC;
    // 默认65535
    private int defaultMax = 65535;
    //PM2.5高于
    private int openPM25 = defaultMax;
    //PM2.5低于
    private int closePM25 = defaultMax;
    //HCHO高于
    private int openHCHO = defaultMax;
    //HCHO低于
    private int closeHCHO = defaultMax;
    //TVOC高于
    private int openTVOC = defaultMax;
    //TVOC低于
    private int closeTVOC = defaultMax;
    // 记录进入页面选择的数据，与onback监听作比较
    private int oldOpenPM25 = defaultMax;
    /**
     * notifyUI refreshes these snapshots whenever a property is present, so a later property push
     * also resets what counts as unsaved.
     */
    private int oldClosePM25 = defaultMax;
    private int oldOpenHCHO = defaultMax;
    private int oldCloseHCHO = defaultMax;
    private int oldOpenTVOC = defaultMax;
    private int oldCloseTVOC = defaultMax;

    /**
     * True after a click on an upper (On) row and false after a lower (Off) row; shared by all
     * three pickers and set on every row click.
     */
    private boolean isPowerOn;

    /**
     * Rebuilt on each PM2.5 row click; index 0 is always the not-set entry, which maps back to
     * 65535 on confirm.
     */
    private List<String> openPm25List;
    private List<String> closePm25List;
    /**
     * Wheel index for whichever PM2.5 list is attached; isPowerOn decides which list it refers to.
     */
    private int selectPM25Position;

    /**
     * Allocated only in the onInit branches that show the HCHO rows; null otherwise.
     */
    private List<String> openHCHOList;
    private List<String> closeHCHOList;
    private int selectHCHOPosition;

    /**
     * Allocated only in the onInit branch that shows the TVOC rows.
     */
    private List<String> openTVOCList;
    private List<String> closeTVOCList;
    private int selectTVOCPosition;

    /**
     * Device id from INTENT_IOT_ID, used for every property read and write and to filter events.
     */
    private String iotId;
    /**
     * Read from the device and sent back unchanged on save; nothing on this screen edits it.
     */
    private int smartModeValue;
    /**
     * Last known device status, taken from INTENT_KEY1 and later state events; saving requires 1.
     */
    private int status;
    private String productName;

    /**
     * From the SensorSwitch extra; sent back unchanged on save for some products only.
     */
    private int sensorSwitch;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_smart_mode;
    }

    /**
     * Reads the extras, builds the popups, then tailors the rows to the product name. A name
     * outside the listed ones keeps the layout defaults and leaves the HCHO and TVOC lists null.
     */
    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.air_smart_mode);
        // Missing extras fall back to 0 for the sensor switch and 3 for the status, so saving
        // stays blocked until a state event sets the status to 1.
        sensorSwitch = getIntent().getIntExtra("SensorSwitch", 0);
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        smartModeLink = getIntent().getStringExtra("INTENT_KEY5");
        status = getIntent().getIntExtra("INTENT_KEY1", 3);
        tvHandle.setVisibility(View.VISIBLE);
        tvHandle.setText(R.string.common_enter);
        // The popups and wheels must exist before any row click, because the click handlers attach
        // lists to them and show them.
        initPopupWindow();

        // The PM2.5 lists are created for every product, since the PM2.5 rows are not gated by
        // product.
        openPm25List = new ArrayList<>();
        closePm25List = new ArrayList<>();
        productName = getIntent().getStringExtra("INTENT_PRODUCT_NAME");
        // Each branch copies the product name into the row labels; only branches that also make
        // the HCHO or TVOC rows visible allocate the lists those pickers fill.
        if ("Y100空气净化器".equals(productName)) {
            tvNamePM25.setText("Y100空气净化器");
            tvNameOffPM25.setText("Y100空气净化器");
        } else if ("Y100C空气净化器".equals(productName)) {
            tvNamePM25.setText("Y100C空气净化器");
            tvNameOffPM25.setText("Y100C空气净化器");
            tvNameHCHO.setText("Y100C空气净化器");
            tvNameOffHCHO.setText("Y100C空气净化器");
            laySwitchOnHCHO.setVisibility(View.VISIBLE);
            laySwitchOffHCHO.setVisibility(View.VISIBLE);
            openHCHOList = new ArrayList<>();
            closeHCHOList = new ArrayList<>();
        } else if ("Y106空气净化器".equals(productName)) {
            tvNamePM25.setText("Y106空气净化器");
            tvNameOffPM25.setText("Y106空气净化器");
            tvNameHCHO.setText("Y106空气净化器");
            tvNameOffHCHO.setText("Y106空气净化器");
            laySwitchOnHCHO.setVisibility(View.VISIBLE);
            laySwitchOffHCHO.setVisibility(View.VISIBLE);
            openHCHOList = new ArrayList<>();
            closeHCHOList = new ArrayList<>();
        } else if ("X86空气净化器".equals(productName)) {
            tvNamePM25.setText("X86空气净化器");
            tvNameOffPM25.setText("X86空气净化器");
            ivIcon.setImageResource(R.mipmap.small_rectangle_air_x86);
            ivIcon3.setImageResource(R.mipmap.small_rectangle_air_x86);
        } else if ("X86 Pro空气净化器".equals(productName)) {
            tvNamePM25.setText("X86 Pro空气净化器");
            tvNameOffPM25.setText("X86 Pro空气净化器");
            ivIcon.setImageResource(R.mipmap.product_air_x86);
            ivIcon3.setImageResource(R.mipmap.product_air_x86);
        } else if ("X86C空气净化器".equals(productName)) {
            tvNamePM25.setText("X86C空气净化器");
            tvNameOffPM25.setText("X86C空气净化器");

            tvNameHCHO.setText("X86C空气净化器");
            tvNameOffHCHO.setText("X86C空气净化器");

            tvNameTVOC.setText("X86C空气净化器");
            tvNameOffTVOC.setText("X86C空气净化器");

            laySwitchOnHCHO.setVisibility(View.VISIBLE);
            laySwitchOffHCHO.setVisibility(View.VISIBLE);
            laySwitchOnTVOC.setVisibility(View.VISIBLE);
            laySwitchOffTVOC.setVisibility(View.VISIBLE);
            openHCHOList = new ArrayList<>();
            closeHCHOList = new ArrayList<>();

            openTVOCList = new ArrayList<>();
            closeTVOCList = new ArrayList<>();

            ivIcon.setImageResource(R.mipmap.small_rectangle_air_x86);
            ivIcon2.setImageResource(R.mipmap.small_rectangle_air_x86);
            ivIcon3.setImageResource(R.mipmap.small_rectangle_air_x86);
            ivIcon4.setImageResource(R.mipmap.small_rectangle_air_x86);
            ivIconTVOC.setImageResource(R.mipmap.small_rectangle_air_x86);
            ivIconOffTVOC.setImageResource(R.mipmap.small_rectangle_air_x86);
        } else if ("X63C空气净化器".equals(productName) || "X66C空气净化器".equals(productName)) {
            tvNamePM25.setText(productName);
            tvNameOffPM25.setText(productName);

            tvNameHCHO.setText(productName);
            tvNameOffHCHO.setText(productName);

            tvNameTVOC.setText(productName);
            tvNameOffTVOC.setText(productName);

            laySwitchOnHCHO.setVisibility(View.VISIBLE);
            laySwitchOffHCHO.setVisibility(View.VISIBLE);
            openHCHOList = new ArrayList<>();
            closeHCHOList = new ArrayList<>();

            // The same icon goes into all four PM2.5 and HCHO rows, chosen by which of the two
            // names matched.
            if ("X66C空气净化器".equals(productName)) {
                ivIcon.setImageResource(R.mipmap.small_rectangle_air_x66);
                ivIcon2.setImageResource(R.mipmap.small_rectangle_air_x66);
                ivIcon3.setImageResource(R.mipmap.small_rectangle_air_x66);
                ivIcon4.setImageResource(R.mipmap.small_rectangle_air_x66);
            } else {
                ivIcon.setImageResource(R.mipmap.small_rectangle_air_x63);
                ivIcon2.setImageResource(R.mipmap.small_rectangle_air_x63);
                ivIcon3.setImageResource(R.mipmap.small_rectangle_air_x63);
                ivIcon4.setImageResource(R.mipmap.small_rectangle_air_x63);
            }
            // Only this last branch writes the ResearchAllparameter property as soon as the screen
            // opens.
            researchAllparameter();
        }
    }

    /**
     * Writes the single property ResearchAllparameter with value 2 to this device, passing no view
     * because no button needs to be disabled.
     */
    private void researchAllparameter() {
        // The double-brace initializer is an anonymous HashMap subclass that adds its one entry in
        // an instance initializer.
        setDeviceProperties(null, new HashMap<String, Object>() {{
            put("ResearchAllparameter", 2);
        }});
    }

    /**
     * Sends the given property map for iotId. The optional view is disabled while the request runs
     * so it cannot be pressed twice. Success triggers nothing here, and failures are printed after
     * the base observer's handling.
     */
    protected void setDeviceProperties(View view, Map<String, Object> newMap) {
        if (view != null) {
            view.setEnabled(false);
        }
        AliAPI.getInstance()
                .setDeviceProperties(iotId, newMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null) {
                        view.setEnabled(true);
                    }
                })
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        e.printStackTrace();
                        if (e instanceof MxException) {
                            MxException xe = (MxException) e;
                        }
                    }
                });
    }

    /**
     * Loads the device's current properties and hands the raw JSON string to notifyUI; the
     * subscription is dropped when the activity is destroyed.
     */
    @Override
    protected void onInitData() {
        AliAPI.getInstance().getDeviceProperties(iotId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        notifyUI(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (e instanceof MxException) {
                            MxException xe = (MxException) e;
                            int code = xe.getCode();
                            // For these two codes a delete event for this iotId is posted instead
                            // of a toast; updateDevice finishes the screen when it receives that
                            // event.
                            if (code == AliResponseCode.ERR_AUTH || code == AliResponseCode.INVALID_DEVICE_BIND) {
                                EventBus.getDefault().post(new DeviceUpdateEvent(EventConstant.DEVICE_DELETE, iotId));
                                return;
                            }
                            // Any other service error shows its message as a long toast.
                            ToastUtil.showLongToast(activity, xe.getMsg());
                        } else {
                            // Non-service errors, such as network failures, fall back to the base
                            // observer's handling.
                            super.onFail(e);
                        }
                    }
                });
    }

    /**
     * Parses the property JSON and, for each of the six thresholds present, normalizes it, records
     * it as the saved baseline and refreshes its text. A threshold missing from the response keeps
     * its current field value but is still redrawn, so earlier local edits stay visible.
     */
    private void notifyUI(String response) {
        AirPropertiesModel properties = JSONObject.parseObject(response, AirPropertiesModel.class);
        // A null parse result, as for empty input, leaves every field and text unchanged.
        if (properties == null) return;

        // The smart mode switch is not shown here; it is only kept so the save call can send it
        // back.
        if (properties.getSmartModeSwitch() != null) {
            smartModeValue = properties.getSmartModeSwitch().getValue();
        }
        if (properties.getPM25UpperValue() != null) {
            openPM25 = properties.getPM25UpperValue().getValue();
            // Zero or below, and 65535 or above, all collapse to the not-set sentinel; for example
            // 0 becomes 65535, while 35 stays 35.
            if (defaultMax == openPM25 || openPM25 > defaultMax || openPM25 <= 0) {
                openPM25 = defaultMax;
            }
            // The normalized value becomes the baseline that onBackPressed compares against.
            oldOpenPM25 = openPM25;
        }
        // The sentinel shows the grey not-set text; any other value shows the threshold with its
        // unit in the darker color.
        if (defaultMax == openPM25) {
            tvPM25Value.setText("PM2.5未设置");
            tvPM25Value.setTextColor(ContextCompat.getColor(activity, R.color.colorC3C3C3));
        } else {
            tvPM25Value.setText("PM2.5高于" + openPM25 + "μg/m³");
            tvPM25Value.setTextColor(ContextCompat.getColor(activity, R.color.color333333));
        }

        if (properties.getPM25LowerValue() != null) {
            closePM25 = properties.getPM25LowerValue().getValue();
            if (defaultMax == closePM25 || closePM25 > defaultMax || closePM25 <= 0) {
                closePM25 = defaultMax;
            }
            oldClosePM25 = closePM25;
        }
        if (defaultMax == closePM25) {
            tvPM25Value2.setText("PM2.5未设置");
            tvPM25Value2.setTextColor(ContextCompat.getColor(activity, R.color.colorC3C3C3));
        } else {
            tvPM25Value2.setText("PM2.5低于" + closePM25 + "μg/m³");
            tvPM25Value2.setTextColor(ContextCompat.getColor(activity, R.color.color333333));
        }

        if (properties.getHCHOUpperValue() != null) {
            openHCHO = properties.getHCHOUpperValue().getValue();
            if (defaultMax == openHCHO || openHCHO > defaultMax || openHCHO <= 0) {
                openHCHO = defaultMax;
            }
            oldOpenHCHO = openHCHO;
        }
        if (defaultMax == openHCHO) {
            tvHCHOValue.setText("HCHO未设置");
            tvHCHOValue.setTextColor(ContextCompat.getColor(activity, R.color.colorC3C3C3));
        } else {
            // Stored thousandths are divided by 1000.0 for display, so 80 prints as 0.08 and 100
            // prints as 0.1.
            tvHCHOValue.setText("HCHO高于" + (openHCHO / 1000.0) + "mg/m³");
            tvHCHOValue.setTextColor(ContextCompat.getColor(activity, R.color.color333333));
        }

        if (properties.getHCHOLowerValue() != null) {
            closeHCHO = properties.getHCHOLowerValue().getValue();
            if (defaultMax == closeHCHO || closeHCHO > defaultMax || closeHCHO <= 0) {
                closeHCHO = defaultMax;
            }
            oldCloseHCHO = closeHCHO;
        }
        if (defaultMax == closeHCHO) {
            tvHCHOValue2.setText("HCHO未设置");
            tvHCHOValue2.setTextColor(ContextCompat.getColor(activity, R.color.colorC3C3C3));
        } else {
            tvHCHOValue2.setText("HCHO低于" + (closeHCHO / 1000.0) + "mg/m³");
            tvHCHOValue2.setTextColor(ContextCompat.getColor(activity, R.color.color333333));
        }

        // TVOC uses the same rules and scale as HCHO, so a stored 500 prints as 0.5.
        if (properties.getTVOCUpperValue() != null) {
            openTVOC = properties.getTVOCUpperValue().getValue();
            if (defaultMax == openTVOC || openTVOC > defaultMax || openTVOC <= 0) {
                openTVOC = defaultMax;
            }
            oldOpenTVOC = openTVOC;
        }
        if (defaultMax == openTVOC) {
            tvTVOCValue.setText("TVOC未设置");
            tvTVOCValue.setTextColor(ContextCompat.getColor(activity, R.color.colorC3C3C3));
        } else {
            tvTVOCValue.setText("TVOC高于" + (openTVOC / 1000.0) + "mg/m³");
            tvTVOCValue.setTextColor(ContextCompat.getColor(activity, R.color.color333333));
        }

        if (properties.getTVOCLowerValue() != null) {
            closeTVOC = properties.getTVOCLowerValue().getValue();
            if (defaultMax == closeTVOC || closeTVOC > defaultMax || closeTVOC <= 0) {
                closeTVOC = defaultMax;
            }
            oldCloseTVOC = closeTVOC;
        }
        if (defaultMax == closeTVOC) {
            tvTVOCValue2.setText("TVOC未设置");
            tvTVOCValue2.setTextColor(ContextCompat.getColor(activity, R.color.colorC3C3C3));
        } else {
            tvTVOCValue2.setText("TVOC低于" + (closeTVOC / 1000.0) + "mg/m³");
            tvTVOCValue2.setTextColor(ContextCompat.getColor(activity, R.color.color333333));
        }
    }

    /**
     * Builds the three bottom popups from the same layout, one per pollutant. Each wheel's
     * selection goes into its position field, and each confirm button turns that position into a
     * threshold. The lists behind the wheels are attached later, on each row click.
     */
    private void initPopupWindow() {
        //PM2.5选择
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_wheelview, null, false);
        windowPM25 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        windowPM25.setBackgroundDrawable(new ColorDrawable());
        windowPM25.setOutsideTouchable(true);

        // Confirm closes the popup and applies the wheel position to the upper or lower PM2.5
        // threshold, depending on which row opened it; nothing reaches the device until the header
        // action.
        contentView.findViewById(R.id.dialogConfirm).setOnClickListener(v -> {
            windowPM25.dismiss();
            if (isPowerOn) {
                // Position 0 is the not-set entry, so it stores the sentinel instead of parsing
                // its text.
                if (selectPM25Position == 0) {
                    openPM25 = defaultMax;
                    tvPM25Value.setText("PM2.5未设置");
                    tvPM25Value.setTextColor(ContextCompat.getColor(activity, R.color.colorC3C3C3));
                } else {
                    // PM2.5 entries are plain integers, so the chosen entry parses directly, for
                    // example "35" to 35.
                    openPM25 = Integer.parseInt(openPm25List.get(selectPM25Position));
                    tvPM25Value.setText("PM2.5高于" + openPM25 + "μg/m³");
                    tvPM25Value.setTextColor(ContextCompat.getColor(activity, R.color.color333333));
                }
            } else {
                if (selectPM25Position == 0) {
                    closePM25 = defaultMax;
                    tvPM25Value2.setText("PM2.5未设置");
                    tvPM25Value2.setTextColor(ContextCompat.getColor(activity, R.color.colorC3C3C3));
                } else {
                    closePM25 = Integer.parseInt(closePm25List.get(selectPM25Position));
                    tvPM25Value2.setText("PM2.5低于" + closePM25 + "μg/m³");
                    tvPM25Value2.setTextColor(ContextCompat.getColor(activity, R.color.color333333));
                }
            }
        });
        tvPM25Title = contentView.findViewById(R.id.dialogTitle);
        wheelViewPM25 = contentView.findViewById(R.id.wheelview1);
        wheelViewPM25.setCyclic(true);
        wheelViewPM25.setLabel(" μg/m³");
        // Only the index is tracked while the wheel moves; it becomes a value when confirm is
        // pressed.
        wheelViewPM25.setOnItemSelectedListener(index -> selectPM25Position = index);
        // Focusable lets the popup take touches and the back key while it is shown.
        windowPM25.setFocusable(true);
        windowPM25.setAnimationStyle(R.style.popup_anim);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // All popups share one dismiss listener, which undoes the dimming applied before showing.
        windowPM25.setOnDismissListener(dismissListener);

        //HCHO选择
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_wheelview, null, false);
        windowHCHO = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        windowHCHO.setBackgroundDrawable(new ColorDrawable());
        windowHCHO.setOutsideTouchable(true);
        contentView.findViewById(R.id.dialogConfirm).setOnClickListener(v -> {
            windowHCHO.dismiss();
            if (isPowerOn) {
                if (selectHCHOPosition == 0) {
                    openHCHO = defaultMax;
                    tvHCHOValue.setText("HCHO未设置");
                    tvHCHOValue.setTextColor(ContextCompat.getColor(activity, R.color.colorC3C3C3));
                } else {
                    // HCHO entries are decimal mg/m³ strings, so they are multiplied by 1000 and
                    // truncated to get the stored integer.
                    openHCHO = (int) (Double.parseDouble(openHCHOList.get(selectHCHOPosition)) * 1000);
                    // The label reuses the list text itself, so a choice of 0.10 keeps its two
                    // decimals on screen.
                    tvHCHOValue.setText("HCHO高于" + openHCHOList.get(selectHCHOPosition) + "mg/m³");
                    tvHCHOValue.setTextColor(ContextCompat.getColor(activity, R.color.color333333));
                }
            } else {
                if (selectHCHOPosition == 0) {
                    closeHCHO = defaultMax;
                    tvHCHOValue2.setText("HCHO未设置");
                    tvHCHOValue2.setTextColor(ContextCompat.getColor(activity, R.color.colorC3C3C3));
                } else {
                    closeHCHO = (int) (Double.parseDouble(closeHCHOList.get(selectHCHOPosition)) * 1000);
                    tvHCHOValue2.setText("HCHO低于" + closeHCHOList.get(selectHCHOPosition) + "mg/m³");
                    tvHCHOValue2.setTextColor(ContextCompat.getColor(activity, R.color.color333333));
                }
            }
        });
        tvHCHOTitle = contentView.findViewById(R.id.dialogTitle);
        // The HCHO and TVOC popups use the wheelview2 id and PM2.5 uses wheelview1, each looked up
        // inside its own inflated copy of the layout.
        wheelViewHCHO = contentView.findViewById(R.id.wheelview2);
        wheelViewHCHO.setCyclic(true);
        wheelViewHCHO.setLabel(" mg/m³");
        wheelViewHCHO.setOnItemSelectedListener(index -> selectHCHOPosition = index);
        windowHCHO.setFocusable(true);
        windowHCHO.setAnimationStyle(R.style.popup_anim);
        window = getWindow();
        params = window.getAttributes();
        windowHCHO.setOnDismissListener(dismissListener);

        //TVOC选择
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_wheelview, null, false);
        windowTVOC = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        windowTVOC.setBackgroundDrawable(new ColorDrawable());
        windowTVOC.setOutsideTouchable(true);
        contentView.findViewById(R.id.dialogConfirm).setOnClickListener(v -> {
            windowTVOC.dismiss();
            if (isPowerOn) {
                if (selectTVOCPosition == 0) {
                    openTVOC = defaultMax;
                    tvTVOCValue.setText("TVOC未设置");
                    tvTVOCValue.setTextColor(ContextCompat.getColor(activity, R.color.colorC3C3C3));
                } else {
                    // For example the entry "0.5" becomes 500, the same scale notifyUI reads from
                    // the device.
                    openTVOC = (int) (Double.parseDouble(openTVOCList.get(selectTVOCPosition)) * 1000);
                    tvTVOCValue.setText("TVOC高于" + openTVOCList.get(selectTVOCPosition) + "mg/m³");
                    tvTVOCValue.setTextColor(ContextCompat.getColor(activity, R.color.color333333));
                }
            } else {
                if (selectTVOCPosition == 0) {
                    closeTVOC = defaultMax;
                    tvTVOCValue2.setText("TVOC未设置");
                    tvTVOCValue2.setTextColor(ContextCompat.getColor(activity, R.color.colorC3C3C3));
                } else {
                    closeTVOC = (int) (Double.parseDouble(closeTVOCList.get(selectTVOCPosition)) * 1000);
                    tvTVOCValue2.setText("TVOC低于" + closeTVOCList.get(selectTVOCPosition) + "mg/m³");
                    tvTVOCValue2.setTextColor(ContextCompat.getColor(activity, R.color.color333333));
                }
            }
        });
        tvTVOCTitle = contentView.findViewById(R.id.dialogTitle);
        wheelViewTVOC = contentView.findViewById(R.id.wheelview2);
        wheelViewTVOC.setCyclic(true);
        wheelViewTVOC.setLabel(" mg/m³");
        wheelViewTVOC.setOnItemSelectedListener(index -> selectTVOCPosition = index);
        windowTVOC.setFocusable(true);
        windowTVOC.setAnimationStyle(R.style.popup_anim);
        windowTVOC.setOnDismissListener(dismissListener);
    }

    /**
     * Restores full window opacity after any popup closes, whether by confirm, an outside tap or
     * back.
     */
    private PopupWindow.OnDismissListener dismissListener = () -> {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    };

    /**
     * Dims the activity window to 80 percent opacity while a popup is shown; dismissListener
     * resets it.
     */
    private void showPopupChangeAlpha() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.8f;
        getWindow().setAttributes(params);
    }

    /**
     * Dims first and then anchors the popup at the bottom of the decor view; the HCHO and TVOC
     * helpers below do the same.
     */
    private void showPopupPm25() {
        showPopupChangeAlpha();
        windowPM25.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void showPopupHCHO() {
        showPopupChangeAlpha();
        windowHCHO.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void showPopupTVOC() {
        showPopupChangeAlpha();
        windowTVOC.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Handles device events on the main thread and ignores those for other devices. A delete
     * closes the screen, a state event updates the status that gates saving, and a properties
     * event runs notifyUI again, which also replaces the baseline for unsaved changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDevice(DeviceUpdateEvent event) {
        String iotId = event.getIotId();
        if (this.iotId.equals(iotId)) {
            int type = event.getType();
            if (type == EventConstant.DEVICE_DELETE) {
                activity.finish();
            } else if (type == EventConstant.DEVICE_STATE) {
                status = event.getStatus();

            } else if (type == EventConstant.DEVICE_PROPERTIES) {
                String data = event.getData();
                notifyUI(data);
            }
        }
    }

    /**
     * Each row click sets isPowerOn, resets the position, rebuilds the list, selects an entry and
     * only then shows the popup. The list must be built before setCurrentItem, because building it
     * is what finds the position of the current value.
     */
    @OnClick({R.id.tvHandle, R.id.ivBack, R.id.laySwitchOnPM25, R.id.laySwitchOffPM25,
            R.id.laySwitchOnHCHO, R.id.laySwitchOffHCHO, R.id.laySwitchOnTVOC, R.id.laySwitchOffTVOC,
            R.id.layoutSmartModeTip})
    void click(View v) {
        switch (v.getId()) {
            case R.id.laySwitchOnPM25:
                // On rows edit the upper threshold; the confirm handler reads this flag later to
                // choose the field it writes.
                isPowerOn = true;
                // Resetting to 0 first means the not-set entry stays selected when the current
                // value is not in the rebuilt list.
                selectPM25Position = 0;
                pm25DataByHandleType();
                wheelViewPM25.setCurrentItem(selectPM25Position);
                tvPM25Title.setText("PM2.5高于");
                showPopupPm25();
                break;
            case R.id.laySwitchOffPM25:
                isPowerOn = false;
                selectPM25Position = 0;
                pm25DataByHandleType();
                wheelViewPM25.setCurrentItem(selectPM25Position);
                tvPM25Title.setText("PM2.5低于");
                showPopupPm25();
                break;
            case R.id.laySwitchOnHCHO:
                isPowerOn = true;
                selectHCHOPosition = 0;
                hchoDataByHandleType();
                wheelViewHCHO.setCurrentItem(selectHCHOPosition);
                tvHCHOTitle.setText("HCHO高于");
                showPopupHCHO();
                break;
            case R.id.laySwitchOffHCHO:
                isPowerOn = false;
                selectHCHOPosition = 0;
                hchoDataByHandleType();
                wheelViewHCHO.setCurrentItem(selectHCHOPosition);
                tvHCHOTitle.setText("HCHO低于");
                showPopupHCHO();
                break;
            case R.id.laySwitchOnTVOC:
                isPowerOn = true;
                selectTVOCPosition = 0;
                tvocDataByHandleType();
                wheelViewTVOC.setCurrentItem(selectTVOCPosition);
                tvTVOCTitle.setText("TVOC高于");
                showPopupTVOC();
                break;
            case R.id.laySwitchOffTVOC:
                isPowerOn = false;
                selectTVOCPosition = 0;
                tvocDataByHandleType();
                wheelViewTVOC.setCurrentItem(selectTVOCPosition);
                tvTVOCTitle.setText("TVOC低于");
                showPopupTVOC();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvHandle:
                // Saving runs only while the last known status is 1; any other status shows the
                // offline toast.
                if (1 == status) {
                    setSmartModeProperties();
                } else {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                }
                break;
            case R.id.layoutSmartModeTip:
                // The tip opens the link in WebViewActivity with a fixed title, or shows a toast
                // when no link came with the intent.
                if (TextUtils.isEmpty(smartModeLink)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("INTENT_KEY1", smartModeLink);
                    bundle.putString("INTENT_KEY2", "智感模式");
                    toActivity(WebViewActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Upper choices run from 10, or one above a set lower threshold, up to 100; lower choices run
     * from 1 to 40, or one below a set upper threshold. With a lower of 20 and an upper of 35, the
     * upper list is not-set and then 21 to 100, and 35 lands at position 15.
     */
    private void pm25DataByHandleType() {
        if (isPowerOn) {
            int min = 10;
            // A lower value under 10 does not raise the start, so with a lower of 5 the list still
            // starts at 10; a lower of 100 makes min 101 and leaves only the not-set entry.
            if (closePM25 >= min && closePM25 != defaultMax) {
                min = closePM25 + 1;
            }
            openPm25List.clear();
            openPm25List.add("不设置");
            // select counts list positions in step with i and starts at 1 because position 0 is
            // the not-set entry.
            int select = 1;
            int maxU = 100;
            for (int i = min; i <= maxU; i++) {
                openPm25List.add(i + "");
                if (i == openPM25) {
                    selectPM25Position = select;
                }
                select++;
            }
            wheelViewPM25.setAdapter(new ArrayWheelAdapter<>(openPm25List));
        } else {
            int maxU = 40;
            // An upper value above 40 leaves the cap at 40; an upper of 30 caps the list at 29, so
            // the lower threshold stays below the upper.
            if (openPM25 <= maxU && openPM25 != defaultMax) {
                maxU = openPM25 - 1;
            }
            closePm25List.clear();
            closePm25List.add("不设置");
            int select = 1;
            for (int i = 1; i <= maxU; i++) {
                closePm25List.add(i + "");
                if (i == closePM25) {
                    selectPM25Position = select;
                }
                select++;
            }
            wheelViewPM25.setAdapter(new ArrayWheelAdapter<>(closePm25List));
        }
    }

    /**
     * Same scheme as PM2.5 in steps of 10 thousandths: upper choices run from 30, or lower plus
     * 10, to 160, and lower choices from 20 to 100, or upper minus 10. With a lower of 50, the
     * upper list is not-set and then 0.06 through 0.16.
     */
    private void hchoDataByHandleType() {
        if (isPowerOn) {
            int min = 30;
            if (closeHCHO >= min && closeHCHO != defaultMax) {
                min = closeHCHO + 10;
            }
            openHCHOList.clear();
            openHCHOList.add("不设置");
            int select = 1;
            int maxU = 160;
            for (int i = min; i <= maxU; i += 10) {
                // 100 / 1000.0 would print as 0.1, so that entry is written out as 0.10 instead.
                if (i == 100) {
                    openHCHOList.add("0.10");
                } else {
                    openHCHOList.add(i / 1000.0 + "");
                }
                if (i == openHCHO) {
                    selectHCHOPosition = select;
                }
                select++;
            }
            wheelViewHCHO.setAdapter(new ArrayWheelAdapter<>(openHCHOList));
        } else {
            int maxU = 100;
            // The test uses the literal 100, the same as the default cap; an upper of 80 caps the
            // lower list at 70, leaving 0.02 through 0.07.
            if (openHCHO <= 100 && openHCHO != defaultMax) {
                maxU = openHCHO - 10;
            }
            closeHCHOList.clear();
            closeHCHOList.add("不设置");
            int select = 1;
            int min = 20;
            for (int i = min; i <= maxU; i += 10) {
                if (i == 100) {
                    closeHCHOList.add("0.10");
                } else {
                    closeHCHOList.add(i / 1000.0 + "");
                }
                if (i == closeHCHO) {
                    selectHCHOPosition = select;
                }
                select++;
            }
            wheelViewHCHO.setAdapter(new ArrayWheelAdapter<>(closeHCHOList));
        }
    }

    /**
     * Same scheme in steps of 100 thousandths: upper choices run from 300, or lower plus 100, to
     * 1200. Lower choices run from 200, or 300 for two product names, up to 600 or upper minus
     * 100. With an upper of 500 the lower list is not-set and then 0.2 through 0.4.
     */
    private void tvocDataByHandleType() {
        if (isPowerOn) {
            int min = 300;
            if (closeTVOC >= min && closeTVOC != defaultMax) {
                min = closeTVOC + 100;
            }
            openTVOCList.clear();
            openTVOCList.add("不设置");
            int select = 1;
            int maxU = 1200;
            for (int i = min; i <= maxU; i += 100) {
                if (i == 1000) {
                    openTVOCList.add("1.0");
                } else {
                    openTVOCList.add(i / 1000.0 + "");
                }
                if (i == openTVOC) {
                    selectTVOCPosition = select;
                }
                select++;
            }
            wheelViewTVOC.setAdapter(new ArrayWheelAdapter<>(openTVOCList));
        } else {
            int maxU = 600;
            if (openTVOC <= maxU && openTVOC != defaultMax) {
                maxU = openTVOC - 100;
            }
            closeTVOCList.clear();
            closeTVOCList.add("不设置");
            int select = 1;
            int min = 200;
            // For the two names checked here, the lower list starts at 0.3 instead of 0.2.
            if ("X86空气净化器".equals(productName) || "X86C空气净化器".equals(productName)) {
                min = 300;
            }
            for (int i = min; i <= maxU; i += 100) {
                closeTVOCList.add(i / 1000.0 + "");
                if (i == closeTVOC) {
                    selectTVOCPosition = select;
                }
                select++;
            }
            wheelViewTVOC.setAdapter(new ArrayWheelAdapter<>(closeTVOCList));
        }
    }

    /**
     * 设置智感模式数据
     */
    private void setSmartModeProperties() {
        // Sends every threshold in one property write, with unset thresholds sent as 65535. The
        // smart mode switch goes back as it was read, and HCHO values are sent even for products
        // whose HCHO rows stay hidden.
        Map<String, Object> param = new HashMap<>();
        param.put("SmartModeSwitch", smartModeValue);
        param.put("PM25UpperValue", openPM25);
        param.put("PM25LowerValue", closePM25);
        param.put("HCHOUpperValue", openHCHO);
        param.put("HCHOLowerValue", closeHCHO);
        // TVOC thresholds are included only for the two names checked here.
        if ("X86空气净化器".equals(productName) || "X86C空气净化器".equals(productName)) {
            param.put("TVOCUpperValue", openTVOC);
            param.put("TVOCLowerValue", closeTVOC);
        }
        // The standby sensor switch from the intent extra is added only for these three names.
        if ("X63C空气净化器".equals(productName) || "X66C空气净化器".equals(productName) || "X86 Pro空气净化器".equals(productName)) {
            param.put("StandbySensorSwitch", sensorSwitch);
        }
        AliAPI.getInstance().setDeviceProperties(iotId, param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String str) {
                        // A successful write closes the screen, so the unsaved-changes check in
                        // onBackPressed is never reached.
                        ToastUtil.showShortToast(activity, R.string.common_success);
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only a failure toast appears, and the screen stays open with
                        // the edited values.
                        ToastUtil.showShortToast(activity, R.string.common_fail);
                    }
                });
    }

    /**
     * Leaves at once when all six thresholds equal their last loaded values; otherwise it shows a
     * dialog whose confirm action finishes the activity without sending anything.
     */
    @Override
    public void onBackPressed() {
        if (openPM25 == oldOpenPM25 && closePM25 == oldClosePM25
                && openHCHO == oldOpenHCHO && closeHCHO == oldCloseHCHO
                && openTVOC == oldOpenTVOC && closeTVOC == oldCloseTVOC) {
            super.onBackPressed();
        } else {
            // The dialog and its listener are created once and reused on later back presses.
            if (handleDialog == null) {
                handleDialog = new HandleDialog(activity, getString(R.string.common_param_save_no));
                handleDialog.setDialogClickListener(() -> activity.finish());
            }
            handleDialog.show();
        }
    }
}
