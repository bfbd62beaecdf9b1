package com.prinotix.homeplus.ga

/** GA4 reporting: a list that reports its shown items on scroll is handed a [GaScrollChangeListener]. */
object GA4 {
    /**
     * A marker with no members; implementing it is all that is asked.
     */
    interface GaScrollChangeListener
}
