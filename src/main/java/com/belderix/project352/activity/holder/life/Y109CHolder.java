/*
 * Fills one list row for a DeviceModel: a name, a status text, two air-quality readings with level
 * icons, a link badge and a device picture. The picture is either an animated GIF or a static off
 * image. bindTo sets the name and error hint, passes the model to dealData and registers this
 * holder for delete and row taps. dealData treats getStatus() == 1 as online and validates each
 * reading before showing it; otherwise both readings are marked invalid and a handle tap shows a
 * toast. isY109C() decides whether the second reading is HCHO or AAL.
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

public class Y109CHolder extends BaseViewHolder<DeviceModel> {
    @BindView(R.id.ivDevice)
    ImageView ivDevice;
    @BindView(R.id.ivDevice1)
    ImageView ivDevice1;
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


    public Y109CHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_device_y109c);
    }

    @Override
    public void bindTo(int pos, DeviceModel model, RecyclerAdapter adapter) {
        // Without a firmware version the row shows an empty name instead of the display name.
        if (model.getFirmwareVersion() == null) {
            tvName.setText("");
        } else {
            tvName.setText(model.getDisplayName());
        }
        // tvError gets empty text on every bind; no path in this holder supplies any other hint.
        ViewUtil.setTextAndVisibility(tvError, "");
        dealData(model);
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    private void dealData(DeviceModel model) {
        ivDeviceHandle.setImageResource(model.switchIcon());
        tvStatus.setText(model.statusDes(DeviceTypeEnum.AIR));
        // Status 1 is the only value handled as online; any other status takes the offline branch
        // at the end.
        if (1 == model.getStatus()) {
            // Rows are recycled, so visibilities left by value1IsInvalid or value2IsInvalid on an
            // earlier bind are reset here before the readings are checked again.
            ivLevel.setVisibility(View.VISIBLE);
            ivLevel1.setVisibility(View.VISIBLE);
            tvInvalid.setVisibility(View.GONE);
            tvInvalid1.setVisibility(View.GONE);
            String value1 = model.getParamValue();
            // The raw string is shown before validation and cleared by value1IsInvalid if it then
            // proves invalid, so "--" is written and then removed.
            tvValue.setText(value1);//当前数值
            // Only a non-empty string other than "--" reaches parseInt, which needs an integer
            // string here.
            if (model.needShowData() && value1 != null && !value1.equals("") && !value1.equals("--")) {
                int level = Integer.parseInt(value1);
                // Values above 60000 count as invalid: 60000 still gets an icon and 60001 does
                // not. Unlike the second reading, 0 is accepted.
                if (level > 60000) {
                    //当前值异常
                    ivLevel.setImageBitmap(null);
                    value1IsInvalid();
                } else {
                    ivLevel.setImageResource(AppUtil.getPM25IconResId1(level));
                }
            } else {
                ivLevel.setImageBitmap(null);
                value1IsInvalid();
            }


            if (model.isY109C()) {
                if (model.getFirmwareVersion() == null) {
                    tvName1.setText("");
                } else {
                    tvName1.setText("室内HCHO");
                }
                String value2 = model.getParamValue2();
                if (model.needShowData() && value2 != null && !value2.equals("") && !value2.equals("--")) {
                    int level2 = Integer.parseInt(value2);
                    // For the second reading both 0 and values above 60000 are invalid, so only 1
                    // through 60000 are shown.
                    if (level2 > 60000 || level2 == 0) {
                        //当前值异常
                        ivLevel1.setImageBitmap(null);
                        value2IsInvalid();
                    } else {
                        // The text shows the result of AppUtil.calculate3, while the icon is
                        // chosen from the raw level2.
                        tvValue1.setText(AppUtil.calculate3(level2) + "");//当前数值
                        ivLevel1.setImageResource(AppUtil.getHCHOIconResId(level2));
                    }
                } else {
                    ivLevel1.setImageBitmap(null);
                    value2IsInvalid();
                }


            } else {
                if (model.getFirmwareVersion() == null) {
                    tvName1.setText("");
                } else {
                    tvName1.setText("室内AAL");
                }
                // AAL is shown only when needShowData() holds, getAAL() is non-null and its value
                // is non-zero and below 255. So 254 is shown, while 0 and 255 are marked invalid.
                if (model.needShowData() && model.getAAL() != null && model.getAAL().getValue() < 255 && model.getAAL().getValue() != 0) {
                    int level2 = model.getAAL().getValue();
                    tvValue1.setText(level2 + "");//当前数值
                    ivLevel1.setImageResource(AppUtil.getAALResId(level2));
                } else {
                    ivLevel1.setImageBitmap(null);
                    value2IsInvalid();
                }
            }
            // A power switch of 1 shows the animated GIF; any other value shows the static off
            // image.
            showGifImageView(model.getPowerSwitch() == 1);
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
            showGifImageView(false);
            // Offline rows answer a handle tap with a short toast instead of forwarding it to this
            // holder.
            ivDeviceHandle.setOnClickListener(v -> ToastUtil.showShortToast(ivDeviceHandle.getContext(), "设备不在线"));
        }

    }

    /**
     * Leaves exactly one of the two device pictures visible, and the hidden one also has its image
     * cleared.
     */
    private void showGifImageView(boolean on) {
        if (on) {
            ivDevice.setVisibility(View.GONE);
            ivDevice.setImageBitmap(null);
            ivDevice1.setVisibility(View.VISIBLE);
            Glide.with(ivDevice1.getContext())
                    .asGif()
                    .load(R.drawable.icon_gif_y109)
                    .into(ivDevice1);
        } else {
            ivDevice1.setImageBitmap(null);
            ivDevice1.setVisibility(View.GONE);
            ivDevice.setVisibility(View.VISIBLE);
            ivDevice.setImageResource(R.mipmap.icon_device_main_y109c_off);
        }
    }



    /**
     * INVISIBLE keeps the icon's space in the layout while the invalid text is shown.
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
