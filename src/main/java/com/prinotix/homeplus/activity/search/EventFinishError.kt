/*
 * Error handler for the event-finish request that discards any thrown error.
 */
package com.prinotix.homeplus.activity.search

object EventFinishError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
