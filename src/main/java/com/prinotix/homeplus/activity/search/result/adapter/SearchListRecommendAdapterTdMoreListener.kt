/*
 * Singleton no-argument function; its invoke body is empty, so calls have no effect.
 */
package com.prinotix.homeplus.activity.search.result.adapter

object SearchListRecommendAdapterTdMoreListener : () -> Unit {

    override fun invoke() {

    }
}
