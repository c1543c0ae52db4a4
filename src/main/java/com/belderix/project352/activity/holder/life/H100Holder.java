/*
 * Renders one DeviceModel as a humidifier list row: name, switch icon, status text, a humidity
 * reading with a level label, a temperature reading, the device picture and a link icon. bindTo
 * sets the name, delegates the device views to humidifier, and makes the holder itself the click
 * listener for delete and whole-row taps. humidifier branches on getStatus(). A value of 1 fills
 * the readings from the model. Any other value blanks both readings, shows the gray picture and
 * turns the switch icon into an offline toast.
 */
package com.belderix.project352.activity.holder.life;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.DeviceTypeEnum;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.ViewUtil;
import com.belderix.project352.widget.StatusView;

public class H100Holder extends BaseViewHolder<DeviceModel> {

    @BindView(R.id.ivDevice)
    ImageView ivDevice;

    @BindView(R.id.ivDeviceHandle)
    ImageView ivDeviceHandle;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvDelete)
    TextView tvDelete;

    @BindView(R.id.tv_error_hint)
    TextView tvError;

    @BindView(R.id.tvStatus)
    StatusView tvStatus;

    @BindView(R.id.tv_name_value)
    TextView tvValue;

    @BindView(R.id.tv_name_value1)
    TextView tvValue1;

    @BindView(R.id.tv_unit)
    TextView tvUnit;

    @BindView(R.id.tv_unit1)
    TextView tvUnit1;

    @BindView(R.id.tv_invalid_value)
    TextView tvInvalid;

    @BindView(R.id.tv_invalid_value1)
    TextView tvInvalid1;

    @BindView(R.id.iv_link)
    ImageView ivLink;

    @BindView(R.id.tv_name_status)
    TextView tvLevelHum;


    public H100Holder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_device_h100);
    }

    @Override
    public void bindTo(int position, DeviceModel t, RecyclerAdapter adapter) {
        tvName.setText(t.getDisplayName());
        humidifier(t);
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    private void humidifier(DeviceModel deviceModel) {
        // The switch icon image comes from the model on both paths; only its click listener
        // depends on status.
        ivDeviceHandle.setImageResource(deviceModel.switchIcon());

        String statusStr = deviceModel.statusDes(DeviceTypeEnum.HUM);
        // GONE rather than INVISIBLE, so an empty status description takes no room in the row.
        if (TextUtils.isEmpty(statusStr)) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(statusStr);
        }
        Log.e("xwk", deviceModel.getDisplayName() + ",status::" + deviceModel.getStatus());
        Log.e("xwk","status::" + deviceModel.getSurplusWater());

        // Only status 1 takes the online path; 0 or any other value gets the offline rendering.
        int status = deviceModel.getStatus();
        if (1 == status) {
            // Online rows show getHumError1 as the hint, while the offline branch passes an empty
            // string.
            ViewUtil.setTextAndVisibility(tvError, deviceModel.getHumError1());
            // Units are shown and invalid markers hidden first, since a recycled row may carry the
            // other state; the checks below flip them back per reading.
            tvUnit.setVisibility(View.VISIBLE);
            tvUnit1.setVisibility(View.VISIBLE);
            tvInvalid.setVisibility(View.GONE);
            tvInvalid1.setVisibility(View.GONE);

            String humStr = AppUtil.calculate(deviceModel.getParamValue(), 1, 1, false, 100);
            // "", "--" and "0" count as missing: "0" blanks the value and shows the invalid
            // marker, while "45" is shown with a level label.
            if (humStr.isEmpty() || humStr.equals("--") || humStr.equals("0")) {
                humIsInvalid();
            } else {
                tvValue.setText(humStr);
                tvLevelHum.setVisibility(View.VISIBLE);
                // The text is parsed back to a double, so the level text and its background come
                // from the same number, e.g. 45.0 for "45".
                tvLevelHum.setText(AppUtil.getHumDes1(Double.parseDouble(humStr)));
                tvLevelHum.setBackgroundResource(AppUtil.getHumResId(Double.parseDouble(humStr)));
            }

            String TempStr = AppUtil.calculate(deviceModel.getParamValue2(), 1, 1, true, 100);
            // The text is written before the check and blanked by tempIsInvalid if invalid; "0.0"
            // also counts as missing here, unlike the humidity check.
            tvValue1.setText(TempStr);
            if (TempStr.isEmpty() || TempStr.equals("--") || TempStr.equals("0") || TempStr.equals("0.0")) {
                tempIsInvalid();
            }
            //设备开关标识   1:开。0：关
            int powerSwitch = deviceModel.getPowerSwitch();
            // Power switch 1 picks the colored picture; any other value picks the gray one.
            if (powerSwitch == 1) {
                ivDevice.setImageResource(getImgIdByPk(deviceModel.getProductKey(), true));
            } else {
                ivDevice.setImageResource(getImgIdByPk(deviceModel.getProductKey(), false));
            }
            ivDeviceHandle.setOnClickListener(this);
            if (deviceModel.showSmartLink()) {
                ivLink.setVisibility(View.VISIBLE);
            } else {
                ivLink.setVisibility(View.GONE);
            }
        } else {
            ViewUtil.setTextAndVisibility(tvError, "");
            humIsInvalid();
            tempIsInvalid();
            ivLink.setVisibility(View.GONE);
            ivDevice.setImageResource(getImgIdByPk(deviceModel.getProductKey(), false));
            // The listener is replaced on every bind, so a row later rebound online gets the
            // holder back as its listener.
            ivDeviceHandle.setOnClickListener(v -> ToastUtil.showShortToast(ivDeviceHandle.getContext(), "设备不在线"));
        }
    }

    /**
     * INVISIBLE keeps the space of the unit and level label so the row does not shift; only the
     * invalid marker becomes visible.
     */
    private void humIsInvalid() {
        tvValue.setText("");
        tvLevelHum.setVisibility(View.INVISIBLE);
        tvUnit.setVisibility(View.INVISIBLE);
        tvInvalid.setVisibility(View.VISIBLE);
    }


    private void tempIsInvalid() {
        tvValue1.setText("");
        tvUnit1.setVisibility(View.INVISIBLE);
        tvInvalid1.setVisibility(View.VISIBLE);
    }

    /**
     * Only isOn decides between the colored and gray H100 pictures.
     */
    private int getImgIdByPk(String pk, boolean isOn) {
        if (isOn) {
            return R.mipmap.home_humidifier_h100;
        } else {
            return R.mipmap.home_humidifier_h100_gray;
        }
    }

}
