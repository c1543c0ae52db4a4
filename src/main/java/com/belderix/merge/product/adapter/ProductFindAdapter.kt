/*
 * Drives a RecyclerView over a mixed list: each ProductBeanNew entry becomes a device row and any
 * other entry becomes a "more" row that only calls the clickMore callback when tapped.
 * getItemViewType picks the row type from the entry's runtime class, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder relies on that pairing when it casts. A device row renames
 * three known product keys, binds the bean to its layout and loads its picture through Glide.
 * Tapping it stores the key, name and BLE pair type in PairSPUtil, posts a sticky ProductIdBean
 * and opens PairWiFiActivity.
 */
package com.belderix.merge.product.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belderix.merge.utils.ResIdUtil
import com.belderix.project352.activity.pair.PairWiFiActivity
import com.belderix.project352.constants.DeviceConstant
import com.belderix.project352.databinding.ItemDeviceFindBinding
import com.belderix.project352.databinding.ItemDeviceMoreBinding
import com.belderix.project352.event.ProductIdBean
import com.belderix.project352.model.PairTypeEnum
import com.belderix.project352.model.ProductBeanNew
import com.belderix.project352.utils.PairSPUtil
import com.belderix.project352.utils.log.LogPet
import org.greenrobot.eventbus.EventBus

/**
 * The list is read by position and never copied, so a row's type and contents always come from the
 * list's current entry.
 */
class ProductFindAdapter (
    private val data: List<Any>,
    private val clickMore:()->Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_DEVICE = 1
    private val TYPE_MORE = 2

    override fun getItemViewType(position: Int): Int {
        // The type depends only on the runtime class; for example, the list [beanA, beanB, "x"]
        // gives the types 1, 1 and 2.
        return when (data[position]) {
            is ProductBeanNew -> TYPE_DEVICE
            else -> TYPE_MORE

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == TYPE_DEVICE) {
            val binding = ItemDeviceFindBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ProductVH(binding)
        } else {
            val binding  = ItemDeviceMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MoreVH(binding)
        }

    }

    override fun getItemCount(): Int {

        return data.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductVH) {
            // This cast holds because a ProductVH is only created for TYPE_DEVICE, and only
            // ProductBeanNew positions get that type.
            val bean = data[position] as ProductBeanNew
            holder.bind(bean)
        } else if (holder is MoreVH) {
            holder.bind()
        }
    }

    inner class ProductVH(private val binding: ItemDeviceFindBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: ProductBeanNew) {

            // The rename changes the bean itself, so the new name also reaches PairSPUtil and the
            // extras set in the click handler below.
            val pk = bean.product_key
            when (pk) {
                DeviceConstant.Device.Air_Y109.productKey -> {

                    bean.product_name = "Y109C/Y109"
                }
                DeviceConstant.Device.Air_X88.productKey -> {

                    bean.product_name = "X88C/X88"
                }
                DeviceConstant.Device.Air_X63.productKey -> {

                    bean.product_name = "X66C/X63C"
                }
            }


            binding.bean= bean
            // A picture value that starts with "http" is loaded as a URL; any other value is
            // treated as a mipmap resource name and resolved by ResIdUtil.
            if (bean.product_picture.startsWith("http")) {
                Glide.with(binding.root.context).load(bean.product_picture).into(binding.ivDevice)
            } else {
                Glide.with(binding.root.context).load(ResIdUtil.mipmap(binding.root.context, bean.product_picture)).into(binding.ivDevice)
            }
            LogPet.e("bean.id:${bean.id}，${bean.product_picture}")
            // Each bind replaces the listener, so a recycled view opens the bean that was bound to
            // it last.
            binding.root.setOnClickListener{
                // Tapping a bean that has no product key does nothing.
                if(bean.product_key == null) return@setOnClickListener

                PairSPUtil.pairProductKey = bean.product_key
                PairSPUtil.pairProductName = bean.product_name ?: ""
                PairSPUtil.pairType = PairTypeEnum.PAIR_TYPE_BLE.type
                // The event is posted sticky before the activity starts, so a subscriber that
                // registers later still receives the BLE pid.
                EventBus.getDefault().postSticky(ProductIdBean(bean.ble_pid))
                binding.root.context.startActivity(
                    Intent(binding.root.context, PairWiFiActivity::class.java).apply {
                        // Unlike the launch in FindDeviceVM, this one adds isAuto=true and always
                        // uses the BLE pair type.
                        putExtra("isAuto",true)
                        putExtra("mId","${bean.id}")
                        putExtra("productId","${bean.ble_pid}")
                        putExtra("productName",bean.product_name)
                        putExtra("productKey",bean.product_key.toString())
                    }
                )
            }
            // This applies binding.bean right away instead of on the next frame, so a recycled row
            // does not briefly show its previous bean.
            binding.executePendingBindings()

        }

    }

    /**
     * The more row carries no data, and binding it only hooks up the tap.
     */
    inner class MoreVH(private val binding:ItemDeviceMoreBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.root.setOnClickListener{
                clickMore()
            }
        }
    }
}
