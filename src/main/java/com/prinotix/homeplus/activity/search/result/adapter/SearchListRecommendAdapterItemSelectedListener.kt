package com.prinotix.homeplus.activity.search.result.adapter

/**
 * Default selection listener that ignores the selected position.
 */
object SearchListRecommendAdapterItemSelectedListener : (Int) -> Unit {

    override fun invoke(p1: Int) {

    }
}
