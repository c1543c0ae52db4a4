/*
 * Runs BLE enrollee discovery through LocalDeviceMgr and races it against a 30-second timer. If a
 * device is found whose productId equals the bean's ble_pid, it stores the pairing key, name and
 * type in PairSPUtil and opens PairWiFiActivity. It then cancels the timer, stops discovery and
 * posts canFinish. If the timer fires first, it opens AddDeviceDescriptionGifActivity instead and
 * also posts canFinish. onCleared removes any pending timer and stops discovery.
 */
package com.belderix.merge.product.find

import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr
import com.pelralia.threefivetwoaircleaner.ui.device.AddDeviceDescriptionGifActivity
import com.pelralia.threefivetwoaircleaner.ui.device.data.AddDevice
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceType
import com.google.gson.Gson
import com.belderix.project352.MyApplication
import com.belderix.project352.activity.pair.PairWiFiActivity
import com.belderix.project352.model.PairTypeEnum
import com.belderix.project352.model.ProductBeanNew
import com.belderix.project352.utils.PairSPUtil
import com.belderix.project352.utils.log.LogPet
import java.util.EnumSet

class FindDeviceVM : ViewModel() {

    /**
     * Handler() binds to the looper of the thread that constructs the view model, so the timeout
     * runs on that thread.
     */
    private val handler = Handler()
    /**
     * 1000 × 30 = 30,000 ms, which is 30 seconds.
     */
    private val delayTime:Long = 1000L*30
    /**
     * FindDeviceActivity observes this value; postValue lets the discovery callback set it from
     * any thread.
     */
    val canFinish = MutableLiveData<Boolean>()

    fun startDiscoverDevice(context: Context, bean: ProductBeanNew) {
        val discoveryTypeList: EnumSet<DiscoveryType> = EnumSet.of(DiscoveryType.BLE_ENROLLEE_DEVICE)
        LocalDeviceMgr.getInstance()
            .startDiscovery(MyApplication.getInstance(), discoveryTypeList, null) { discoveryType, deviceInfoList ->
                LogPet.d("descoveryType:" + discoveryType + ",deviceInfoList:" + Gson().toJson(deviceInfoList))
                kotlin.run {
                    // Only the first matching device is used; if several report the same
                    // productId, the later ones are ignored.
                    deviceInfoList.firstOrNull {
                        it.productId == bean.ble_pid
                    }?.run {
                        LogPet.d("----life device------")
                        PairSPUtil.pairProductKey = bean.product_key ?: ""
                        PairSPUtil.pairProductName = bean.product_name ?: ""
                        // A status equal to the BLE type selects BLE pairing; a null status or any
                        // other value selects normal pairing.
                        if (bean.status != null && bean.status == PairTypeEnum.PAIR_TYPE_BLE.type) {
                            PairSPUtil.pairType = PairTypeEnum.PAIR_TYPE_BLE.type
                        } else {
                            PairSPUtil.pairType = PairTypeEnum.PAIR_TYPE_NORMAL.type
                        }
                        LogPet.e("bean.id:${bean.id}")
                        context.startActivity(
                            Intent(context, PairWiFiActivity::class.java).apply {
                                putExtra("mId", "${bean.id}")
                                putExtra("productId", "${bean.ble_pid}")
                                putExtra("productName", bean.product_name)
                                putExtra("productKey", "${bean.product_key}")
                            }
                        )
                        // This removes the pending timeout so the add-device screen is not opened
                        // as well.
                        handler.removeCallbacksAndMessages(null)
                        // Stops discovery so the same match does not open the pairing screen again.
                        LocalDeviceMgr.getInstance().stopDiscovery()
                        canFinish.postValue(true)
                    }
                }
            }
        // Each call schedules its own timeout, and removeCallbacksAndMessages(null) clears all of
        // them at once.
        handler.postDelayed({
            LogPet.d("----air device------")
            val intent = Intent(context, AddDeviceDescriptionGifActivity::class.java) // New Activity
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The addDevice extra is added only when getLocalDeviceType returns a non-null value.
            bean.getLocalDeviceType()?.run {
                intent.putExtra("addDevice", AddDevice(DeviceType(this)))
            }
            context.startActivity(intent)
            canFinish.postValue(true)
        },delayTime)

    }

    /**
     * This runs when the activity's ViewModelStore is cleared, so no timeout fires and no
     * discovery keeps running after that.
     */
    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacksAndMessages(null)
        LocalDeviceMgr.getInstance().stopDiscovery()
        LogPet.d("----find device vm onCleared FindDeviceVM------")
    }

}
