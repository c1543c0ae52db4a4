/*
 * Renders one X83 device card in a RecyclerView list and turns taps on it into EventBus events.
 * bindTo reads the DeviceX50 model and picks one of three display states: unreachable, switched on
 * or standby. An entry in the shared static filterMap may then overwrite the status label. Last,
 * bindTo installs click listeners that write a local status code into the model and post the model
 * itself. Because holders are reused, every branch sets each view's text, drawable and visibility
 * again, so nothing carries over from the device shown before.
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

import com.pelralia.threefivetwoaircleaner.model.DeviceX50;
import com.pelralia.threefivetwoaircleaner.util.AMapHelper;
import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;
import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.utils.OnClickFastListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备首页item
 */
public class X50ViewHolder extends BaseViewHolder<DeviceX50> {

    /**
     * Static, so shared by every X50 holder, keyed by the device's MAC address. When the device is
     * online or locally connected, an entry's string replaces the status label.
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
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    public X50ViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_main_x50_device);
    }

    /**
     * One PM level drives both the badge text and its background color. Both are set before any
     * state check; the branches below only decide whether the badge is visible.
     */
    @Override
    public void bindTo(int position, final DeviceX50 model, RecyclerAdapter adapter) {
        tvDeviceName.setText(model.getDeviceName());
        Context context = itemView.getContext();
        int level = AMapHelper.getPM25Level(model.getPm());
        rtvPm25Quality.setText(AMapHelper.getAirQualityString(level));
        rtvPm25Quality.setBackgroungColor(ContextCompat.getColor(context, AMapHelper.colorFromLevel(level)));
        // The share-source label set here can still be hidden by the filterMap override near the
        // end.
        if (TextUtils.isEmpty(model.getShareSource())) {
            tvFrom.setVisibility(View.GONE);
        } else {
            tvFrom.setVisibility(View.VISIBLE);
            tvFrom.setText("来自" + model.getShareSource());
        }
        // A device counts as unreachable only when both flags are false; either flag alone sends
        // it to the reachable branch. The divider shows only when a share source is present.
        if (!model.isOnline() && !model.isLocalConnect()) {// 未联网且未局域网
            tvConnect.setVisibility(View.VISIBLE);
            tvConnect.setText("离线");
            tvConnect.setTextColor(ContextCompat.getColor(context, R.color.default_text_dark));
            llRoot.setBackground(ContextCompat.getDrawable(context, R.mipmap.item_home_x50_off));
            ivPower.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.item_home_power_off_icon));
            if (!TextUtils.isEmpty(model.getShareSource())) {
                vLine.setVisibility(View.VISIBLE);
            } else {
                vLine.setVisibility(View.GONE);
            }
            // The placeholder replaces the reading. INVISIBLE keeps the badge's layout space,
            // unlike GONE.
            tvPm25Value.setText("- -");
            tvPm25Value.setTextColor(ContextCompat.getColor(context, R.color.password_hint));
            rtvPm25Quality.setVisibility(View.INVISIBLE);
        } else {
            // Only the value 1 counts as switched on; any other value falls through to standby.
            if (model.getAcSwitchState() == 1) {// 开机状态
                ivPower.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_device_on_new));
                llRoot.setBackground(ContextCompat.getDrawable(context, R.mipmap.item_home_x50_on));
                tvPm25Value.setText("" + model.getPm());
                tvPm25Value.setTextColor(ContextCompat.getColor(context, R.color.password));
                // A filter type of 2 collapses the badge with GONE, while the reading itself still
                // shows.
                if (model.getFilterType() != 2) {
                    rtvPm25Quality.setVisibility(View.VISIBLE);
                } else {
                    rtvPm25Quality.setVisibility(View.GONE);
                }
                if (model.getAcChildLock() != 0) {// 儿童锁
                    tvConnect.setVisibility(View.VISIBLE);
                    tvConnect.setText("童锁开启");
                    tvConnect.setTextColor(ContextCompat.getColor(context, R.color.default_text_dark));
                    if (!TextUtils.isEmpty(model.getShareSource())) {
                        vLine.setVisibility(View.VISIBLE);
                    } else {
                        vLine.setVisibility(View.GONE);
                    }
                } else {// 无儿童锁
                    tvConnect.setVisibility(View.GONE);
                    vLine.setVisibility(View.GONE);
                }
            } else {// 待机状态
                ivPower.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.item_home_power_off_icon));
                tvConnect.setVisibility(View.VISIBLE);
                tvConnect.setText("待机");
                tvConnect.setTextColor(ContextCompat.getColor(context, R.color.default_text_dark));
                llRoot.setBackground(ContextCompat.getDrawable(context, R.mipmap.item_home_x50_off));
                // In standby a reading is shown only when detector mode is on; otherwise it gets
                // the same placeholder as an unreachable device.
                if (model.isDetectorModeOpen()) { // 检测模式开
                    tvPm25Value.setText("" + model.getPm());
                    tvPm25Value.setTextColor(ContextCompat.getColor(context, R.color.password));
                    if (model.getFilterType() != 2) {
                        rtvPm25Quality.setVisibility(View.VISIBLE);
                    } else {
                        rtvPm25Quality.setVisibility(View.GONE);
                    }
                } else { // 检测模式关
                    tvPm25Value.setText("- -");
                    tvPm25Value.setTextColor(ContextCompat.getColor(context, R.color.password_hint));
                    rtvPm25Quality.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(model.getShareSource())) {
                    vLine.setVisibility(View.VISIBLE);
                } else {
                    vLine.setVisibility(View.GONE);
                }
            }
        }

        // This runs after the state branches, so it overrides them. For example, a switched-on
        // device with no child lock first hides the status label; an entry for its MAC then shows
        // it again with the entry's text and hides the divider and share source.
        if (model.isOnline() || model.isLocalConnect()) {
            if (filterMap.indexOfKey(model.getMacAddress()) > -1) { // 屏蔽在线和局域网指令
                tvConnect.setVisibility(View.VISIBLE);
                tvConnect.setText(filterMap.get(model.getMacAddress()));
                tvConnect.setTextColor(Color.parseColor("#FF6060"));
                vLine.setVisibility(View.GONE);
                tvFrom.setVisibility(View.GONE);
            }
        }
        // Listeners are replaced on every bind because they capture this model. Subscribers tell
        // the actions apart by local status: 1 for the card, 2 for delete, 3 for power.
        llRoot.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                model.setLocalStatus(1);
                EventBus.getDefault().post(model);
            }
        });
        tvDelete.setOnClickListener(v -> {
            model.setLocalStatus(2);
            EventBus.getDefault().post(model);
        });
        ivPower.setOnClickListener(v -> {
            // Power taps on an unreachable device post nothing, using the same test as the display
            // branch.
            if (!model.isOnline() && !model.isLocalConnect()) {// 未联网且未局域网
                return;
            }
            model.setLocalStatus(3);
            EventBus.getDefault().post(model);
        });
    }

}
