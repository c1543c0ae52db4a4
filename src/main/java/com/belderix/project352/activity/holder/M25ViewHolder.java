/*
 * Binds one M25 device to a home list row with its name, PM2.5 reading and badge, share source and
 * connection state. Unlike the G30 row it has no CO2 reading, no standby look and no filterMap
 * override. A device is either connected (online or locally) or offline. Taps set localStatus 2, 1
 * or 3 on the model and post it on the default EventBus.
 */
package com.belderix.project352.activity.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.pelralia.threefivetwoaircleaner.model.DeviceM25;
import com.pelralia.threefivetwoaircleaner.util.AMapHelper;
import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;
import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.utils.OnClickFastListener;

import org.greenrobot.eventbus.EventBus;

public class M25ViewHolder extends BaseViewHolder<DeviceM25> {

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
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    public M25ViewHolder(Context context, ViewGroup itemView) {
        super(context, itemView, R.layout.item_main_m25_device);
    }

    @Override
    public void bindTo(int position, DeviceM25 model, final RecyclerAdapter adapter) {
        tvDeviceName.setText(model.getDeviceName());
        Context context = itemView.getContext();
        // The badge is computed in both states but shown only when the device is connected.
        int pm25Level = AMapHelper.getPM25Level(model.getPm());
        rtvPm25Quality.setText(AMapHelper.getAirQualityString(pm25Level));
        rtvPm25Quality.setBackgroungColor(ContextCompat.getColor(context, AMapHelper.colorFromLevel(pm25Level)));
        // Visibility and text are always set explicitly because holders are reused for other rows.
        if (TextUtils.isEmpty(model.getShareSource())) {
            tvFrom.setVisibility(View.GONE);
        } else {
            tvFrom.setVisibility(View.VISIBLE);
            tvFrom.setText("来自" + model.getShareSource());
        }
        // Connected rows hide the status label and show the live reading. bindTo never changes the
        // power icon image, so it keeps the layout's image in both states.
        if (model.isOnline() || model.isLocalConnect()) {
            tvConnect.setVisibility(View.GONE);
            llRoot.setBackground(ContextCompat.getDrawable(context, R.mipmap.item_home_m25_on));
            tvPm25Value.setText(model.getPm() + "");
            tvPm25Value.setTextColor(ContextCompat.getColor(context, R.color.password));
            rtvPm25Quality.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.GONE);
        } else {
            tvConnect.setVisibility(View.VISIBLE);
            tvConnect.setText("离线");
            tvConnect.setTextColor(ContextCompat.getColor(context, R.color.default_text_dark));
            llRoot.setBackground(ContextCompat.getDrawable(context, R.mipmap.item_home_m25_off));
            // The divider is shown only for offline rows that also display a share source.
            if (!TextUtils.isEmpty(model.getShareSource())) {
                vLine.setVisibility(View.VISIBLE);
            } else {
                vLine.setVisibility(View.GONE);
            }
            tvPm25Value.setText("- -");
            tvPm25Value.setTextColor(ContextCompat.getColor(context, R.color.password_hint));
            // INVISIBLE keeps the badge's space so the row layout does not shift.
            rtvPm25Quality.setVisibility(View.INVISIBLE);

        }

        // The listeners are replaced on each bind so they capture the current model rather than a
        // previous row's.
        tvDelete.setOnClickListener(v -> {
            model.setLocalStatus(2);
            EventBus.getDefault().post(model);

        });
        llRoot.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                model.setLocalStatus(1);
                EventBus.getDefault().post(model);
            }
        });
        ivPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Power taps on an offline device are ignored and post nothing.
                if (model.isOnline() || model.isLocalConnect()) {
                    model.setLocalStatus(3);
                    EventBus.getDefault().post(model);
                }
            }
        });
    }
}
