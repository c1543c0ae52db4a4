/*
 * Builds quiet-mode rows, one per list string, each with an on/off switch and a collapsible block
 * of threshold settings. Every bind wires fresh listeners onto the holder's views. The switch
 * decides whether the threshold text can expand or collapse that block. Tapping the PM2.5
 * threshold row opens a selection fragment, and tapping the whole row reports its position to the
 * item listener.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.QuietModeActivity;
import com.pelralia.threefivetwoaircleaner.widget.bottom.PM25ThresholdSettingFragment;

import java.util.List;

public class QuietModeAdapter extends DelegateAdapter.Adapter<QuietModeAdapter.ViewHolder> {

    /**
     * Used both as the inflater's context and as the host whose fragment manager shows the
     * threshold picker.
     */
    private Activity mActivity;
    /**
     * Only its size is used; it sets the number of rows.
     */
    private List<String> mList;
    private OnItemClickListener onItemClickListener;
    private LayoutHelper layoutHelper;

    public QuietModeAdapter(Activity activity, List<String> list, LayoutHelper helper) {
        mActivity = activity;
        mList = list;
        layoutHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_quiet_mode,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The switch's checked state is not set during bind, so a recycled holder keeps whatever
        // state it had. The threshold text gets a new handler only when the switch changes after
        // this point.
        holder.itemEquietModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.thresholdSetting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap flips thresholdSettingLayout between VISIBLE and GONE; GONE
                            // also frees its space in the row.
                            if (holder.thresholdSettingLayout.getVisibility() == View.VISIBLE) {
                                holder.thresholdSettingLayout.setVisibility(View.GONE);
                            }else {
                                holder.thresholdSettingLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }else {
                    // Turning the switch off only removes the tap handler, so the threshold block
                    // stays open or closed as it was.
                    holder.thresholdSetting.setOnClickListener(null);
                }
            }
        });
        holder.pm25ThresholdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PM25ThresholdSettingFragment fragment = PM25ThresholdSettingFragment.newInstance();
                // The cast needs mActivity to be a QuietModeActivity; any other activity throws
                // ClassCastException on this tap. The tag names the fragment in that manager.
                fragment.show(((QuietModeActivity)mActivity).getSupportFragmentManager(),"PM25ThresholdSettingFragment");
                // The listener is attached after show, which still works because a selection can
                // only come after the fragment appears.
                fragment.setOnBottomTPM25ThresholdSettingListener(new PM25ThresholdSettingFragment.OnBottomTPM25ThresholdSettingListener() {
                    @Override
                    public void onItemSelect(int value) {

                    }
                });
            }
        });
        holder.upGearsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The position is the one captured at bind time, and rebinding replaces this listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Row count follows the list size; an empty list shows no rows.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_equipment_icon)
        ImageView itemEquipmentIcon;
        @BindView(R.id.item_equipment_name)
        TextView itemEquipmentName;
        @BindView(R.id.item_equiet_mode_switch)
        Switch itemEquietModeSwitch;
        @BindView(R.id.threshold_setting)
        TextView thresholdSetting;
        @BindView(R.id.pm25_threshold_name)
        TextView pm25ThresholdName;
        @BindView(R.id.pm25_threshold_value)
        TextView pm25ThresholdValue;
        @BindView(R.id.pm25_threshold_layout)
        FrameLayout pm25ThresholdLayout;
        @BindView(R.id.threshold_setting_layout)
        LinearLayout thresholdSettingLayout;
        @BindView(R.id.up_gears_name)
        TextView upGearsName;
        @BindView(R.id.up_gears_value)
        TextView upGearsValue;
        @BindView(R.id.up_gears_layout)
        FrameLayout upGearsLayout;
        @BindView(R.id.down_gears_name)
        TextView downGearsName;
        @BindView(R.id.down_gears_value)
        TextView downGearsValue;
        @BindView(R.id.down_gears_layout)
        FrameLayout downGearsLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

}
