/*
 * Binds a list of Device objects to rows of the X83 layout for a vlayout DelegateAdapter, with the
 * layout helper passed to the constructor. A device counts as reachable if it reports online, has
 * a local connection, or is recently reachable according to DeviceCollection. That single flag
 * chooses between the offline, switched-on and standby row styles, decides whether a filter
 * message from setFilterInfo overrides the status line, and gates the power button. Row, delete
 * and power clicks are forwarded to an optional OnItemClickListener.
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
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.util.AMapHelper;
import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;

import java.util.List;

public class MainX83Adapter extends DelegateAdapter.Adapter<MainX83Adapter.ViewHolder> {

    private static final String TAG = MainX83Adapter.class.getSimpleName();
    private Activity mActivity;
    private List<Device> mList;
    private LayoutHelper layoutHelper;
    private OnItemClickListener onItemClickListener;
    /**
     * Filter messages keyed by MAC address. A later put for the same address replaces the message,
     * and this class never removes entries.
     */
    private LongSparseArray<String> filterMap = new LongSparseArray<>();

    public MainX83Adapter(Activity mActivity, List<Device> mList, LayoutHelper layoutHelper) {
        this.mActivity = mActivity;
        this.mList = mList;
        this.layoutHelper = layoutHelper;
    }

    /**
     * The message only shows at the row's next bind. A null macAddress throws NullPointerException
     * when the Long is unboxed.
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
        // Not attached to parent here, so RecyclerView can attach it while the parent's layout
        // params still apply.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_main_x83_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are recycled, so each branch below sets every view whose state varies. Otherwise a
        // previous device's state would remain visible.
        final Device model = mList.get(position);
        holder.tvDeviceName.setText(model.getDeviceName());

        // The quality level is derived from the PM reading on every bind, including binds where
        // the badge stays hidden.
        int airQualityLevel = AMapHelper.getPM25Level(model.getPm());
        holder.rtvPm25Quality.setText(AMapHelper.getAirQualityString(airQualityLevel));
        holder.rtvPm25Quality.setBackgroungColor(ContextCompat.getColor(mActivity, AMapHelper.colorFromLevel(airQualityLevel)));
        // A null or empty share source hides the label. Otherwise the label shows the prefix
        // followed by the source.
        if (TextUtils.isEmpty(model.getShareSource())) {
            holder.tvFrom.setVisibility(View.GONE);
        } else {
            holder.tvFrom.setVisibility(View.VISIBLE);
            holder.tvFrom.setText("来自" + model.getShareSource());
        }

        // Computed once per bind and also captured by the power click listener below.
        boolean isOnline = model.isOnline() || model.isLocalConnect() ||
                DeviceCollection.getInstance().isRecentlyReachable(model.getMacAddress());
        if (!isOnline) {//离线
            holder.tvConnect.setVisibility(View.VISIBLE);
            holder.tvConnect.setText("离线");
            holder.tvConnect.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_dark));
            holder.llRoot.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_x83_off));
            holder.ivPower.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_power_off_icon));
            holder.tvPm25Value.setText("- -");
            holder.tvPm25Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password_hint));
            holder.rtvPm25Quality.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(model.getShareSource())) {
                holder.vLine.setVisibility(View.VISIBLE);
            } else {
                holder.vLine.setVisibility(View.GONE);
            }
        } else {
            holder.ivPower.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_power_on_icon));
            // Only switch state 1 counts as on. Any other value falls through to the standby
            // style.
            if (model.getAcSwitchState() == 1) {//开
                holder.llRoot.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_x83_on));
                holder.tvPm25Value.setText(model.getPm() + "");
                holder.tvPm25Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password));
                holder.rtvPm25Quality.setVisibility(View.VISIBLE);
                // Any nonzero child-lock value shows the lock notice, with the divider only when a
                // share-source label is also visible.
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
                holder.llRoot.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_x83_off));
                // Standby always shows dashes in the hint color and hides the badge, whatever the
                // last reading was.
                holder.tvPm25Value.setText("- -");
                holder.tvPm25Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password_hint));
                holder.rtvPm25Quality.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(model.getShareSource())) {
                    holder.vLine.setVisibility(View.VISIBLE);
                } else {
                    holder.vLine.setVisibility(View.GONE);
                }
            }
        }

        //滤网信息仅在开关机状态展示
        if (isOnline && filterMap.indexOfKey(model.getMacAddress()) > -1) {//需要展示滤网信息
            // Placed after the state branches so that a stored filter message overrides the
            // child-lock or standby text for reachable devices, hiding the divider and share
            // label. Offline rows never show it.
            holder.tvConnect.setVisibility(View.VISIBLE);
            holder.tvConnect.setText(filterMap.get(model.getMacAddress()));
            holder.tvConnect.setTextColor(Color.parseColor("#FF6060"));
            holder.vLine.setVisibility(View.GONE);
            holder.tvFrom.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so that they capture this row's model and the
        // position given to this bind.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDeleteClick(position, model.getDeviceName());
                }
            }
        });

        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        holder.ivPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the isOnline value captured at bind time, so a change in reachability
                // affects the power button only after a rebind. The requested state inverts the
                // switch: 1 asks for off, and anything else asks for on.
                if (isOnline) {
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
     * The annotated fields are filled by the ButterKnife bind call in the constructor and are null
     * until it runs.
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
     * Replaces any earlier listener. With null, every click handler does nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Positions passed to the callbacks are those given at bind time. onPowerClick receives the
     * model and the requested power state.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position, String deviceName);

        void onPowerClick(Device model, boolean isOpen);

        void onShareClick(int position);
    }
}
