/*
 * Builds the sectioned product list shown by a product picker, merging products returned by the
 * server with products described in the bundled ProductAirConfig.json asset. initData requests the
 * server list, and its success callback walks each server category to add a header row, the
 * matching local products, the server's own products and an EmptyHolder footer to productData,
 * while mData gets one filter entry per section. Categories that exist only in the local file are
 * appended afterwards with continuing indices. The product rows are then cached in shared
 * preferences and dataChanged is posted, and filterChanged later moves the selection flag among
 * the mData entries.
 */
package com.belderix.merge.product

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belderix.merge.model.EmptyHolder
import com.belderix.merge.model.ProductFilterBean
import com.belderix.merge.utils.AppJsonFileReader
import com.belderix.project352.MyApplication
import com.belderix.project352.constants.DeviceConstant
import com.belderix.project352.model.ProductBeanNew
import com.belderix.project352.model.ProductData
import com.belderix.project352.model.ProductRes
import com.belderix.project352.model.common.ResultModel
import com.belderix.project352.network.CommonObserver
import com.belderix.project352.network.Network
import com.belderix.project352.utils.ProgressDialogUtil
import com.belderix.project352.utils.SharedPreferenceUtil
import com.belderix.project352.utils.ToastUtil
import com.belderix.project352.utils.log.LogPet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProductVM1(private val context: Application) : AndroidViewModel(context) {

    /**
     * Flat list mixing section headers, product rows and EmptyHolder footers in display order;
     * every row of one section carries the same index.
     */
    val productData = mutableListOf<Any>()
    /**
     * One filter entry per section, in the same order and with the same indices as the sections in
     * productData.
     */
    val mData = mutableListOf<ProductFilterBean>()
    /**
     * Set to true once both lists have been rebuilt after a successful response; nothing here
     * posts false.
     */
    val dataChanged: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Both lists are only appended to and never cleared, so each call adds another full copy of
     * every section.
     */
    fun initData() {
        Network.createMxAPIService().productLife(1, 100, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ResultModel<ProductRes>>() {
                override fun onNext(res: ResultModel<ProductRes>) {
                    super.onNext(res)
                    Gson().toJson(res)
                    // The local file is read and parsed before the response code is checked, so
                    // this happens even when the server answers with a non-zero code.
                    val jsonData = AppJsonFileReader.getJson(context, "ProductAirConfig.json")
                    val json = Gson().fromJson<List<ProductData>>(jsonData, object : TypeToken<List<ProductData>>() {
                    }.type)
                    // A non-zero code leaves both lists and dataChanged untouched.
                    if (res.code != 0) {
                        LogPet.e("get product data error:" + res.msg)
                        ToastUtil.showShortToast(MyApplication.getInstance().applicationContext, "网络异常,请检查网络!")
                    } else {
                        val products = res.data.data
                        // deal with all products
                        // 循环分为两部分，第一部分循环处理所有具有配网信息的产品，第二部分处理剩下的产品
                        products.forEachIndexed { index, category ->
                            productData.add(ProductFilterBean(category.product_category, null, index))
                            val g45 = category.products.find { it.isG30G45() }//单独针对G45进行处理
                            json.forEach {
                                if (it.product_category == category.product_category) {
                                    it.products.forEach {
                                        // A local product is kept unless the server category has a
                                        // G30/G45 product and the local one is named exactly
                                        // "G45", so the server entry takes the place of the local
                                        // G45.
                                        if (g45 == null
                                            || !TextUtils.equals("G45", it.product_name)
                                        ) {
                                            it.index = index
                                            productData.add(it)
                                        }
                                    }
                                }
                            }
                            // Server products come after the local ones of the same category, and
                            // are added only when their own category matches the section's.
                            category.products.forEach {
                                if (it.product_category == category.product_category) {
                                    it.index = index
                                    productData.add(it)
                                }
                            }
                            //个别产品需要单独处理
                            category.products.find { it.product_key == DeviceConstant.Device.Air_X63.productKey && it.product_name == "X63C" }
                                ?.let {
                                    // The row is removed first and X60 is looked up again, because
                                    // the removal shifts X60 left by one when X63C came before it.
                                    // For example, rows X63C, X60, X61 at 4, 5, 6 leave X60 at 4
                                    // after the removal, and X63C is inserted at 5, ahead of X61.
                                    // The search covers all of productData, including earlier
                                    // sections.
                                    val indexOfX60 =
                                        productData.indexOfFirst { it is ProductBeanNew && it.product_name == "X60" }
                                    if (indexOfX60 != -1) {
                                        productData.remove(it)
                                        productData.add(productData.indexOfFirst { it is ProductBeanNew && it.product_name == "X60" } + 1, it)
                                    }
                                }
                            // With X60 at 4 and X63C at 5, X66C goes to 6; if X60 is the last row,
                            // its index plus 2 exceeds the size, so X66C is appended instead.
                            category.products.find { it.product_key == DeviceConstant.Device.Air_X66.productKey && it.product_name == "X66C" }
                                ?.let {
                                    val indexOfX60 = productData.indexOfFirst { it is ProductBeanNew && it.product_name == "X60" }
                                    if (indexOfX60 != -1) {
                                        productData.remove(it)
                                        // This goes two places after X60, leaving the slot after
                                        // X60 for X63C, or at the end when the list is shorter.
                                        productData.add(minOf(productData.indexOfFirst { it is ProductBeanNew && it.product_name == "X60" } + 2, productData.size), it)
                                    }
                                }
                            // Spaces are stripped before comparing, so a name written as "X83C
                            // Plus" also matches.
                            category.products.find {
                                it.product_key == DeviceConstant.Device.Air_X83_PLUS.productKey
                                        && it.product_name.replace(" ", "") == "X83CPlus"
                            }?.let {
                                val indexOfX83C = productData.indexOfFirst { it is ProductBeanNew && it.product_name == "X83C" }
                                if (indexOfX83C != -1) {
                                    productData.remove(it)
                                    productData.add(productData.indexOfFirst { it is ProductBeanNew && it.product_name == "X83C" } + 1, it)
                                }
                            }
                            // Footer row that closes the section.
                            productData.add(
                                EmptyHolder(
                                    category.product_category,
                                    index
                                )
                            )
                            // Only the first server category starts selected.
                            mData.add(
                                ProductFilterBean(
                                    category.product_category,
                                    index == 0,
                                    index
                                )
                            )
                        }

                        // deal with the not config network products
                        var i = products.size
                        // Local categories with no server counterpart get indices continuing after
                        // the server ones; with three server categories they are numbered 3, 4 and
                        // so on.
                        json.forEach {
                            val found = products.find { p -> p.product_category == it.product_category }
                            if (found == null) {
                                productData.add(ProductFilterBean(it.product_category, null, i))
                                it.products.forEach {
                                    it.index = i
                                    productData.add(it)
                                }
                                productData.add(EmptyHolder(it.product_category, i))
                                // i is 0 only when the server returned no categories, in which
                                // case the first local-only section starts selected.
                                mData.add(ProductFilterBean(it.product_category, i == 0, i))
                                i++
                            }

                        }
                        // Headers and footers are dropped, so only ProductBeanNew rows are stored
                        // as JSON under the key "products".
                        SharedPreferenceUtil.putString("products", Gson().toJson(productData.filterIsInstance<ProductBeanNew>()))
                        dataChanged.postValue(true)
                        LogPet.e(Gson().toJson(productData))
                    }
                }

                // Transport failures dismiss the progress dialog and show a toast, leaving both
                // lists as they were.
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    ProgressDialogUtil.dismiss()
                    ToastUtil.showShortToast(MyApplication.getInstance().applicationContext, "网络异常,请检查网络")
                }

            })

    }

    /**
     * Selection is matched by name, so every entry whose name equals bean's ends up selected and
     * all others are cleared; a name that matches none leaves nothing selected.
     */
    fun filterChanged(bean: ProductFilterBean) {
        mData.forEach {
            it.selected = bean.name == it.name
        }
    }
}
