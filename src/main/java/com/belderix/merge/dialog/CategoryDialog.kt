/*
 * Bottom sheet that lets the user pick one ProductFilterBean from a list and remembers the choice
 * under "categoryIndex" through SpUtil. initView restores the saved index onto the beans, and each
 * row click rewrites every bean's selected flag so only one stays true. Confirm stores mPosition
 * and reports it with the selected bean. The beans are the caller's own objects, so flags changed
 * here stay changed even if the sheet is closed without confirming.
 */
package com.belderix.merge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.aliyun.iot.aep.sdk.framework.utils.SpUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belderix.merge.model.ProductFilterBean
import com.belderix.project352.databinding.DialogCategoryChooseBinding

class CategoryDialog(
    private val data: List<ProductFilterBean> = emptyList(),
    private val onFilterSelected: (Int, ProductFilterBean?) -> Unit = { _, _ -> },
) : BottomSheetDialogFragment() {

    var adapter: CategoryAdapter? = null
    private lateinit var binding: DialogCategoryChooseBinding
    // Index of the chosen row; this is the value saved and reported on confirm.
    private var mPosition = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogCategoryChooseBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The saved index is applied only while it fits the list. For a shorter list, the beans
        // keep their own selection and mPosition follows it (0 when nothing is selected).
        val index = SpUtil.getInt(requireContext(), "categoryIndex", 0)
        if (index < data.size) {
            // Clears the first bean found selected, then marks the bean at the saved index.
            data.find { it.selected == true }?.selected = false
            data[index].selected = true
            // Keep the confirmed position in step with the restored selection
            mPosition = index
        } else {
            mPosition = data.indexOfFirst { it.selected == true }.coerceAtLeast(0)
        }
        // Clearing every flag and setting only the clicked one keeps a single selection;
        // notifyDataSetChanged then rebinds all rows so the old tick disappears.
        adapter = CategoryAdapter(data) { position: Int, bean: ProductFilterBean ->
            data.forEachIndexed { index: Int, category: ProductFilterBean ->
                category.selected = index == position
            }
            mPosition = position
            adapter?.notifyDataSetChanged()
        }

        binding.rvCategory.adapter = adapter

        binding.tvEnsure.setOnClickListener {
            dismiss()
            SpUtil.putInt(requireContext(), "categoryIndex", mPosition)
            // With an empty list nothing is selected and mPosition is 0, so the callback receives
            // 0 and null.
            onFilterSelected.invoke(mPosition, data.find { it.selected == true })
        }

        // Closing neither saves the index nor calls onFilterSelected.
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

}
