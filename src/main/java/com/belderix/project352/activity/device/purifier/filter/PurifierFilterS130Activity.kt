/*
 * Shows the state of the purifier's two filters, starting from the PurifierPropertiesModel passed
 * in the intent. When the app's isQueryFirmware flag is set, a refresh button writes the
 * ResearchAllFilter property through AliAPI. DeviceUpdateEvent messages for the same iotId then
 * replace the model and redraw the list, or close the screen when the device is deleted.
 * onInitData turns the model into two display rows and installs a fresh PurifierFilterAdapter each
 * time it runs.
 */
package com.belderix.project352.activity.device.purifier.filter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.belderix.project352.MyApplication
import com.belderix.project352.R
import com.belderix.project352.base.BaseToolbarActivity
import com.belderix.project352.constants.EventConstant
import com.belderix.project352.event.DeviceUpdateEvent
import com.belderix.project352.model.device.purifier.PurifierFilterModel
import com.belderix.project352.model.device.purifier.PurifierPropertiesModel
import com.belderix.project352.network.CommonObserver
import com.belderix.project352.network.api.ali.AliAPI
import com.belderix.project352.utils.LogUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class PurifierFilterS130Activity : BaseToolbarActivity() {
    private var iotId: String? = null
    var model: PurifierPropertiesModel? = null
    lateinit var recyclerView: RecyclerView
    override fun onInit() {
        super.onInit()
        tvTitle.text = getString(R.string.filter_status)
        recyclerView = findViewById(R.id.rv_condition)
        ivBack.setOnClickListener { finish() }
        // The intent must carry a PurifierPropertiesModel under "model", because the cast fails
        // otherwise.
        val serializableExtra = intent.getSerializableExtra("model") as PurifierPropertiesModel
        model = serializableExtra
        initRefresh()
    }

    private fun initRefresh() {
        // With the flag off there is no refresh button and iotId stays null.
        if (!MyApplication.getInstance().isQueryFirmware) return
        iotId = intent.getStringExtra("iotId")
        val map = HashMap<String, Any>()
        map["ResearchAllFilter"] = 0
        ivHandle.visibility = View.VISIBLE
        (ivHandle as ImageView).setImageResource(R.drawable.selector_refresh)
        // The handler only sends the property and logs errors. The list is redrawn only through
        // updateDeviceProperties.
        ivHandle.setOnClickListener {
            AliAPI.getInstance().setDeviceProperties(iotId, map).subscribe(object : CommonObserver<String?>() {
                override fun onError(e: Throwable) {
                    LogUtil.e("BELDERIX", "ResearchAllFilter", e)
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDevice(event: DeviceUpdateEvent) {
        // Events are handled only under the same flag that set up iotId in initRefresh.
        if (!MyApplication.getInstance().isQueryFirmware) return
        val thingIotId = event.iotId
        val type = event.type
        // Events for other devices are dropped by comparing against the iotId read from the
        // intent.
        if (iotId != thingIotId) return
        when (type) {
            EventConstant.DEVICE_PROPERTIES -> {
                val data = event.data
                updateDeviceProperties(data)
            }
            EventConstant.DEVICE_DELETE -> {
                finish()
            }
        }
    }

    private fun updateDeviceProperties(data: String) {
        try {
            // The parsed model replaces the old one wholesale. If parsing throws, the assignment
            // never happens and the previous model is kept.
            model = JSONObject.parseObject(data, PurifierPropertiesModel::class.java)

            // Redraws only when the payload carries the first filter's percentage. A payload
            // without it still replaces the model but is not shown.
            if (model?.filterLifeTimePercent_1 != null) {
                onInitData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInitData() {
        super.onInitData()

        // A missing value shows as empty text, so a percent of 80 puts 80 before the % sign and
        // none leaves the sign alone. A missing water amount falls back to 0.
        val surplus_1 = "剩余" + (model?.filterLifeTimePercent_1?.value ?: "") + "%"
        val surplusWater_1 = model?.surplusWater_1?.value ?: Integer.parseInt("0")
        val surplusWaterUseful_1 = "(还可过滤${surplusWater_1}L水)"
        val surplus_2 = "剩余可用" + (model?.filterLifeTimeDays_1?.value ?: "") + "天"
        val produce = "生产日期：" + model?.filter1Date()
        val string = getString(R.string.purifier_filter_info_pp)
        val model_1 = PurifierFilterModel("1号 复合滤芯", surplus_1, surplusWaterUseful_1, surplus_2, produce, string)


        val surplus_3 = "剩余" + (model?.filterLifeTimePercent_2?.value ?: "") + "%"
        val surplusWater_2 = model?.surplusWater_2?.value ?: Integer.parseInt("0")
        val surplusWaterUseful_2 = "(还可过滤${surplusWater_2}L水)"
        val surplus_4 = "剩余可用" + (model?.filterLifeTimeDays_2?.value ?: "") + "天"
        val produce_2 = "生产日期：" + model?.filter2Date()
        val string_2 = getString(R.string.purifier_filter_info_ro)
        val model_2 = PurifierFilterModel("2号 RO滤芯", surplus_3, surplusWaterUseful_2, surplus_4, produce_2, string_2)

        val data = listOf(model_1,model_2)

        // A new adapter replaces the old one on every call, so the rows are rebuilt rather than
        // updated in place.
        val adapter = PurifierFilterAdapter(data)
        recyclerView.adapter = adapter
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_filter_condition
    }
}
