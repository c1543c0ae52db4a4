/*
 * Fills one list row for a DeviceModel with a name, status text, a PM2.5 and an HCHO reading with
 * level icons, a link badge and a device picture. The picture is either a Lottie animation or a
 * static image. bindTo sets the name and error hint, passes the model to dealData and registers
 * this holder for delete and row taps. dealData treats getStatus() == 1 as online and validates
 * each reading before showing it. Any other status marks both readings invalid, shows the off
 * image and makes handle taps show a toast.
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
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.ViewUtil;
import com.belderix.project352.widget.StatusView;

public class Z120Holder extends BaseViewHolder<DeviceModel> {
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
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_level1)
    ImageView ivLevel1;
    @BindView(R.id.tv_invalid_value)
    TextView tvInvalid;
    @BindView(R.id.tv_invalid_value1)
    TextView tvInvalid1;
    @BindView(R.id.iv_link)
    ImageView ivLink;
    /**
     * Plays the running animation; it is visible only while strategy 1 is in effect, and ivDevice
     * is shown otherwise.
     */
    @BindView(R.id.lottie_z120)
    LottieAnimationView lottieZ120;


    public Z120Holder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_device_z120);
    }

    @Override
    public void bindTo(int pos, DeviceModel model, RecyclerAdapter adapter) {
        // The name always comes from getDisplayName(), with no firmware-version check.
        tvName.setText(model.getDisplayName());
        ViewUtil.setTextAndVisibility(tvError, "");
        dealData(model);
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }


    private void dealData(DeviceModel model) {
        ivDeviceHandle.setImageResource(model.switchIcon());
        tvStatus.setText(model.statusDes(DeviceTypeEnum.AIR));
        // The second reading's label is set before the status check, so offline rows show it as
        // well.
        tvName1.setText("室内HCHO");
        if (1 == model.getStatus()) {
            // Resets visibilities that an earlier bind of this recycled row may have changed
            // through value1IsInvalid or value2IsInvalid.
            ivLevel.setVisibility(View.VISIBLE);
            ivLevel1.setVisibility(View.VISIBLE);
            tvInvalid.setVisibility(View.GONE);
            tvInvalid1.setVisibility(View.GONE);
//第一个PM2.5：
            String value1 = model.getParamValue();

            if (model.needShowData() && value1 != null && !value1.equals("") && !value1.equals("--")) {
                int level = Integer.parseInt(value1);
                // Values above 60000 count as invalid, while 0 is accepted. For example, "35"
                // gives an icon and the text 35, and "60001" gives the invalid marker.
                if (level > 60000) {
                    //当前值异常
                    ivLevel.setImageBitmap(null);
                    value1IsInvalid();
                } else {
                    ivLevel.setImageResource(AppUtil.getPM25IconResId(level));
                    // Text is written only for a valid value and comes from the parsed int, so
                    // "035" shows as 35.
                    tvValue.setText(level + "");//当前数值
                }
            } else {
                ivLevel.setImageBitmap(null);
                value1IsInvalid();
            }

//第2个HCHO ：
            String value2 = model.getParamValue2();
            if (model.needShowData() && value2 != null && !value2.equals("") && !value2.equals("--")) {
                int level2 = Integer.parseInt(value2);
                // Both 0 and values above 60000 are invalid for HCHO, leaving 1 through 60000
                // shown.
                if (level2 > 60000 || level2 == 0) {
                    //当前值异常
                    ivLevel1.setImageBitmap(null);
                    value2IsInvalid();
                } else {
                    // The displayed text is AppUtil.calculate3 of the raw value, while the icon is
                    // picked from the raw value itself.
                    tvValue1.setText(AppUtil.calculate3(level2) + "");//当前数值
                    ivLevel1.setImageResource(AppUtil.getHCHOIconResId1(level2));
                }
            } else {
                ivLevel1.setImageBitmap(null);
                value2IsInvalid();
            }

            // Power switch 1 starts the animation; every other value shows the off image.
            if (model.getPowerSwitch() == 1) {
                showGifImageView(1);
            } else {
                showGifImageView(3);
            }
            ivDeviceHandle.setOnClickListener(this);
            if (model.showSmartLink()) {
                ivLink.setVisibility(View.VISIBLE);
            } else {
                ivLink.setVisibility(View.GONE);
            }

        } else {
            value1IsInvalid();
            value2IsInvalid();
            ivLink.setVisibility(View.GONE);
            showGifImageView(3);
            ivDeviceHandle.setOnClickListener(v -> ToastUtil.showShortToast(ivDeviceHandle.getContext(), "设备不在线"));
        }

    }

    //strategy  1：运行动画  2：待机图标  3：关机图标
    private void showGifImageView(int strategy) {
        // Each branch leaves exactly one of ivDevice and lottieZ120 visible.
        if (strategy == 1) {
            ivDevice.setVisibility(View.GONE);
            ivDevice.setImageBitmap(null);
            lottieZ120.setVisibility(View.VISIBLE);
            // Skipping setup while already animating keeps a rebind from restarting the running
            // animation from its start.
            if (!lottieZ120.isAnimating()) {
                lottieZ120.setAnimation("z120.json");
                lottieZ120.playAnimation();
            }
        } else if (strategy == 2) {
            ivDevice.setVisibility(View.VISIBLE);
            ivDevice.setImageResource(R.mipmap.icon_device_main_z120_stanby);
            lottieZ120.setVisibility(View.GONE);
            // Pausing stops playback, so isAnimating() is false and the next strategy 1 call
            // reloads and plays the animation.
            lottieZ120.pauseAnimation();
            lottieZ120.clearAnimation();
        } else if (strategy == 3) {
            ivDevice.setVisibility(View.VISIBLE);
            ivDevice.setImageResource(R.mipmap.icon_device_main_z120_off);
            lottieZ120.setVisibility(View.GONE);
            lottieZ120.pauseAnimation();
            lottieZ120.clearAnimation();
        }
    }


    /**
     * INVISIBLE keeps the icon's layout space while the invalid text is shown.
     */
    private void value1IsInvalid() {
        tvValue.setText("");//当前数值
        ivLevel.setVisibility(View.INVISIBLE);
        tvInvalid.setVisibility(View.VISIBLE);

    }

    private void value2IsInvalid() {
        tvValue1.setText("");//当前数值
        ivLevel1.setVisibility(View.INVISIBLE);
        tvInvalid1.setVisibility(View.VISIBLE);
    }
}
