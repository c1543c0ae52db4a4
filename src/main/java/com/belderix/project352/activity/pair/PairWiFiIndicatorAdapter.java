/*
 * Drives a row of page indicators in which one item is shown selected. The list holds the indices
 * 0 to size minus 1, and each holder marks itself selected when its index equals curPosition.
 * Calling setIndicator moves the selection and rebinds every item.
 */
package com.belderix.project352.activity.pair;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;

import java.util.ArrayList;
import java.util.List;

public class PairWiFiIndicatorAdapter extends RecyclerView.Adapter<PairWiFiIndicatorAdapter.PairWifiIndicatorVH> {

    private List<Integer> data;
    /**
     * Index of the selected indicator; 0 at construction, so the first item starts selected.
     */
    private int curPosition;

    public PairWiFiIndicatorAdapter(int indicatorSize) {
        data = new ArrayList<>();
        curPosition = 0;
        // For indicatorSize 3 the list is 0, 1, 2; a size of 0 or less leaves it empty.
        for (int i = 0; i < indicatorSize; i++) {
            data.add(i);
        }
    }

    public void setIndicator(int position) {
        this.curPosition = position;
        // Full rebind is needed because both the old and the new selected items change.
        notifyDataSetChanged();
    }

    @Override
    public PairWifiIndicatorVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PairWifiIndicatorVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_include_wifi_indicator, parent, false));
    }

    @Override
    public void onBindViewHolder(PairWifiIndicatorVH holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class PairWifiIndicatorVH extends RecyclerView.ViewHolder {

        private TextView tvIndicator;

        public PairWifiIndicatorVH(View itemView) {
            super(itemView);
            tvIndicator = itemView.findViewById(R.id.tv_indicator);
        }

        /**
         * With curPosition 1, only the second item is selected; a position outside the list
         * selects none.
         */
        public void bind(int position) {
            tvIndicator.setSelected(curPosition == position);
        }
    }
}
