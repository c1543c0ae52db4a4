/*
 * Fills one list row for a humidifier device: its name, a status badge, humidity and PM2.5
 * readings with level labels, and an image for the power state. bindTo sets the name, passes the
 * model to humidifier, and makes this holder the click listener for the delete text and the whole
 * row. humidifier branches on the model's status. Status 1 shows the readings and sends handle
 * clicks to the holder. Any other status marks both readings invalid, shows the off image, and
 * makes the handle only show a toast. humIsInvalid and pmInvalid each reset one reading's views.
 */
package com.belderix.project352.activity.holder.life;

import android.content.Context;
import android.text.TextUtils;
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

public class H500Holder extends BaseViewHolder<DeviceModel> {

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
    @BindView(R.id.tv_name_status1)
    TextView tvLevelPM;
    @BindView(R.id.tv_invalid_value)
    TextView tvInvalid;
    @BindView(R.id.tv_invalid_value1)
    TextView tvInvalid1;
    @BindView(R.id.iv_link)
    ImageView ivLink;
    @BindView(R.id.tv_name_status)
    TextView tvLevelHum;

    /**
     * The base class inflates item_device_h500 as the row layout.
     */
    public H500Holder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_device_h500);
    }

    @Override
    public void bindTo(int position, DeviceModel object, RecyclerAdapter adapter) {
        tvName.setText(object.getDisplayName());
        humidifier(object);
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    private void humidifier(DeviceModel object) {
        ivDeviceHandle.setImageResource(object.switchIcon());
        // A null or empty status description hides the badge with GONE, so it takes no space in
        // the row.
        String status = object.statusDes(DeviceTypeEnum.HUM);
        if (TextUtils.isEmpty(status)) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(status);
        }
        // Any status other than 1 goes to the else branch and is handled as not online.
        if (1 == object.getStatus()) {
            ViewUtil.setTextAndVisibility(tvError, object.getH500Error());
            // tvUnit is made visible before the humidity check. humIsInvalid hides it again when
            // the reading is rejected, so this order decides the unit's final state.
            tvUnit.setVisibility(View.VISIBLE);
            tvInvalid.setVisibility(View.GONE);
            tvInvalid1.setVisibility(View.GONE);
            //相对湿度
            String display = AppUtil.calculate(object.getParamValue(), 1, 1, false, 100);
            // The display string is parsed as a double below, because both the label text and its
            // background come from that number. Empty, "--" and "0" go to the invalid state
            // instead.
            if (object.needShowData() && !display.isEmpty() && !display.equals("--") && !display.equals("0")) {
                tvValue.setText(display);
                tvLevelHum.setVisibility(View.VISIBLE);
                tvLevelHum.setText(AppUtil.getHumDes1(Double.parseDouble(display)));
                tvLevelHum.setBackgroundResource(AppUtil.getHumResId(Double.parseDouble(display)));
            } else {
                humIsInvalid();
            }
            //PM2.5
            String v3 = object.getParamValue3();
            // The raw text is set first. If the reading is rejected below, pmInvalid overwrites it
            // with an empty string.
            tvValue1.setText(v3);
            if (object.needShowData() && v3 != null && !v3.equals("") && !v3.equals("--")) {
                // v3 must be integer text here, since it goes through Integer.parseInt. Values
                // above 60000 count as invalid. For example, "35" shows the level label for 35,
                // while "65000" goes to pmInvalid.
                int val3 = Integer.parseInt(v3);
                if (val3 > 60000) {
                    pmInvalid();
                } else {
                    tvLevelPM.setVisibility(View.VISIBLE);
                    tvLevelPM.setText(AppUtil.getPM25Text(val3));
                    tvLevelPM.setBackgroundResource(AppUtil.getPM25esId(val3));
                }
            } else {
                pmInvalid();
            }
            // A power switch of 1 picks the powered image; any other value gives the off image.
            int order = object.getPowerSwitch();
            if (order == 1) {
                ivDevice.setImageResource(getImgIdByPk(object.getProductKey(), true));
            } else {
                ivDevice.setImageResource(getImgIdByPk(object.getProductKey(), false));
            }
            ivDeviceHandle.setOnClickListener(this);
        } else {
            ViewUtil.setTextAndVisibility(tvError, "");
            humIsInvalid();
            pmInvalid();
            ivDevice.setImageResource(getImgIdByPk(object.getProductKey(), false));
            // This lambda replaces any earlier handle listener. An offline row therefore shows a
            // toast and never reaches the holder's click handling.
            ivDeviceHandle.setOnClickListener(v -> ToastUtil.showShortToast(ivDeviceHandle.getContext(), "设备不在线"));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the value, level and unit views in the row,
     * while the invalid marker shows in their place.
     */
    private void humIsInvalid() {
        tvValue.setText("");
        tvLevelHum.setVisibility(View.INVISIBLE);
        tvUnit.setVisibility(View.INVISIBLE);
        tvInvalid.setVisibility(View.VISIBLE);
    }

    private void pmInvalid() {
        tvValue1.setText("");
        tvLevelPM.setVisibility(View.INVISIBLE);
        tvInvalid1.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the powered or the off image resource, chosen only by isOpen.
     */
    private int getImgIdByPk(String pk, boolean isOpen) {
        if (isOpen) {
            return R.mipmap.home_humidifier_h500;
        } else {
            return R.mipmap.home_humidifier_h500_off;
        }
    }
}
