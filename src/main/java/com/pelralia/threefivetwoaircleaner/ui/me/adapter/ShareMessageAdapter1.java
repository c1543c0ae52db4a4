/*
 * Shows share messages in a RecyclerView, wrapping each XgShareMsg in a MessageItem that adds a
 * chosen flag, and picks one of two row layouts by message type. Rows take part in a choose mode:
 * intoChooseMode clears all flags and slides every row left to reveal its choose icon, taps toggle
 * flags while chooseCount tracks how many are set, and deleteChosenList or exitChooseMode leave
 * the mode. setup must run first, because the mode methods use the swipe touch listener it
 * creates. Accept taps and deletions are reported through OnChooseListener.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.XgShareMsg;
import com.pelralia.threefivetwoaircleaner.util.TimeUtils;
import com.pelralia.threefivetwoaircleaner.widget.recyclerview.EnhanceSwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享消息
 */
public class ShareMessageAdapter1 extends RecyclerView.Adapter<ShareMessageAdapter1.Holder> {

    /**
     * Row order here is adapter position order; every notify call below uses these indices.
     */
    private List<MessageItem> messageList = new ArrayList<>();
    private boolean inChooseMode;
    /**
     * Kept equal to the number of items with isChosen set: choose, chooseAll and the row delete
     * button adjust it, and list replacement and both mode changes reset it to 0.
     */
    private int chooseCount = 0;

    private OnChooseListener onChooseListener;
    private EnhanceSwipeItemLayout.OnSwipeItemTouchListener swipeItemTouchListener;

    /**
     * Builds fresh unchosen wrappers, so the count must restart at 0; a null list just leaves the
     * adapter empty, and inChooseMode is left as it was.
     */
    public void setMessageList(List<XgShareMsg> messageList) {
        this.messageList.clear();
        chooseCount = 0;
        if (messageList != null) {
            for (XgShareMsg content : messageList) {
                this.messageList.add(new MessageItem(content, false));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The listener made here is the one intoChooseMode and exitChooseMode switch on and off, so
     * this has to be called before either of them.
     */
    public void setup(RecyclerView targetView) {
        swipeItemTouchListener = new EnhanceSwipeItemLayout.OnSwipeItemTouchListener(targetView.getContext());
        targetView.addOnItemTouchListener(swipeItemTouchListener);
        targetView.setAdapter(this);
    }

    //--------Choose Event--------
    public boolean isInChooseMode() {
        return inChooseMode;
    }

    public int getChooseCount() {
        return chooseCount;
    }

    /**
     * A full rebind is needed because every visible row must scroll left and redraw its icon as
     * unchosen.
     */
    public void intoChooseMode() {
        inChooseMode = true;
        chooseCount = 0;
        swipeItemTouchListener.setTouchEnabled(true);
        for (int i = 0; i < messageList.size(); i++) {
            MessageItem item = messageList.get(i);
            item.isChosen = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Outside choose mode this does nothing; for example, with a count of 2, tapping an already
     * chosen row makes it unchosen and the count 1.
     */
    public void choose(int position) {
        if (inChooseMode) {
            MessageItem item = this.messageList.get(position);
            item.isChosen = !item.isChosen;
            if (item.isChosen) {
                chooseCount++;
            } else {
                chooseCount--;
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Skips the rebind when nothing would change: with 5 items and a count of 5, chooseAll(true)
     * returns at once, as does chooseAll(false) with a count of 0.
     */
    public void chooseAll(boolean isChosen) {
        if (inChooseMode) {
            if (isChosen && chooseCount == messageList.size() ||
                    !isChosen && chooseCount == 0) {
                return;
            }
            for (MessageItem item : messageList) {
                item.isChosen = isChosen;
            }
            chooseCount = isChosen ? messageList.size() : 0;
            notifyDataSetChanged();
        }
    }

    /**
     * Works even outside choose mode and always ends by leaving it.
     */
    public void deleteChosenList() {
        if (messageList.size() > 0) {
            // notify with the original positions before anything is removed
            for (int i = 0; i < messageList.size(); i++) {
                MessageItem tem = messageList.get(i);
                if (tem.isChosen) {
                    if (onChooseListener != null) {
                        onChooseListener.onDelete(tem.content, i);
                    }
                }
            }
            // Removal walks backwards so indices not yet visited stay valid; with items 1 and 3 of
            // 5 chosen, the listener first hears 1 and 3, then index 3 and index 1 are removed in
            // that order.
            for (int i = messageList.size() - 1; i >= 0; i--) {
                MessageItem tem = messageList.get(i);
                if (tem.isChosen) {
                    messageList.remove(i);
                }
            }
        }
        exitChooseMode();
    }

    /**
     * The full rebind lets each row scroll back to its reset position in onBindViewHolder.
     */
    public void exitChooseMode() {
        inChooseMode = false;
        chooseCount = 0;
        swipeItemTouchListener.setTouchEnabled(false);
        notifyDataSetChanged();
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * Swaps only the message and keeps the row's chosen flag.
     */
    public void change(int position, XgShareMsg content) {
        messageList.get(position).content = content;
        notifyItemChanged(position);
    }

    /**
     * Leaves chooseCount alone; the delete button handler lowers it itself before calling this.
     */
    public void delete(int position) {
        messageList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returns null instead of throwing for an index outside the list.
     */
    public XgShareMsg getMessage(int position) {
        if (position >= 0 && position < messageList.size()) {
            return messageList.get(position).content;
        }
        return null;
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        EnhanceSwipeItemLayout rootLayout;
        ImageView ivIco;
        TextView tvTitle;
        TextView tvContent;
        View divider;
        View bvNotice;

        TextView tvAgree;
        TextView tvAgreed;

        ImageView ivChoose;

        Holder(View itemView, int viewType) {
            super(itemView);
            rootLayout = (EnhanceSwipeItemLayout) itemView;
            ivIco = itemView.findViewById(R.id.iv_ico);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            divider = itemView.findViewById(R.id.divider);
            bvNotice = itemView.findViewById(R.id.bv_notice);

            // Type 0 rows do not look up the agree views, so tvAgree and tvAgreed stay null for
            // them and are read only for other types.
            if (viewType != 0) {
                tvAgree = itemView.findViewById(R.id.tv_agree);
                tvAgreed = itemView.findViewById(R.id.tv_agreed);

                tvAgree.setOnClickListener(this);
            }

            ivChoose = itemView.findViewById(R.id.iv_choose);

            ivChoose.setOnClickListener(this);
            itemView.findViewById(R.id.rl_main).setOnClickListener(this);
            itemView.findViewById(R.id.btn_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row has no current adapter position, so there is no item to
            // act on.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            MessageItem item = messageList.get(position);
            int id = v.getId();
            if (id == R.id.rl_main) {
                choose(position);
            } else if (id == R.id.tv_agree) {
                if (onChooseListener != null) {
                    onChooseListener.onAccept(item.content, position);
                }
            } else if (id == R.id.btn_delete) {
                // The swipe delete acts only when a listener is set; a chosen row lowers the count
                // first so it stays equal to the chosen items left, and the listener gets the
                // position the row had before removal.
                if (onChooseListener != null) {
                    if (inChooseMode && item.isChosen) {
                        chooseCount--;
                    }
                    delete(position);
                    onChooseListener.onDelete(item.content, position);
                }
            } else if (id == R.id.iv_choose) {
                choose(position);
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes from a message type of "accept", as getItemViewType shows.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_share_message_accept1, parent, false);
            return new Holder(itemView, viewType);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_share_message_share1, parent, false);
            return new Holder(itemView, viewType);
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int index) {
        int viewType = getItemViewType(index);
        MessageItem item = messageList.get(index);
        holder.tvTitle.setText(item.content.getContent());
        if (viewType != 0) {
            // An agree state of 1 swaps the agree button for the agreed label; INVISIBLE keeps
            // both views' space in the layout.
            if (item.content.getAgreeState() == 1) {
                holder.tvAgree.setVisibility(View.INVISIBLE);
                holder.tvAgreed.setVisibility(View.VISIBLE);
            } else {
                holder.tvAgreed.setVisibility(View.INVISIBLE);
                holder.tvAgree.setVisibility(View.VISIBLE);
            }
        }
        holder.tvContent.setText(TimeUtils.formatMessageTime(item.content.getAcceptTime()));

        // Only the current last row hides its divider.
        if (index == getItemCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // In choose mode the row is scrolled left so the choose icon shows, with the icon matching
        // its flag; outside it the row scrolls back.
        if (inChooseMode) {
            int resId = item.isChosen ? R.mipmap.custom_time_selected_icon :
                    R.mipmap.custom_time_unselected_icon;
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
    public int getItemViewType(int index) {
        MessageItem item = messageList.get(index);
        // Any message type other than "accept" gives type 1; a null message type would throw here.
        return item.content.getMessageType().equals("accept") ? 0 : 1;
    }

    /**
     * Model
     */

    private class MessageItem {
        XgShareMsg content;
        boolean isChosen;

        MessageItem(XgShareMsg content, boolean isChosen) {
            this.content = content;
            this.isChosen = isChosen;
        }
    }

    /**
     * onDelete is called both for a single swipe delete and once per chosen item in
     * deleteChosenList.
     */
    public interface OnChooseListener {
        void onAccept(XgShareMsg content, int position);

        void onDelete(XgShareMsg content, int position);
    }

}
