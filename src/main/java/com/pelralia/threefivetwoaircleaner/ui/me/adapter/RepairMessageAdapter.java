/*
 * Shows Message rows in the repair layout, each with a divider, and lets the user open or delete a
 * row. A tap on the main area reports the message to OnReadListener and then rebinds that row. A
 * tap on the delete button removes the row with an animation. Rows come only from setMessageList
 * into a list the adapter owns.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.me.data.Message;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RepairMessageAdapter extends RecyclerView.Adapter<RepairMessageAdapter.Holder> {

    private List<Message> messageList = new ArrayList<>();
    private OnReadListener onReadListener;

    public void setMessageList(List<Message> list) {
        // Adds to the current rows instead of replacing them, so calling twice shows both batches;
        // null input is not allowed.
        messageList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnReadListener(OnReadListener onReadListener) {
        this.onReadListener = onReadListener;
    }

    public void read(int position) {
        Message message = messageList.get(position);
        // Rebinds just this row; an out-of-range position makes get throw.
        notifyItemChanged(position);
    }

    public void delete(int position) {
        messageList.remove(position);
        // notifyItemRemoved animates the removal and shifts later positions, so holders must read
        // their position at click time.
        notifyItemRemoved(position);
    }

    public Message getMessage(int position) {
        return messageList.get(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repair_message, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Message message = getMessage(position);

        // Hiding the last divider with INVISIBLE keeps its height. Setting visibility in both
        // branches resets holders that are reused from other positions.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivIco;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        View bvNotice;
        View divider;

        Holder(View itemView) {
            super(itemView);
            ivIco = itemView.findViewById(R.id.iv_ico);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            bvNotice = itemView.findViewById(R.id.bv_notice);
            divider = itemView.findViewById(R.id.divider);

            itemView.findViewById(R.id.rl_main).setOnClickListener(this);
            itemView.findViewById(R.id.btn_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // During a removal or before the next layout a holder can have no position, and
            // continuing would index the list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int vid = v.getId();
            if (vid == R.id.rl_main) {
                if (onReadListener != null) {
                    // Calling the listener before read lets it act while the row is still at this
                    // position.
                    onReadListener.onRead(getMessage(position));
                }
                read(position);
            } else if (vid == R.id.btn_delete) {
                delete(position);
            }
        }

    }

    public interface OnReadListener {
        void onRead(Message message);
    }

}
