/*
 * Error callback for the event-finish request; it ignores every Throwable.
 */
package com.prinotix.homeplus.activity.search.result

internal object EventFinishErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
    }

}
