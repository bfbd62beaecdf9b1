/*
 * Error handler for express total search that ignores the error and applies a no-op view action.
 */
package com.prinotix.homeplus.activity.search

class ExpressTotalSearchError(
    private val presenter: SearchPresenter
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.withView(NoOpView)
    }
}
