/*
 * Selectable filter option whose equality compares name, selected state and index.
 */
package com.belderix.merge.model

data class ProductFilterBean(
    val name: String,
    var selected: Boolean? = false,
    val index: Int
) {
    override fun equals(other: Any?): Boolean {
        // For any other type, the inherited identity check applies, which returns false.
        if (other !is ProductFilterBean) return super.equals(other)
        return other.selected==this.selected&&other.name==this.name&&other.index==this.index
    }
}
