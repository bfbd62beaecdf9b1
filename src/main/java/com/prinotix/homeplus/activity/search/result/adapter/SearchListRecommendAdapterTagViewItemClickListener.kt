package com.prinotix.homeplus.activity.search.result.adapter

/**
 * Default tag click listener that ignores tag, position and code.
 */
object SearchListRecommendAdapterTagViewItemClickListener : (String, Int, String) -> Unit {

    override fun invoke(p1: String, p2: Int, p3: String) {

    }
}
