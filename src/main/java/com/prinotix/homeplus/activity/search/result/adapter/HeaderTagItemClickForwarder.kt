/*
 * Passes each tag click's tag, index and code to the adapter's tagViewItemClickListener.
 */
package com.prinotix.homeplus.activity.search.result.adapter

class HeaderTagItemClickForwarder(val adapter: ThumbNailRecommendAdapter) : Function3<String, Int, String, Unit> {
    override fun invoke(tag: String, index: Int, code: String) {
        // The listener is read from the adapter on every call, not captured once.
        adapter.tagViewItemClickListener.invoke(tag, index, code)
    }
}
