/*
 * Fills one list row for an air device with PM2.5 and HCHO readings from a DeviceModel. bindTo
 * sets the name, which is left blank when getFirmwareVersion() is null, clears the error hint and
 * hands off to dealData. With status 1, it checks both readings, chooses level icons from AppUtil,
 * labels the second reading and shows an animated or still device picture by the power switch. Any
 * other status shows both placeholders, the still picture and an offline toast on the handle. The
 * invalid helpers and showGifImageView are shared by both branches.
 */
package com.belderix.project352.activity.holder.life;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.DeviceTypeEnum;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.ViewUtil;
import com.belderix.project352.widget.StatusView;

public class X89CHolder extends BaseViewHolder<DeviceModel> {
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
    @BindView(R.id.tv_invalid_value)
    TextView tvInvalid;
    @BindView(R.id.tv_invalid_value1)
    TextView tvInvalid1;//HCHO
    @BindView(R.id.tv_name_value)
    TextView tvValue;//pm2.5的参数
    @BindView(R.id.tv_name_value1)
    TextView tvValue1;//HCHO参数
    @BindView(R.id.iv_link)
    ImageView ivLink;
    //pm2.5和HCHO
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.iv_level1)
    ImageView ivLevel1;
    @BindView(R.id.ivDevice1)
    ImageView ivDevice1;


    /**
     * Uses the item_device_x89c layout, which must hold both device image views used by
     * showGifImageView.
     */
    public X89CHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_device_x89c);
    }

    @Override
    public void bindTo(int position, DeviceModel data, RecyclerAdapter adapter) {
        // A null firmware version blanks the name; the same check in dealData blanks the second
        // reading's label, so both stay empty together.
        if(data.getFirmwareVersion() == null){
            tvName.setText("");
        }else {
            tvName.setText(data.getDisplayName());
        }
        ViewUtil.setTextAndVisibility(tvError, "");
        dealData(data);
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    private void dealData(DeviceModel data) {
        ivDeviceHandle.setImageResource(data.switchIcon());
        //处理上面状态
        tvStatus.setText(data.statusDes(DeviceTypeEnum.AIR));
        // Only status 1 is online. Icons and placeholders are reset first, since the invalid
        // helpers may have changed them on an earlier bind.
        if (1 == data.getStatus()) {
            ivLevel.setVisibility(View.VISIBLE);
            ivLevel1.setVisibility(View.VISIBLE);
            tvInvalid.setVisibility(View.GONE);
            tvInvalid1.setVisibility(View.GONE);
            final String pm25 = data.getParamValue();
            // The raw PM2.5 string is shown before it is checked; each rejecting path below blanks
            // it again through value1IsInvalid.
            tvValue.setText(pm25);
            // Needs needShowData() and a non-null, non-empty value other than "--". "35" shows the
            // icon for 35, while "70000" clears the icon and shows the placeholder. A non-numeric
            // string makes parseInt throw NumberFormatException.
            if (data.needShowData() &&pm25 != null && !pm25.equals("") && !pm25.equals("--") ) {
                int pm25Int = Integer.parseInt(pm25);
                if(pm25Int > 60000){
                    ivLevel.setImageBitmap(null);
                    value1IsInvalid();
                }else{
                    ivLevel.setImageResource(AppUtil.getPM25IconResId(pm25Int));
                }
            } else {
                ivLevel.setImageBitmap(null);
                value1IsInvalid();
            }
            if(data.getFirmwareVersion() == null){
                tvName1.setText("");
            }else {
                tvName1.setText("室内HCHO");
            }
            String hcho = data.getParamValue2();
            // HCHO passes the same string checks, and its integer must also be between 1 and
            // 60000. "0" and "70000" both show the placeholder, while "120" shows calculate3(120)
            // as text and the icon from getHCHOIconResId(120).
            if (data.needShowData() &&hcho != null && !hcho.equals("") && !hcho.equals("--")) {
                int hchoInt = Integer.parseInt(hcho);
                if(hchoInt > 60000 || hchoInt == 0){
                    ivLevel1.setImageBitmap(null);
                    value2IsInvalid();
                }else{
                    // The text is AppUtil.calculate3 of the integer, while the icon is chosen from
                    // the raw integer itself.
                    tvValue1.setText(AppUtil.calculate3(hchoInt).toString()+"");
                    ivLevel1.setImageResource(AppUtil.getHCHOIconResId(hchoInt));
                }
            } else {
                ivLevel1.setImageBitmap(null);
                value2IsInvalid();
            }
            // Power switch 1 selects the animated picture; any other value selects the still gray
            // picture.
            showGifImageView(data.getPowerSwitch() == 1);
            //为了处理不同状态时的点击事件
            ivDeviceHandle.setOnClickListener(this);
            if (data.showSmartLink()) {
                ivLink.setVisibility(View.VISIBLE);
            } else {
                ivLink.setVisibility(View.GONE);
            }
        } else {//离线
            //处理参数数据
            value1IsInvalid();
            value2IsInvalid();
            ivLink.setVisibility(View.GONE);
            showGifImageView(false);
            // Swaps in a toast saying the device is offline; the online branch sets this back as
            // listener on the next bind.
            ivDeviceHandle.setOnClickListener(v -> ToastUtil.showShortToast(ivDeviceHandle.getContext(),"设备不在线"));

        }

    }

    /**
     * For power on, the still view is hidden and cleared and Glide plays icon_x88_main as a GIF in
     * ivDevice1. Otherwise, the GIF view is cleared and hidden and the still home_air_x86_gray
     * image shows.
     */
    private void showGifImageView(boolean powerOn){
        if(powerOn){
            ivDevice.setVisibility(View.GONE);
            ivDevice.setImageBitmap(null);
            ivDevice1.setVisibility(View.VISIBLE);
            Glide.with(ivDevice1.getContext()).asGif().load(R.drawable.icon_x88_main).into(ivDevice1);
        }else{
            ivDevice1.setImageBitmap(null);
            ivDevice1.setVisibility(View.GONE);
            ivDevice.setVisibility(View.VISIBLE);
            ivDevice.setImageResource(R.mipmap.home_air_x86_gray);
        }
    }

    /**
     * Blanks the PM2.5 text and hides its icon with INVISIBLE, keeping its space while the
     * placeholder shows.
     */
    private void value1IsInvalid() {
        tvValue.setText("");
        ivLevel.setVisibility(View.INVISIBLE);
        tvInvalid.setVisibility(View.VISIBLE);
    }

    /**
     * Blanks the HCHO text and hides its icon with INVISIBLE, keeping its space while the
     * placeholder shows; the text color is left unchanged.
     */
    private void value2IsInvalid() {
        tvValue1.setText("");
        ivLevel1.setVisibility(View.INVISIBLE);
        tvInvalid1.setVisibility(View.VISIBLE);
    }


}
