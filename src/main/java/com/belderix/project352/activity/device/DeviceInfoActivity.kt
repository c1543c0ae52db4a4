/*
 * Shows a device-information screen: it fills text views from intent extras and phone system info,
 * builds a plain-text summary of the same values, and copies that summary to the clipboard when
 * the copy view is tapped. When the application's isQueryFirmware flag is on, it also writes two
 * Wi-Fi properties to the device through AliAPI, WiFI_RSSI first and ResearchWifiRssi 500 ms
 * later. It then listens on the main thread for DeviceUpdateEvent, which updates the Wi-Fi text or
 * closes the screen. onInitData reads the views bound in onInit, so binding has to happen first.
 */
package com.belderix.project352.activity.device

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.belderix.project352.MyApplication
import com.belderix.project352.R
import com.belderix.project352.base.BaseToolbarActivity
import com.belderix.project352.constants.DeviceConstant
import com.belderix.project352.constants.EventConstant
import com.belderix.project352.event.DeviceUpdateEvent
import com.belderix.project352.network.CommonObserver
import com.belderix.project352.network.api.ali.AliAPI
import com.belderix.project352.utils.LogUtil
import com.belderix.project352.utils.SystemUtil
import com.belderix.project352.utils.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 设备信息
 */
class DeviceInfoActivity : BaseToolbarActivity() {
    private lateinit var tvCopy: TextView
    private lateinit var tvProductName: TextView
    private lateinit var tvDeviceVersion: TextView
    private lateinit var tvAPPVersion: TextView
    private lateinit var tvDeviceMac: TextView
    private lateinit var tvDeviceName: TextView
    private lateinit var tvPhone: TextView
    private lateinit var tvAndroidVersion: TextView
    private lateinit var tvWifi: TextView
    private lateinit var flWifi: FrameLayout
    private lateinit var tvWifiTitle: TextView
    /**
     * Summary text filled once by onInitData and handed to the clipboard on every copy tap; it is
     * only appended to, never cleared.
     */
    private val copyContent = StringBuilder()
    var isY106 = false

    override fun onInit() {
        super.onInit()
        tvTitle.setText(R.string.device_setting_device_info)
        tvProductName = findViewById(R.id.tvProductName)
        tvDeviceVersion = findViewById(R.id.tvDeviceVersion)
        tvAPPVersion = findViewById(R.id.tvAPPVersion)
        tvDeviceMac = findViewById(R.id.tvDeviceMac)
        tvDeviceName = findViewById(R.id.tvDeviceName)
        tvPhone = findViewById(R.id.tvPhone)
        tvAndroidVersion = findViewById(R.id.tvAndroidVersion)
        tvWifi = findViewById(R.id.tvWifi)
        flWifi = findViewById(R.id.flWifi)
        tvCopy = findViewById(R.id.tvCopy)
        tvWifiTitle = findViewById(R.id.tvWifiTitle)

        initRefresh()
    }

    private fun initRefresh() {
        // With the flag off, iotId stays null, no properties are written, and updateDevice ignores
        // every event as well.
        if (!MyApplication.getInstance().isQueryFirmware) return
        intent.getStringExtra("FirmwareVersion")
        // This id is sent with the property writes and also filters incoming events in
        // updateDevice.
        iotId = intent.getStringExtra("iotId")

        setWiFiRSSI("WiFI_RSSI", 10)
        // The second write is posted to the main looper so it starts 500 ms after the first write
        // is sent, not at the same moment.
        Handler(Looper.getMainLooper()).postDelayed({
            setWiFiRSSI("ResearchWifiRssi", -10)
        }, 500)

    }

    private var iotId: String? = null

    /**
     * Sends a single-entry property map for the given key. Only failures get handling here, and
     * they are logged together with the key.
     */
    private fun setWiFiRSSI(mKey: String, value: Int) {
        val setProps: MutableMap<String, Any> = HashMap()
        setProps.put(mKey, value)
        AliAPI.getInstance()
            .setDeviceProperties(iotId, setProps)
            .subscribe(object : CommonObserver<String?>() {

                override fun onError(e: Throwable) {
                    LogUtil.e("BELDERIX", "$mKey", e)
                }
            })

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDevice(event: DeviceUpdateEvent) {
        if (!MyApplication.getInstance().isQueryFirmware) {
            return
        }
        // Events for other devices are dropped by comparing ids.
        if (iotId != event.iotId) {
            return
        }
        // A delete event closes the screen, a properties event carries a JSON string for
        // updateDeviceProperties, and any other type is ignored.
        when (event.type) {
            EventConstant.DEVICE_DELETE -> {
                activity.finish()
            }

            EventConstant.DEVICE_PROPERTIES -> {
                val data = event.data
                updateDeviceProperties(data)
            }

            else -> {}
        }
    }

    private fun updateDeviceProperties(data: String) {
        try {
            // Malformed JSON, or a WiFI_RSSI entry with no integer "value", throws into the catch
            // below and leaves the Wi-Fi text as it was.
            val item = JSONObject(data)
            if (item.has("WiFI_RSSI")) {
                val has = item.has("WiFI_RSSI")
                if (has) {
                    val value =
                        item.getJSONObject("WiFI_RSSI").getInt("value")
                    // 确保只有一个负号
                    val wifiRssiText =
                        ("-" + value + "dB").replace("--", "-")
                    tvWifi.text = wifiRssiText
                } else {
                    tvWifi.text = "--"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getContentLayout(): Int {
        return R.layout.activity_device_info
    }

    override fun onInitData() {
        var productName = intent.getStringExtra("INTENT_PRODUCT_NAME")
        var productKey = intent.getStringExtra("INTENT_PRODUCT_KEY")
        // Exact text match, so any other spelling leaves isY106 false.
        isY106 = TextUtils.equals(productName, "Y106空气净化器")
        if (TextUtils.isEmpty(productName)) {
            productName = ""
        }
        // Keeps the part after the first "@": "A@B" becomes "B", and "A@B@C" becomes "BC". With
        // four or more parts, the name is left whole.
        if (productName?.contains("@") == true) {
            val split = productName.split("@")
            if (split.size == 1) {
                productName = split[0]
            }
            if (split.size == 2) {
                productName = split[1]
            }
            if(split.size == 3){
                productName = "" + split[1]+ split[2]
            }
        }
        if(productName?.contains("(") == true){
            // Every "(" becomes a space while ")" stays, so "X83(Plus)" becomes "X83 Plus)".
            productName = productName.replace("\\(".toRegex(), " ")
        }

        tvProductName.text = productName
        tvDeviceVersion.text = intent.getStringExtra("FirmwareVersion")
        // The app version shown and copied is a fixed string, not read from the package.
        tvAPPVersion.text = "1.8.3"
        tvDeviceMac.text = intent.getStringExtra("DeviceMac")
        tvDeviceName.text = intent.getStringExtra("INTENT_DEVICE_NAME")
        tvPhone.text = SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel()
        tvAndroidVersion.text = SystemUtil.getSystemVersion()
        // Built from the texts just set on the views, one "label：value" line each, joined with the
        // platform line separator.
        copyContent.append("设备型号：")
            .append(tvProductName.text)
            .append(System.getProperty("line.separator"))
            .append("固件版本：")
            .append(tvDeviceVersion.text)
            .append(System.getProperty("line.separator"))
            .append("APP版本：")
            .append(tvAPPVersion.text)
            .append(System.getProperty("line.separator"))
            .append("MAC地址：")
            .append(tvDeviceMac.text)
            .append(System.getProperty("line.separator"))
            .append("DeviceName：")
            .append(tvDeviceName.text)
            .append(System.getProperty("line.separator"))
            .append("手机型号：")
            .append(tvPhone.text)
            .append(System.getProperty("line.separator"))
            .append("安卓版本：")
            .append(tvAndroidVersion.text)
        // The Wi-Fi row is shown and added to the summary only for products whose key matches none
        // of these three. For those three, flWifi keeps its layout visibility.
        if (!TextUtils.equals(productKey, DeviceConstant.Device.PIPE_LINE.productKey)
            && !TextUtils.equals(productKey, DeviceConstant.Device.Air_X83_PLUS.productKey)
            && !TextUtils.equals(productKey, DeviceConstant.Device.G30_G45.productKey)
        ) {
            val wifiValue = intent.getStringExtra("wifi")
            // 确保只有一个负号
            var wifi = ("-" + wifiValue + "dB").replace("--", "-")
            // A missing extra, an empty one, or the literal text "null" shows "--" instead of
            // "-dB" or "-nulldB". For example, "50" shows "-50dB".
            if (wifiValue.isNullOrEmpty() || TextUtils.equals("null", wifiValue)) {
                wifi = "--"

            }
            tvWifi.text = wifi
            flWifi.visibility = View.VISIBLE
            copyContent.append(System.getProperty("line.separator"))
                .append("${tvWifiTitle.text}：")
                .append(wifi)
        }
        tvCopy.setOnClickListener {
            // 获取系统剪贴板
            val clipboard =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

            // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            val clipData = ClipData.newPlainText(
                getString(R.string.app_name),
                copyContent
            )
            // 把数据集设置（复制）到剪贴板
            clipboard.setPrimaryClip(clipData)
            ToastUtil.showShortToast(activity, R.string.setting_about_copy)
        }
        ivBack.setOnClickListener {
            finish()
        }
    }
}
