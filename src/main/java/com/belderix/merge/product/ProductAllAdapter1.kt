/*
 * Shows a product catalogue as a grid: section titles, product tiles and spacer cells, all from
 * one mixed list. On a tile tap, it opens the next screen for that product itself. The runtime
 * class of each list entry picks its view type. That type then picks the layout in
 * onCreateViewHolder, the holder in onBindViewHolder and the column span in the grid. Pairing
 * state is stored in PairSPUtil, and for BLE products a sticky event is posted, before the pairing
 * screen starts, so that screen can read them.
 */
package com.belderix.merge.product

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.threefivetwoaircleaner.ui.device.AddDeviceDescriptionGifActivity
import com.pelralia.threefivetwoaircleaner.ui.device.data.AddDevice
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceType
import com.bumptech.glide.Glide
import com.belderix.merge.model.EmptyHolder
import com.belderix.merge.model.ProductFilterBean
import com.belderix.merge.product.find.FindDeviceActivity
import com.belderix.merge.utils.ResIdUtil
import com.belderix.project352.R
import com.belderix.project352.activity.pair.PairWiFiActivity
import com.belderix.project352.constants.DeviceConstant
import com.belderix.project352.event.ProductIdBean
import com.belderix.project352.model.PairTypeEnum
import com.belderix.project352.model.ProductBeanNew
import com.belderix.project352.utils.PairSPUtil
import com.belderix.project352.utils.log.LogPet
import org.greenrobot.eventbus.EventBus

/**
 * Binds a fixed list of mixed entries. Nothing here changes the list, so no notify calls are made.
 */
@Deprecated("")
class ProductAllAdapter1(
    private val data: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes. Only getItemViewType, onCreateViewHolder and the span lookup read them.
     */
    companion object {
        val TYPE_TITLE = 0
        val TYPE_PRODUCT = 1
        val TYPE_EMPTY = 2
    }

    /**
     * Holds the RecyclerView height as read at attach time, which can be 0 if layout has not
     * happened yet.
     */
    private var rvHeight: Int = 0
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The RecyclerView must use a GridLayoutManager, or this cast throws.
        val gridLayoutManager = (recyclerView.layoutManager as GridLayoutManager)
        rvHeight = recyclerView.height
        // Titles fill a whole row, and products and spacers take one column. With spanCount 3 and
        // entries [title, p, p, p, p], the grid shows the title alone, then three products, then
        // one product on the next row.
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

    /**
     * Any view type other than title or empty falls through to the product tile layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_TITLE) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_product_merge, parent, false)
            return ProductTitleVH(view)
        } else if (viewType == TYPE_EMPTY) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_product_merge_empty, parent, false)
            return ProductEmptyVH(view)
        }
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_merge_item, parent, false)
        return ProductItemVH(view)
    }

    /**
     * Any entry that is neither a ProductBeanNew nor an EmptyHolder counts as a title.
     */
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

    /**
     * Title entries must be ProductFilterBean, since the else branch casts to it and any other
     * class would throw here.
     */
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

    /**
     * The layout is inflated with attachToRoot false, so the view has no parent and rootView is
     * the inflated view itself.
     */
    inner class ProductItemVH(private val item: View) : RecyclerView.ViewHolder(item.rootView) {
        private val tvProductName: TextView = item.findViewById(R.id.tv_product_name)
        private val ivProductImage: ImageView = item.findViewById(R.id.iv_product)
        fun bind(bean: ProductBeanNew) {
            // A picture string starting with "http" is loaded as a URL. Any other string is
            // treated as a resource name and resolved through ResIdUtil.mipmap.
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
            // The listener is set again on each bind, so a recycled holder always acts on its
            // current bean. isAirAndLifeProduct is checked first, so a bean that matches both
            // checks goes to FindDeviceActivity.
            item.setOnClickListener {
                if (bean.isAirAndLifeProduct()) {
                    //智能空净
                    val intent =
                        Intent(item.context, FindDeviceActivity::class.java)
                    intent.putExtra("bean", bean)
                    item.context.startActivity(
                        intent
                    )
                } else if (bean.isAirProduct()) {
                    //智能空气
                    val intent =
                        Intent(item.context, AddDeviceDescriptionGifActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // deviceType must be non-null for air products, as the !! operator throws
                    // otherwise.
                    intent.putExtra("addDevice", AddDevice(DeviceType(bean.deviceType!!)))
                    item.context.startActivity(intent)
                } else {//其他产品
                    // A bean with a null product_key does nothing on tap.
                    bean.product_key?.let {
                        // This product key takes the same route as air-and-life products and
                        // returns early. It therefore skips the PairSPUtil writes and the sticky
                        // event below.
                        if (it == DeviceConstant.Device.Air_X83_PLUS.productKey) {
                            val intent =
                                Intent(item.context, FindDeviceActivity::class.java)
                            intent.putExtra("bean", bean)
                            item.context.startActivity(
                                intent
                            )
                            return@setOnClickListener
                        }

                        // These values are written before PairWiFiActivity starts, so they are in
                        // place when that screen runs.
                        PairSPUtil.pairProductKey = it
                        PairSPUtil.pairProductName = bean.product_name ?: ""

                        // A sticky post is kept by EventBus, so a subscriber that registers after
                        // this call, such as the screen started below, still gets the BLE product
                        // id.
                        if (bean.status == PairTypeEnum.PAIR_TYPE_BLE.type) {
                            PairSPUtil.pairType = PairTypeEnum.PAIR_TYPE_BLE.type
                            EventBus.getDefault()
                                .postSticky(ProductIdBean(bean.ble_pid))
                        } else {
                            PairSPUtil.pairType = PairTypeEnum.PAIR_TYPE_NORMAL.type
                        }
                        LogPet.e("bean.id:" + bean.id)
                        val intent = Intent(item.context, PairWiFiActivity::class.java)
                        intent.putExtra("mId", bean.id.toString())
                        intent.putExtra("productId", bean.ble_pid.toString())
                        intent.putExtra("productName", bean.product_name)
                        intent.putExtra("productKey", bean.product_key.toString())
                        item.context.startActivity(intent)
                    }
                }
            }
        }
    }

    inner class ProductTitleVH(private val item: View) : RecyclerView.ViewHolder(item.rootView) {
        private val tvCategory: TextView = item.findViewById(R.id.tv_product_category)

        fun bind(bean: ProductFilterBean) {
            tvCategory.text = bean.name
        }
    }

    /**
     * Spacer cell: it has a fixed width of 10 and shows no content.
     */
    inner class ProductEmptyVH(private val item: View) : RecyclerView.ViewHolder(item.rootView) {
        fun bind(bean: EmptyHolder) {
            // Only the spacer at the very end of the list stretches to the parent's height. Every
            // other spacer is 1 pixel tall.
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
