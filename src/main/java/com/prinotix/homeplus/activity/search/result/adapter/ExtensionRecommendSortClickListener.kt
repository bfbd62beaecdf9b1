/*
 * Function object taking no arguments; its invoke body is empty, so calling it changes nothing.
 */
package com.prinotix.homeplus.activity.search.result.adapter

class ExtensionRecommendSortClickListener: () -> Unit {
    override fun invoke() {}
}
