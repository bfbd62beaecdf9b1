/*
 * Receives failures of the add-to-cart request and does nothing with them.
 */
package com.prinotix.homeplus.activity.search.result

object ReqAddCartErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
