/*
 * Error callback for the recommendation search that drops any Throwable.
 */
package com.prinotix.homeplus.activity.search

object TotalRecommendSearchError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Errors are ignored
    }
}
