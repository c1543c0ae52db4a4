/*
 * Fills an air-purifier list row from a DeviceModel. When the status is 1 it shows PM2.5 and CO2
 * readings, each with a coloured quality badge taken from AMapHelper, the power icon and row
 * background for the switch state, and the smart-link icon. Otherwise it shows both readings as
 * invalid, the off images and a power button that only shows a toast. Rows are reused, so the
 * online branch first restores the views that the invalid helpers hide.
 */
package com.belderix.project352.activity.holder.life;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.pelralia.threefivetwoaircleaner.util.AMapHelper;
import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;
import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.DeviceTypeEnum;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.ViewUtil;
import com.belderix.project352.widget.StatusView;

public class G30G45Holder extends BaseViewHolder<DeviceModel> {

    /**
     * The row background is swapped between on and off images through this root layout.
     */
    @BindView(R.id.contentView)
    ConstraintLayout llRoot;
    /**
     * Bound to the ivDeviceHandle id but used as the power button and power icon.
     */
    @BindView(R.id.ivDeviceHandle)
    ImageView ivPower;
    @BindView(R.id.tv_device_name)
    TextView tvName;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tv_error_hint)
    TextView tvError;
    @BindView(R.id.tvStatus)
    StatusView tvStatus;
    @BindView(R.id.tv_pm25_value)
    TextView tvValue;
    @BindView(R.id.tv_co2_value)
    TextView tvValue1;
    @BindView(R.id.rtv_pm25_quality)
    RoundTextView rtvPm25Quality;
    @BindView(R.id.rtv_co2_quality)
    RoundTextView rtvCo2Quality;
    @BindView(R.id.iv_link)
    ImageView ivLink;
    @BindView(R.id.tv_invalid_value)
    TextView tvInvalid;
    @BindView(R.id.tv_invalid_value1)
    TextView tvInvalid1;

    public G30G45Holder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_device_g30g45);
    }

    @Override
    public void bindTo(int position, DeviceModel item, RecyclerAdapter adapter) {
        //设备名称
        tvName.setText(item.getDisplayName());
        // Clears any error hint left over from the device previously shown in this row.
        ViewUtil.setTextAndVisibility(tvError, "");

        dealData(item);

        //点击item
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);

    }

    private void dealData(DeviceModel item) {
        ivPower.setImageResource(item.switchIcon());
        tvStatus.setText(item.statusDes(DeviceTypeEnum.AIR));
        if (1 == item.getStatus()) {

            // The invalid helpers only show the "invalid" labels and hide the badges, so both must
            // be reset here before the readings are checked again.
            rtvCo2Quality.setVisibility(View.VISIBLE);
            rtvPm25Quality.setVisibility(View.VISIBLE);
            tvInvalid.setVisibility(View.GONE);
            tvInvalid1.setVisibility(View.GONE);

            String PM25_param = item.getParamValue();
            // The text is set before validation, and value1IsInvalid() clears it again if the
            // value turns out to be unusable.
            this.tvValue.setText(PM25_param);
            if (PM25_param == null || PM25_param.equals("") || PM25_param.equals("--")) {
                value1IsInvalid();
            } else {
                // The value must be an integer string, since parseInt throws on input such as
                // "12.5".
                int level = Integer.parseInt(PM25_param);
                // Readings above 60000 count as invalid. For example "35" on an online device
                // gives level 35, which AMapHelper maps to a band used for both the label and the
                // badge colour.
                if (item.isOnline() && level <=  60000) {
                    int l = AMapHelper.getPM25Level(level);
                    tvValue.setTextColor(ContextCompat.getColor(tvValue.getContext(), R.color.password));
                    rtvPm25Quality.setText(AMapHelper.getAirQualityString(l));
                    rtvPm25Quality.setBackgroungColor(ContextCompat.getColor(rtvCo2Quality.getContext(), AMapHelper.colorFromLevel(l)));
                } else {
                    value1IsInvalid();
                }
            }

            // -1 means the model has no CO2 reading.
            int CO2_param = item.getCO2();
            if (CO2_param != -1) {
                if (item.isOnline() && CO2_param <= 60000) {
                    // For example 800 is shown as "800" and converted to 800.0f for the CO2 label
                    // and colour lookups.
                    this.tvValue1.setText(CO2_param + "");
                    tvValue1.setTextColor(ContextCompat.getColor(tvValue1.getContext(), R.color.password));
                    float co2Value = CO2_param;
                    rtvCo2Quality.setText(AMapHelper.getCO2String(co2Value));
                    rtvCo2Quality.setBackgroungColor(ContextCompat.getColor(rtvCo2Quality.getContext(), AMapHelper.getCO2Color(co2Value)));
                } else {
                    value2IsInvalid();
                }
            } else {
                value2IsInvalid();
            }

            // A power switch value of 1 selects the on images. Any other value shows off.
            showGifImageView(item.getPowerSwitch() == 1);
            // Online rows send power clicks to the holder's own click handler. This replaces the
            // toast lambda that an offline bind may have set on this reused view.
            ivPower.setOnClickListener(this);
            //智能联动按钮
            boolean isSmartLink = item.showSmartLink();
            if (isSmartLink) {
                ivLink.setVisibility(View.VISIBLE);
            } else {
                ivLink.setVisibility(View.GONE);
            }
        } else {
            value1IsInvalid();
            value2IsInvalid();
            ivLink.setVisibility(View.GONE);
            showGifImageView(false);
            // When offline the power button only shows a short "device not online" toast.
            ivPower.setOnClickListener(v -> ToastUtil.showShortToast(ivPower.getContext(), "设备不在线"));
        }
    }


    /**
     * Sets the power icon and the row background together so the two always match the same state.
     */
    private void showGifImageView(boolean isOn) {
        if (isOn) {
            ivPower.setImageDrawable(ContextCompat.getDrawable(ivPower.getContext(), R.mipmap.icon_device_on_new));
            llRoot.setBackground(ContextCompat.getDrawable(llRoot.getContext(), R.mipmap.item_home_g30_on));
        } else {
            llRoot.setBackground(ContextCompat.getDrawable(llRoot.getContext(), R.mipmap.item_home_g30_off));
            ivPower.setImageDrawable(ContextCompat.getDrawable(ivPower.getContext(), R.mipmap.item_home_power_off_icon));
        }
    }

    //PM2.5数值异常
    private void value1IsInvalid() {
        tvValue.setText("");
        tvInvalid.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the badge's space, so the layout does not move when a reading is
        // missing.
        rtvPm25Quality.setVisibility(View.INVISIBLE);
    }

    //CO2数值异常
    private void value2IsInvalid() {
        tvValue1.setText("");
        tvInvalid1.setVisibility(View.VISIBLE);
        // Mirrors value1IsInvalid for the CO2 views; the online branch makes the badge visible
        // again.
        rtvCo2Quality.setVisibility(View.INVISIBLE);
    }

}
