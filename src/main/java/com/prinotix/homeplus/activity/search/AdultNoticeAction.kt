package com.prinotix.homeplus.activity.search

/**
 * Confirms the adult-certificate notice; the notice only informs, so nothing follows.
 */
object AdultNoticeAction : () -> Unit {
    override fun invoke() {
    }
}
