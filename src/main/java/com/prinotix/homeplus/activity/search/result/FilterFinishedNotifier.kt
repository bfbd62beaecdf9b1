/*
 * View callback calling reqFilterFinished on the activity with the fixed key "req_filter_finish".
 */
package com.prinotix.homeplus.activity.search.result

internal object FilterFinishedNotifier : ((SearchResultActivity) -> Unit) {
    override fun invoke(withView: SearchResultActivity) {
        withView.reqFilterFinished("req_filter_finish")
    }
}
