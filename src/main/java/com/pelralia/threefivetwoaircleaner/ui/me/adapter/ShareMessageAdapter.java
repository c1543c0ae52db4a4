/*
 * Shows device share messages in a RecyclerView with two row layouts: one for messages whose type
 * is "accept", and one for all others, which also carries agree controls. setMessageList copies
 * the messages, getItemViewType picks the layout, and onCreateViewHolder inflates it.
 * Holder.onClick passes taps on agree, delete and mark to one OnClickListener along with the
 * message and its position. change, delete and getMessage edit or read the list by position.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.XgShareMsg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description: 设备分享消息列表适配器
 */
@Deprecated
public class ShareMessageAdapter extends RecyclerView.Adapter<ShareMessageAdapter.Holder> {

    /**
     * A single Date is reused for every bind; onBindViewHolder sets its time before formatting it.
     */
    private Date date = new Date();
    /**
     * Hours and minutes on a 24-hour clock, e.g. "09:05".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private List<XgShareMsg> messageList = new ArrayList<>();

    public void setMessageList(List<XgShareMsg> messages) {
        messageList.clear();
        if (messages != null) {
            messageList.addAll(messages);
        }
        notifyDataSetChanged();
    }


    //事件接口,在哪一项上发生事件
    public interface OnClickListener {
        //标记已阅
        void onMark(XgShareMsg content, int position);

        //同意分享
        void onAccept(XgShareMsg content, int position);

        void onDelete(XgShareMsg content, int position);
    }


    @Override
    public int getItemViewType(int position) {
        XgShareMsg msg = messageList.get(position);

        String type = msg.getMessageType();
        // Gives 0 when the type equals "accept" and 1 for any other value. This number chooses the
        // layout in onCreateViewHolder and decides whether Holder looks up the agree views.
        return type.equals("accept") ? 0 : 1;
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivIco;
        TextView tvTitle, tvContent;
        TextView tvAgree, tvAgreed;
        View bvNotice;

        Button btnMark;

        View divider;

        Holder(View itemView, int viewType) {
            super(itemView);

            ivIco = itemView.findViewById(R.id.iv_ico);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            divider = itemView.findViewById(R.id.divider);
            bvNotice = itemView.findViewById(R.id.bv_notice);

            // Only the non-accept layout has its agree and agreed views looked up. In type 0
            // holders tvAgree and tvAgreed stay null, so use them only when the view type is not
            // 0.
            if (viewType != 0) {
                tvAgree = itemView.findViewById(R.id.tv_agree);
                tvAgreed = itemView.findViewById(R.id.tv_agreed);
                tvAgree.setOnClickListener(this);
            }

            btnMark = itemView.findViewById(R.id.btn_mark);
            btnMark.setOnClickListener(this);

            itemView.findViewById(R.id.btn_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            //条目已被移除时忽略点击
            if (pos == RecyclerView.NO_POSITION)
                return;
            XgShareMsg m = messageList.get(pos);

            // With no listener set, taps are dropped without effect.
            if (onClickListener != null) {
                int id = v.getId();
                if (id == R.id.tv_agree) {
                    onClickListener.onAccept(m, pos);
                } else if (id == R.id.btn_delete) {
                    onClickListener.onDelete(m, pos);
                } else if (id == R.id.btn_mark) {
                    onClickListener.onMark(m, pos);
                }
            }
        }

    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }

    //重置某一个位置的消息
    public void change(int position, XgShareMsg content) {
        // Replaces the message object and rebinds only that one row.
        messageList.set(position, content);
        notifyItemChanged(position);
    }

    //删除指定位置的消息
    public void delete(int position) {
        messageList.remove(position);
        notifyItemRemoved(position);
    }

    //返回指定位置的消息
    public XgShareMsg getMessage(int position) {
        // A position out of range returns null.
        if (position >= 0 && position < messageList.size())
            return messageList.get(position);
        else
            return null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_message_accept, parent, false);
            return new Holder(v, viewType);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_message_share, parent, false);
            return new Holder(v, viewType);
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final int viewType = getItemViewType(position);
        XgShareMsg msg = getMessage(position);
        holder.tvTitle.setText(msg.getContent());

        //同意分享，需区分是否已经同意
        if (viewType != 0) {
            // agreeState 1 shows the agreed label where the agree button was; any other value
            // shows the button. Both views are set on every bind because holders are reused.
            if (msg.getAgreeState() == 1) {
                holder.tvAgree.setVisibility(View.INVISIBLE);
                holder.tvAgreed.setVisibility(View.VISIBLE);
            } else {
                holder.tvAgreed.setVisibility(View.INVISIBLE);
                holder.tvAgree.setVisibility(View.VISIBLE);
            }
        }

        // The time comes from acceptTime. For example, an accept time of 14:30 gives "14:30 "
        // followed by the device name.
        date.setTime(msg.getAcceptTime());
        holder.tvContent.setText(dateFormat.format(date) + " " + msg.getDeviceName());

        // The last row hides its divider.
        if (position == getItemCount() - 1)
            holder.divider.setVisibility(View.INVISIBLE);
        else
            holder.divider.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }
}
