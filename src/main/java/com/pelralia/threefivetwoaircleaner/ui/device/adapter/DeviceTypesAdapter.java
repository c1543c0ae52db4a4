/*
 * Shows the device types that can be added as a RecyclerView list of names and icons, and reports
 * the tapped item through OnItemClickListener. setDeviceTypeList replaces the whole list and
 * rebinds all rows.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.device.data.AddDeviceItem;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypesAdapter extends RecyclerView.Adapter<DeviceTypesAdapter.Holder> {

    private List<AddDeviceItem> itemList = new ArrayList<>();

    /**
     * Clears, then copies the given items, so the adapter keeps its own list.
     */
    public void setDeviceTypeList(List<AddDeviceItem> addDeviceItems) {
        itemList.clear();
        itemList.addAll(addDeviceItems);
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_device, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AddDeviceItem item = itemList.get(position);
        holder.tvName.setText(item.getName());
        // The type's numeric value, 1 to 5, picks the icon; other values keep the recycled view's
        // icon. This numbering differs from DeviceListAdapter, where type 1 is the detector.
        switch (item.getType().getValue()) {
            case 1:
                holder.ivDeviceImage.setImageResource(R.mipmap.equipment_x83_small_icon);
                break;
            case 2:
                holder.ivDeviceImage.setImageResource(R.mipmap.equipment_x50_small_icon);
                break;
            case 3:
                holder.ivDeviceImage.setImageResource(R.mipmap.equipment_m25_small_icon);
                break;
            case 4:
                holder.ivDeviceImage.setImageResource(R.mipmap.equipment_g30_small_icon);
                break;
            case 5:
                holder.ivDeviceImage.setImageResource(R.mipmap.equipment_fr360_small_icon);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;
        ImageView ivDeviceImage;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivDeviceImage = itemView.findViewById(R.id.iv_device_image);
            itemView.setOnClickListener(this);
        }

        /**
         * Resolves the item from getAdapterPosition at the moment of the tap, and does nothing
         * when no listener is set.
         */
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                AddDeviceItem item = itemList.get(getAdapterPosition());
                onItemClickListener.onChoose(item);
            }
        }

    }

    public interface OnItemClickListener {
        void onChoose(AddDeviceItem item);
    }

}
