/*
 * Shows a list of ProductFilterBean entries as filter rows, using the caller's mutable list
 * directly. The entry whose selected flag is true gets a bold name, a visible tip marker and a
 * white background; every other entry gets a plain name on grey. Taps go to the supplied callback
 * with the bean and its bind-time position. The adapter never changes selected itself, so the
 * caller must update the beans and notify the adapter for the highlight to move.
 */
package com.belderix.merge.product

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.belderix.merge.model.ProductFilterBean
import com.belderix.project352.R

class ProductFilterAdapter(
    private val data: MutableList<ProductFilterBean>, private val itemClick: (productActionBean: ProductFilterBean, position: Int) -> Unit
) :
    RecyclerView.Adapter<ProductFilterAdapter.ProductFilterVH>() {
    private var lastPosition: Int = -1

    inner class ProductFilterVH(private val item: View) : RecyclerView.ViewHolder(item.rootView) {
        private val tvName: TextView = item.findViewById(R.id.tv_filter_name)
        private val tvNameBold: TextView = item.findViewById(R.id.tv_filter_name_bold)
        private val vTip: View = item.findViewById(R.id.v_tip)
        private val clFilter: ConstraintLayout = item.findViewById(R.id.cl_filter)

        fun bind(
            bean: ProductFilterBean,
            position: Int,
            itemClick: (productActionBean: ProductFilterBean, position: Int) -> Unit
        ) {
            // Comparing with true makes a null selected count as unselected.
            val isChecked = bean.selected == true
            if (isChecked) {
                tvName.visibility = View.GONE
                tvNameBold.visibility = View.VISIBLE
                vTip.visibility = View.VISIBLE
                clFilter.setBackgroundColor(Color.parseColor("#ffffff"))
            } else {
                tvName.visibility = View.VISIBLE
                tvNameBold.visibility = View.GONE
                vTip.visibility = View.GONE
                clFilter.setBackgroundColor(Color.parseColor("#F4F4F4"))
            }
            // Both text views always hold the name, so switching selection only swaps visibility
            // and the row never shows stale text.
            tvName.text = bean.name
            tvNameBold.text = bean.name
            // The listener is replaced on every bind and captures the position from that bind; if
            // the list changes without a notify, the callback can receive an outdated index.
            clFilter.setOnClickListener {
                itemClick(bean, position)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductFilterVH {
        return ProductFilterVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_product_filter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ProductFilterAdapter.ProductFilterVH, position: Int) {
        holder.bind(data[position], position, itemClick)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
