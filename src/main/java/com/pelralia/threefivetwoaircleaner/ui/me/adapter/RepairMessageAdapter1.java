/*
 * Shows repair messages in a RecyclerView where each row is a swipe layout with a choose icon, and
 * keeps a chosen flag for each message. setup attaches the swipe touch listener and installs this
 * adapter. setMessageList wraps each message in a MessageItem that starts unchosen.
 * intoChooseMode, choose, chooseAll, deleteChosenList and exitChooseMode switch between normal and
 * choose mode and keep chooseCount equal to the number of chosen rows. Taps on a row go through
 * Holder.onClick, which either toggles a choice or tells the OnChooseListener to view or delete
 * the message.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.XgRepairMsg;
import com.pelralia.threefivetwoaircleaner.util.TimeUtils;
import com.pelralia.threefivetwoaircleaner.widget.recyclerview.EnhanceSwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 报修消息列表适配器
 */

public class RepairMessageAdapter1 extends RecyclerView.Adapter<RepairMessageAdapter1.Holder> {

    /**
     * Wrapped messages in display order; every position argument in this adapter indexes into this
     * list.
     */
    private List<MessageItem> messageList = new ArrayList<>();
    /**
     * Created in setup and used by intoChooseMode, exitChooseMode and deleteChosenList, so setup
     * must run before any of them.
     */
    private EnhanceSwipeItemLayout.OnSwipeItemTouchListener swipeItemTouchListener;

    //是否处于编辑状态
    private boolean inChooseMode;
    //选中的消息项数量
    private int chooseCount = 0;

    private OnChooseListener onChooseListener;

    /**
     * A null argument gives an empty list. The count restarts at zero because every new item
     * starts unchosen; inChooseMode keeps its current value.
     */
    public void setMessageList(List<XgRepairMsg> messages) {
        messageList.clear();
        chooseCount = 0;
        if (messages != null) {
            for (XgRepairMsg r : messages) {
                messageList.add(new MessageItem(r, false));
            }
        }
        notifyDataSetChanged();
    }

    public void setup(RecyclerView recyclerView) {
        swipeItemTouchListener = new EnhanceSwipeItemLayout.OnSwipeItemTouchListener(recyclerView.getContext());
        recyclerView.addOnItemTouchListener(swipeItemTouchListener);
        recyclerView.setAdapter(this);
    }

    //待选消息对象
    private class MessageItem {
        XgRepairMsg content;
        boolean isChosen;

        MessageItem(XgRepairMsg content, boolean isChosen) {
            this.content = content;
            this.isChosen = isChosen;
        }
    }


    //是否处于编辑状态
    public boolean isInChooseMode() {
        return inChooseMode;
    }

    public int getChooseCount() {
        return chooseCount;
    }

    //进入编辑状态
    public void intoChooseMode() {
        inChooseMode = true;
        chooseCount = 0;
        swipeItemTouchListener.setTouchEnabled(true);
        for (int i = 0; i < messageList.size(); i++) {
            MessageItem m = messageList.get(i);
            m.isChosen = false;
        }
        notifyDataSetChanged();
    }

    //设置某一项的选中状态
    public void choose(int position) {
        // Outside choose mode nothing happens. Example: with chooseCount 2, tapping a row that is
        // already chosen clears its flag and the count drops to 1.
        if (inChooseMode) {
            MessageItem item = messageList.get(position);
            item.isChosen = !item.isChosen;

            if (item.isChosen)
                chooseCount++;
            else
                chooseCount--;

            notifyItemChanged(position);
        }
    }

    //全选(true)/全不选(false)
    public void chooseAll(boolean chosen) {
        if (inChooseMode) {
            // Skips the full rebind when nothing would change, e.g. choosing all 5 rows when
            // chooseCount is already 5.
            if (chosen && chooseCount == messageList.size())
                return;
            if (!chosen && chooseCount == 0)
                return;

            for (MessageItem m : messageList) {
                m.isChosen = chosen;
            }

            chooseCount = chosen ? messageList.size() : 0;

            notifyDataSetChanged();
        }
    }

    //删除选中列表中的内容
    public void deleteChosenList() {
        if (messageList.size() > 0) {
            // Each chosen item is reported before anything is removed, so the listener gets
            // indices as they were in the full list.
            for (int i = 0; i < messageList.size(); i++) {
                MessageItem item = messageList.get(i);
                if (item.isChosen) {
                    if (onChooseListener != null) {
                        onChooseListener.onDelete(item.content, i);
                    }
                }
            }

            // Removal walks backwards so that removing index i does not shift indices still to be
            // visited. Example: with rows 1 and 3 of 4 chosen, removing 3 first leaves row 1 at
            // index 1.
            for (int i = messageList.size() - 1; i >= 0; i--) {
                MessageItem item = messageList.get(i);
                if (item.isChosen) {
                    messageList.remove(i);
                }
            }
        }
        // Runs even on an empty list, so the count is cleared and swipe touches are disabled in
        // every case.
        exitChooseMode();
    }

    public void exitChooseMode() {
        inChooseMode = false;
        chooseCount = 0;
        swipeItemTouchListener.setTouchEnabled(false);
        notifyDataSetChanged();
    }


    public interface OnChooseListener {
        void onLook(XgRepairMsg content);

        void onDelete(XgRepairMsg content, int position);
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.onChooseListener = listener;
    }


    //改变指定位置的消息
    public void change(int position, XgRepairMsg content) {
        MessageItem item = messageList.get(position);
        item.content = content;
        notifyItemChanged(position);
    }

    //删除指定位置的消息
    public void delete(int position) {
        messageList.remove(position);
        notifyItemRemoved(position);
    }

    //返回指定位置的消息
    public XgRepairMsg getMessage(int position) {
        // A position out of range returns null instead of throwing.
        if (position >= 0 && position < messageList.size())
            return messageList.get(position).content;
        else
            return null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repair_message1, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MessageItem item = messageList.get(position);
        holder.tvContent.setText(item.content.getContent());
        holder.tvTime.setText(TimeUtils.formatMessageTime(item.content.getTime()));

        // The last row hides its divider; INVISIBLE keeps the divider's space in the layout.
        if (position == getItemCount() - 1)
            holder.divider.setVisibility(View.INVISIBLE);
        else
            holder.divider.setVisibility(View.VISIBLE);

        // In choose mode the row is scrolled fully open and its icon shows the flag; otherwise it
        // is scrolled back to its start. The full rebinds after a mode change apply this to every
        // visible row.
        if (inChooseMode) {
            int res = item.isChosen ? R.mipmap.custom_time_selected_icon : R.mipmap.custom_time_unselected_icon;
            holder.ivChoose.setImageResource(res);

            //	滑动到全部展开状态
            holder.rootLayout.scrollToLeft();
        } else {
            //滑动到初始状态
            holder.rootLayout.scrollToReset();
        }

        //是否已阅
        holder.bvNotice.setVisibility(item.content.getReadState() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        EnhanceSwipeItemLayout rootLayout;
        TextView tvTime, tvContent;
        ImageView ivChoose;
        View bvNotice;

        View divider;

        Holder(View itemView) {
            super(itemView);

            // The root of item_repair_message1 must be an EnhanceSwipeItemLayout, or this cast
            // throws.
            rootLayout = (EnhanceSwipeItemLayout) itemView;
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            divider = itemView.findViewById(R.id.divider);
            bvNotice = itemView.findViewById(R.id.bv_notice);

            ivChoose = itemView.findViewById(R.id.iv_choose);
            ivChoose.setOnClickListener(this);

            itemView.findViewById(R.id.rl_main).setOnClickListener(this);
            itemView.findViewById(R.id.btn_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            //条目已被移除时忽略点击
            if (pos == RecyclerView.NO_POSITION)
                return;
            MessageItem item = messageList.get(pos);

            int id = v.getId();
            //点击某条消息
            if (id == R.id.rl_main) {
                // On the main area, choose mode toggles the row; otherwise the listener is asked
                // to open the message and the row is rebound afterwards.
                if (inChooseMode) {
                    choose(pos);
                } else {
                    if (onChooseListener != null)
                        onChooseListener.onLook(item.content);
                    notifyItemChanged(pos);
                }
            } else if (id == R.id.btn_delete) {
                if (onChooseListener != null) {
                    // Removing a chosen row lowers chooseCount to keep it in step. The listener is
                    // called after the row is already gone, with its former position. With no
                    // listener set, the delete button does nothing.
                    if (inChooseMode && item.isChosen)
                        chooseCount--;
                    delete(pos);
                    onChooseListener.onDelete(item.content, pos);
                }
            } else if (id == R.id.iv_choose) {
                choose(pos);
            }
        }
    }
}
