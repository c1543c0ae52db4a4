/*
 * Pairs a list of ServiceTime entries with a working flag.
 */
package com.belderix.project352.model.res

data class ServiceTimeData(
    val timeList: List<ServiceTime>,
    val working: Boolean
)
