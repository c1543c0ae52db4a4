/*
 * Shows each ProductFilterBean as a row with its name and a selected or unselected icon. The
 * adapter never changes selection itself: a row click passes the row position and bean to
 * onFilterSelected, and the owner must update the beans and refresh the adapter.
 */
package com.belderix.merge.dialog

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belderix.merge.model.ProductFilterBean
import com.belderix.project352.R
import com.belderix.project352.databinding.ItemDialogCategoryBinding

class CategoryAdapter(
    private val data: List<ProductFilterBean>,
    private val onFilterSelected: (Int, ProductFilterBean) -> Unit,
) : RecyclerView.Adapter<CategoryAdapter.VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(ItemDialogCategoryBinding.inflate(LayoutInflater.from(parent.context), parent,
            false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(data[position])
    }

    inner class VH(private val binding: ItemDialogCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: ProductFilterBean) {
            binding.tvName.text = bean.name
            Log.e("xwk", " bean.selected ：" + (bean.selected ?: false))
            // A null selected flag counts as not selected.
            if (bean.selected == true) {
                binding.ivSelect.setImageResource(R.mipmap.selection)
            } else {
                binding.ivSelect.setImageResource(R.mipmap.selection_no)
            }
            binding.root.setOnClickListener {
                // The position is read at click time rather than captured in bind, so it follows
                // moved rows; it can be RecyclerView.NO_POSITION while the row is being removed.
                onFilterSelected.invoke(adapterPosition, bean)
            }
        }

    }

}
