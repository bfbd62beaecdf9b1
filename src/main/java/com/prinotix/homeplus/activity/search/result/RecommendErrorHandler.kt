/*
 * Recommendation error callback: it calls hideLoading before errorAction and does not use the
 * Throwable.
 */
package com.prinotix.homeplus.activity.search.result

internal class RecommendErrorHandler(
    private val activity: SearchResultActivity,
    private val errorAction: () -> Unit
) : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        activity.hideLoading()
        errorAction()
    }
}
