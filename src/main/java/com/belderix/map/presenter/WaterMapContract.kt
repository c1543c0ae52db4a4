/*
 * Defines the two sides of the water map screen. The View receives each dataset or a failure for
 * that dataset, and it also receives location updates. The datasets are the river archive
 * location, the province and city water quality lists, and the drinking-water city and area lists.
 * The Presenter fetches these datasets and also acts as a lifecycle observer.
 */
package com.belderix.map.presenter

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import com.pelralia.watermap352.base.BaseView
import com.pelralia.watermap352.bean.DrinkWaterAreaEntity
import com.pelralia.watermap352.bean.DrinkWaterCityEntity
import com.pelralia.watermap352.bean.WaterQualityEntity

class WaterMapContract {

    interface View : BaseView<Presenter> {
        fun onRiverDataFailed()

        fun onRiverDataDownload(parent_path: String, file_name: String)

        fun onProvinceDataGet(list: List<WaterQualityEntity>)

        fun onProvinceDataFailed()

        fun onCityDataFailed()

        fun onCityDataGet(list: List<WaterQualityEntity>)

        fun onDrinkWaterCityFailed()
        fun onDrinkWaterCityGet(list: List<DrinkWaterCityEntity>)
        fun onDrinkWaterAreaFailed()
        fun onDrinkWaterAreaGet(list: List<DrinkWaterAreaEntity>)

        fun updateLocation(latitude: Double, longitude: Double)
    }

    interface Presenter : DefaultLifecycleObserver {
        fun getRiverData()
        fun getProvinceData()
        fun getCityData()

        fun getDrinkCityData()
        fun getDrinkAreaData()

        fun startLocation(context: Context)
    }

    companion object {
        /**
         * Returns the concrete presenter bound to the given view; its loading only starts once it
         * is added as an observer to a lifecycle.
         */
        fun create(view: View): WaterMapPresenter {
            return WaterMapPresenter(view)
        }
    }
}
