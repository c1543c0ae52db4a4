/*
 * Base RecyclerView holder: binds ButterKnife views, forwards taps and long presses on the item
 * view to optional listeners with the adapter position, and leaves data binding to subclasses
 * through bindTo.
 */
package com.belderix.project352.base.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belderix.project352.utils.log.LogPet;

public abstract class BaseViewHolder<V> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View view);
    }

    private long lastClickTime = 0;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public BaseViewHolder(Context context, ViewGroup view, int resource) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        this(LayoutInflater.from(context).inflate(resource, view, false));
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        bindListener();
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    public abstract void bindTo(int position, V item, RecyclerAdapter adapter);

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Debounce: a tap within 500 ms of the last accepted one is dropped without moving
        // lastClickTime, so with taps at 1000, 1400 and 1600 ms, 1400 is dropped and 1600 is
        // accepted.
        if (currentTimeMillis - lastClickTime < 500) {
            LogPet.Companion.e("quick click~~");
            return;
        }

        lastClickTime = currentTimeMillis;
        if (mOnItemClickListener != null) {
            // The position may be RecyclerView.NO_POSITION when the holder's position is not
            // known, such as during pending adapter updates.
            mOnItemClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemLongClickListener != null) {
            mOnItemLongClickListener.onItemLongClick(getAdapterPosition(), v);
        }
        // Returns true even without a listener, so the long press is consumed and no tap follows
        // it.
        return true;
    }


    void setItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    private void bindListener() {
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }
}
