/*
 * Groups a list of product entries under one category name.
 */
package com.belderix.merge.model

data class ProductConfigModel(
    val category: String,
    val data: List<ProductBean>,
)
