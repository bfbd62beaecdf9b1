/*
 * Turns a failure into a call to errorAction; the Throwable itself is dropped.
 */
package com.prinotix.homeplus.activity.search.result

class SearchResultPresenterReqTotalSearchError(
    private val errorAction: () -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        errorAction()
    }
}
