/*
 * Three pairing states, each holding a private integer code from 1 to 3.
 */
package com.belderix.project352.widget

enum class PairStatus(private val status: Int) {
    PAIR_ING(1),
    PAIR_FAILED(2),
    PAIR_SUCCESS(3)
}
