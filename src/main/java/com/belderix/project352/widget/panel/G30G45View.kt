/*
 * Custom LinearLayout that inflates its item layout into itself and fills it with air readings
 * from an AirPropertiesModel: wind, CO2, temperature, humidity and a banded PM2.5 indicator. init
 * has to run before setData, because binding and mContext stay null until then; every write in
 * setData is null-safe, so an earlier call changes nothing. setData updates only the readings
 * whose model property is non-null, so missing ones keep their previous text.
 */
package com.belderix.project352.widget.panel

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.belderix.project352.R
import com.belderix.project352.databinding.ItemG30g45ViewBinding
import com.belderix.project352.model.device.air.AirPropertiesModel
import java.util.Locale

class G30G45View : LinearLayout {
    private var binding: ItemG30g45ViewBinding? = null
    private var mContext: Context? = null

    /**
     * Last CO2 and PM2.5 values passed to setData; each stays 0 until a reading with that property
     * arrives.
     */
    public var mCo2 = 0
    public var mPm25 = 0


    var defaultMax: Int = 60000

    /**
     * This constructor calls init, so the layout is inflated and setData updates the screen.
     */
    constructor(context: Context?) : super(context) {
        init(context)
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    @SuppressLint("StringFormatInvalid")
    fun init(context: Context?) {
        mContext = context
        // attachToRoot is true, so the inflated layout becomes this view's child, and setData
        // reaches its views only through this binding.
        binding = ItemG30g45ViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    fun setData(data: AirPropertiesModel) {
        // 风速
        data.windValue?.let {
            binding?.tvWindValue?.text = it.value.toString()
        }
        // 二氧化碳
        data.cO2?.let {
            mCo2 = it.value
            binding?.tvCo2Value?.text = it.value.toString()
        }

        // 当前温度
        data.currentTemperature?.let {
            // toInt() drops any fraction instead of rounding, so a reading of 23.7 shows as 23;
            // humidity below is shown the same way.
            binding?.tvTempValue?.text = it.value.toInt().toString()
        }

        // 相对湿度
        data.relativeHumidity?.let {
            binding?.tvHumidityValue?.text =it.value.toInt().toString()
        }

        // PM25
        data.pM25?.let {
            val value = it.value
            mPm25 = it.value
            var indicatorText = R.string.pm_level_0
            var indicatorResrouce = R.drawable.aircleaner_pm_level_0

            // The bands include both ends: 0–35 is level 0, 36–75 level 1, 76–115 level 2, 116–150
            // level 3 and 151–250 level 4; anything else, negatives included, falls to level 5.
            // For example, 120 gives level 3 and 251 gives level 5.
            if (value in 0..35) {
                indicatorText = R.string.pm_level_0
                indicatorResrouce = R.drawable.aircleaner_pm_level_0
            } else if (value in 36..75) {
                indicatorText = R.string.pm_level_1
                indicatorResrouce = R.drawable.aircleaner_pm_level_1

            } else if (value in 76..115) {
                indicatorText = R.string.pm_level_2
                indicatorResrouce = R.drawable.aircleaner_pm_level_2
            } else if (value in 116..150) {
                indicatorText = R.string.pm_level_3
                indicatorResrouce = R.drawable.aircleaner_pm_level_3
            } else if (value in 151..250) {
                indicatorText = R.string.pm_level_4
                indicatorResrouce = R.drawable.aircleaner_pm_level_4
            } else {
                indicatorText = R.string.pm_level_5
                indicatorResrouce = R.drawable.aircleaner_pm_level_5
            }
            // Only the level 1 band gets dark, partly transparent text (alpha 0xB0 on black);
            // every other band, level 5 included, gets opaque white.
            if (value in 36..75) {
                binding?.pm25MidIndicator?.setTextColor(0xB0000000.toInt())
            } else {
                binding?.pm25MidIndicator?.setTextColor(0xFFFFFFFF.toInt())
            }
            // If mContext is null the label is left empty, while its background and the number are
            // still set.
            binding?.pm25MidIndicator?.text = mContext?.resources?.getString(indicatorText) ?: ""
            binding?.pm25MidIndicator?.setBackgroundResource(indicatorResrouce)
            binding?.pm25MidValue?.text = String.format(Locale.getDefault(), "%d", value)
        }
    }

}
