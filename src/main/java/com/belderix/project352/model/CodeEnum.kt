/*
 * Maps four account actions to fixed integer type values 1 through 4.
 */
package com.belderix.project352.model

enum class CodeEnum(val type: Int) {
    REGISTER_ACCOUNT(1),
    LOGIN_BY_CODE(2),
    FORGOT_PASSWORD(3),
    BIND_THIRD_ACCOUNT(4),
}
