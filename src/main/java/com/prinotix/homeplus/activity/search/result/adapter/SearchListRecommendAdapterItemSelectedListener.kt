/*
 * Singleton taking a selected index; invoke ignores the index and does nothing.
 */
package com.prinotix.homeplus.activity.search.result.adapter

object SearchListRecommendAdapterItemSelectedListener : (Int) -> Unit {

    override fun invoke(index: Int) {

    }
}
