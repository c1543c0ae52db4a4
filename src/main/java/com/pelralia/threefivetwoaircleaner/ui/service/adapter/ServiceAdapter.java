/*
 * Builds a fixed menu of four service entries (device filter, store, common question and feedback)
 * and shows each one as an icon and a name with an optional notice dot. The constructor creates
 * the entries in order so that each entry's type equals its index. This lets notice address a row
 * by its type, and lets a click report the type through OnItemClickListener.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.Holder> {

    /**
     * These constants equal the indices the constructor assigns, 0 to 3.
     */
    public static final int TYPE_DEVICE_FILTER = 0;
    public static final int TYPE_ONLINE_STORE = 1;
    public static final int TYPE_COMMON_QUESTION = 2;
    public static final int TYPE_FEEDBACK = 3;

    private OnItemClickListener onItemClickListener;

    private List<Item> items = new ArrayList<>();

    public ServiceAdapter(Context context) {
        // The two arrays are parallel: index i gives the name and the icon for type i, so their
        // order must match the TYPE constants.
        int[] itemStr = {R.string.service_device_filter, R.string.me_store, R.string.service_common_question,
                R.string.service_feedback};
        int[] itemIco = {R.drawable.ico_device_filter, R.drawable.ico_me_store, R.drawable.ico_common_question,
                R.drawable.ico_feedback};
        Item item;
        // Builds four rows with the notice off; for example, i = 2 gives the common question
        // string and icon with type 2.
        for (int i = 0; i < 4; i++) {
            item = new Item();
            item.name = itemStr[i];
            item.notice = false;
            item.ico = itemIco[i];
            item.type = i;
            items.add(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Types outside 0 to 3 are ignored. A valid type is also the row index, so only that row is
     * redrawn.
     */
    public void notice(int type, boolean notice) {
        if (type < 0 || type > 3) {
            return;
        }
        this.items.get(type).notice = notice;
        notifyItemChanged(type);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_notice, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Item item = items.get(position);
        holder.tvName.setText(item.name);
        holder.ivIco.setImageResource(item.ico);
        // INVISIBLE keeps the dot's space, so the row's layout does not shift when a notice
        // appears.
        holder.ivNotice.setVisibility(item.notice ? View.VISIBLE : View.INVISIBLE);
        // The divider shows on rows 0 and 2 and is removed on rows 1 and 3.
        holder.divider.setVisibility((position == 2 || position == 0) ? View.VISIBLE : View.GONE);
        // Of the four rows, only row 2 shows the spacer.
        holder.space.setVisibility((position == 2 || position == 4) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int type);
    }

    /**
     * name and ico hold resource ids, not text or images.
     */
    private class Item {
        int name;
        boolean notice;
        int ico;
        int type;
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivIco, ivNotice;
        TextView tvName;
        View divider, space;

        Holder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ivIco = itemView.findViewById(R.id.iv_ico);
            tvName = itemView.findViewById(R.id.tv_name);
            ivNotice = itemView.findViewById(R.id.iv_notice);
            divider = itemView.findViewById(R.id.divider);
            space = itemView.findViewById(R.id.view_space);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                int position = getAdapterPosition();
                // Reports the item's type rather than its position; for these entries the two are
                // equal.
                Item item = items.get(position);
                onItemClickListener.onItemClick(item.type);
            }
        }
    }
}
