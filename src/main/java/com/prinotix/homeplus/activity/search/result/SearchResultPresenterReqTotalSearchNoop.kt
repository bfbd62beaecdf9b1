/*
 * Stateless no-argument callback that does nothing when invoked.
 */
package com.prinotix.homeplus.activity.search.result

object SearchResultPresenterReqTotalSearchNoop : () -> Unit {
    override fun invoke() {}
}
