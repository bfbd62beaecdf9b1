/*
 * Singleton taking a keyword string; invoke discards it and has no effect.
 */
package com.prinotix.homeplus.activity.search.result.adapter

object SearchListRecommendAdapterSearchTagClickListener : (String) -> Unit {

    override fun invoke(keyword: String) {

    }
}
