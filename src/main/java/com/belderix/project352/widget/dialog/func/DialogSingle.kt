/*
 * Bottom dialog that shows the labels of a list of WheelBean on a non-cyclic wheel and returns the
 * chosen entry through a WheelSelectListener. Wheel positions match indexes in data, so one index
 * addresses both. The index field tracks the last selectable position, and the confirm button
 * reports it only if one exists.
 */
package com.belderix.project352.widget.dialog.func

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.contrarywind.view.WheelView
import com.belderix.project352.R
import com.belderix.project352.adapter.ArrayWheelAdapter
import com.belderix.project352.model.common.WheelBean

class DialogSingle(
    private val data: List<WheelBean> = emptyList(),
    private val indexOf: Int? = null,
    private val listener: WheelSelectListener = object : WheelSelectListener { override fun onSelect(bean: WheelBean, index: Int) {} },
    private val title: String? = null
) : BaseDialogBottom() {

    private lateinit var tvCancel: TextView
    private lateinit var tvEnsure: TextView
    private lateinit var wheelView: WheelView

    private lateinit var tvTitle: TextView

    // -1 means no selectable item has been chosen yet; confirm then calls no listener.
    private var index = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.pop_select_single_water, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvCancel = view.findViewById(R.id.dialogCancel)
        tvEnsure = view.findViewById(R.id.dialogConfirm)
        tvTitle = view.findViewById(R.id.tv_title)
        wheelView = view.findViewById(R.id.wheelview)
        val waterList = data.map { it.label }
        wheelView.adapter = ArrayWheelAdapter(waterList)
        wheelView.isCyclic = false
        wheelView.setOnItemSelectedListener {
            // Only an explicit false blocks selection; a null canSelect is treated as selectable.
            val canSelect = data[it].canSelect
            // Items that can't be selected snap the wheel back to the last valid choice
            if (canSelect == false) {
                // With no earlier valid choice the wheel stays on the blocked item, but index
                // remains -1.
                if (index != -1) {
                    wheelView.currentItem = index
                }
            } else {
                index = it
            }
        }
        // The preset index is applied without the canSelect check.
        if (indexOf != null) {
            index = indexOf
            wheelView.currentItem = indexOf
        }

        tvEnsure.setOnClickListener {
            if (index != -1) {
                listener.onSelect(data[index], index)
            }
            dismiss()
        }

        tvCancel.setOnClickListener {
            dismiss()
        }

        // A null or empty title leaves the layout's own title text in place.
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
        }
    }
}
