/*
 * Function object that takes a tag string; its invoke body is empty, so calls have no effect.
 */
package com.prinotix.homeplus.activity.search.result.adapter

class ExtensionRecommendSearchTagClickListener: (String) -> Unit {
    override fun invoke(tag: String) {}
}
