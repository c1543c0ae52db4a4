/*
 * Lists XgNoticeMsg notifications in swipeable rows and supports a multi-select mode for batch
 * deletion. Each message is wrapped in a MessageItem with its chosen flag, and chooseCount tracks
 * how many are chosen so select-all checks need no scan. setup must run before entering or leaving
 * choose mode, because both use the swipe touch listener it installs. Row taps open the message
 * through OnChooseListener outside choose mode and toggle selection inside it. Delete buttons
 * remove one row, and deleteChosenList removes all chosen rows and leaves choose mode.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.XgNoticeMsg;
import com.pelralia.threefivetwoaircleaner.util.TimeUtils;
import com.pelralia.threefivetwoaircleaner.widget.recyclerview.EnhanceSwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class NoticeMessageAdapter1 extends RecyclerView.Adapter<NoticeMessageAdapter1.Holder> {

    /**
     * Wrappers stay inside the adapter; callers see only the XgNoticeMsg content through
     * getMessage and the listener.
     */
    private List<MessageItem> messageList = new ArrayList<>();
    private OnChooseListener onChooseListener;

    private boolean inChooseMode;
    /**
     * Meant to equal the number of items with isChosen set; the methods that flip flags or drop
     * chosen rows adjust it.
     */
    private int chooseCount = 0;
    private EnhanceSwipeItemLayout.OnSwipeItemTouchListener swipeItemTouchListener;

    public void setMessageList(List<XgNoticeMsg> list) {
        // Replacing the list resets the count, so selections from an older list never carry over;
        // a null list gives an empty adapter.
        messageList.clear();
        chooseCount = 0;
        if (list != null) {
            for (XgNoticeMsg content : list) {
                messageList.add(new MessageItem(content, false));
            }
        }
        notifyDataSetChanged();
    }

    public void setup(RecyclerView recyclerView) {
        // Stored so choose mode can switch the rows' swipe touch handling on and off.
        recyclerView.addOnItemTouchListener(swipeItemTouchListener = new EnhanceSwipeItemLayout.OnSwipeItemTouchListener(recyclerView.getContext()));
        recyclerView.setAdapter(this);
    }

    public boolean isInChooseMode() {
        return inChooseMode;
    }

    public int getChooseCount() {
        return chooseCount;
    }

    public void intoChooseMode() {
        // Entering clears every flag so the count of zero matches the items.
        inChooseMode = true;
        chooseCount = 0;
        swipeItemTouchListener.setTouchEnabled(true);
        for (int i = 0; i < messageList.size(); i++) {
            MessageItem item = messageList.get(i);
            item.isChosen = false;
        }
        notifyDataSetChanged();
    }

    public void choose(int position) {
        if (inChooseMode) {
            MessageItem item = messageList.get(position);
            // Example: with chooseCount 2, choosing an unchosen row sets its flag and makes the
            // count 3, and choosing it again brings it back to 2. Outside choose mode the call
            // does nothing.
            item.isChosen = !item.isChosen;
            if (item.isChosen) {
                chooseCount++;
            } else {
                chooseCount--;
            }
            notifyItemChanged(position);
        }
    }

    public void chooseAll(boolean chosen) {
        // Returns early outside choose mode or when nothing would change, for example chosen true
        // with 5 of 5 already chosen, which saves a full rebind.
        if (!inChooseMode || (chosen && chooseCount == messageList.size()) || (!chosen && chooseCount == 0)) {
            return;
        }
        for (MessageItem item : messageList) {
            item.isChosen = chosen;
        }
        if (chosen) {
            chooseCount = messageList.size();
        } else {
            chooseCount = 0;
        }
        notifyDataSetChanged();
    }

    public void deleteChosenList() {
        if (messageList.size() > 0) {
            // The listener gets each chosen message with its index before any removal: rows chosen
            // at 1 and 3 are reported as 1 and 3.
            for (int i = 0; i < messageList.size(); i++) {
                MessageItem choice = messageList.get(i);
                if (choice.isChosen) {
                    if (onChooseListener != null) {
                        onChooseListener.onDelete(choice.content, i);
                    }
                }
            }
            // Walking backwards keeps the indices still to visit valid. Going forward with rows 1
            // and 2 chosen, removing 1 would move row 2 to index 1 and skip it.
            for (int i = messageList.size() - 1; i >= 0; i--) {
                MessageItem choice = messageList.get(i);
                if (choice.isChosen) {
                    messageList.remove(i);
                }
            }
        }
        // Runs even on an empty list, so this call always ends choose mode, and exitChooseMode
        // rebinds all rows.
        exitChooseMode();
    }

    public void exitChooseMode() {
        inChooseMode = false;
        chooseCount = 0;
        swipeItemTouchListener.setTouchEnabled(false);
        notifyDataSetChanged();
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public void change(int position, XgNoticeMsg content) {
        messageList.get(position).content = content;
        notifyItemChanged(position);
    }

    public void delete(int position) {
        messageList.remove(position);
        notifyItemRemoved(position);
    }

    public XgNoticeMsg getMessage(int position) {
        // Out-of-range positions give null instead of throwing, so callers must handle null.
        if (position < 0 || position >= messageList.size()) {
            return null;
        } else {
            return messageList.get(position).content;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repair_message1, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MessageItem item = messageList.get(position);
        holder.tvTitle.setText(item.content.getType());
        holder.tvContent.setText(item.content.getContent());
        holder.ivIcon.setImageResource(R.drawable.ico_me_message_notice);
        // TimeUtils turns the message's time into the displayed string.
        String time = TimeUtils.formatMessageTime(item.content.getTime());
        holder.tvTime.setText(time);

        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Choose mode shifts each row with scrollToLeft to show its choose icon. Normal mode
        // resets the row, so a recycled holder does not keep an earlier offset.
        if (inChooseMode) {
            int chooseId = item.isChosen ? R.mipmap.custom_time_selected_icon : R.mipmap.custom_time_unselected_icon;
            holder.ivChoose.setImageResource(chooseId);
            holder.rootLayout.scrollToLeft();
        } else {
            holder.rootLayout.scrollToReset();
        }
        // Read state 1 hides the unread badge; any other value shows it.
        holder.bvNotice.setVisibility(item.content.getReadState() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        View divider;
        View bvNotice;
        ImageView ivIcon;
        ImageView ivChoose;
        EnhanceSwipeItemLayout rootLayout;
        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rootLayout = (EnhanceSwipeItemLayout) itemView;
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            divider = itemView.findViewById(R.id.divider);
            bvNotice = itemView.findViewById(R.id.bv_notice);
            ivIcon = itemView.findViewById(R.id.iv_ico);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            ivChoose.setOnClickListener(this);

            itemView.findViewById(R.id.rl_main).setOnClickListener(this);
            itemView.findViewById(R.id.btn_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION appears while a row is being removed or changes await layout; using it
            // would index the list with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The item is fetched before any delete, so the listener below still gets the removed
            // message.
            MessageItem item = messageList.get(position);
            int vid = v.getId();
            if (vid == R.id.rl_main) {
                if (inChooseMode) {
                    choose(position);
                } else {
                    if (onChooseListener != null) {
                        onChooseListener.onLook(item.content);
                    }
                    notifyItemChanged(position);
                }
            } else if (vid == R.id.btn_delete) {
                if (onChooseListener != null) {
                    // Keeps chooseCount in step when a chosen row is deleted on its own.
                    if (inChooseMode && item.isChosen) {
                        chooseCount--;
                    }
                    delete(position);
                    // The row is already gone when the listener runs, and it gets the position the
                    // row had.
                    onChooseListener.onDelete(item.content, position);
                }
            }else if (vid == R.id.iv_choose) {
                choose(position);
            }
        }

    }

    public interface OnChooseListener {
        void onLook(XgNoticeMsg message);

        void onDelete(XgNoticeMsg message, int position);
    }

    /**
     * Pairs a message with its selection flag so the flag moves with the row when rows are
     * removed.
     */
    private class MessageItem {
        XgNoticeMsg content;
        boolean isChosen;

        MessageItem(XgNoticeMsg content, boolean isChosen) {
            this.content = content;
            this.isChosen = isChosen;
        }

    }

}
