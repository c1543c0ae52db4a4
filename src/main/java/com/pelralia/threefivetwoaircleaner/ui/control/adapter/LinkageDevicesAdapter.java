/*
 * RecyclerView adapter that shows each LinkageDevice as an icon, a name and a linkage switch, and
 * reports user toggles by position to an OnItemClickListener. setDeviceList swaps the list and
 * refreshes all rows, and the item count is zero while no list is set. Unlike
 * G30LinkageDevicesAdapter, it has no settings entry and no getItem.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.LinkageDevice;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;

import java.util.List;

/**
 * 关联设备adapter
 */

public class LinkageDevicesAdapter extends RecyclerView.Adapter<LinkageDevicesAdapter.Holder> {

    /**
     * Null until setDeviceList is called; getItemCount returns 0 in that case.
     */
    private List<LinkageDevice> deviceList;

    public void setDeviceList(List<LinkageDevice> deviceList) {
        this.deviceList = deviceList;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_linkage_devices, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LinkageDevice device = deviceList.get(position);
        String t = device.getDeviceName();
        // An empty name falls back to the X83 string resource.
        if (StringUtil.isEmpty(t)) {
            holder.tvName.setText(R.string.X83);
        } else {
            holder.tvName.setText(t);
        }
        // Setting the checked state here triggers onCheckedChanged, and the isPressed filter there
        // drops it.
        holder.shLinkage.setChecked(device.isLink());
        // The last row keeps its divider's space but hides it.
        holder.divider.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.INVISIBLE);
        try {
            // Type 3 gets the X50 image and every other number gets the cleaner image. A parse
            // failure is swallowed with no log, and the image view keeps whatever it showed
            // before.
            int i = Integer.parseInt(device.getDeviceType());
            switch (i) {
                case 2:
                    holder.ivDeviceImage.setImageResource(R.drawable.img_device_cleaner);
                    break;
                case 3:
                    holder.ivDeviceImage.setImageResource(R.drawable.img_device_x50);
                    break;
                case 1:
                case 4:
                default:
                    holder.ivDeviceImage.setImageResource(R.drawable.img_device_cleaner);
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        if (deviceList == null) {
            return 0;
        }
        return deviceList.size();
    }

    class Holder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        ImageView ivDeviceImage;
        TextView tvName;
        Switch shLinkage;
        View divider;

        Holder(View itemView) {
            super(itemView);
            ivDeviceImage = itemView.findViewById(R.id.iv_device_image);
            tvName = itemView.findViewById(R.id.tv_name);
            shLinkage = itemView.findViewById(R.id.sh_linkage);
            // The holder is its own listener and is attached once, so no new listener objects are
            // created per bind.
            shLinkage.setOnCheckedChangeListener(this);
            divider = itemView.findViewById(R.id.divider);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Only user presses are reported. The position is read when the event fires and is -1
            // if the row has no current adapter position.
            if (onItemClickListener != null && compoundButton.isPressed()) {
                onItemClickListener.onCheck(getAdapterPosition(), b);
            }
        }
    }

    public interface OnItemClickListener {
        void onCheck(int index, boolean isChecked);
    }

}
