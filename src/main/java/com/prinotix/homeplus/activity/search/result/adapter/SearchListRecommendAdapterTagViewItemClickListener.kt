/*
 * Singleton matching the tag click shape (tag, position, code); invoke ignores all three.
 */
package com.prinotix.homeplus.activity.search.result.adapter

object SearchListRecommendAdapterTagViewItemClickListener : (String, Int, String) -> Unit {

    override fun invoke(tag: String, position: Int, code: String) {

    }
}
