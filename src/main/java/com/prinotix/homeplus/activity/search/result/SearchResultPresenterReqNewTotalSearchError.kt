/*
 * Error handler for the new total search that ignores the Throwable.
 */
package com.prinotix.homeplus.activity.search.result

object SearchResultPresenterReqNewTotalSearchError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
