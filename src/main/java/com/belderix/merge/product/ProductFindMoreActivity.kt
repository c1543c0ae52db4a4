/*
 * Lists the devices found by discovery and redraws the list whenever the view model reports a
 * change. onInit must create the view model before building the adapter, because the adapter is
 * handed the view model's deviceFind collection. Discovery starts only after the observer is
 * registered. Leaving the page stops discovery.
 */
package com.belderix.merge.product

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.belderix.merge.product.adapter.ProductFindAdapter
import com.belderix.project352.R
import com.belderix.project352.base.BaseToolbarActivity
import com.belderix.project352.utils.StatusBarUtil

class ProductFindMoreActivity : BaseToolbarActivity() {
    private lateinit var productFindVM: ProductFindVM
    private lateinit var rvDeviceSearch: RecyclerView

    // 发现的设备
    private var adapterDeviceFind: ProductFindAdapter? = null

    override fun getContentLayout(): Int {
        return R.layout.activity_product_find_more
    }

    override fun onInit() {
        StatusBarUtil.darkMode(this)
        productFindVM = ViewModelProvider(this)[ProductFindVM::class.java]
        tvTitle.text = getString(R.string.popup_add)
        ivBack.setOnClickListener {
            // If ProductActivity1 is already in the task, that instance is reused rather than a
            // new one being stacked.
            val intent=Intent(this,ProductActivity1::class.java)
            //清空目的Activity之上的所有Activity
            intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
        rvDeviceSearch = findViewById(R.id.rv_device_search)
        //初始化设备列表
        initRvFindDevice()

        //发现设备
        productFindVM.deviceChanged.observe(this) {
            // The emitted value is ignored; the adapter re-reads the shared deviceFind list, so
            // the whole list is redrawn.
            adapterDeviceFind?.notifyDataSetChanged()
        }

        //开始发现设备
        productFindVM.startDiscoverDeviceByDn()
    }

    private fun initRvFindDevice() {
        // The empty click handler means taps on found devices do nothing on this page.
        adapterDeviceFind = ProductFindAdapter(productFindVM.deviceFind) {
        }
        rvDeviceSearch.adapter = adapterDeviceFind
    }

    override fun onInitData() {

    }


    //退出页面停止发现设备
    override fun onDestroy() {
        super.onDestroy()
        productFindVM.stopDiscoverDevice()
    }
}
