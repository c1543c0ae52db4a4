/*
 * Feeds a list of TimerModel items into a RecyclerView, one item_pop_timer row each showing the
 * model's description. A tap on a row's text is forwarded, with that row's model, to the
 * ItemClickListener given at construction.
 */
package com.belderix.project352.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.model.timing.TimerModel;

import java.util.List;

public class DialogTimerAdapter extends RecyclerView.Adapter<DialogTimerAdapter.VH> {
    /**
     * Used as passed in; its order is the display order and getItemCount reads its size.
     */
    private List<TimerModel> data;
    private ItemClickListener itemClickListener;

    public DialogTimerAdapter(List<TimerModel> data, ItemClickListener itemClickListener) {
        this.data = data;
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(TimerModel type);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_timer, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        TimerModel model = data.get(position);
        holder.bind(model);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        private TextView tv_timer;

        public VH(@NonNull View itemView) {
            super(itemView);
            tv_timer = itemView.findViewById(R.id.tv_timer);
        }

        public void bind(TimerModel nt) {
            tv_timer.setText(nt.getDescribe());

            // Set again on every bind so a recycled holder reports the model it now shows, not the
            // first one it held. VH is an inner class and reaches the adapter's listener directly.
            tv_timer.setOnClickListener(v -> itemClickListener.onItemClick(nt));
        }
    }
}
