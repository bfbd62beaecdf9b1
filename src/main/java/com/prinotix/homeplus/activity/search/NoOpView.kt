/*
 * View action that does nothing, for places where a view callback is required.
 */
package com.prinotix.homeplus.activity.search

object NoOpView : (SearchActivity) -> Unit {
    override fun invoke(view: SearchActivity) {
    }
}
