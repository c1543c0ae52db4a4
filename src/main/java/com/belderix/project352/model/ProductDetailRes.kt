/*
 * Holds the server's product detail response. It turns the pair_guide JSON text into a
 * PairGuideBean with Gson, then copies this product's key, name, category and ble_pid onto both
 * pairing solutions.
 */
package com.belderix.project352.model

import com.google.gson.Gson

data class ProductDetailRes(
    val id: Int,
    val app_id: String?,
    val created_at: String?,
    val updated_at: String?,
    val deleted_at: String?,
    val creator_id: String?,
    val updator_id: String?,
    val product_key: String?,
    val product_name: String?,
    val product_category: String?,
    val ble_pid: String?,
    val pair_guide: String?,
    val status: Int?
) {
    fun getGuideBean(): PairGuideBean? {
        // A null or empty guide returns null without parsing; whitespace-only text still reaches
        // Gson.
        if (pair_guide.isNullOrEmpty()) {
            return null
        }
        val pairGuideBean = Gson().fromJson(pair_guide, PairGuideBean::class.java)
        // The preferred solution is written without a null check, while the secondary one below is
        // skipped when absent.
        pairGuideBean.preferred_solution.product_key = product_key
        pairGuideBean.preferred_solution.product_name = product_name
        pairGuideBean.preferred_solution.product_category = product_category
        pairGuideBean.preferred_solution.ble_pid = ble_pid
        pairGuideBean.secondary_solution?.product_key = product_key
        pairGuideBean.secondary_solution?.product_name = product_name
        pairGuideBean.secondary_solution?.product_category = product_category
        pairGuideBean.secondary_solution?.ble_pid = ble_pid
        return pairGuideBean
    }
}
