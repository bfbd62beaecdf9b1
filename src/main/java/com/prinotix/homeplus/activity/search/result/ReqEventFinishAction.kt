/*
 * Callback that reloads the search items on the search result activity, passing true.
 */
package com.prinotix.homeplus.activity.search.result

class ReqEventFinishAction(private val activity: SearchResultActivity): () -> Unit {
    override fun invoke() {
        activity.reloadSearchItem(true)
    }
}
