/*
 * Binds a list of Device objects to rows of the X50 layout inside a vlayout DelegateAdapter, using
 * the layout helper passed to the constructor. Each row shows the device name, PM2.5 reading and
 * quality badge, the share source, and a status line chosen from reachability, power and
 * child-lock state. Filter messages stored by setFilterInfo, keyed by MAC address, replace that
 * status line for reachable devices at their next bind, so callers must trigger a rebind
 * themselves. Clicks on the row, the delete text and the power icon go to an optional
 * OnItemClickListener.
 */
package com.pelralia.threefivetwoaircleaner.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.util.AMapHelper;
import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;

import java.util.List;

public class MainX50Adapter extends DelegateAdapter.Adapter<MainX50Adapter.ViewHolder> {

    private static final String TAG = MainX50Adapter.class.getSimpleName();
    private Activity mActivity;
    private List<Device> mList;
    private LayoutHelper layoutHelper;
    private OnItemClickListener onItemClickListener;
    /**
     * Filter messages keyed by device MAC address. put replaces an earlier message for the same
     * key, and nothing in this class removes entries.
     */
    private LongSparseArray<String> filterMap = new LongSparseArray<>();

    public MainX50Adapter(Activity mActivity, List<Device> mList, LayoutHelper layoutHelper) {
        this.mActivity = mActivity;
        this.mList = mList;
        this.layoutHelper = layoutHelper;
    }

    /**
     * The message only appears when the device's row is next bound. The Long is unboxed for the
     * put, so a null macAddress throws NullPointerException.
     */
    public void setFilterInfo(Long macAddress, String message) {
        filterMap.put(macAddress, message);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the parent's layout params apply and
        // RecyclerView attaches the view itself.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_main_x50_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so every view whose state differs between the branches below is
        // set again in each branch. Dropping a setter from one branch would leave the previous
        // row's state showing.
        final Device model = mList.get(position);
        holder.tvDeviceName.setText(model.getDeviceName());

        // The level is computed from the PM reading on every bind, even when the badge ends up
        // hidden, so the badge text and color match the current reading whenever it becomes
        // visible.
        int airQualityLevel = AMapHelper.getPM25Level(model.getPm());
        holder.rtvPm25Quality.setText(AMapHelper.getAirQualityString(airQualityLevel));
        holder.rtvPm25Quality.setBackgroungColor(ContextCompat.getColor(mActivity, AMapHelper.colorFromLevel(airQualityLevel)));
        // A null or empty share source hides the label. Otherwise the label reads the prefix
        // followed by the source.
        if (TextUtils.isEmpty(model.getShareSource())) {
            holder.tvFrom.setVisibility(View.GONE);
        } else {
            holder.tvFrom.setVisibility(View.VISIBLE);
            holder.tvFrom.setText("来自" + model.getShareSource());
        }

        // Three states follow: reachable and switched on (switch state 1), reachable in standby
        // (any other switch state), and offline.
        if (model.isOnline() || model.isLocalConnect()) {//收到数据，或者局域网直连，说明设备是在线的
            holder.ivPower.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_power_on_icon));
            if (model.getAcSwitchState() == 1) {//开
                holder.llRoot.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_x50_on));
                holder.tvPm25Value.setText(model.getPm() + "");
                holder.tvPm25Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password));
                // Filter type 2 removes the badge with GONE, while the no-reading paths below use
                // INVISIBLE and keep its space.
                if (model.getFilterType() != 2) {
                    holder.rtvPm25Quality.setVisibility(View.VISIBLE);
                } else {//2滤网无需等级
                    holder.rtvPm25Quality.setVisibility(View.GONE);
                }
                // Any nonzero child-lock value shows the lock notice. The divider appears only
                // when a share-source label is also shown.
                if (model.getAcChildLock() != 0) {
                    holder.tvConnect.setVisibility(View.VISIBLE);
                    holder.tvConnect.setText("童锁开启");
                    holder.tvConnect.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_dark));
                    if (!TextUtils.isEmpty(model.getShareSource())) {
                        holder.vLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.vLine.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvConnect.setVisibility(View.GONE);
                    holder.vLine.setVisibility(View.GONE);
                }
            } else {//待机
                holder.tvConnect.setVisibility(View.VISIBLE);
                holder.tvConnect.setText("待机");
                holder.tvConnect.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_dark));
                holder.llRoot.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_x50_off));
                // In standby, the live reading and badge are shown only while detector mode is on.
                // Otherwise the row shows placeholder dashes in the hint color.
                if (model.isDetectorModeOpen()) {
                    holder.tvPm25Value.setText(model.getPm() + "");
                    holder.tvPm25Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password));
                    if (model.getFilterType() != 2) {
                        holder.rtvPm25Quality.setVisibility(View.VISIBLE);
                    } else {
                        holder.rtvPm25Quality.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvPm25Value.setText("- -");
                    holder.tvPm25Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password_hint));
                    holder.rtvPm25Quality.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(model.getShareSource())) {
                    holder.vLine.setVisibility(View.VISIBLE);
                } else {
                    holder.vLine.setVisibility(View.GONE);
                }
            }
        } else {//离线
            holder.tvConnect.setVisibility(View.VISIBLE);
            holder.tvConnect.setText("离线");
            holder.tvConnect.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_dark));
            holder.llRoot.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_x50_off));
            holder.ivPower.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_power_off_icon));
            if (!TextUtils.isEmpty(model.getShareSource())) {
                holder.vLine.setVisibility(View.VISIBLE);
            } else {
                holder.vLine.setVisibility(View.GONE);
            }
            // Offline rows always show the dash placeholder and an invisible badge, whatever the
            // last reading was.
            holder.tvPm25Value.setText("- -");
            holder.tvPm25Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password_hint));
            holder.rtvPm25Quality.setVisibility(View.INVISIBLE);
        }

        //滤网信息仅在开关机状态展示
        if ((model.isOnline() || model.isLocalConnect()) && filterMap.indexOfKey(model.getMacAddress()) > -1) {//滤网信息
            // This runs after the state branches, so a stored filter message overrides the
            // child-lock or standby text for reachable devices, and the divider and share label
            // are hidden. Offline rows skip this block and keep their offline text.
            holder.tvConnect.setVisibility(View.VISIBLE);
            holder.tvConnect.setText(filterMap.get(model.getMacAddress()));
            holder.tvConnect.setTextColor(Color.parseColor("#FF6060"));
            holder.vLine.setVisibility(View.GONE);
            holder.tvFrom.setVisibility(View.GONE);
        }

        // Listeners are attached again on each bind so that they capture this row's model and the
        // position passed to this bind.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDeleteClick(position, model.getDeviceName());
                }
            }
        });

        holder.ivPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachability is read from the model at click time. The requested state is the
                // inverse of the current switch state: state 1 asks for off, and any other value
                // asks for on.
                if (model.isOnline() || model.isLocalConnect()) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onPowerClick(model, !(model.getAcSwitchState() == 1));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's child views. The ButterKnife bind call in the constructor fills the
     * annotated fields, so they are null before it runs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root)
        ConstraintLayout llRoot;
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.iv_power)
        ImageView ivPower;
        @BindView(R.id.tv_indoor_pm25)
        TextView tvIndoorPm25;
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any previous listener. Setting null silences every row callback, because each click
     * handler checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItemClick and onDeleteClick receive the position passed at bind time. onPowerClick
     * receives the model and the requested power state.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position, String deviceName);

        void onPowerClick(Device model, boolean isOpen);

        void onShareClick(int position);
    }
}
