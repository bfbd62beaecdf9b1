/*
 * Filter error callback that ignores the Throwable and runs errorAction.
 */
package com.prinotix.homeplus.activity.search.result

internal class FilterErrorHandler(
    private val errorAction: () -> Unit
) : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        errorAction()
    }

}
