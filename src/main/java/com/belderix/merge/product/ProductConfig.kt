/*
 * Holds integer codes for product categories, numbered 1 to 10, as companion-object constants.
 */
package com.belderix.merge.product

class ProductConfig {
    companion object {
        //产品品类
        val TYPE_M25 = 1
        val TYPE_X83 = 2
        val TYPE_G30 = 3
        val TYPE_X83C = 4
        val TYPE_X50 = 5

        val TYPE_X50S = 6
        val TYPE_X83C_PLUS = 7

        val TYPE_X60 = 8

        val TYPE_X70 = 9

        val TYPE_G45 = 10

    }
}
