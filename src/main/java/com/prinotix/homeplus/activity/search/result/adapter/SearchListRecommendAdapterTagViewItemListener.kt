/*
 * Forwards each tag click unchanged to the tagViewItemClickListener the adapter holds at call
 * time, so later reassignments take effect.
 */
package com.prinotix.homeplus.activity.search.result.adapter

class SearchListRecommendAdapterTagViewItemListener(private val adapter : SearchListRecommendAdapter) : (String, Int, String) -> Unit{

    override fun invoke(tag: String, position: Int, code: String) {
        adapter.tagViewItemClickListener.invoke(tag, position, code)
    }

}
