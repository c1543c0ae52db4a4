/*
 * Fills one RecyclerView row for a device with two readings, using the item_device_z120 layout and
 * the z120 animation. bindTo sets the name, clears the error hint and runs dealData, then sends
 * delete and row clicks to this holder. dealData takes an online or offline path from the status.
 * On each path it sets both reading slots, the picture or animation and the handle listener, so a
 * recycled row shows only the current device. showGifImageView and the two invalid helpers are the
 * shared helpers these paths call.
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

public class Z90Holder extends BaseViewHolder<DeviceModel> {


    @BindView(R.id.ivDevice)
    ImageView ivDevice;
    @BindView(R.id.ivDeviceHandle)
    ImageView ivDeviceHandle;
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.iv_link)
    ImageView ivLink;
    @BindView(R.id.lottie_z120)
    LottieAnimationView lottieZ120;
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

    public Z90Holder(Context context, ViewGroup parent) {
        // This holder inflates item_device_z120 rather than a z90-named layout.
        super(context, parent, R.layout.item_device_z120);
    }

    @Override
    public void bindTo(int position, DeviceModel data, RecyclerAdapter adapter) {
        tvName.setText(data.getDisplayName());


        // Passes an empty text to the error hint on each bind so a hint from the row's earlier
        // device is not kept.
        ViewUtil.setTextAndVisibility(tvError, "");


        dealData(data);

        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }


    private void dealData(DeviceModel model) {

        ivDeviceHandle.setImageResource(model.switchIcon());
        tvStatus.setText(model.statusDes(DeviceTypeEnum.AIR));

        tvName1.setText("室内HCHO");

        // Status 1 means online; every other status value goes to the offline branch.
        if (1 == model.getStatus()) {
            // Resets the icon and label visibility first, because this view may still hold the
            // invalid state from a previous bind.
            ivLevel.setVisibility(View.VISIBLE);
            ivLevel1.setVisibility(View.VISIBLE);
            tvInvalid.setVisibility(View.GONE);
            tvInvalid1.setVisibility(View.GONE);
            String i = model.getParamValue();
            // needShowData false, a null or empty string, or "--" all lead to the invalid
            // placeholder without parsing.
            if (model.needShowData() && i != null && !i.equals("") && !i.equals("--")) {
                // Any other text must be a decimal int, since parseInt throws
                // NumberFormatException on it otherwise.
                int k = Integer.parseInt(i);
                // readings above 60000 are treated as invalid
                if (k > 60000) {
                    ivLevel.setImageBitmap(null);
                    value1IsInvalid();
                } else {
                    // For example "350" gives k = 350, under the 60000 limit, so the icon is
                    // getPM25IconResId(350) and the text is "350".
                    ivLevel.setImageResource(AppUtil.getPM25IconResId(k));
                    tvValue.setText(k + "");
                }
            } else {
                ivLevel.setImageBitmap(null);
                value1IsInvalid();
            }

            String i1 = model.getParamValue2();
            if (model.needShowData() && i1 != null && !i1.equals("") && !i1.equals("--")) {
                int k = Integer.parseInt(i1);
                // Zero is rejected here as well as values above 60000, so "0" shows the invalid
                // label while "42" is displayed.
                if (k > 60000 || k == 0) {
                    ivLevel1.setImageBitmap(null);
                    value2IsInvalid();
                } else {
                    // The text comes from AppUtil.calculate3(k) but the icon from the raw k.
                    tvValue1.setText(AppUtil.calculate3(k).toString());
                    ivLevel1.setImageResource(AppUtil.getHCHOIconResId1(k));
                }

            } else {
                ivLevel1.setImageBitmap(null);
                value2IsInvalid();
            }


            // powerSwitch 1 plays the animation; any other value shows the static "off" image.
            int power = model.getPowerSwitch();
            if (power == 1) {
                showGifImageView(1);
            } else {
                showGifImageView(3);
            }


            // Restores this holder as listener because the offline branch may have put a toast
            // lambda on this view in an earlier bind.
            ivDeviceHandle.setOnClickListener(this);

            if (model.showSmartLink()) {
                ivLink.setVisibility(View.VISIBLE);
            } else {
                ivLink.setVisibility(View.GONE);
            }


        } else {
            // Offline: both readings become placeholders, the link badge is hidden, the "off"
            // image is shown and the handle only shows a toast.
            value1IsInvalid();
            value2IsInvalid();
            ivLink.setVisibility(View.GONE);

            showGifImageView(3);

            ivDeviceHandle.setOnClickListener(v -> {
                ToastUtil.showShortToast(ivDeviceHandle.getContext(), "设备不在线");
            });
        }
    }


    // 1: running animation, 2: static standby image, 3: static "off" image
    private void showGifImageView(int showType) {
        if (showType == 1) {
            ivDevice.setVisibility(View.GONE);
            ivDevice.setImageBitmap(null);
            lottieZ120.setVisibility(View.VISIBLE);
            // Loads and starts z120.json only when nothing is playing, so repeated binds while on
            // keep the running animation.
            if (!lottieZ120.isAnimating()) {
                lottieZ120.setAnimation("z120.json");
                lottieZ120.playAnimation();
            }

        } else if (showType == 2) {
            ivDevice.setVisibility(View.VISIBLE);
            ivDevice.setImageResource(R.mipmap.icon_device_main_z120_stanby);
            lottieZ120.setVisibility(View.GONE);
            // The animation is hidden and stopped when a static image takes over.
            lottieZ120.pauseAnimation();
            lottieZ120.clearAnimation();
        } else if (showType == 3) {
            ivDevice.setVisibility(View.VISIBLE);
            ivDevice.setImageResource(R.mipmap.icon_device_main_z120_off);
            lottieZ120.setVisibility(View.GONE);
            lottieZ120.pauseAnimation();
            lottieZ120.clearAnimation();
        }
    }

    /**
     * INVISIBLE keeps the icon's layout space so the row does not shift when the invalid label
     * appears.
     */
    private void value1IsInvalid() {
        tvValue.setText("");
        ivLevel.setVisibility(View.INVISIBLE);
        tvInvalid.setVisibility(View.VISIBLE);
    }

    private void value2IsInvalid() {
        tvValue1.setText("");
        ivLevel1.setVisibility(View.INVISIBLE);
        tvInvalid1.setVisibility(View.VISIBLE);
    }
}
