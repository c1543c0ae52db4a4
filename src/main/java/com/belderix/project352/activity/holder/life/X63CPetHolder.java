/*
 * Fills one list row for an air device with PM2.5 and TVOC readings from a DeviceModel. bindTo
 * sets the name and clears the error hint, then dealData decides the rest from getStatus(). With
 * status 1, it checks both readings, taking level icons and the TVOC text and color from AppUtil,
 * and shows an animated or still device picture by the power switch. Any other status shows both
 * placeholders, the still picture and a toast on the handle. value1IsInvalid, value2IsInvalid and
 * showGifImageView are shared by both branches.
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

public class X63CPetHolder extends BaseViewHolder<DeviceModel> {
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
    TextView tvInvalid1;//气味
    @BindView(R.id.tv_name_value)
    TextView tvValue;//pm2.5的参数
    @BindView(R.id.tv_name_value1)
    TextView tvValue1;//气味
    @BindView(R.id.iv_link)
    ImageView ivLink;
    //pm2.5和TVOC
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.iv_level1)
    ImageView ivLevel1;
    @BindView(R.id.ivDevice1)
    ImageView ivDevice1;


    /**
     * Uses the item_device_x63c layout, which must hold both device image views that
     * showGifImageView swaps.
     */
    public X63CPetHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_device_x63c);
    }

    @Override
    public void bindTo(int position, DeviceModel data, RecyclerAdapter adapter) {
        tvName.setText(data.getDisplayName());
        ViewUtil.setTextAndVisibility(tvError, "");
        dealData(data);
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    private void dealData(DeviceModel data) {
        ivDeviceHandle.setImageResource(data.switchIcon());
        //处理上面状态
        tvStatus.setText(data.statusDes(DeviceTypeEnum.AIR));
        // Only status 1 is online. The level icons and placeholders are reset here because the
        // invalid helpers may have changed them on an earlier bind.
        if (1 == data.getStatus()) {
            ivLevel.setVisibility(View.VISIBLE);
            ivLevel1.setVisibility(View.VISIBLE);
            tvInvalid.setVisibility(View.GONE);
            tvInvalid1.setVisibility(View.GONE);
            final String pm25 = data.getParamValue();
            // The raw PM2.5 string is written before it is checked; every rejecting path below
            // calls value1IsInvalid, which blanks it again.
            tvValue.setText(pm25);
            // Needs needShowData() and a non-null, non-empty value other than "--". Then "80"
            // keeps the text and shows the icon for 80, while "70000" clears the icon and shows
            // the placeholder. The string must be a plain integer, or parseInt throws
            // NumberFormatException.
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
            //TVOC
            Integer tvoc = data.getTVOC();
            // A null TVOC, or needShowData() being false, counts as missing, and a value above
            // 60000 counts as invalid. In range, the text, its color and the icon all come from
            // the same tvoc value, so they stay consistent.
            if (data.needShowData() &&tvoc != null) {
                if(tvoc > 60000){
                    ivLevel1.setImageBitmap(null);
                    value2IsInvalid();
                }else{
                    tvValue1.setText(AppUtil.getTVOCPetStringResId(tvoc));
                    tvValue1.setTextColor(AppUtil.getTVOCTextColorX63PetResId(tvoc));
                    ivLevel1.setImageResource(AppUtil.getTVOCPetIcon(tvoc));
                }
            } else {
                ivLevel1.setImageBitmap(null);
                value2IsInvalid();
            }
            // Power switch 1 selects the animated picture; any other value selects the still off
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
            // Swaps in a toast saying the device is offline; the online branch restores this as
            // listener on the next bind.
            ivDeviceHandle.setOnClickListener(v -> ToastUtil.showShortToast(ivDeviceHandle.getContext(),"设备不在线"));

        }

    }

    /**
     * Blanks the PM2.5 text and hides its icon with INVISIBLE, so the layout keeps its space while
     * the placeholder shows.
     */
    private void value1IsInvalid() {
        tvValue.setText("");
        ivLevel.setVisibility(View.INVISIBLE);
        tvInvalid.setVisibility(View.VISIBLE);
    }
    /**
     * Also resets the text color to the one AppUtil gives for a TVOC of 1, so a color from an
     * earlier reading does not carry over to the blank field.
     */
    private void value2IsInvalid() {
        tvValue1.setText("");
        tvValue1.setTextColor(AppUtil.getTVOCTextColorX63PetResId(1));
        ivLevel1.setVisibility(View.INVISIBLE);
        tvInvalid1.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves exactly one of the two device image views visible. For power on, the still view is
     * hidden and emptied and Glide plays icon_gif_x63pet as a GIF in ivDevice1. For power off, the
     * GIF view is emptied and hidden and the still off image is set.
     */
    private void showGifImageView(boolean powerOn){
        if(powerOn){
            ivDevice.setVisibility(View.GONE);
            ivDevice.setImageBitmap(null);
            ivDevice1.setVisibility(View.VISIBLE);
            Glide.with(ivDevice1.getContext()).asGif().load(R.drawable.icon_gif_x63pet).into(ivDevice1);
        }else{
            ivDevice1.setImageBitmap(null);
            ivDevice1.setVisibility(View.GONE);
            ivDevice.setVisibility(View.VISIBLE);
            ivDevice.setImageResource(R.mipmap.icon_device_main_x63pet_off);
        }
    }


    private int getImgId(boolean powerOn) {
        return powerOn ? R.mipmap.icon_device_main_x63pet_on : R.mipmap.icon_device_main_x63pet_off;
    }
}
