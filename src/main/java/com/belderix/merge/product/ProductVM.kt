/*
 * Builds two product catalogues by merging the server's product-category list with categories read
 * from the bundled ProductAirConfig.json asset. initData flattens everything into productData,
 * where each category contributes a ProductFilterBean header, its products tagged with the
 * category index, and an EmptyHolder footer, while mData keeps one filter entry per category and
 * dataChanged signals completion. initDataHelp instead fills categoryHelpData and mHelpData as
 * parallel lists of names and product lists, signalling through dataHelpChanged. Both send the
 * same request on the IO scheduler and handle the result on the main thread.
 */
package com.belderix.merge.product

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belderix.merge.model.EmptyHolder
import com.belderix.merge.model.ProductFilterBean
import com.belderix.merge.utils.AppJsonFileReader
import com.belderix.project352.base.BaseActivity
import com.belderix.project352.constants.DeviceConstant
import com.belderix.project352.model.ProductBeanNew
import com.belderix.project352.model.ProductData
import com.belderix.project352.model.ProductRes
import com.belderix.project352.model.common.ResultModel
import com.belderix.project352.network.CommonObserver
import com.belderix.project352.network.Network
import com.belderix.project352.utils.ProgressDialogUtil
import com.belderix.project352.utils.SharedPreferenceUtil
import com.belderix.project352.utils.log.LogPet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Deprecated("")
class ProductVM(private val context: Application) : AndroidViewModel(context) {

    /**
     * Holds ProductFilterBean headers, ProductBeanNew items and EmptyHolder footers in display
     * order; the shared index value ties each item and footer to its header.
     */
    val productData = mutableListOf<Any>()

    /**
     * One entry per category, in the same order as the headers in productData; at build time
     * selected is true only for the entry with index 0.
     */
    val mData = mutableListOf<ProductFilterBean>()

    val dataChanged = MutableLiveData<Boolean>()

    fun initData() {
        // The response is observed on the main thread, so productData and mData are only changed
        // there.
        Network.createMxAPIService().productLife(1,100, 1).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            CommonObserver<ResultModel<ProductRes>>() {
            override fun onNext(res: ResultModel<ProductRes>) {
                super.onNext(res)

                // localAirData is dereferenced with !! below, so a null parse result throws inside
                // onNext.
                val json = AppJsonFileReader.getJson(context, "ProductAirConfig.json")

                val localAirData = Gson().fromJson<List<ProductData>>(
                    json, object : TypeToken<List<ProductData>>() {}.type
                )

                // A non-zero code logs the message and returns before productData, mData or
                // dataChanged are touched, so observers receive no signal.
                if (res.code != 0) {
                    LogPet.e("get product data error:${res.msg}")
                    return
                }

                // Server categories come first and take their list position as index, e.g. three
                // server categories get indices 0, 1 and 2.
                res.data.data.forEachIndexed { index, productCategoryData ->
                    productData.add(
                        ProductFilterBean(
                            productCategoryData.product_category,
                            null,
                            index
                        )
                    )

                    // For a category present both on the server and locally, the local products
                    // are placed before the server's products under the same header.
                    val airCategoryExitData =
                        localAirData!!.find { it.product_category == productCategoryData.product_category }

                    airCategoryExitData?.products?.forEach {
                        it.index = index
                        productData.add(it)
                    }

                    productCategoryData.products.forEach {
                        it.index = index
                        if (it.product_key == DeviceConstant.Device.Air_X83_PLUS.productKey) {
                            val indexX83C =
                                productData.indexOfFirst { t -> t is ProductBeanNew && t.product_name == "X83C" }
                            // indexOfFirst searches the whole list built so far, not just this
                            // category. If no X83C entry exists yet it returns -1, so the product
                            // is appended within the current category.
                            productData.add(if (indexX83C >= 0) indexX83C + 1 else productData.size, it)
                        } else {
                            productData.add(it)
                        }
                    }
                    // The footer and the header of a category carry the same index.
                    productData.add(EmptyHolder(productCategoryData.product_category, index))
                    mData.add(
                        ProductFilterBean(
                            productCategoryData.product_category,
                            index == 0,
                            index
                        )
                    )
                }

                // Local-only categories continue numbering after the server's, so with three
                // server categories the first local-only one gets index 3.
                var index = res.data.data.size

                localAirData!!.forEachIndexed { indexA, airCategoryData ->
                    LogPet.e("index :$indexA ,category :${airCategoryData.product_category}")
                    val airCategoryExitData =
                        res.data.data.firstOrNull { it.product_category == airCategoryData.product_category }
                    LogPet.e("airCategoryExitData is null :${airCategoryExitData == null}")
                    // Categories already merged in the first loop are skipped here, so each
                    // category gets one header.
                    if (airCategoryExitData == null) {
                        productData.add(
                            ProductFilterBean(
                                airCategoryData.product_category,
                                null,
                                index
                            )
                        )
                        airCategoryData.products.forEach {
                            it.index = index
                            productData.add(it)
                        }
                        productData.add(
                            EmptyHolder(
                                airCategoryData.product_category,
                                index
                            )
                        )
                        mData.add(
                            ProductFilterBean(
                                airCategoryData.product_category,
                                index == 0,
                                index
                            )
                        )
                        index++
                    }
                }

                // Only product items, without headers or footers, are saved as JSON under the
                // "products" key.
                val products = productData.filterIsInstance<ProductBeanNew>()

                SharedPreferenceUtil.putString("products", Gson().toJson(products))

                // Observers are notified only after both loops and the save have finished.
                dataChanged.postValue(true)

            }

            // Only the progress dialog is dismissed; dataChanged is not posted on failure.
            override fun onFail(e: Throwable?) {
                super.onFail(e)
                ProgressDialogUtil.dismiss()
            }

        })
    }

    /**
     * Marks as selected every filter entry whose name equals bean.name and clears all others.
     */
    fun filterChanged(bean: ProductFilterBean) {
        mData.forEach {
            it.selected = bean.name == it.name
        }
    }

    val dataHelpChanged = MutableLiveData<Boolean>()

    val categoryHelpData = mutableListOf<String>()

    val mHelpData = mutableListOf<List<ProductBeanNew>>()

    /**
     * activity.handleResult() is composed into the stream, so the observer receives the unwrapped
     * ProductRes rather than a ResultModel.
     */
    fun initDataHelp(activity: BaseActivity) {
        Network.createMxAPIService().productLife(1, 100, 1).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).compose(
            activity.handleResult()
        ).subscribe(object : CommonObserver<ProductRes>() {
            override fun onNext(res: ProductRes) {
                super.onNext(res)

                val json = AppJsonFileReader.getJson(context, "ProductAirConfig.json")

                val localListData = Gson().fromJson<List<ProductData>>(
                    json, object : TypeToken<List<ProductData>>() {}.type
                )

                // Unlike initData, local products are merged into the server objects themselves by
                // inserting them at position 0 of each matching category's list.
                res.data.forEach { data ->
                    val localData =
                        localListData!!.find { t -> t.product_category == data.product_category }
                    if (null != localData) {
                        data.products.addAll(0, localData.products)
                    }
                }

                // Local categories with no server match are appended after all server categories,
                // each with a new ArrayList holding its products.
                localListData!!.forEach { localCategory ->
                    val oldCategory =
                        res.data.find { it.product_category == localCategory.product_category }
                    if (null == oldCategory) {
                        val newCategory = ArrayList<ProductBeanNew>()
                        localCategory.products.forEach { productBeanNew ->
                            newCategory.add(productBeanNew)
                        }
                        res.data.add(ProductData(localCategory.product_category, newCategory))
                    }
                }

                // Both lists are cleared before refilling and stay index-aligned: mHelpData[i]
                // holds the products of categoryHelpData[i].
                categoryHelpData.clear()
                mHelpData.clear()

                res.data.forEach {
                    //修改空气净化器的产品顺序，将X83P加在X83C下
                    if (it.product_category == "空气净化器") {
                        val ps = it.products
                        val x83PlusData =
                            ps.firstOrNull { t -> t.product_key == DeviceConstant.Device.Air_X83_PLUS.productKey }
                        if (x83PlusData != null) {
                            it.products.remove(x83PlusData)
                            // The index is looked up after the removal, so it refers to the
                            // shortened list; if no X83C entry exists, indexOfFirst returns -1 and
                            // the product is inserted at position 0.
                            val x83cIndex = ps.indexOfFirst { t -> t.product_name == "X83C" }
                            ps.add(x83cIndex + 1, x83PlusData)
                        }
                    }

                    categoryHelpData.add(it.product_category)
                    // listOf wraps the category's list so addAll adds it as one element instead of
                    // adding its products one by one.
                    mHelpData.addAll(listOf(it.products))
                }

                dataHelpChanged.postValue(true)
            }

            // Only the progress dialog is dismissed; dataHelpChanged is not posted on failure.
            override fun onFail(e: Throwable?) {
                super.onFail(e)
                ProgressDialogUtil.dismiss()
            }
        })
    }


}
