package com.pelralia.threefivetwoaircleaner.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.me.data.Message;
import com.pelralia.threefivetwoaircleaner.util.TimeUtils;
import com.pelralia.threefivetwoaircleaner.widget.BadgeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One row per message type, showing an unread badge, the latest content and its time.
 */
public class TotalMessageAdapter extends RecyclerView.Adapter<TotalMessageAdapter.Holder> {

    private List<Message> messageList = new ArrayList<>();
    private Date date = new Date();
    private long currentDayMills;
    private SimpleDateFormat hourFormat;
    private SimpleDateFormat dayFormat;

    private OnCheckListener onCheckListener;

    public TotalMessageAdapter() {
        // Start of the current day in the default time zone, taken when the adapter is
        // constructed.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        currentDayMills = calendar.getTimeInMillis();
        hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        dayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    }

    //--------Data Event--------
    public void setMessageList(List<Message> messageList) {
        // Entries are copied into the adapter's own list; a null list clears it.
        this.messageList.clear();
        if (messageList != null) {
            this.messageList.addAll(messageList);
        }
        notifyDataSetChanged();
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivImage;
        BadgeView bvNumber;
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;
        View divider;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            bvNumber = itemView.findViewById(R.id.bv_number);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            divider = itemView.findViewById(R.id.divider);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onCheckListener != null) {
                // The listener receives the row's type string, which is also the title shown for
                // that row.
                int position = getAdapterPosition();
                Message message = messageList.get(position);
                onCheckListener.onCheck(message.getType());
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_total_message, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int index) {
        Message message = messageList.get(index);

        // The last row hides its divider.
        if (index == getItemCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The badge is hidden only when the count is exactly zero.
        if (message.getCount() != 0) {
            holder.bvNumber.setVisibility(View.VISIBLE);
            holder.bvNumber.setValue(message.getCount());
        } else {
            holder.bvNumber.setVisibility(View.INVISIBLE);
        }

        // Types are matched by exact string and all listed cases set the same icon; any other type
        // keeps whatever image the layout or the recycled view already holds.
        switch (message.getType()){
            case "\u6545\u969c\u62a5\u4fee":
                holder.ivImage.setImageResource(R.mipmap.item_system_message_icon);
                break;
            case "\u7cfb\u7edf\u901a\u77e5":
                holder.ivImage.setImageResource(R.mipmap.item_system_message_icon);
                break;
            case "\u8bbe\u5907\u5171\u4eab":
                holder.ivImage.setImageResource(R.mipmap.item_system_message_icon);
                break;
            default:
                break;
        }


        holder.tvTitle.setText(message.getType());

        holder.tvContent.setText(message.getContent());

        holder.tvTime.setText(TimeUtils.formatMessageTime(message.getTime()));
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Event
     */

    public interface OnCheckListener {
        void onCheck(String type);
    }
}
