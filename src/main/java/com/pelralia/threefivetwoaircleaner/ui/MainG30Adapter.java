/*
 * Fills the rows of one vlayout section with G30 devices. Each row shows the device name, PM2.5
 * and CO2 readings with coloured quality badges, the share source and a status line. Rows read the
 * caller's Device list by position. Binding picks one of three looks (switched on, standby,
 * offline), then applies on top any message set through setFilterInfo for a connected device's MAC
 * address. Taps on the row, the delete label and the power icon go to an optional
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

public class MainG30Adapter extends DelegateAdapter.Adapter<MainG30Adapter.ViewHolder> {

    private static final String TAG = "MainG30Adapter";
    private Activity mActivity;
    /**
     * This is the caller's list itself, not a copy, and count and rows are read from it directly.
     * After changing it, the caller has to notify the adapter.
     */
    private List<Device> mList;
    /**
     * Optional; every click handler checks it for null at tap time.
     */
    private OnItemClickListener onItemClickListener;
    private LayoutHelper layoutHelper;
    /**
     * Status messages keyed by device MAC address. This class only adds or replaces entries and
     * nothing here removes one.
     */
    private LongSparseArray<String> filterMap = new LongSparseArray<>();

    public MainG30Adapter(Activity mActivity, List<Device> mList, LayoutHelper layoutHelper) {
        this.mActivity = mActivity;
        this.mList = mList;
        this.layoutHelper = layoutHelper;
    }

    /**
     * A second message for the same MAC replaces the first. The Long is unboxed for the key, so a
     * null address throws NullPointerException. The adapter is not notified, so the text appears
     * only once that row is bound again.
     */
    public void setFilterInfo(Long macAddress, String text){
        filterMap.put(macAddress, text);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the view type. Passing parent with false gives
        // the row its layout params but leaves attaching it to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_main_g30_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Device model = mList.get(position);

        holder.tvDeviceName.setText(model.getDeviceName());
        // One PM2.5 level feeds both the badge text and its colour, so they agree. The badges are
        // filled even when the branches below hide them, so they are correct when shown again.
        int pm25Level = AMapHelper.getPM25Level(model.getPm());
        holder.rtvPm25Quality.setText(AMapHelper.getAirQualityString(pm25Level));
        holder.rtvPm25Quality.setBackgroungColor(ContextCompat.getColor(mActivity, AMapHelper.colorFromLevel(pm25Level)));
        // The integer CO2 reading is widened to float for the helpers; text and colour come from
        // the same value.
        int co2Value = model.getCo2();
        holder.rtvCo2Quality.setText(AMapHelper.getCO2String((float) co2Value));
        holder.rtvCo2Quality.setBackgroungColor(ContextCompat.getColor(mActivity, AMapHelper.getCO2Color((float) co2Value)));
        //来自：共享来源
        if(TextUtils.isEmpty(model.getShareSource())){
            holder.tvFrom.setVisibility(View.GONE);
        }else{
            holder.tvFrom.setVisibility(View.VISIBLE);
            holder.tvFrom.setText("来自" + model.getShareSource());
        }

        // A device counts as connected when either flag is set; only then is the switch state
        // consulted.
        if(model.isOnline() || model.isLocalConnect()){
            holder.ivPower.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_power_on_icon));
            // Only state 1 means switched on. Any other value, such as 0, gives the standby look
            // with no readings.
            if(model.getAcSwitchState() == 1){
                holder.tvConnect.setVisibility(View.GONE);
                holder.tvConnect.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_dark));
                holder.llRoot.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_g30_on));
                // Readings become text by concatenation, so a PM value of 35 shows as "35".
                holder.tvPm25Value.setText(model.getPm() + "");
                holder.tvPm25Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password));
                holder.tvCo2Value.setText(model.getCo2() + "");
                holder.tvCo2Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password));
                holder.rtvPm25Quality.setVisibility(View.VISIBLE);
                holder.rtvCo2Quality.setVisibility(View.VISIBLE);
                // The divider is hidden while the device is on. In the other looks it appears only
                // when the share-source label is shown, so an offline device with an empty source
                // gets no divider.
                holder.vLine.setVisibility(View.GONE);
            }else{
                holder.tvConnect.setVisibility(View.VISIBLE);
                holder.tvConnect.setText("待机");
                holder.tvConnect.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_dark));
                holder.llRoot.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_g30_off));
                holder.tvPm25Value.setText("- -");
                holder.tvPm25Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password_hint));
                holder.tvCo2Value.setText("- -");
                holder.tvCo2Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password_hint));
                // INVISIBLE rather than GONE keeps the badges' space, so the row layout does not
                // shift between states.
                holder.rtvPm25Quality.setVisibility(View.INVISIBLE);
                holder.rtvCo2Quality.setVisibility(View.INVISIBLE);
                if(!TextUtils.isEmpty(model.getShareSource())){
                    holder.vLine.setVisibility(View.VISIBLE);
                }else{
                    holder.vLine.setVisibility(View.GONE);
                }
            }
        }else{
            holder.tvConnect.setVisibility(View.VISIBLE);
            holder.tvConnect.setText("离线");
            holder.tvConnect.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_dark));
            holder.llRoot.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_g30_off));
            // Only the offline branch sets the off power icon; both connected looks use the on
            // icon.
            holder.ivPower.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_power_off_icon));
            if(!TextUtils.isEmpty(model.getShareSource())){
                holder.vLine.setVisibility(View.VISIBLE);
            }else{
                holder.vLine.setVisibility(View.GONE);
            }
            holder.tvPm25Value.setText("- -");
            holder.tvPm25Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password_hint));
            holder.tvCo2Value.setText("- -");
            holder.tvCo2Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password_hint));
            holder.rtvPm25Quality.setVisibility(View.INVISIBLE);
            holder.rtvCo2Quality.setVisibility(View.INVISIBLE);
        }

        //如果在线状态更具过滤设置
        if(model.isOnline() || model.isLocalConnect()){
            // indexOfKey returns a negative index when the MAC is absent, so this tests presence.
            // Because it runs after the state branches, it overrides them: a switched-on device
            // with a message shows that message in a fixed colour and loses the divider and share
            // label. Offline devices never show a message.
            if(filterMap.indexOfKey(model.getMacAddress()) > -1) {
                holder.tvConnect.setVisibility(View.VISIBLE);
                holder.tvConnect.setText(filterMap.get(model.getMacAddress()));
                holder.tvConnect.setTextColor(Color.parseColor("#FF6060"));
                holder.vLine.setVisibility(View.GONE);
                holder.tvFrom.setVisibility(View.GONE);
            }
        }

        // Listeners are replaced on every bind and capture this bind's position and model, so a
        // tap reports the values from the row's latest bind.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onDeleteClick(position, model.getDeviceName());
                }
            }
        });
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        holder.ivPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Power taps are ignored for disconnected devices. The requested state is the
                // opposite of the current one: switch state 1 asks for false, and any other value
                // asks for true.
                if((model.isOnline() || model.isLocalConnect()) && onItemClickListener != null){
                    onItemClickListener.onPowerClick(model, model.getAcSwitchState() != 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the live size of the caller's list.
        return mList.size();
    }

    /**
     * Handlers read this field when tapped, so setting it after rows are bound still takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Positions passed here are indices into the constructor's list as of the row's last bind.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onDeleteClick(int position, String deviceName);
        void onPowerClick(Device device, boolean targetStatus);
        void onShareClick(int position);
    }

    /**
     * ButterKnife fills these fields from the ids named in the annotations. They must not be
     * private, so that the binding class can write them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root)
        ConstraintLayout llRoot;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.iv_power)
        ImageView ivPower;
        @BindView(R.id.tv_indoor_pm25)
        TextView tvIndoorPm25;
        @BindView(R.id.tv_indoor_co2)
        TextView tvIndoorCo2;
        @BindView(R.id.tv_co2_value)
        TextView tvCo2Value;
        @BindView(R.id.tv_pm25_value)
        TextView tvPm25Value;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.tv_from)
        TextView tvFrom;
        @BindView(R.id.rtv_pm25_quality)
        RoundTextView rtvPm25Quality;
        @BindView(R.id.rtv_co2_quality)
        RoundTextView rtvCo2Quality;
        @BindView(R.id.tv_connect)
        TextView tvConnect;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding throws if any required id is missing from the inflated layout or has another
            // type.
            ButterKnife.bind(this, itemView);
        }
    }
}
