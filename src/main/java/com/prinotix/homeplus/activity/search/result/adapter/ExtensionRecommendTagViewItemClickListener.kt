/*
 * Function object taking a tag, an Int position and a code; its invoke body is empty.
 */
package com.prinotix.homeplus.activity.search.result.adapter

class ExtensionRecommendTagViewItemClickListener: (String, Int, String) -> Unit {
    override fun invoke(tag: String, position: Int, code: String) {}
}
