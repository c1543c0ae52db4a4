/*
 * Shows a list of timed power on/off groups as rows of a vlayout section, each with a title built
 * from its start and end times, a repeat-days line and an enable switch. onCreateViewHolder
 * inflates a row and ButterKnife fills the ViewHolder's fields. onBindViewHolder formats one
 * OnOffMachineGroup and wires the row's click, switch and delete controls. Those three controls
 * report back only through the OnItemClickListener given to setOnItemClickListener, passing the
 * row position; the adapter itself never changes the list.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.OnOffMachineGroup;
import com.pelralia.threefivetwoaircleaner.network.utils.ObjectsUtil;

import java.util.List;

public class TimerSettingAdapter extends DelegateAdapter.Adapter<TimerSettingAdapter.ViewHolder> {

    private Activity mActivity;
    /**
     * The caller's list itself, not a copy; getItemCount and binding read it directly, so it must
     * not be null.
     */
    private List<OnOffMachineGroup> mList;
    /**
     * Null until setOnItemClickListener is called; while it is null, clicks, switch changes and
     * deletes are ignored.
     */
    private OnItemClickListener mListener;

    private LayoutHelper layoutHelper;

    public TimerSettingAdapter(Activity activity, List<OnOffMachineGroup> list, LayoutHelper h) {
        mActivity = activity;
        mList = list;
        layoutHelper = h;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter lays out this section's rows with the helper supplied to the
        // constructor.
        return layoutHelper;
    }

    @NonNull
    @Override
    public TimerSettingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimerSettingAdapter.ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_timer_setting_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimerSettingAdapter.ViewHolder holder, final int position) {
        OnOffMachineGroup onOffMachineGroup = mList.get(position);
        String startTime = onOffMachineGroup.getStartingUpTime();
        String endTime = onOffMachineGroup.getPowerOffTime();
        List<String> repeatDays = onOffMachineGroup.getRepeatTime();
        StringBuilder stringBuilder = new StringBuilder();
        String repeatTime = null;
        // Days are joined with no separator, e.g. ["1","3","5"] gives "135". A list of exactly
        // seven entries is replaced by a fixed every-day label, whatever the entries are. A null
        // or empty list leaves the text null or empty, which the repeat line below turns into the
        // not-repeat string.
        if (repeatDays != null) {
            for (String day : repeatDays) {
                stringBuilder.append(day);
            }
            //创建一个新的字符串
            repeatTime = stringBuilder.toString();
            if (repeatDays.size() == 7) {
                repeatTime = "每天";
            }
        }
        // The three checks are mutually exclusive. When both times are present the title shows a
        // start~end range; when only one is present, the start-only or end-only string resource is
        // used with that time filled in.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {//两个时间段都存在
            holder.tvOnTimerTitle.setText("开机时间段  " + onOffMachineGroup.getStartingUpTime() + "~"
                    + onOffMachineGroup.getPowerOffTime());
        }
        if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {//开机时间存在
            holder.tvOnTimerTitle.setText(mActivity.getString(R.string.open_machine,
                    onOffMachineGroup.getStartingUpTime()));
        }
        if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {//关机时间存在
            holder.tvOnTimerTitle.setText(mActivity.getString(R.string.close_machine,
                    onOffMachineGroup.getPowerOffTime()));
        }

        // The old listener is removed before setChecked. Otherwise a recycled row's previous
        // listener would report a switch change for the wrong item when the stored state is only
        // being shown.
        holder.swOnOff.setOnCheckedChangeListener(null);
        holder.swOnOff.setChecked(onOffMachineGroup.isValid());
        holder.tvRepeatTime.setText(TextUtils.isEmpty(repeatTime) ? mActivity.getString(R.string.not_repeat) : repeatTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the adapter position captured when this row was bound.
                if (ObjectsUtil.nonNull(mListener)) {
                    mListener.onItemClick(position);
                }
            }
        });
        holder.swOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ObjectsUtil.nonNull(mListener)) {
                    mListener.onItemSwitch(isChecked, position);
                }
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectsUtil.nonNull(mListener)) {
                    mListener.onItemDelete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemSwitch(boolean isChecked, int position);

        void onItemDelete(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_on_timer_title)
        TextView tvOnTimerTitle;
        @BindView(R.id.tv_repeat_time)
        TextView tvRepeatTime;
        @BindView(R.id.sw_on_off)
        Switch swOnOff;
        @BindView(R.id.content_container)
        RelativeLayout contentContainer;
        @BindView(R.id.btn_delete)
        Button btnDelete;
        @BindView(R.id.right)
        LinearLayout right;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
