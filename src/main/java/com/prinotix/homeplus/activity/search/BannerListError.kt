/*
 * Error callback for the banner request that ignores the Throwable.
 */
package com.prinotix.homeplus.activity.search

object BannerListError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
