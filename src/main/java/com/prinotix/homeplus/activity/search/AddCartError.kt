/*
 * Error callback that accepts a Throwable and takes no action.
 */
package com.prinotix.homeplus.activity.search

object AddCartError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
