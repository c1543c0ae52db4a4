/*
 * Binds one G30 device to a home list row, showing its name, PM2.5 and CO2 readings with quality
 * badges, its share source and its connection state. bindTo picks one of three looks: on (online
 * or locally connected with switch state 1), standby (connected with any other switch state) or
 * offline. A filterMap entry for the device's MAC address may then override the status text. Taps
 * never act here directly: each sets a localStatus code on the model and posts the model on the
 * default EventBus.
 */
package com.belderix.project352.activity.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.pelralia.threefivetwoaircleaner.model.DeviceG30;
import com.pelralia.threefivetwoaircleaner.util.AMapHelper;
import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;
import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.utils.OnClickFastListener;

import org.greenrobot.eventbus.EventBus;

public class G30ViewHolder extends BaseViewHolder<DeviceG30> {

    /**
     * Static, so every holder shares it. Keys are device MAC addresses; values are texts that
     * replace the normal status label, in red, for connected devices. A row only picks up a change
     * when it is bound again.
     */
    public static LongSparseArray<String> filterMap = new LongSparseArray<>();

    @BindView(R.id.ll_root)
    ConstraintLayout llRoot;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.iv_power)
    ImageView ivPower;
    @BindView(R.id.tv_pm25_value)
    TextView tvPm25Value;
    @BindView(R.id.rtv_pm25_quality)
    RoundTextView rtvPm25Quality;
    @BindView(R.id.tv_co2_value)
    TextView tvCo2Value;
    @BindView(R.id.rtv_co2_quality)
    RoundTextView rtvCo2Quality;
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    public G30ViewHolder(Context context, ViewGroup itemView) {
        super(context, itemView, R.layout.item_main_g30_device);
    }

    @Override
    public void bindTo(int position, DeviceG30 model, final RecyclerAdapter adapter) {
        tvDeviceName.setText(model.getDeviceName());
        Context context = itemView.getContext();
        // Badge text and colour are computed from the readings in every state, but the badges are
        // shown only in the on state.
        int pm25Level = AMapHelper.getPM25Level(model.getPm());
        rtvPm25Quality.setText(AMapHelper.getAirQualityString(pm25Level));
        rtvPm25Quality.setBackgroungColor(ContextCompat.getColor(context, AMapHelper.colorFromLevel(pm25Level)));
        float co2Level = model.getCo2();
        rtvCo2Quality.setText(AMapHelper.getCO2String(co2Level));
        rtvCo2Quality.setBackgroungColor(ContextCompat.getColor(context, AMapHelper.getCO2Color(co2Level)));
        // Every branch sets visibility and text explicitly because holders are reused for other
        // rows. Without this, a value left over from a previous device would remain.
        if (TextUtils.isEmpty(model.getShareSource())) {
            tvFrom.setVisibility(View.GONE);
        } else {
            tvFrom.setVisibility(View.VISIBLE);
            tvFrom.setText("来自" + model.getShareSource());
        }
        // A locally connected device counts as connected even when it is not online.
        if (model.isOnline() || model.isLocalConnect()) {
            if (model.getAcSwitchState() == 1) {
                ivPower.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_device_on_new));
                tvConnect.setVisibility(View.GONE);
                tvConnect.setTextColor(ContextCompat.getColor(context, R.color.default_text_dark));
                llRoot.setBackground(ContextCompat.getDrawable(context, R.mipmap.item_home_g30_on));
                tvPm25Value.setText(model.getPm() + "");
                tvPm25Value.setTextColor(ContextCompat.getColor(context, R.color.password));
                tvCo2Value.setText(model.getCo2() + "");
                tvCo2Value.setTextColor(ContextCompat.getColor(context, R.color.password));
                rtvPm25Quality.setVisibility(View.VISIBLE);
                rtvCo2Quality.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.GONE);
            } else {
                ivPower.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.item_home_power_off_icon));
                tvConnect.setVisibility(View.VISIBLE);
                tvConnect.setText("待机");
                tvConnect.setTextColor(ContextCompat.getColor(context, R.color.default_text_dark));
                llRoot.setBackground(ContextCompat.getDrawable(context, R.mipmap.item_home_g30_off));

                // Readings become a dash placeholder when the device is not on. INVISIBLE keeps
                // the badges' space, so the row layout does not shift.
                tvPm25Value.setText("- -");
                tvPm25Value.setTextColor(ContextCompat.getColor(context, R.color.password_hint));
                tvCo2Value.setText("- -");
                tvCo2Value.setTextColor(ContextCompat.getColor(context, R.color.password_hint));
                rtvPm25Quality.setVisibility(View.INVISIBLE);
                rtvCo2Quality.setVisibility(View.INVISIBLE);

                // The divider is shown only when there is share source text as well as the status
                // label.
                if (!TextUtils.isEmpty(model.getShareSource())) {
                    vLine.setVisibility(View.VISIBLE);
                } else {
                    vLine.setVisibility(View.GONE);
                }
            }

        } else {
            ivPower.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.item_home_power_off_icon));
            tvConnect.setVisibility(View.VISIBLE);
            tvConnect.setText("离线");
            tvConnect.setTextColor(ContextCompat.getColor(context, R.color.default_text_dark));
            llRoot.setBackground(ContextCompat.getDrawable(context, R.mipmap.item_home_g30_off));
            if (!TextUtils.isEmpty(model.getShareSource())) {
                vLine.setVisibility(View.VISIBLE);
            } else {
                vLine.setVisibility(View.GONE);
            }
            tvPm25Value.setText("- -");
            tvPm25Value.setTextColor(ContextCompat.getColor(context, R.color.password_hint));
            tvCo2Value.setText("- -");
            tvCo2Value.setTextColor(ContextCompat.getColor(context, R.color.password_hint));
            rtvPm25Quality.setVisibility(View.INVISIBLE);
            rtvCo2Quality.setVisibility(View.INVISIBLE);
        }
        // 在线设备若在 filterMap 中有记录，则显示该提示文字
        if ((model.isOnline() || model.isLocalConnect()) && filterMap.indexOfKey(model.getMacAddress()) > -1) {
            tvConnect.setVisibility(View.VISIBLE);
            tvConnect.setText(filterMap.get(model.getMacAddress()));
            tvConnect.setTextColor(Color.parseColor("#FF6060"));
            vLine.setVisibility(View.GONE);
            tvFrom.setVisibility(View.GONE);
        }

        // Each bind replaces the listeners so they capture the current model. localStatus 2 is
        // posted for delete, 1 for a row tap and 3 for a power tap.
        tvDelete.setOnClickListener(v -> {
            model.setLocalStatus(2);
            EventBus.getDefault().post(model);
        });
        // Row taps go through OnClickFastListener, which delivers them through mClick.
        llRoot.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                model.setLocalStatus(1);
                EventBus.getDefault().post(model);
            }
        });
        // Power taps on an offline device are ignored and post nothing.
        ivPower.setOnClickListener(v -> {
            if (model.isOnline() || model.isLocalConnect()) {
                model.setLocalStatus(3);
                EventBus.getDefault().post(model);
            }
        });
    }
}
