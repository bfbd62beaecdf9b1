/*
 * Function object that takes an Int position; its invoke body is empty, so calls have no effect.
 */
package com.prinotix.homeplus.activity.search.result.adapter

class ExtensionRecommendItemSelectedListener: (Int) -> Unit {
    override fun invoke(position: Int) {}
}
