/*
 * Callback bound to one activity that makes that activity reload its search when invoked.
 */
package com.prinotix.homeplus.activity.search

class ReloadSearch(
    private val activity: SearchActivity
) : () -> Unit {
    override fun invoke() {
        activity.reloadSearch()
    }
}
