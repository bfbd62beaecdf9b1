package com.prinotix.homeplus.activity.search

/**
 * Error handler of the popular-list request that drops every failure, so the list fails silently.
 */
object PopularListError : (Throwable) -> Unit {
    /**
     * The error parameter is never read.
     */
    override fun invoke(error: Throwable) {
        // Errors are ignored
    }
}
