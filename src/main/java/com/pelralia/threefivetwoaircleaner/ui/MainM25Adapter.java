/*
 * Fills the rows of one vlayout section with M25 devices, showing the name, the PM2.5 reading with
 * a coloured quality badge, the share source and a connection line. Rows are read by position from
 * the caller's Device list. Binding chooses between a connected look and an offline look, with no
 * standby state and no per-device messages. Taps on the row, the delete label and the power icon
 * go to an optional OnItemClickListener.
 */
package com.pelralia.threefivetwoaircleaner.ui;

import android.app.Activity;
import android.text.TextUtils;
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

public class MainM25Adapter extends DelegateAdapter.Adapter<MainM25Adapter.ViewHolder> {

    private static final String TAG = "MainM25Adapter";
    private Activity mActivity;
    /**
     * This is the caller's list itself, not a copy. After changing it, the caller has to notify
     * the adapter.
     */
    private List<Device> mList;
    /**
     * May be null. Each handler checks it at tap time, so it can be set after rows are bound.
     */
    private OnItemClickListener onItemClickListener;
    private LayoutHelper layoutHelper;

    public MainM25Adapter(Activity mActivity, List<Device> mList, LayoutHelper layoutHelper) {
        this.mActivity = mActivity;
        this.mList = mList;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for every row: viewType is ignored, and RecyclerView attaches the view
        // itself.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_main_m25_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Device model = mList.get(position);

        holder.tvDeviceName.setText(model.getDeviceName());
        // Badge text and colour come from the same PM2.5 level and are set even when the badge is
        // hidden.
        int pm25Level = AMapHelper.getPM25Level(model.getPm());
        holder.rtvPm25Quality.setText(AMapHelper.getAirQualityString(pm25Level));
        holder.rtvPm25Quality.setBackgroungColor(ContextCompat.getColor(mActivity, AMapHelper.colorFromLevel(pm25Level)));
        //来自：共享来源
        if(TextUtils.isEmpty(model.getShareSource())){
            holder.tvFrom.setVisibility(View.GONE);
        }else{
            holder.tvFrom.setVisibility(View.VISIBLE);
            holder.tvFrom.setText("来自" + model.getShareSource());
        }

        // Either flag counts as connected. The switch state is not checked here, so a connected
        // device always shows its reading.
        if(model.isOnline() || model.isLocalConnect()){
            holder.tvConnect.setVisibility(View.GONE);
            holder.llRoot.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_m25_on));
            holder.tvPm25Value.setText(model.getPm() + "");
            holder.tvPm25Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password));
            holder.rtvPm25Quality.setVisibility(View.VISIBLE);
            holder.vLine.setVisibility(View.GONE);
        }else{
            // Offline rows show a placeholder reading. The divider appears only when the
            // share-source label is visible, so a shared device with source text gets a divider.
            holder.tvConnect.setVisibility(View.VISIBLE);
            holder.tvConnect.setText("离线");
            holder.tvConnect.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_dark));
            holder.llRoot.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.item_home_m25_off));
            if(!TextUtils.isEmpty(model.getShareSource())){
                holder.vLine.setVisibility(View.VISIBLE);
            }else{
                holder.vLine.setVisibility(View.GONE);
            }
            holder.tvPm25Value.setText("- -");
            holder.tvPm25Value.setTextColor(ContextCompat.getColor(mActivity, R.color.password_hint));
            // INVISIBLE keeps the badge's space so the row does not shift.
            holder.rtvPm25Quality.setVisibility(View.INVISIBLE);
        }

        // Handlers are created on every bind and capture this bind's position and model.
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
                // Ignored when the device is disconnected. Otherwise it asks for the opposite of
                // the stored switch state: 1 requests false and anything else requests true, even
                // though the row never displays that state.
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
     * ButterKnife writes these fields from the annotated ids, so they stay non-private.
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
        @BindView(R.id.tv_pm25_value)
        TextView tvPm25Value;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.tv_from)
        TextView tvFrom;
        @BindView(R.id.rtv_pm25_quality)
        RoundTextView rtvPm25Quality;
        @BindView(R.id.tv_connect)
        TextView tvConnect;

        public ViewHolder(View itemView) {
            super(itemView);
            // Throws if a required id is missing or has the wrong type, as the binding class
            // checks.
            ButterKnife.bind(this, itemView);
        }
    }
}
