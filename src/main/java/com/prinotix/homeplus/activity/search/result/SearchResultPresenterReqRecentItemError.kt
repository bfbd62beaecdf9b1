/*
 * Error handler for the recent-items request that ignores the Throwable.
 */
package com.prinotix.homeplus.activity.search.result

object SearchResultPresenterReqRecentItemError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {

    }
}
