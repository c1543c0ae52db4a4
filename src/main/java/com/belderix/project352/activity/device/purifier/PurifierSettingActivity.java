/*
 * Runs a water purifier's settings screen, showing two device properties: the volume dispensed per
 * run and a TDS alert threshold. deviceProperties and updateDeviceProperties both pass the
 * device's JSON to notify, which fills the two text rows and stores the values the controls start
 * from. The volume is picked on a cyclic wheel in a bottom popup, and confirming sends
 * OneTimeProducedWater through the inherited setDeviceProperties. The threshold row opens
 * PurifierSettingPureTDSActivity with the current threshold. Both rows do nothing but show a toast
 * while status is 3.
 */
package com.belderix.project352.activity.device.purifier;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.belderix.project352.R;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.activity.device.DeviceSettingActivity;
import com.belderix.project352.adapter.ArrayWheelAdapter;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.device.purifier.PurifierPropertiesModel;
import com.belderix.project352.utils.ToastUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurifierSettingActivity extends DeviceSettingActivity {
    @BindView(R.id.layoutSingle)
    View laySingle;
    @BindView(R.id.tvSingleValue)
    TextView tvSingleValue;
    @BindView(R.id.layoutProduce)
    View layProduce;
    @BindView(R.id.tvProduceValue)
    TextView tvProduceValue;

    String link;

    /**
     * Index into values and showLabel, written by wheel scrolling and by notify, and read when the
     * popup opens and when it is confirmed.
     */
    int singleWaterSelectIndex;
    /**
     * Last TDS_ALERT value reported by the device, handed to the threshold screen as INTENT_KEY1.
     */
    int producePureTds;

    WheelView wheelView;
    PopupWindow popupWindow;

    /**
     * showLabel and values are parallel lists: the label at an index names the millilitres at the
     * same index in values, e.g. index 5 is "1L" and 1000.
     */
    private List<String> showLabel;
    private List<Integer> values;


    @Override
    protected void onInit() {
        super.onInit();
        showLabel = new ArrayList<>();
        showLabel = new ArrayList<>();
        showLabel.add("无限制");
        showLabel.add("200ml");
        showLabel.add("400ml");
        showLabel.add("600ml");
        showLabel.add("800ml");
        showLabel.add("1L");
        showLabel.add("2L");
        showLabel.add("3L");
        showLabel.add("4L");
        showLabel.add("5L");
        values = new ArrayList<>();
        // 0 sits at index 0, paired with the first label, and is also the fallback index notify
        // uses for volumes not in this list.
        values.add(0);
        values.add(200);
        values.add(400);
        values.add(600);
        values.add(800);
        values.add(1000);
        values.add(2000);
        values.add(3000);
        values.add(4000);
        values.add(5000);
        // Must run after both lists are filled, because the wheel adapter built here takes
        // showLabel.
        initPopupWindow();
        intervalSearch = false;
    }

    private void initPopupWindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_select_single_water, null, false);
        popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // With setOutsideTouchable, a non-null background is what lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        contentView.findViewById(R.id.dialogCancel).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.dialogConfirm).setOnClickListener(v -> {
            popupWindow.dismiss();
            // Sends the volume at the stored index, e.g. index 6 sends 2000, so the wheel's last
            // selection is what gets written.
            setDeviceProperties(null, new HashMap<String, Object>() {{
                put("OneTimeProducedWater", values.get(singleWaterSelectIndex));
            }});
        });
        wheelView = contentView.findViewById(R.id.wheelview);
        // Cyclic, so scrolling past the last label wraps back to the first.
        wheelView.setCyclic(true);
        wheelView.setAdapter(new ArrayWheelAdapter<>(showLabel));
        // Only records the index; nothing reaches the device until confirm is pressed.
        wheelView.setOnItemSelectedListener(index -> {
            singleWaterSelectIndex = index;
        });
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_anim);

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Any dismissal restores full window alpha, undoing the 0.8 dim set when the popup is
        // shown.
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
        });
    }

    @OnClick({R.id.layoutProduce, R.id.layoutSingle, R.id.tvUseExplain})
    void click(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.layoutSingle:
                // status 3 means the device is offline
                if (status == 3) {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                    return;
                }
                // Opens the wheel on the index notify derived from the device's current value.
                wheelView.setCurrentItem(singleWaterSelectIndex);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.8f;
                getWindow().setAttributes(lp);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.layoutProduce:
                if (status == 3) {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                    return;
                }
                // The threshold screen divides INTENT_KEY1 by 5 to find its wheel position, so the
                // raw threshold is passed, not an index.
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_IOT_ID", iotId);
                bundle.putInt("INTENT_KEY1", producePureTds);
                toActivity(PurifierSettingPureTDSActivity.class, bundle);
                break;
            case R.id.tvUseExplain:
                // A null or empty link stops here with a toast instead of opening a blank web
                // view.
                if(TextUtils.isEmpty(link)){
                    ToastUtil.showShortToast(activity,R.string.common_link_null);
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("INTENT_KEY1", link);
                toActivity(WebViewActivity.class, bundle1);
                break;
        }
    }


    @Override
    protected void systemLink(LinkResponseModel.LinkModel linkData) {
    }

    @Override
    protected void deviceProperties(String msg) {
        notify(msg);
    }

    @Override
    protected void updateDeviceProperties(String msg) {
        notify(msg);

    }

    /**
     * Each property is applied only if present in the message, so a partial update leaves the
     * other row and its stored value unchanged.
     */
    private void notify(String msg) {
        PurifierPropertiesModel purifierPropertiesModel = JSONObject.parseObject(msg, PurifierPropertiesModel.class);
        if (purifierPropertiesModel == null || activity.isFinishing()) return;
        if (purifierPropertiesModel.getOneTimeProducedWater() != null) {
            int singleWaterValue = purifierPropertiesModel.getOneTimeProducedWater().getValue();
            // A volume outside the list, e.g. 1500, gives -1; the index is reset to 0 so the wheel
            // stays in range, and the text shows the raw number with an ml suffix.
            singleWaterSelectIndex = values.indexOf(singleWaterValue);
            if (singleWaterSelectIndex == -1) {
                singleWaterSelectIndex = 0;
                tvSingleValue.setText(MessageFormat.format("{0}ml", singleWaterValue));
            } else {
                tvSingleValue.setText(showLabel.get(singleWaterSelectIndex));
            }
        }
        if (purifierPropertiesModel.getTDS_ALERT() != null) {
            int produceValue = purifierPropertiesModel.getTDS_ALERT().getValue();
            producePureTds = produceValue;
            // 0 is shown as the not-set text, matching the first item of the threshold screen's
            // wheel.
            if (produceValue == 0) {
                tvProduceValue.setText(R.string.purifier_produce_pure_not_setting);
            } else {
                tvProduceValue.setText(String.valueOf(produceValue));
            }
        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_purifier_setting;
    }
}
