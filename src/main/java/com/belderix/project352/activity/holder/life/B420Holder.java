/*
 * Binds one DeviceModel into a purifier row built from item_device_b425hc. The row shows the name,
 * a status view, two TDS readings, a smart-link icon, and either a static device image or a Lottie
 * animation. bindTo clears the error hint and calls dealData, which branches on getStatus() == 1.
 * Online rows show each reading or its invalid label and pick the image from work and depletion
 * status. Offline rows mark both readings invalid and show the offline image. showImage maps the
 * state to a mode, and showGifImageView turns that mode into visible views.
 */
package com.belderix.project352.activity.holder.life;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.DeviceTypeEnum;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.ViewUtil;
import com.belderix.project352.widget.StatusView;

/**
 *   设备item
 */

public class B420Holder extends BaseViewHolder<DeviceModel> {
    @BindView(R.id.ivDevice)
    ImageView ivDevice;
    @BindView(R.id.ivDeviceHandle)
    ImageView ivDeviceHandle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvStatus)
    StatusView tvStatus;
    @BindView(R.id.tv_error_hint)
    TextView tvError;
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
    /**
     * Every call to showGifImageView shows exactly one of lottie_view and ivDevice and hides the
     * other.
     */
    @BindView(R.id.lottie_view)
    LottieAnimationView lottie_view;

    public B420Holder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_device_b425hc);
    }

    @Override
    public void bindTo(int position, DeviceModel data, RecyclerAdapter adapter) {
        tvName.setText(data.getDisplayName());
        // The hint is cleared on every bind so that a recycled row drops any hint left by another
        // device.
        ViewUtil.setTextAndVisibility(tvError, "");
        // 离线不同文字显示
        dealData(data);
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    /**
     * The status text is set from the model before the connection check, so it is set for both
     * branches. The two readings are handled independently: if only finished-water TDS is invalid,
     * the raw-water value still shows.
     */
    private void dealData(DeviceModel data) {
        tvStatus.setText(data.statusDes(DeviceTypeEnum.PUR));
        // 设备状态
        boolean isConnect = 1 == data.getStatus();
        if (isConnect) {
            if (data.finishedWaterTDSInvalid()) value1IsInvalid();
            else {
                // Makes the unit visible again and hides the invalid label, undoing an earlier
                // invalid or offline bind on this recycled row.
                tvUnit.setVisibility(View.VISIBLE);
                tvInvalid.setVisibility(View.GONE);
                tvValue.setText(data.getFinishedWaterTDS());
            }

            if (data.rawWaterTDSInvalid()) value2IsInvalid();
            else {
                tvUnit1.setVisibility(View.VISIBLE);
                tvInvalid1.setVisibility(View.GONE);
                tvValue1.setText(data.getRawWaterTDS());
            }
            showImage(data.getWorkStatus(), data.getWaterDepletionStatus(), true);
            // When online, handle taps go to the shared holder listener. When offline they show a
            // toast instead, so the listener is reassigned on every bind.
            this.ivDeviceHandle.setOnClickListener(this);
            boolean isShowSmartLink = data.showSmartLink();
            // The smart-link icon shows only when the device is online and showSmartLink() is
            // true. The offline branch always hides it.
            ivLink.setVisibility(isShowSmartLink ? View.VISIBLE : View.GONE);
        } else {
            // 设备离线
            value1IsInvalid();
            value2IsInvalid();
            ivLink.setVisibility(View.GONE);
            // When offline the state arguments are passed but not used, and showImage goes
            // straight to mode 4.
            showImage(data.getWorkStatus(), data.getWaterDepletionStatus(), false);
            // The toast text "设备不在线" tells the user the device is offline.
            ivDeviceHandle.setOnClickListener(v -> ToastUtil.showShortToast(ivDeviceHandle.getContext(), "设备不在线"));
        }
    }

    /**
     * 在线时按工作状态和剩余水量切换设备图，离线时显示离线图
     */
    private void showImage(int workState, int remainFlow, boolean connect) {
        // Worked case: online with work status 5 and depletion status 0 shows the "on" image,
        // because the depletion check runs before the animated states.
        if (connect) {
            // Work status 0 or a water depletion status of 0 shows the static "on" image. Work
            // status 1, 2 or 4 to 9 plays the animation. Any other value, such as 3, shows the
            // static "off" image.
            if (workState == 0 || remainFlow == 0) showGifImageView(2);
            else if (workState == 1 || workState == 2 || workState == 4 || workState == 5 ||
                    workState == 6 || workState == 7 || workState == 8 || workState == 9) showGifImageView(1);
            else showGifImageView(3);
        } else {
            showGifImageView(4);
        }
    }

    /**
     * mode 1 动画 ; 2 on 图 , 3 off 图 , 4 off1 图
     * @param mode 模式
     */
    private void showGifImageView(int mode) {
        if (mode == 1) {
            ivDevice.setVisibility(View.GONE);
            ivDevice.setImageBitmap(null);
            lottie_view.setVisibility(View.VISIBLE);
            // The animation is loaded and started only if it is not already running, so rebinding
            // a working device does not restart it from the first frame.
            if (!lottie_view.isAnimating()) {
                lottie_view.setAnimation("b425hc.json");
                lottie_view.playAnimation();
            }
        } else {
            ivDevice.setVisibility(View.VISIBLE);
            lottie_view.setVisibility(View.GONE);
            // Pausing and clearing stop the animation when switching to a static image. A mode
            // outside 1 to 4 would leave ivDevice visible with its previous image.
            lottie_view.pauseAnimation();
            lottie_view.clearAnimation();
            if (mode == 2) ivDevice.setImageResource(R.mipmap.icon_device_main_b425hc_on);
            else if (mode == 3) ivDevice.setImageResource(R.mipmap.icon_device_main_b425hc_off);
            else if (mode == 4) ivDevice.setImageResource(R.mipmap.icon_device_main_b425hc_off1);
        }
    }

    private void value1IsInvalid() {
        tvValue.setText("");
        // INVISIBLE keeps the unit's space in the layout, so the row does not shift when a reading
        // becomes invalid.
        tvUnit.setVisibility(View.INVISIBLE);
        tvInvalid.setVisibility(View.VISIBLE);
    }

    private void value2IsInvalid() {
        tvValue1.setText("");
        tvUnit1.setVisibility(View.INVISIBLE);
        tvInvalid1.setVisibility(View.VISIBLE);
    }
}
