/*
 * Singleton no-argument function with an empty invoke; calling it does nothing.
 */
package com.prinotix.homeplus.activity.search.result.adapter

object SearchListRecommendAdapterSortClickListener : () -> Unit {

    override fun invoke() {

    }
}
