/*
 * Declares the water map screen's contract. Each Presenter fetch method has a matching result
 * callback and failure callback on View, and View also takes a location update. The companion's
 * create builds the presenter around a given view.
 */
package com.pelralia.watermap352.contract

import android.content.Context
import com.pelralia.watermap352.base.BasePresenter
import com.pelralia.watermap352.base.BaseView
import com.pelralia.watermap352.bean.DrinkWaterAreaEntity
import com.pelralia.watermap352.bean.DrinkWaterCityEntity
import com.pelralia.watermap352.bean.WaterQualityEntity
import com.pelralia.watermap352.presenter.WaterMapPresenter

class WaterMapContract {
    interface Presenter: BasePresenter {
        fun getProvinceData()
        fun getCityData()
        fun getRiverData()
        fun getDrinkCityData()
        fun getDrinkAreaData()
        /**
         * This request alone takes a Context; its results come back through updateLocation as
         * latitude and longitude.
         */
        fun startLocation(context: Context)
    }

    interface View: BaseView<Presenter> {
        fun onProvinceDataGet(list: List<WaterQualityEntity>)

        fun onProvinceDataFailed()

        fun onCityDataGet(list: List<WaterQualityEntity>)

        fun onCityDataFailed()

        /**
         * Unlike the other success callbacks, this one gets a downloaded file's parent directory
         * and name, not parsed entities.
         */
        fun onRiverDataDownload(parent_path: String, file_name: String)

        fun onRiverDataFailed()

        fun onDrinkWaterCityGet(list: List<DrinkWaterCityEntity>)

        fun onDrinkWaterCityFailed()

        fun onDrinkWaterAreaGet(list: List<DrinkWaterAreaEntity>)

        fun onDrinkWaterAreaFailed()

        fun updateLocation(latitude: Double, longitude: Double)
    }

    companion object {
        /**
         * Returns the concrete WaterMapPresenter type rather than the Presenter interface, and
         * hands the view to its constructor.
         */
        fun create(view: View): WaterMapPresenter = WaterMapPresenter(view)
    }
}
