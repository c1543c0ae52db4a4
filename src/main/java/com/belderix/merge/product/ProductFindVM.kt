/*
 * Runs a timed Bluetooth scan for enrollee devices and publishes the matches as LiveData for a
 * device-finding screen. Each start method reads the products JSON from shared preferences and
 * keeps products whose ble_pid equals a scanned productId. For each MAC it adds one product copy
 * to deviceFind, from which a count and a preview list of at most three entries are derived.
 * countDown runs a 60-second timer beside each scan and stops discovery when the timer expires,
 * while stopDiscoverDevice cancels the timer, any delayed start and the scan. isDnDiscoverMode
 * records which start method ran last, so checkTimer restarts the same flow.
 */
package com.belderix.merge.product

import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belderix.project352.MyApplication
import com.belderix.project352.model.ProductBeanNew
import com.belderix.project352.utils.SharedPreferenceUtil
import com.belderix.project352.utils.log.LogPet
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class ProductFindVM : ViewModel() {

    companion object {
        private const val AD_LOG_TAG = "AutoDiscover"
    }

    private fun adLog(msg: String) {
        Log.d(AD_LOG_TAG, msg)
    }

    /**
     * LiveData setValue is allowed only on the main thread, so the value is set through the main
     * looper whatever thread calls this. Each call sets true again, so observers are notified even
     * when the value is already true.
     */
    private fun notifyDeviceChanged() {
        adLog("notifyDeviceChanged post false->true deviceFindSize=${deviceFind.size}")
        mainHandler.post { deviceChanged.value = true }
    }

    val time by lazy {
        MutableLiveData<String>()
    }
    val deviceCount by lazy {
        MutableLiveData<String>()
    }
    val deviceCountShow by lazy {
        MutableLiveData<Boolean>()
    }
    val canResearch by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Holds one entry per MAC, in discovery order. Each entry is a copy of the matching product
     * with mac filled in, so the cached product objects are not changed.
     */
    val deviceFind by lazy {
        mutableListOf<ProductBeanNew>()
    }
    /**
     * Preview list for display that mixes products with the string "more". It holds at most two
     * products, plus the "more" marker when over two devices were found.
     */
    val findData by lazy {
        mutableListOf<Any>()
    }
    val deviceChanged by lazy {
        MutableLiveData<Boolean>()
    }

    private var mCountDownJob: Job? = null
    private val delayTime = 60L
    /**
     * Holds the last value the timer emitted, which is 0 after a full run.
     */
    private var countDownNum = 0L

    /** DN/BLE 限定模式下，timer/重绑 应走 DN 分支，避免回退到旧流程 */
    private var isDnDiscoverMode = false

    /** 进入 DN 流程后缓存产品列表，避免重复 SP / JSON 解析 */
    private var cachedApiProducts: List<ProductBeanNew>? = null
    /** 延后调用 SDK 的 Runnable，便于取消 */
    private var pendingDnStartRunnable: Runnable? = null
    /** 延后 startDiscovery 的毫秒数 */
    private val dnStartDelayMs = 420L
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Parses the stored products JSON on every call. If the JSON is empty, only a log line is
     * written: the timer, the scan and canResearch are left unchanged.
     */
    fun startDiscoverDevice() {
        isDnDiscoverMode = false
        LogPet.e("---------------------startDiscoverDevice")
        deviceCount.postValue("")
        deviceCountShow.postValue(false)
        deviceFind.clear()

        val s = SharedPreferenceUtil.getString("products")
        if (TextUtils.isEmpty(s).not()) {
            val products = Gson().fromJson<List<ProductBeanNew>>(s, object : TypeToken<List<ProductBeanNew>>() {}.type)
            countDown()
            LocalDeviceMgr.getInstance()
                .startDiscovery(
                    MyApplication.getInstance(),
                    EnumSet.of(DiscoveryType.BLE_ENROLLEE_DEVICE),
                    null
                ) { descoveryType, deviceInfoList ->
                    LogPet.d("descoveryType:${descoveryType},deviceInfoList:${Gson().toJson(deviceInfoList)}")
                    for (deviceInfo in deviceInfoList) {
                        // Uses the first product whose ble_pid equals the scanned productId. A MAC
                        // already in deviceFind is skipped, so repeated callbacks for the same
                        // device add nothing.
                        products?.find {
                            it?.ble_pid == deviceInfo.productId
                        }?.run {
                            if (deviceFind.find {
                                    it.mac == deviceInfo.mac
                                } == null) {
                                this.copy().also { copy ->
                                    copy.mac = deviceInfo.mac
                                    deviceFind.add(copy)
                                }
                            }
                        }
                    }
                    // The preview is rebuilt only while it has fewer than three entries. Once it
                    // holds two devices plus "more" it stays fixed, e.g. with 4 devices found it
                    // remains [d1, d2, "more"].
                    if (findData.size < 3) {
                        findData.clear()
                        if (deviceFind.size > 2) {
                            findData.addAll(deviceFind.subList(0, 2))
                            findData.add("more")
                        } else {
                            findData.addAll(deviceFind)
                        }
                    }
                    LogPet.d("findData:${Gson().toJson(findData)}")
                    deviceCount.postValue(if (deviceFind.size > 0) deviceFind.size.toString() else "")
                    // The count badge is shown from three devices upward, which is the point where
                    // the preview starts hiding devices behind "more".
                    deviceCountShow.postValue(deviceFind.size >= 3)
                    if (deviceFind.size > 0) {
                        deviceChanged.postValue(true)
                    }
                }
        } else {
            LogPet.e("product is null")
        }
    }

    /**
     * DN/BLE：SP 中 products 列表按 ble_pid 白名单 startDiscovery。
     */
    fun startDiscoverDeviceByDn() {
        isDnDiscoverMode = true
        LogPet.e("---------------------startDiscoverDeviceByDn")
        adLog("startDiscoverDeviceByDn enter cacheSize=${cachedApiProducts?.size ?: 0}")
        deviceCount.postValue("")
        deviceCountShow.postValue(false)
        deviceFind.clear()
        findData.clear()

        // A non-empty cache skips the preference read. An empty cached list falls through and
        // re-reads the JSON, so stored products that change later reach this path only while
        // nothing usable is cached.
        cachedApiProducts?.takeIf { it.isNotEmpty() }?.let {
            adLog("startDiscoverDeviceByDn use cachedApiProducts count=${it.size}")
            startDiscoverDeviceByDnInternal(it)
            return
        }

        val s = SharedPreferenceUtil.getString("products")
        if (TextUtils.isEmpty(s)) {
            adLog("startDiscoverDeviceByDn products json empty -> canResearch=true (scan deferred)")
            canResearch.postValue(true)
            return
        }
        val products = Gson().fromJson<List<ProductBeanNew>>(s, object : TypeToken<List<ProductBeanNew>>() {}.type)
        // Null entries are dropped, and the result is cached before the empty check, so an empty
        // list is also cached.
        val flat = products?.filterNotNull() ?: emptyList()
        cachedApiProducts = flat
        if (flat.isEmpty()) {
            adLog("startDiscoverDeviceByDn flattened empty -> canResearch=true")
            canResearch.postValue(true)
            return
        }
        adLog("startDiscoverDeviceByDn from SP count=${flat.size}")
        startDiscoverDeviceByDnInternal(flat)
    }

    private fun startDiscoverDeviceByDnInternal(flatProducts: List<ProductBeanNew>) {
        // This value is only logged and plays no part in matching.
        val pidMap = flatProducts.count { !TextUtils.isEmpty(it.ble_pid?.toString()) }
        adLog("startDiscoverDeviceByDnInternal pidMap size=$pidMap")
        // Cancels the previous timer, the delayed start and the scan. This call must come before
        // pendingDnStartRunnable is assigned below, because stopDiscoverDevice would otherwise
        // remove the new runnable.
        stopDiscoverDevice()
        val map = HashMap<String, ProductBeanNew>()
        // Builds a lookup from ble_pid to product. The first product for each pid wins, and blank
        // pids are left out, so a device can match at most one product.
        for (p in flatProducts) {
            val pid = p.ble_pid?.toString()
            if (!pid.isNullOrEmpty() && !map.containsKey(pid)) {
                map[pid] = p
            }
        }
        val job = Runnable {
            // Cleared on entry, so a later stopDiscoverDevice does not try to remove a runnable
            // that has already run.
            pendingDnStartRunnable = null
            adLog("startDiscoverDeviceByDnInternal: delayed startDiscovery after ${dnStartDelayMs}ms")
            countDown()
            LocalDeviceMgr.getInstance()
                .startDiscovery(
                    MyApplication.getInstance(),
                    EnumSet.of(DiscoveryType.BLE_ENROLLEE_DEVICE),
                    null
                ) { descoveryType, deviceInfoList ->
                    LogPet.d("descoveryType:DN, deviceInfoList:${Gson().toJson(deviceInfoList)}")
                    val rawN = deviceInfoList?.size ?: 0
                    adLog("DN BLE callback rawListSize=$rawN")
                    // The callback's list is processed on the main looper, so deviceFind and
                    // findData are only changed on one thread.
                    mainHandler.post {
                    for (deviceInfo in deviceInfoList) {
                        val mac = deviceInfo.mac
                        val pid = deviceInfo.productId.toString()
                        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(pid)) {
                            continue
                        }
                        val base = map[pid] ?: continue
                        if (deviceFind.firstOrNull { it.mac == mac } == null) {
                            base.copy().also { copy ->
                                copy.mac = mac
                                deviceFind.add(copy)
                            }
                        }
                        // Unlike startDiscoverDevice, the preview is rebuilt after every reported
                        // device. For example, with three matches it becomes [d1, d2, "more"].
                        findData.clear()
                        if (deviceFind.size > 2) {
                            findData.addAll(deviceFind.subList(0, 2))
                            findData.add("more")
                        } else {
                            findData.addAll(deviceFind)
                        }
                        deviceCount.postValue(if (deviceFind.size > 0) deviceFind.size.toString() else "")
                        deviceCountShow.postValue(deviceFind.size >= 3)
                        if (deviceFind.isNotEmpty()) {
                            notifyDeviceChanged()
                        }
                    }
                    // Packets arrived but none of them matched a product in the ble_pid lookup.
                    if (rawN > 0 && deviceFind.isEmpty()) {
                        adLog("DN BLE callback: had packets but none matched product ble_pid list")
                    }
                    }
                }
        }
        pendingDnStartRunnable = job
        adLog("startDiscoverDeviceByDnInternal postDelayed ${dnStartDelayMs}ms before startDiscovery")
        // Discovery starts only after this delay. A stop or restart within that window cancels the
        // start before it reaches the SDK.
        mainHandler.postDelayed(job, dnStartDelayMs)
    }

    fun stopDiscoverDevice() {
        adLog("stopDiscoverDevice")
        pendingDnStartRunnable?.let { mainHandler.removeCallbacks(it) }
        pendingDnStartRunnable = null
        // Cancelling makes the timer's onCompletion receive a non-null cause, so it returns early
        // and does not stop the scan a second time.
        mCountDownJob?.cancel()
        LocalDeviceMgr.getInstance().stopDiscovery()
    }

    /** 启动倒计时 */
    private fun countDown() {
        if (mCountDownJob?.isActive == true) {
            mCountDownJob?.cancel()
        }
        // Resets the label to the full duration and disables the research action before the first
        // tick.
        time.postValue(delayTime.toString() + "s")
        canResearch.postValue(false)
        //倒计时
        mCountDownJob = flow<Long> {
            // Emits 60 down to 0 one second apart, which is 61 values, with no wait after 0, so a
            // full run lasts about 60 seconds.
            for (value in delayTime downTo 0) {
                emit(value)
                if (value > 0) {
                    delay(1000)
                }
            }
        }.flowOn(Dispatchers.Main)
            .onEach {
                countDownNum = it
                time.postValue(it.toString() + "s")
            }
            .onCompletion {
                // Only a present but disabled adapter ends the timer here, by clearing the label
                // and leaving the scan running. A missing adapter gives null and falls through.
                if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == false) {
                    time.postValue("")
                    return@onCompletion
                }
                // Cancelled: the canceller already stopped or restarted the scan, and stopping here
                // would drop a restart's pending start.
                if (it != null) return@onCompletion
                stopDiscoverDevice()
                // Goes on only when the last emitted value was 0.
                if(countDownNum>0) return@onCompletion
                time.postValue("重新搜索")
                // Research is offered only when no device was found. Otherwise the retry label
                // shows while canResearch stays false.
                if (deviceFind.size == 0) {
                    canResearch.postValue(true)
                }
            }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        LogPet.d("----find device vm onCleared------")
        // Also removes a pending delayed start, so no discovery begins after the model has been
        // cleared.
        stopDiscoverDevice()
    }

    /**
     * Restarts whichever flow ran last. An active timer is stopped first. Without an active timer,
     * the restart goes straight to the start method, and countDown then replaces any earlier
     * timer.
     */
    fun checkTimer() {
        if (mCountDownJob?.isActive == true) {
            LogPet.e("timer is active ,research~~")
            stopDiscoverDevice()
            if (isDnDiscoverMode) {
                startDiscoverDeviceByDn()
            } else {
                startDiscoverDevice()
            }
            return
        }
        LogPet.e("research~~")
        if (isDnDiscoverMode) {
            startDiscoverDeviceByDn()
        } else {
            startDiscoverDevice()
        }
    }
}
