/*
 * Binds one DeviceModel to a list row that shows a PM2.5 reading with a level icon and a TVOC
 * reading as coloured text. bindTo sets the name, clears the error hint and calls dealData, which
 * takes the online branch only when getStatus() is 1. A reading is blanked through value1IsInvalid
 * or value2IsInvalid when needShowData() is false, or when it is missing, "--" or above 60000.
 * Those helpers show placeholder views. The device image follows the power switch through
 * showGifImageView and getImgId.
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

public class Q80Holder extends BaseViewHolder<DeviceModel> {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.ivDeviceHandle)
    ImageView ivDeviceHandle;
    @BindView(R.id.ivDevice)
    ImageView ivDevice;
    @BindView(R.id.ivDevice1)
    ImageView ivDevice1;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tvStatus)
    StatusView tvStatus;

    @BindView(R.id.tv_error_hint)
    TextView tvError;

    @BindView(R.id.tv_name_value)
    TextView tvValue;
    @BindView(R.id.tv_name_value1)
    TextView tvValue1;

    @BindView(R.id.iv_link)
    ImageView ivLink;
    @BindView(R.id.tv_invalid_value)
    TextView tvInvalid;

    @BindView(R.id.tv_invalid_value1)
    TextView tvInvalid1;

    public Q80Holder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_device_q80);
    }

    @Override
    public void bindTo(int po, DeviceModel itemData, RecyclerAdapter adapter) {
        tvName.setText(itemData.getDisplayName());
        // This class sets the error hint nowhere else, so it stays empty for this card.
        ViewUtil.setTextAndVisibility(tvError, "");

        dealData(itemData);
        tvDelete.setOnClickListener(this);

        itemView.setOnClickListener(this);
    }

    private void dealData(DeviceModel itemData) {
        ivDeviceHandle.setImageResource(itemData.switchIcon());
        // Unlike the HA400 card, the status view stays visible even when this text is empty.
        tvStatus.setText(itemData.statusDes(DeviceTypeEnum.AIR));
        if (1 == itemData.getStatus()) {

            // Resets a recycled row: the level icon is shown and both placeholders are hidden.
            // Each reading then decides whether to blank itself again.
            ivLevel.setVisibility(View.VISIBLE);
            tvInvalid.setVisibility(View.GONE);
            tvInvalid1.setVisibility(View.GONE);

            String value = itemData.getParamValue();
            // The raw text is shown first. A numeric value up to 60000 keeps it and picks a level
            // icon; "60001", empty, "--" or needShowData() false clear both. Any other non-numeric
            // text would make Integer.parseInt throw.
            tvValue.setText(value);
            if (itemData.needShowData() && null != value && !value.equals("") && !value.equals("--")) {
                int result = Integer.parseInt(value);
                if (result > 60000) {
                    ivLevel.setImageBitmap(null);
                    value1IsInvalid();
                } else {
                    ivLevel.setImageResource(AppUtil.getPM25IconResId(result));
                }
            } else {
                ivLevel.setImageBitmap(null);
                value1IsInvalid();
            }

            Integer tvoc = itemData.getTVOC();
            // A null TVOC counts as invalid. Otherwise a value up to 60000 sets both the text and
            // its colour through AppUtil.
            if (itemData.needShowData() && null != tvoc) {
                if (tvoc > 60000) {
                    value2IsInvalid();
                } else {
                    tvValue1.setText(AppUtil.getTVOCStringResId(tvoc));
                    tvValue1.setTextColor(AppUtil.getTVOCTextColorResId1(tvoc));
                }
            } else {
                value2IsInvalid();
            }

            // A power switch of 1 shows the on image; any other value shows the off image.
            if (itemData.getPowerSwitch() == 1) {
                showGifImageView(true);
            } else {
                showGifImageView(false);
            }
            ivDeviceHandle.setOnClickListener(this);

            if (itemData.showSmartLink()) {
                ivLink.setVisibility(View.VISIBLE);
            } else {
                ivLink.setVisibility(View.GONE);
            }
        } else {
            //离线
            value1IsInvalid();
            value2IsInvalid();
            ivLink.setVisibility(View.GONE);
            showGifImageView(false);
            // An offline row replaces the handle's click with a short toast instead of the
            // holder's own handler.
            ivDeviceHandle.setOnClickListener(v -> ToastUtil.showShortToast(ivDeviceHandle.getContext(), "设备不在线"));
        }
    }

    private void value1IsInvalid() {
        tvValue.setText("");
        // INVISIBLE keeps the icon's space while the placeholder is shown.
        ivLevel.setVisibility(View.INVISIBLE);
        tvInvalid.setVisibility(View.VISIBLE);
    }

    /**
     * An invalid TVOC clears its text, keeps the colour for TVOC value 1, and its marker is set
     * VISIBLE.
     */
    private void value2IsInvalid() {
        tvValue1.setText("");
        // The valid branch recolours the text for each level, so this reset stops a recycled row
        // from keeping the last level's colour.
        tvValue1.setTextColor(AppUtil.getTVOCTextColorResId1(1));
        tvInvalid1.setVisibility(View.VISIBLE);
    }

    /**
     * The flag is the power-switch state passed from dealData.
     */
    private void showGifImageView(boolean flagOnline) {
        int imgId = getImgId(flagOnline);
        ivDevice.setImageResource(imgId);
    }

    private int getImgId(boolean flagOnline) {
        if (flagOnline) {
            return R.mipmap.home_air_q80;
        }
        return R.mipmap.home_air_q80_off;
    }
}
