/*
 * Lists the share layout slots: three on the left and one on the right.
 */
package com.belderix.merge.model

enum class SharePosition {

    LEFT_1,
    LEFT_2,
    LEFT_3,
    RIGHT_3
}
