/*
 * Renders a humidifier row in the H150 layout with name, switch icon, status text, humidity and
 * temperature readings, device picture and link icon. bindTo clears the error hint on each bind,
 * then humidifier branches on getStatus(). A value of 1 fills the readings, power picture and link
 * icon from the model. Other values blank both readings, show the gray picture and make the switch
 * icon show an offline toast. getImgIdByPk chooses between two picture sets by product key. Unlike
 * H100Holder there is no level label, and "0" is shown as a real reading.
 */
package com.belderix.project352.activity.holder.life;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.DeviceTypeEnum;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.ViewUtil;
import com.belderix.project352.widget.StatusView;

public class H150H180Holder extends BaseViewHolder<DeviceModel> {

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


    public H150H180Holder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_device_h150);
    }

    @Override
    public void bindTo(int position, DeviceModel t, RecyclerAdapter adapter) {
        tvName.setText(t.getDisplayName());

        // The hint is emptied on each bind and not filled again in this holder, so a recycled row
        // never keeps an older device's error text.
        ViewUtil.setTextAndVisibility(tvError, "");
        humidifier(t);
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    private void humidifier(DeviceModel deviceModel) {
        ivDeviceHandle.setImageResource(deviceModel.switchIcon());
        // The status text is set even when empty; tvStatus visibility is left as the layout
        // defines it.
        tvStatus.setText(deviceModel.statusDes(DeviceTypeEnum.HUM));

        if (1 == deviceModel.getStatus()) {
            // Units are shown and invalid markers hidden before the checks; humIsInvalid and
            // tempIsInvalid flip them back per reading.
            tvUnit.setVisibility(View.VISIBLE);
            tvUnit1.setVisibility(View.VISIBLE);
            tvInvalid.setVisibility(View.GONE);
            tvInvalid1.setVisibility(View.GONE);
            String humStr = AppUtil.calculate(deviceModel.getParamValue(), 1,1,false,100);
            tvValue.setText(humStr);
            // Only "" and "--" count as missing here, so "0" is displayed as 0 with its unit.
            if (humStr.isEmpty() || humStr.equals("--")) {
                humIsInvalid();
            }


            String TempStr = AppUtil.calculate(deviceModel.getParamValue2(), 1,1,true,100);
            tvValue1.setText(TempStr);
            if (TempStr.isEmpty() || TempStr.equals("--")) {
                tempIsInvalid();
            }

            //设备开关标识   1:开。0：关
            int powerSwitch = deviceModel.getPowerSwitch();
            // Power switch 1 selects the colored picture; any other value selects the gray one.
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
            humIsInvalid();
            tempIsInvalid();
            ivLink.setVisibility(View.GONE);
            ivDevice.setImageResource(getImgIdByPk(deviceModel.getProductKey(), false));
            // Replacing the listener on each bind restores the holder listener once a row is
            // rebound online.
            ivDeviceHandle.setOnClickListener(v -> ToastUtil.showShortToast(ivDeviceHandle.getContext(), "设备不在线"));
        }
    }

    private int getImgIdByPk(String pk, boolean isOn) {
        // A product key equal to Humidifier_H80's gets the H80 pictures; any other key gets the
        // H150 pictures, colored or gray by isOn.
        if (pk.equals(DeviceConstant.Device.Humidifier_H80.getProductKey())) {
            if (isOn) {
                return R.mipmap.home_humidifier__h80;
            } else {
                return R.mipmap.home_humidifier__h80_gray;
            }
        } else {
            if (isOn) {
                return R.mipmap.home_humidifier_150;
            } else {
                return R.mipmap.home_humidifier__h150_gray;
            }
        }
    }

    /**
     * INVISIBLE keeps the unit's space so the value column does not shift; only the invalid marker
     * shows.
     */
    private void humIsInvalid() {
        tvValue.setText("");
        tvUnit.setVisibility(View.INVISIBLE);
        tvInvalid.setVisibility(View.VISIBLE);
    }


    private void tempIsInvalid() {
        tvValue1.setText("");
        tvUnit1.setVisibility(View.INVISIBLE);
        tvInvalid1.setVisibility(View.VISIBLE);
    }
}
