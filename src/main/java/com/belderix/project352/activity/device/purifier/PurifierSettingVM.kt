/*
 * Holds the purifier settings screen's choices for water amount and pure-to-waste ratio, each kept
 * as a current WheelBean field plus a LiveData that the screen can observe. The get...ByValue
 * methods turn a device value into a bean and record it as current, so a later show-dialog call
 * can preselect it on the wheel. A choice made in the DialogSingle wheel, or in DialogCusWater for
 * a custom amount, updates the current bean and posts it to the LiveData. Because postValue is
 * used, the listeners may run off the main thread.
 */
package com.belderix.project352.activity.device.purifier

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belderix.project352.model.common.WheelBean
import com.belderix.project352.widget.dialog.func.CusWaterListener
import com.belderix.project352.widget.dialog.func.DialogCusWater
import com.belderix.project352.widget.dialog.func.DialogSingle
import com.belderix.project352.widget.dialog.func.WheelSelectListener

class PurifierSettingVM : ViewModel() {

    /**
     * Last known or chosen amount; showDialogWater reads it to pick the wheel's starting position.
     */
    var waterCurBean: WheelBean? = null
    val waterSelectBean = MutableLiveData<WheelBean>()
    /**
     * Value 0 is the first entry. The last entry's -1 is a marker that opens the custom amount
     * dialog rather than being posted.
     */
    private val dataWater = listOf(
        WheelBean("无限制", 0),
        WheelBean("200ml", 200),
        WheelBean("400ml", 400),
        WheelBean("600ml", 600),
        WheelBean("800ml", 800),
        WheelBean("1L", 1000),
        WheelBean("2L", 2000),
        WheelBean("3L", 3000),
        WheelBean("4L", 4000),
        WheelBean("5L", 5000),
        WheelBean("自定义出水量", -1),
    )

    /**
     * Returns the list entry with a matching value, or else builds an ml-labelled bean, so 1500
     * becomes "1500ml". Either way the result becomes the current bean.
     */
    fun getWaterBeanByValue(value: Int): WheelBean {
        val firstOrNull = dataWater.find {
            value == it.value
        }
        if (firstOrNull != null) {
            waterCurBean = firstOrNull
            return firstOrNull
        }
        val wheelBean = WheelBean("${value}ml", value)
        waterCurBean = wheelBean
        return wheelBean
    }


    fun showDialogWater(supportManager: FragmentManager) {
        // An amount not in the list, such as a custom 1500, maps to the last index, so the wheel
        // lands on the custom entry. With no current bean, null is passed to DialogSingle as is.
        val curPos = waterCurBean?.let {
            var indexOf = dataWater.indexOf(it)
            if (indexOf == -1) {
                indexOf = dataWater.size - 1
            }
            indexOf
        }
        val showDialog = object : WheelSelectListener {
            override fun onSelect(bean: WheelBean, index: Int) {
                // The -1 marker itself is never posted; only the amount confirmed in
                // DialogCusWater is.
                if (bean.value == -1) {
                    val dialogCusWater = DialogCusWater(object : CusWaterListener {
                        override fun ensure(count: Int) {
                            val waterCount = WheelBean("${count}ml", count)
                            waterCurBean = waterCount
                            waterSelectBean.postValue(waterCount)
                        }
                    })
                    dialogCusWater.show(supportManager, "DialogCusWater")
                    return
                }

                waterCurBean = bean
                waterSelectBean.postValue(bean)
            }
        }
        val dialog = DialogSingle(dataWater, curPos, showDialog)
        dialog.show(supportManager, "showDialogWater")

    }


    var pwrCurBean: WheelBean? = null
    val pwrSelectBean = MutableLiveData<WheelBean>()
    private val dataPureWasteRatio = listOf(
        WheelBean("自动", 0),
        WheelBean("2:1", 2),
        WheelBean("3:1", 3),
        WheelBean("4:1", 4),
    )

    /**
     * The auto label is used for value 0 or when isAuto is true, but the value is stored as given.
     * For example, 3 with isAuto true yields an auto-labelled bean holding 3.
     */
    fun getPWDBeanByValue(value: Int, isAuto: Boolean?): WheelBean {
        val name = if (value == 0 || isAuto == true) {
            "自动"
        } else {
            "$value:1"
        }
        val bean = WheelBean(name, value)
        pwrCurBean = bean
        return bean
    }


    fun showDialogPWR(supportManager: FragmentManager, def: Int?, isAuto: Boolean? = null) {
        // Only ratios up to def are offered: def 3 gives 0, 2 and 3, and a null def leaves just
        // the value-0 entry.
        val list = dataPureWasteRatio.filter {
            it.value <= (def ?: 0)
        }
        // isAuto true forces index 0. Otherwise the current ratio is looked up by value, and one
        // missing from the filtered list falls back to the last offered entry.
        var curPos = null as Int?
        if (isAuto == true) curPos = 0
        else if (pwrCurBean != null) {
            curPos = list.indexOfFirst {
                pwrCurBean?.value == it.value
            }
            if (curPos == -1) {
                curPos = list.size - 1
            }
        }
        val showDialog = object : WheelSelectListener {
            override fun onSelect(bean: WheelBean, index: Int) {
                pwrCurBean = bean
                pwrSelectBean.postValue(bean)
            }

        }
        val dialog = DialogSingle(list, curPos, showDialog, "纯废比")
        dialog.show(supportManager, "showDialogPWR")
    }

    /**
     * Converts a checked state to 1 or 0.
     */
    fun checkedValue(isChecked: Boolean): Int {
        return if (isChecked) 1 else 0
    }
}
