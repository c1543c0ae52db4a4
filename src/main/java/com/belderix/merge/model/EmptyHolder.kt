/*
 * Value holder pairing an optional name with an optional index.
 */
package com.belderix.merge.model

data class EmptyHolder(
    val name: String? = null,
    val index: Int? = null,
)
