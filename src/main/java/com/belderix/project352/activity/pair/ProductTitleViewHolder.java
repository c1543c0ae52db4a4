/*
 * Shows a section heading in a product list; the Integer item is passed straight to
 * TextView.setText and so is treated as a string resource id.
 */
package com.belderix.project352.activity.pair;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;

public class ProductTitleViewHolder extends BaseViewHolder<Integer> {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public ProductTitleViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_product_title);
    }

    @Override
    public void bindTo(int position, Integer module, RecyclerAdapter adapter) {
        // A null item fails when it is unboxed here, and the value must name a string resource.
        tvTitle.setText(module);
    }
}
