/*
 * One page of update modules with paging counts, every field nullable and defaulted.
 */
package com.belderix.project352.model.device

data class OtaModulesRes(
    val total: Int? = 0,
    val pages: Int? = 0,
    val current_page: Int? = 0,
    val page_size: Int? = 0,
    val data: List<OtaModuleBean>? = null,
)
