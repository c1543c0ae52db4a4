/*
 * Inflates the bottom_empty_view layout as a list row for a BottomModel and shows no data from the
 * model.
 */
package com.belderix.project352.activity.holder.life;

import android.content.Context;
import android.view.ViewGroup;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.device.sub.BottomModel;

public class BottomHolder extends BaseViewHolder<BottomModel> {
    public BottomHolder(Context context, ViewGroup parent) {
        // The layout is fixed, so every row of this type looks the same.
        super(context, parent, R.layout.bottom_empty_view);
    }

    /**
     * Left empty on purpose: there is nothing in the row to fill from the model.
     */
    @Override
    public void bindTo(int position, BottomModel bottomModel, RecyclerAdapter adapter) {

    }
}
