/*
 * Shows LinkageDevice rows inside a vlayout DelegateAdapter, laid out by the LayoutHelper passed
 * in. Each row shows a name, an icon and a linkage switch. Linked devices also get a settings bar
 * that expands a panel with the PM2.5 threshold and the upper and lower speeds. At most one row is
 * expanded at a time: openMacAddress holds that row's MAC, and clicking a settings bar toggles it
 * and rebinds every row. Clicks on the threshold, the speed entries and the switch go to the
 * OnItemClickListener set by the caller, and are ignored while none is set.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.LinkageDevice;

import java.util.List;

public class QuickQuietDevicesAdapter extends DelegateAdapter.Adapter<QuickQuietDevicesAdapter.ViewHolder> {
    /**
     * MAC of the row whose detail panel is open; rows compare their own MAC to it with
     * TextUtils.equals.
     */
    private String openMacAddress;
    private List<LinkageDevice> deviceList;
    private LayoutHelper layoutHelper;
    private Activity mActivity;
    private OnItemClickListener onItemClickListener;

    /**
     * Sets the open row without calling notifyDataSetChanged, so the change only shows on the next
     * rebind.
     */
    public void setOpenMac(String macAddress) {
        openMacAddress = macAddress;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public QuickQuietDevicesAdapter(Activity activity, List<LinkageDevice> devices, LayoutHelper layoutHelper) {
        this.mActivity = activity;
        this.deviceList = devices;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Keeps the given list reference itself and rebinds every row.
     */
    public void setDeviceList(List<LinkageDevice> devices) {
        this.deviceList = devices;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Returns null instead of throwing for an index outside 0..size-1, e.g. position 3 in a
     * three-item list.
     */
    public LinkageDevice getItem(int position) {
        if (position >= 0 && position < deviceList.size()) {
            return deviceList.get(position);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_g30_linkage_devices, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LinkageDevice device = deviceList.get(position);
        String deviceName = device.getDeviceName();

        holder.tvName.setText(TextUtils.isEmpty(deviceName) ? mActivity.getString(R.string.X83) : deviceName);
        // The holder may be recycled from another row. Detaching its old listener before
        // setChecked stops that listener from reporting onCheck for a change made only by binding.
        holder.shLinkage.setOnCheckedChangeListener(null);
        holder.shLinkage.setChecked(device.isLink());
        // A linked device shows its settings bar. An unlinked one hides both the bar and the
        // panel, and if it was the open row its MAC is cleared, so the panel stays shut if the
        // device is linked again later.
        if (device.isLink()) {
            holder.rlSet.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.equals(openMacAddress, device.getMacAddress())) {
                openMacAddress = "";
            }
            holder.rlSet.setVisibility(View.GONE);
            holder.llMore.setVisibility(View.GONE);
        }
        // The cast drops the fraction: an upper threshold of 75.9 shows as "75 " followed by the
        // unit text.
        holder.tvPm25Content.setText((int) device.getUpperThreshold() + " " + mActivity.getString(R.string.unit_pm));
        holder.tvUpGradePreContent.setText(device.getUpperSpeed() + " 档");
        holder.tvDeGradePreContent.setText(device.getLowerSpeed() + " 档");
        // The arrow image tells whether this row's panel is open.
        if (TextUtils.equals(openMacAddress, device.getMacAddress())) {
            holder.llMore.setVisibility(View.VISIBLE);
            holder.ivArrowRight.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.quick_clear_up_arrow));
        } else {
            holder.ivArrowRight.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.quick_clear_dwon_arrow));
            holder.llMore.setVisibility(View.GONE);
        }
        // A null or non-numeric type makes parseInt throw; the catch then sets the type-2 icon, as
        // do numeric types without their own case.
        try {
            switch (Integer.parseInt(device.getDeviceType())) {
                case 1:
                    holder.ivDeviceImage.setImageResource(R.mipmap.equipment_m25_small_icon);
                    break;
                case 2:
                    holder.ivDeviceImage.setImageResource(R.mipmap.equipment_x83_small_icon);
                    break;
                case 3:
                    holder.ivDeviceImage.setImageResource(R.mipmap.equipment_x50_small_icon);
                    break;
                case 4:
                    holder.ivDeviceImage.setImageResource(R.mipmap.equipment_g30_small_icon);
                    break;
                default:
                    holder.ivDeviceImage.setImageResource(R.mipmap.equipment_x83_small_icon);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.ivDeviceImage.setImageResource(R.mipmap.equipment_x83_small_icon);
        }

        // Clicking the bar of the open row collapses it. Clicking another row's bar makes that row
        // the open one, and the full rebind collapses the one that was open before.
        holder.rlSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(openMacAddress, device.getMacAddress())) {
                    openMacAddress = "";
                } else {
                    openMacAddress = device.getMacAddress();
                }
                notifyDataSetChanged();
            }
        });

        holder.rlMp25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onPm25Click(device);
                }
            }
        });

        holder.rlUpGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onUpperClick(device);
                }
            }
        });

        holder.rlDeGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onLowerClick(device);
                }
            }
        });

        // Attached last, after setChecked, so only user changes of the switch reach onCheck; it
        // reports the position captured at bind time.
        holder.shLinkage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCheck(position, isChecked);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound against it.
        return deviceList == null ? 0 : deviceList.size();
    }

    /**
     * Its fields are filled by the generated QuickQuietDevicesAdapter$ViewHolder_ViewBinding when
     * the constructor calls ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_device_image)
        ImageView ivDeviceImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.sh_linkage)
        Switch shLinkage;
        @BindView(R.id.iv_arrow_right)
        ImageView ivArrowRight;
        @BindView(R.id.rl_set)
        LinearLayout rlSet;
        @BindView(R.id.tv_pm25_pre)
        TextView tvPm25Pre;
        @BindView(R.id.tv_pm25_content)
        TextView tvPm25Content;
        @BindView(R.id.rl_mp25)
        FrameLayout rlMp25;
        @BindView(R.id.tv_up_grade_pre)
        TextView tvUpGradePre;
        @BindView(R.id.tv_up_grade_pre_content)
        TextView tvUpGradePreContent;
        @BindView(R.id.rl_up_grade)
        FrameLayout rlUpGrade;
        @BindView(R.id.tv_de_grade_pre)
        TextView tvDeGradePre;
        @BindView(R.id.tv_de_grade_pre_content)
        TextView tvDeGradePreContent;
        @BindView(R.id.rl_de_grade)
        FrameLayout rlDeGrade;
        @BindView(R.id.ll_more)
        LinearLayout llMore;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Row callbacks: the three click methods receive that row's LinkageDevice, and onCheck
     * receives the row position and the switch's new state.
     */
    public interface OnItemClickListener {
        void onUpperClick(LinkageDevice device);

        void onLowerClick(LinkageDevice device);

        void onPm25Click(LinkageDevice device);

        void onCheck(int position, boolean check);
    }

}
