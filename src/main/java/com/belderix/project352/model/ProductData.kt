/*
 * Pairs a category name with its list of product records.
 */
package com.belderix.project352.model

import java.util.ArrayList

data class ProductData(
    val product_category: String,
    val products: ArrayList<ProductBeanNew>
)
