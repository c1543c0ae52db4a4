/*
 * Fills one list row for a range hood from a DeviceModel. bindTo sets the name, clears the error
 * hint, lets dealData draw the readings and device state, then routes delete and row clicks to the
 * holder itself as listener. dealData splits on getStatus(). When it is 1, it checks the PM2.5 and
 * temperature values and shows each one or its placeholder, picks the on or off device picture and
 * shows the link icon on demand. Any other status blanks both readings and makes the handle show a
 * toast. pmInvalid and tempInvalid hold the shared placeholder layout for each reading.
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
import com.belderix.project352.model.DeviceTypeEnum;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.ViewUtil;
import com.belderix.project352.widget.StatusView;

public class RangeHoodHolder  extends BaseViewHolder<DeviceModel> {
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
    @BindView(R.id.iv_link)
    ImageView ivLink;

    //pm2.5和温度
    @BindView(R.id.iv_level)
    ImageView ivPmLevel;
    @BindView(R.id.tv_name_value1)
    TextView tvTempValue;
    @BindView(R.id.tv_name_value)
    TextView tvPmValue;
    @BindView(R.id.tv_unit1)
    TextView tvTempUnit;
    @BindView(R.id.tv_unit)
    TextView tvPmUnit;
    @BindView(R.id.tv_invalid_value1)
    TextView tvTempInvalid;
    @BindView(R.id.tv_invalid_value)
    TextView tvPmInvalid;

    public RangeHoodHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_device_range_hood);
    }

    @Override
    public void bindTo(int position, DeviceModel data, RecyclerAdapter adapter) {
        tvName.setText(data.getDisplayName());
        // The error hint is cleared on every bind, so a message set for an earlier item does not
        // stay on these views.
        ViewUtil.setTextAndVisibility(tvError, "");
        dealData(data);
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    private void dealData(DeviceModel data) {
        ivDeviceHandle.setImageResource(data.switchIcon());
        //处理上面状态
        tvStatus.setText(data.statusDes(DeviceTypeEnum.AIR));
        // Only status 1 counts as online; 0 or any other code takes the offline branch.
        if (1 == data.getStatus()) {
            // The level icon and both placeholders are reset first because pmInvalid or
            // tempInvalid may have changed them on an earlier bind; the checks below undo this per
            // reading.
            ivPmLevel.setVisibility(View.VISIBLE);
            tvTempInvalid.setVisibility(View.GONE);
            tvPmInvalid.setVisibility(View.GONE);
            String pmStr = data.getParamValue();
            // Shows the value only if needShowData() holds and the string is non-null, non-empty,
            // not "--" and parses to at most 60000. Short-circuiting keeps parseInt from seeing
            // null or "--". "45" shows 45 with the icon for 45, while "70000" goes to pmInvalid. A
            // non-numeric string makes parseInt throw NumberFormatException.
            if (data.needShowData() && pmStr != null && !pmStr.isEmpty() && !"--".equals(pmStr) && Integer.parseInt(pmStr) <= 60000) {
                int pm = Integer.parseInt(pmStr);
                tvPmValue.setText(pmStr);
                tvPmUnit.setVisibility(View.VISIBLE);
                ivPmLevel.setImageResource(AppUtil.getPM25IconResId(pm));
            } else {
                pmInvalid();
            }
            //温度
            String value2 = data.getParamValue2();
            // The raw second parameter is passed to AppUtil.calculate with these fixed arguments.
            // A result of "", "--", "0" or "0.0" counts as no reading and shows the placeholder.
            String tempDes = AppUtil.calculate(value2, 1, 1, true, 100);
            if (data.needShowData() &&!tempDes.isEmpty() &&!"--".equals(tempDes) && !"0".equals(tempDes)&&!"0.0".equals(tempDes)) {
                tvTempValue.setText(tempDes);
                tvTempUnit.setVisibility(View.VISIBLE);
            } else {
                tempInvalid();
            }
            // A power switch of 1 shows the lit hood picture; any other value shows the off
            // picture.
            int powerSwitch = data.getPowerSwitch();
            if(powerSwitch == 1){
                ivDevice.setImageResource(R.mipmap.home_range_hood);
            }else{
                ivDevice.setImageResource(R.mipmap.home_range_hood_off);
            }
            //为了处理不同状态时的点击事件
            ivDeviceHandle.setOnClickListener(this);
            // The link icon is also hidden explicitly, so it does not carry over from an earlier
            // item bound to these views.
            if (data.showSmartLink()) {
                ivLink.setVisibility(View.VISIBLE);
            } else {
                ivLink.setVisibility(View.GONE);
            }
        } else {//离线
            //处理参数数据
            pmInvalid();
            tempInvalid();
            ivLink.setVisibility(View.GONE);
            ivDevice.setImageResource(R.mipmap.home_range_hood_off);
            // Replaces the holder listener with a toast saying the device is offline; the online
            // branch sets this back as listener on the next bind.
            ivDeviceHandle.setOnClickListener(v -> ToastUtil.showShortToast(ivDeviceHandle.getContext(),"设备不在线"));
        }
    }

    /**
     * Blanks the PM2.5 text and uses INVISIBLE rather than GONE for the unit and level icon, so
     * they keep their space while the placeholder shows.
     */
    private void pmInvalid() {
        tvPmValue.setText("");
        tvPmUnit.setVisibility(View.INVISIBLE);
        ivPmLevel.setVisibility(View.INVISIBLE);
        tvPmInvalid.setVisibility(View.VISIBLE);
    }

    /**
     * Same placeholder switch for temperature, which has no level icon.
     */
    private void tempInvalid() {
        tvTempValue.setText("");
        tvTempUnit.setVisibility(View.INVISIBLE);
        tvTempInvalid.setVisibility(View.VISIBLE);
    }
}
