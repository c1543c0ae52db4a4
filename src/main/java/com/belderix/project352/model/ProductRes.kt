/*
 * Pairs a total count with a list of product groups, and builds one fixed G45 product entry in two
 * forms: on its own, or inside a one-item category group.
 */
package com.belderix.project352.model

import com.belderix.project352.constants.DeviceConstant

data class ProductRes(
    val total: Int,
    val data: ArrayList<ProductData>
) {
    /**
     * Returns a new group holding a single product whose fields match g45ReleaseBean field for
     * field, so any change to one must be made to the other as well.
     */
    fun g45CategoryBean(): ProductData {
        return ProductData(
            product_category = "新风机", arrayListOf(
                ProductBeanNew(
                    app_id = null,
                    ble_pid = null,
                    created_at = "2025-10-30 10:41:37",
                    creator_id = null,
                    deleted_at = null,
                    id = 62749,
                    product_category = "新风机",
                    product_key = DeviceConstant.Device.G30_G45.productKey,
                    product_name = "G45",
                    product_picture = "http://img.vendor.example/20251030/G45%402x-rc-upload-1761786671280-11.png",
                    status = 1,
                    updated_at = "2025-12-08 11:33:07",
                    updator_id = null,
                    null
                )
            )
        )
    }

    /**
     * Builds a new instance on every call, with the product key read from DeviceConstant rather
     * than written here.
     */
    fun g45ReleaseBean() = ProductBeanNew(
        app_id = null,
        ble_pid = null,
        created_at = "2025-10-30 10:41:37",
        creator_id = null,
        deleted_at = null,
        id = 62749,
        product_category = "新风机",
        product_key = DeviceConstant.Device.G30_G45.productKey,
        product_name = "G45",
        product_picture = "http://img.vendor.example/20251030/G45%402x-rc-upload-1761786671280-11.png",
        status = 1,
        updated_at = "2025-12-08 11:33:07",
        updator_id = null,
        null
    )
}
