/*
 * Paging data: the total count, the page number and the page size.
 */
package com.belderix.project352.panel.bean

data class MxPage(

    val total: Int,

    val page_no: Int,

    val page_size: Int,
)
