/*
 * Pairs a required preferred solution with an optional fallback, and tracks which one is in use
 * through the mutable currentPairIsPre.
 */
package com.belderix.project352.model

/**
 *优先的配网方案和备选的配网方案
 */
data class PairGuideBean(
    val preferred_solution: GuideSolution,
    val secondary_solution: GuideSolution?,
    var currentPairIsPre:Boolean=true,
) {
    fun hasSecondPair(): Boolean = secondary_solution != null&&secondary_solution.pair_type!=PairTypeEnum.PAIR_TYPE_NONE.type

}
