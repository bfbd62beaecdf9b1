/*
 * Function object that passes each tag, position and code unchanged to the
 * ExtensionRecommendAdapter's tagViewItemClickListener, so callers see exactly its result.
 */
package com.prinotix.homeplus.activity.search.result.adapter

class HeaderTagViewItemClickForwarder(private val adapter: ExtensionRecommendAdapter) : (String, Int, String) -> Unit {
    override fun invoke(tag: String, position: Int, code: String) {
        adapter.tagViewItemClickListener.invoke(tag, position, code)
    }
}
