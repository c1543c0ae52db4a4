/*
 * Screen shown while searching for a device: it reads the ProductBeanNew from the "bean" extra,
 * starts a ripple animation and has FindDeviceVM run the discovery. In onResume, discovery starts
 * when Bluetooth is on; otherwise a dialog is shown whose button asks the system to enable
 * Bluetooth. NetStatusRev listens for Bluetooth state changes and restarts discovery when
 * bleEnable reports true. The receiver is registered in onInit and unregistered in onDestroy, and
 * the screen closes when the view model posts canFinish.
 */
package com.belderix.merge.product.find

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belderix.project352.R
import com.belderix.project352.base.BaseToolbarActivity
import com.belderix.project352.model.ProductBeanNew
import com.belderix.project352.receiver.NetStatusRev
import com.belderix.project352.utils.log.LogPet
import com.belderix.project352.widget.DeviceWaterView
import com.belderix.project352.widget.HandleDialog

class FindDeviceActivity: BaseToolbarActivity() {


    private lateinit var vm:FindDeviceVM
    private lateinit var bean: ProductBeanNew
    private lateinit var waterView: DeviceWaterView
    private var netStatusRev: NetStatusRev = NetStatusRev()
    private var bleDialog: HandleDialog? = null

    override fun getContentLayout(): Int = R.layout.activity_find_device

    override fun onInit() {
        super.onInit()
        tvTitle.text = "发现中"
        ivBack.setOnClickListener {
            finish()
        }
        registerReceiver(netStatusRev, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        vm = ViewModelProvider(this).get(FindDeviceVM::class.java)
        initView()
        initObserver()
        // onResume and the bleEnable observer both read this bean.
        bean = intent.getSerializableExtra("bean") as ProductBeanNew
    }

    override fun onResume() {
        super.onResume()
        // Because the check is "!= false", a device with no Bluetooth adapter (null) also goes on
        // to discovery.
        if (BluetoothAdapter.getDefaultAdapter()?.isEnabled != false) {
            vm.startDiscoverDevice(this, bean)
        } else {
            // The dialog is built once and reused on later resumes.
            if (bleDialog == null) {
                bleDialog = HandleDialog(activity, "请打开您的蓝牙")
                bleDialog!!.setDialogClickListener {
                    startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }
            }
            bleDialog?.show()
        }
    }


    private fun initObserver() {
        // Any value that is posted finishes the screen; the value itself is ignored.
        vm.canFinish.observe(this, androidx.lifecycle.Observer {
            finish()
        })

        netStatusRev.bleEnable.observe(this, Observer {
            LogPet.e("ble : $it")
            if (it) {
                vm.startDiscoverDevice(this, bean)
            }
        })
    }

    private fun initView() {
        waterView = findViewById(R.id.water_view)
        waterView.setColor(this.resources.getColor(R.color.colorPrimaryDark))
        waterView.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(netStatusRev)
    }
}
