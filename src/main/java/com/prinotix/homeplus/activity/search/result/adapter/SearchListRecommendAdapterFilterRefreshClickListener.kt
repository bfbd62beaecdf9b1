/*
 * Singleton no-argument function whose invoke body is empty, so calling it changes nothing.
 */
package com.prinotix.homeplus.activity.search.result.adapter

object SearchListRecommendAdapterFilterRefreshClickListener : () -> Unit {

    override fun invoke() {

    }
}
