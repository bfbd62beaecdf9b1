/*
 * Acts as an error callback that accepts a Throwable and discards it.
 */
package com.prinotix.homeplus.activity.search.result

object MolocoMainDataError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    // Errors are ignored.
    }
}
