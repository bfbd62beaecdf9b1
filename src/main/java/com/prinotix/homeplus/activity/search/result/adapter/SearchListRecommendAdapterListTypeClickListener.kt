/*
 * Singleton no-argument function; its empty invoke makes each call a no-op.
 */
package com.prinotix.homeplus.activity.search.result.adapter

object SearchListRecommendAdapterListTypeClickListener : () -> Unit {

    override fun invoke() {

    }
}
