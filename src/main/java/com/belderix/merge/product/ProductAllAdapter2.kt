/*
 * Shows the same mixed grid of titles, product tiles and spacers, but hands every tap to callbacks
 * given by the caller instead of opening screens itself. The class of each list entry picks the
 * view type. The view type picks the layout, the holder and the grid span. A product tap is sent
 * to exactly one of three callbacks by product kind. The category-choose control appears only on
 * the title in the first position.
 */
package com.belderix.merge.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belderix.merge.model.EmptyHolder
import com.belderix.merge.model.ProductFilterBean
import com.belderix.merge.utils.ResIdUtil
import com.belderix.project352.R
import com.belderix.project352.model.ProductBeanNew

/**
 * The caller decides what each tap does: choosing a category, or tapping an air-and-life, air or
 * other product.
 */
class ProductAllAdapter2(
    private val data: List<Any>,
    private val onClickChooseCategory: () -> Unit,
    private val onAirLifeClick: (bean: ProductBeanNew) -> Unit,
    private val onAirClick: (bean: ProductBeanNew) -> Unit,
    private val onLifeClick: (bean: ProductBeanNew) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TYPE_TITLE = 0
        val TYPE_PRODUCT = 1
        val TYPE_EMPTY = 2
    }

    private var rvHeight: Int = 0
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Requires a GridLayoutManager, since the cast throws for any other layout manager.
        val gridLayoutManager = (recyclerView.layoutManager as GridLayoutManager)
        rvHeight = recyclerView.height
        // A title takes the full spanCount, so it sits alone on its row. Each product or spacer
        // takes one column.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (getItemViewType(position) == TYPE_TITLE) {
                    gridLayoutManager.spanCount
                } else {
                    1
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_TITLE) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_product_merge, parent, false)
            return ProductTitleVH(view)
        } else if (viewType == TYPE_EMPTY) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_product_merge_empty, parent, false)
            return ProductEmptyVH(view)
        }
        // Product tiles here use item_product_merge_item1, and the title holder expects a
        // tv_category_choose view in its layout.
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_merge_item1, parent, false)
        return ProductItemVH(view)
    }

    override fun getItemViewType(position: Int): Int {
        val any = data[position]
        return when (any) {
            is ProductBeanNew -> {
                TYPE_PRODUCT
            }
            is EmptyHolder -> {
                TYPE_EMPTY
            }
            else -> {
                TYPE_TITLE
            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            //产品列表
            is ProductItemVH -> {
                holder.bind(data[position] as ProductBeanNew)
            }
            is ProductEmptyVH -> {
                holder.bind(data[position] as EmptyHolder)
            }
            //产品类别文案
            else -> (holder as ProductTitleVH).bind(
                data[position] as ProductFilterBean
            )
        }
    }

    inner class ProductItemVH(private val item: View) : RecyclerView.ViewHolder(item.rootView) {
        private val tvProductName: TextView = item.findViewById(R.id.tv_product_name)
        private val ivProductImage: ImageView = item.findViewById(R.id.iv_product)
        fun bind(bean: ProductBeanNew) {
            // Picture strings starting with "http" load as URLs, and all others are passed to
            // ResIdUtil.mipmap as resource names.
            bean.product_picture.startsWith("http").apply {
                if (this) {
                    Glide.with(item.context).load(bean.product_picture).into(ivProductImage)
                } else {
                    Glide.with(item.context).load(
                        ResIdUtil.mipmap(item.context, bean.product_picture)
                    ).into(ivProductImage)
                }
            }

            tvProductName.text = bean.product_name
            item.setOnClickListener {
                // Order matters: a bean for which isAirAndLifeProduct is true goes to
                // onAirLifeClick even if isAirProduct is also true. Anything matching neither
                // check goes to onLifeClick.
                if (bean.isAirAndLifeProduct()) {
                    onAirLifeClick.invoke(bean)
                } else if (bean.isAirProduct()) {
                    onAirClick.invoke(bean)
                } else {
                    onLifeClick.invoke(bean)
                }
            }
        }
    }

    inner class ProductTitleVH(private val item: View) : RecyclerView.ViewHolder(item.rootView) {
        private val tvCategory: TextView = item.findViewById(R.id.tv_product_category)
        private val tvCategoryChoose: TextView = item.findViewById(R.id.tv_category_choose)

        fun bind(bean: ProductFilterBean) {
            tvCategory.text = bean.name

            // Only the title at adapter position 0 shows the choose control. Visibility is set on
            // every bind, so a recycled title view does not keep a stale state.
            tvCategoryChoose.visibility = if (adapterPosition == 0) View.VISIBLE else View.GONE

            // The listener is set on every bind, but it fires only while the control is visible,
            // which is at position 0.
            tvCategoryChoose.setOnClickListener {
                onClickChooseCategory.invoke()
            }
        }
    }

    inner class ProductEmptyVH(private val item: View) : RecyclerView.ViewHolder(item.rootView) {
        fun bind(bean: EmptyHolder) {
            // The final spacer fills the parent's height, and earlier spacers are 10 by 1 pixel.
            if (adapterPosition == data.size - 1) {
                val lp = LinearLayout.LayoutParams(10, LinearLayout.LayoutParams.MATCH_PARENT)
                item.layoutParams = lp
            } else {
                val lp = LinearLayout.LayoutParams(10, 1)
                item.layoutParams = lp
            }
        }
    }

}
