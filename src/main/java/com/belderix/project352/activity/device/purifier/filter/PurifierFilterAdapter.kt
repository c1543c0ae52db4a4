/*
 * Shows a fixed list of PurifierFilterModel rows in a RecyclerView, one item_filter_condition view
 * per filter. onCreateViewHolder inflates each row without attaching it to the parent, because
 * RecyclerView attaches rows itself. VH looks up its six TextViews once, so binding a recycled row
 * only copies strings. The list is taken as given and never changed here, so showing new data
 * means building a new adapter, as PurifierFilterS130Activity does.
 */
package com.belderix.project352.activity.device.purifier.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belderix.project352.R
import com.belderix.project352.model.device.purifier.PurifierFilterModel

class PurifierFilterAdapter(private val data: List<PurifierFilterModel>) :
    RecyclerView.Adapter<PurifierFilterAdapter.VH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_filter_condition, parent, false)
        return VH(itemView)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val bean = data[position]
        holder.bind(bean)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class VH(private val item: View) : RecyclerView.ViewHolder(item.rootView) {
        private val tvName = item.findViewById<TextView>(R.id.tv_name)
        private val tvSurplus = item.findViewById<TextView>(R.id.tv_surplus)
        private val tvSurplusWater = item.findViewById<TextView>(R.id.tv_surplus_water)
        private val tvSurplusDate = item.findViewById<TextView>(R.id.tv_surplus_date)
        private val tvProductDate = item.findViewById<TextView>(R.id.tv_product_date)
        private val tvFilterDes = item.findViewById<TextView>(R.id.tv_des)


        /**
         * Copies each model field straight into its TextView with no formatting; the caller
         * prepares all the text.
         */
        fun bind(bean: PurifierFilterModel) {

            tvName.text = bean.name
            tvSurplus.text = bean.surplusPercent
            tvSurplusWater.text = bean.surplusCount
            tvSurplusDate.text = bean. surplusDate
            tvProductDate.text = bean.productDate
            tvFilterDes.text = bean.des
        }
    }
}
