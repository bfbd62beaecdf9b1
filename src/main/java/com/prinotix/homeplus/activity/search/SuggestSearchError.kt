/*
 * Error callback for suggestion requests that discards any Throwable it is given.
 */
package com.prinotix.homeplus.activity.search

object SuggestSearchError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Errors are ignored
    }
}
