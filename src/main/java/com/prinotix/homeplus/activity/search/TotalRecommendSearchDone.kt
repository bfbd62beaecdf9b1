package com.prinotix.homeplus.activity.search

/**
 * Completion hook for the recommendation search that intentionally does nothing.
 */
object TotalRecommendSearchDone : () -> Unit {
    override fun invoke() {
        // Nothing to do on completion
    }
}
