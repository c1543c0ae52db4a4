/*
 * Binds a mutable list of scanned devices to RecyclerView rows, showing name, MAC and product id,
 * and passes a tapped row's device to the supplied callback. The adapter reads the caller's list
 * directly, so the caller must notify it after changing that list.
 */
package com.belderix.project352.ble.qingping

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belderix.project352.databinding.ItemQpDeviceBinding
import com.belderix.project352.model.device.qp.ScanResultDevice

class QPDeviceAdapter(
    private val data: MutableList<ScanResultDevice>,
    private val onClick: (ScanResultDevice) -> Unit
) : RecyclerView.Adapter<QPDeviceAdapter.QPVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QPVH {
        return QPVH(
            ItemQpDeviceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: QPVH, position: Int) {
        holder.bind(data[position])
    }

    inner class QPVH(private val binding: ItemQpDeviceBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills one row. The PID line shows productId as at least two uppercase hex digits and
         * then in decimal, so 26 gives 0x1A（26）. The click listener is set again on every bind, so
         * a recycled row reports its current device.
         */
        fun bind(bean: ScanResultDevice) = with(binding) {
            tvDeviceName.text = bean.name
            tvDeviceMac.text = "MAC：" + bean.data.mac

            // 更新 PID TextView 显示 16 进制
            tvDevicePid.text = "PID：0x" + String.format("%02X", bean.data.productId) + "（" + bean.data.productId.toInt() + "）"
            // 绑定点击事件
            clRoot.setOnClickListener {
                onClick(bean) // 调用点击事件的回调
            }
        }
    }
}
