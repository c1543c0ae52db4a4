/*
 * Runs the X63 air purifier screen on the X66 screen's logic. It swaps in an X63 properties panel,
 * takes the X63 filter purchase link, and replaces the click handler for share, speed and air
 * volume. The share path reads readings from the panel that getPropertiesView created, so the
 * panel must exist before a share click arrives.
 */
package com.belderix.project352.activity.device.air;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belderix.merge.model.ShareBean;
import com.belderix.project352.R;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.device.BaseLinearLayout;
import com.belderix.project352.widget.device.X63View;

import java.util.HashMap;

public class AirX63Activity extends AirX66Activity {
    /**
     * Assigned only in getPropertiesView; the share branch uses it without a null check.
     */
    private X63View x63View;

    @Override
    protected BaseLinearLayout getPropertiesView() {
        // Assigning inside the return keeps a reference to the panel that is handed to the parent.
        return x63View = new X63View(this);
    }

    @Override
    public void getSystemLink(LinkResponseModel.LinkModel model) {
        // Only the X63 filter link is taken from the model; it is stored in the inherited
        // filterBuyURL.
        filterBuyURL = model.getLink_X63_buy_filter();
    }

    /**
     * The binding class wires these three ids to viewClick through debounced listeners.
     */
    @Override
    @OnClick({R.id.ivShare, R.id.btn_speed, R.id.btn_air_volume})
    void viewClick(View view) {
        // Dimmed controls are disabled
        if (view.getAlpha() < 0.3f) return;
        switch (view.getId()) {
            case R.id.btn_speed:
                // The double-brace map is an anonymous HashMap holding one entry, mode set to 2.
                // The big controller is shown right after the property is sent.
                setDeviceProperties(view, new HashMap<String, Object>() {{
                    put("mode", 2);
                }});
                showBigController();
                break;
            case R.id.btn_air_volume:
                // Air volume opens only when layoutController is fully opaque. Each filter error
                // flag is null-checked before unboxing, so a missing event counts as no error. If
                // any of the three flags is true, a short toast is shown and the seek bar stays
                // closed.
                if (layoutController.getAlpha() < 1)
                    return;
                else if (
                        (eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1)) ||
                                (eventMap.get(DeviceConstant.FilterErr_2) != null && eventMap.get(DeviceConstant.FilterErr_2)) ||
                                (eventMap.get(DeviceConstant.FilterErr_3) != null && eventMap.get(DeviceConstant.FilterErr_3))
                )
                    ToastUtil.showShortToast(activity, "滤芯异常，无法选择风量");
                else
                    showWindSeekBarLay();
                break;
            case R.id.ivShare:
                Bundle bundle2 = new Bundle();
                bundle2.putString("INTENT_KEY1", tvOutdoorValue.getText().toString());
                String va2;
                // Readings above defaultMax become "--", so a value the panel cannot show is
                // passed as a placeholder. Otherwise the number goes as plain text, for example 35
                // becomes "35".
                va2 = pm25 > defaultMax ? "--" : Integer.toString(pm25);
                ShareBean shareBean = new ShareBean();
                // Indoor PM2.5, HCHO, humidity and temperature come from x63View. Outdoor PM2.5 is
                // the displayed outdoor text, sent both in the bean and as INTENT_KEY1.
                shareBean.setPmIn(x63View.pmIn());
                shareBean.setPmOut(tvOutdoorValue.getText().toString());
                shareBean.setHcho(x63View.hcho());
                shareBean.setHum(x63View.hum());
                shareBean.setTem(x63View.temp());
                bundle2.putString("INTENT_KEY2", va2);
                bundle2.putSerializable("shareBean", shareBean);
                // The bundle carries INTENT_KEY1, INTENT_KEY2 and the serializable shareBean to
                // AirShareActivityX63.
                toActivity(AirShareActivityX63.class, bundle2);
                break;
        }
    }
}
