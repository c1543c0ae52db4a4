/*
 * Shows received share messages in a RecyclerView with two row layouts, and offers a choose mode
 * in which rows are ticked and then deleted together. Each message is wrapped in a MessageItem
 * that carries a chosen flag, and chooseCount tracks how many flags are set; choose, chooseAll,
 * delete and the mode switches keep it in step. setup must run before intoChooseMode or
 * exitChooseMode, because it creates the swipe touch listener those methods enable and disable.
 * Row clicks go through ViewHolder.onClick to choose, delete or the OnChooseListener callbacks.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.XgShareMsg;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.pelralia.threefivetwoaircleaner.widget.recyclerview.EnhanceSwipeItemLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShareDevicesReceiveAdapter extends RecyclerView.Adapter<ShareDevicesReceiveAdapter.ViewHolder> {
    private static final String TAG = "ShareDevicesReceiveAdap";
    private List<MessageItem> messageList;
    /**
     * One Date reused by every bind as scratch for formatting, so no new object is made per row.
     */
    private Date date = new Date();
    /**
     * Start of the local day on which the adapter was built. It is computed once and not
     * refreshed.
     */
    private long currentDayMills;
    private SimpleDateFormat hourFormat;
    private SimpleDateFormat dayFormat;
    private EnhanceSwipeItemLayout.OnSwipeItemTouchListener swipeItemTouchListener;
    private OnChooseListener onChooseListener;
    private boolean inChooseMode;
    private int chooseCount;

    public ShareDevicesReceiveAdapter(List<MessageItem> messageList) {
        this.messageList = messageList;

        // Zeroing the hour, minute, second and millisecond turns the current time into the start
        // of today.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        currentDayMills = calendar.getTimeInMillis();

        hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        dayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());

        chooseCount = 0;
    }

    /**
     * Refills the constructor's list in place, so that list must be mutable; null just empties it.
     * New items start unchosen and chooseCount is reset to 0, but inChooseMode is left as it was.
     */
    public void setMessageList(List<XgShareMsg> messages) {
        messageList.clear();
        if (messages != null) {
            for(XgShareMsg message : messages) {
                messageList.add(new MessageItem(message, false));
            }
        }
        chooseCount = 0;
        notifyDataSetChanged();
    }

    /**
     * Creates the swipe touch listener that the choose-mode methods use. If this has not run,
     * those methods throw a NullPointerException.
     */
    public void setup(RecyclerView root) {
        swipeItemTouchListener = new EnhanceSwipeItemLayout.OnSwipeItemTouchListener(root.getContext());
        root.addOnItemTouchListener(swipeItemTouchListener);
        root.setAdapter(this);
    }

    public boolean isInChooseMode() {
        return inChooseMode;
    }

    public int getChooseCount() {
        return chooseCount;
    }

    /**
     * Clears every chosen flag so that a count of 0 matches the rows.
     */
    public void intoChooseMode() {
        inChooseMode = true;
        chooseCount = 0;
        swipeItemTouchListener.setTouchEnabled(true);
        for(int i = 0; i < messageList.size(); i++) {
            MessageItem item = messageList.get(i);
            item.isChosen = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing outside choose mode. The count moves by one with each toggle, so it stays equal
     * to the number of chosen items; for example, with two chosen, ticking a third gives 3.
     */
    public void choose(int pos) {
        if (inChooseMode) {
            MessageItem item = messageList.get(pos);
            item.isChosen = !item.isChosen;
            if (item.isChosen) {
                chooseCount++;
            } else {
                chooseCount--;
            }
            notifyItemChanged(pos);
        }
    }

    /**
     * Returns early when the rows are already in the requested state. For example, with 5 items
     * and chooseCount 5, chooseAll(true) skips the rebind.
     */
    public void chooseAll(boolean newState) {
        if (!inChooseMode) {
            return;
        }

        if (newState) {
            if (chooseCount == messageList.size())
            return;
        } else {
            if (chooseCount == 0)
            return;
        }

        for(MessageItem item : messageList) {
            item.isChosen = newState;
        }
        chooseCount = newState?messageList.size():0;
        notifyDataSetChanged();
    }

    /**
     * The first pass reports each chosen item with its index before anything is removed. The
     * second pass then removes the items, and exitChooseMode resets the count and rebinds every
     * row.
     */
    public void deleteChosenList() {
        if (messageList.size() > 0) {
            for (int i = 0; i < messageList.size(); i++) {
                MessageItem item = messageList.get(i);
                if (item.isChosen && onChooseListener != null) {
                    onChooseListener.onDelete(item.content, i);
                }
            }
            // Walks backwards so that removing an item does not shift the indexes still to be
            // checked.
            for(int i = messageList.size() - 1; i >= 0; i--) {
                MessageItem item = messageList.get(i);
                if (item.isChosen) {
                    messageList.remove(i);
                }
            }

        }
        exitChooseMode();
    }

    public void exitChooseMode() {
        inChooseMode = false;
        chooseCount = 0;
        swipeItemTouchListener.setTouchEnabled(false);
        notifyDataSetChanged();
    }

    public void setOnChooseListener(OnChooseListener listener) {
        onChooseListener = listener;
    }

    /**
     * Replaces only the message and keeps the row's chosen flag.
     */
    public void change(int pos, XgShareMsg newContent) {
        messageList.get(pos).content = newContent;
        notifyItemChanged(pos);
    }

    /**
     * The count drops only when a chosen row is removed in choose mode, which keeps it equal to
     * the number of chosen items.
     */
    public void delete(int pos) {
        MessageItem removed = messageList.remove(pos);
        if (inChooseMode && removed.isChosen) {
            chooseCount--;
        }
        notifyItemRemoved(pos);
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    public XgShareMsg getMessage(int pos) {
        if (pos >= 0 && pos < messageList.size()) {
            return messageList.get(pos).content;
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        ViewHolder viewHolder = null;
        // View type 0 (accept messages) uses the accept layout; every other type uses the share
        // layout.
        if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_share_message_accept1, parent, false);
            viewHolder = new ViewHolder(itemView, viewType);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_share_message_share1, parent, false);
            viewHolder = new ViewHolder(itemView, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int msgType = getItemViewType(position);
        MessageItem msg = messageList.get(position);

        holder.tvTitle.setText(msg.content.getContent());

        // Only non-accept holders look up the agree views, so they are used only here. An agree
        // state of 1 shows the agreed label in place of the agree button.
        if (msgType != 0) {
            if (msg.content.getAgreeState() == 1) {
                holder.tvAgree.setVisibility(View.INVISIBLE);
                holder.tvAgreed.setVisibility(View.VISIBLE);
            } else {
                holder.tvAgreed.setVisibility(View.INVISIBLE);
                holder.tvAgree.setVisibility(View.VISIBLE);
            }
        }

        // Times before today's start show as month-day, and later ones as hour:minute, each
        // followed by the device name.
        date.setTime(msg.content.getAcceptTime());
        if (msg.content.getAcceptTime() < currentDayMills) {
            holder.tvContent.setText(dayFormat.format(date) + " " + msg.content.getDeviceName());
        } else {
            holder.tvContent.setText(hourFormat.format(date) + " " + msg.content.getDeviceName());
        }

        // The last row hides its divider.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // In choose mode, each row is shifted with scrollToLeft and shows its selected or
        // unselected icon; outside choose mode, the row is reset.
        if (inChooseMode) {
            int resId = msg.isChosen?R.mipmap.custom_time_selected_icon:R.mipmap.custom_time_unselected_icon;
            holder.ivChoose.setImageResource(resId);
            holder.rootLayout.scrollToLeft();
        } else {
            holder.rootLayout.scrollToReset();
        }

    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        MessageItem message = messageList.get(position);
        //accept类型的消息为0，其余为1
        return message.content.getMessageType().equals("accept") ? 0 : 1;
    }

    /**
     * Pairs a message with its chosen flag. The adapter reads and writes both fields directly.
     */
    public static class MessageItem {
        XgShareMsg content;
        boolean isChosen;

        public MessageItem(XgShareMsg content, boolean isChosen) {
            this.content = content;
            this.isChosen = isChosen;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        EnhanceSwipeItemLayout rootLayout;
        ImageView ivIco;
        TextView tvTitle;
        TextView tvContent;
        View divider;
        View bvNotice;

        ImageView ivChoose;
        //控制不同view颠倒显示
        TextView tvAgree;
        TextView tvAgreed;

        /**
         * The cast requires the layout root to be an EnhanceSwipeItemLayout. For accept rows (type
         * 0), tvAgree and tvAgreed stay null.
         */
        ViewHolder(View itemView, int viewType) {
            super(itemView);
            rootLayout = (EnhanceSwipeItemLayout) itemView;
            ivIco = itemView.findViewById(R.id.iv_ico);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            divider = itemView.findViewById(R.id.divider);
            bvNotice = itemView.findViewById(R.id.bv_notice);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            ivChoose.setOnClickListener(this);
            itemView.findViewById(R.id.rl_main).setOnClickListener(this);
            itemView.findViewById(R.id.btn_delete).setOnClickListener(this);
            if (viewType != 0) {
                tvAgree = itemView.findViewById(R.id.tv_agree);
                tvAgreed = itemView.findViewById(R.id.tv_agreed);
                tvAgree.setOnClickListener(this);
                LogUtils.e(TAG, "ViewHolder: tvAgree");
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive while the holder has no adapter position are ignored.
            int adapterPos = getAdapterPosition();
            if (adapterPos == RecyclerView.NO_POSITION) {
                return;
            }
            MessageItem messageItem = messageList.get(adapterPos);
            LogUtils.e(TAG, "onClick:");
            switch (v.getId()) {
                case R.id.iv_choose:
                    choose(adapterPos);
                    break;
                case R.id.tv_agree:
                    LogUtils.e(TAG, "onClick: tv_agree");
                    if (onChooseListener != null) {
                        onChooseListener.onAccept(messageItem.content, adapterPos);
                    }
                    break;
                // The row is removed only when a listener is set, and the listener is then told
                // about the removed message.
                case R.id.btn_delete:
                    LogUtils.e(TAG, "onClick: btn_delete");
                    if (onChooseListener != null) {
                        delete(adapterPos);
                        onChooseListener.onDelete(messageItem.content, adapterPos);
                    }
                    break;
                // A tap on the main area toggles the row the same way as the choose icon.
                case R.id.rl_main:
                    choose(adapterPos);

                    break;
            }
        }
    }

    public interface OnChooseListener {
        void onAccept(XgShareMsg item, int pos);
        void onDelete(XgShareMsg item, int pos);
    }
}
