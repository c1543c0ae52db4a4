/*
 * RecyclerView adapter listing LinkageDevice rows. Each row shows an icon, a name, a linkage
 * switch, and a settings entry that appears only for linked devices. setDeviceList replaces the
 * list and redraws every row. Switch toggles and settings taps are forwarded by adapter position
 * to one OnItemClickListener, and callers can turn those positions back into devices with getItem.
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

public class G30LinkageDevicesAdapter extends RecyclerView.Adapter<G30LinkageDevicesAdapter.Holder> {

    /**
     * Null until setDeviceList is called; getItemCount treats null as an empty list.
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

    public LinkageDevice getItem(int position) {
        // Out-of-range positions, including the -1 that getAdapterPosition returns for a row
        // without a position, give null instead of throwing.
        if (position < 0 || position >= deviceList.size()) {
            return null;
        }
        return deviceList.get(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_g30_linkage_devices, parent, false);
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
        // setChecked here also fires onCheckedChanged, but the isPressed test in the holder keeps
        // this change from reaching the listener.
        holder.shLinkage.setChecked(device.isLink());
        // The last row hides its divider with INVISIBLE, which keeps the divider's space in the
        // layout.
        holder.divider.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.INVISIBLE);
        // GONE removes the settings entry from the layout for devices that are not linked.
        holder.rlSetting.setVisibility(device.isLink() ? View.VISIBLE : View.GONE);
        try {
            // The device type is a numeric string. Type 3 uses the X50 image and every other
            // number uses the cleaner image. A non-numeric or null type throws, the exception is
            // logged, and the image view is left as it was.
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
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        if (deviceList == null) {
            return 0;
        }
        return deviceList.size();
    }

    class Holder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        ImageView ivDeviceImage;
        TextView tvName;
        Switch shLinkage;
        View divider, rlSetting;

        /**
         * Listeners are attached once per holder, not on each bind, and find the current row
         * through getAdapterPosition when the event fires.
         */
        Holder(View itemView) {
            super(itemView);
            ivDeviceImage = itemView.findViewById(R.id.iv_device_image);
            tvName = itemView.findViewById(R.id.tv_name);
            shLinkage = itemView.findViewById(R.id.sh_linkage);
            shLinkage.setOnCheckedChangeListener(this);
            divider = itemView.findViewById(R.id.divider);
            rlSetting = itemView.findViewById(R.id.rl_set);
            rlSetting.setOnClickListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // isPressed is true only while the user touches the switch, so checks set in
            // onBindViewHolder are not reported.
            if (onItemClickListener != null && compoundButton.isPressed()) {
                onItemClickListener.onCheck(getAdapterPosition(), b);
            }
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.toSetting(getAdapterPosition());
            }
        }
    }

    /**
     * Both callbacks receive a row position, which callers can resolve with getItem.
     */
    public interface OnItemClickListener {
        void onCheck(int index, boolean isChecked);

        void toSetting(int adapterPosition);
    }

}
