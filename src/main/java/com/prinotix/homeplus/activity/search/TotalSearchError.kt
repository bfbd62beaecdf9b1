/*
 * Error callback for the total search that drops any Throwable.
 */
package com.prinotix.homeplus.activity.search

object TotalSearchError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Errors are ignored
    }
}
