/*
 * Lists three document kinds, each carrying a fixed integer type from 1 to 3.
 */
package com.belderix.project352.model.cons

enum class PanelDocEnum(val type: Int) {
    WIFI_HELP(1), PAIR_FAILED_DOC(2), COMMON_QUESTION(3)
}
