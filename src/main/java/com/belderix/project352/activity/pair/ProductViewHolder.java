/*
 * Renders one product row from a ProductModel, putting its name in tvType and its image resource
 * in ivType, which are bound from item_product.
 */
package com.belderix.project352.activity.pair;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.device.ProductModel;

public class ProductViewHolder extends BaseViewHolder<ProductModel> {
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvType)
    TextView tvType;

    public ProductViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_product);
    }

    @Override
    public void bindTo(int position, ProductModel module, RecyclerAdapter adapter) {
        // Both views are set from the model on every bind, so a recycled row shows nothing left
        // over from its previous item; a null module fails here.
        tvType.setText(module.getName());
        ivType.setImageResource(module.getProductImgResId());
    }
}
