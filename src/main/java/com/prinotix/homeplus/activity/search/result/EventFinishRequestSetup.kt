/*
 * Fills an ApiSetter for the event-finish request. It sets the URL and five item and event
 * parameters. A reply goes to EventFinishSuccessHandler, and errors go to EventFinishErrorHandler,
 * which drops them.
 */
package com.prinotix.homeplus.activity.search.result

import com.prinotix.homeplus.utils.ApiSetter

internal class EventFinishRequestSetup(
    private val reqUrl: String,
    private val itemNo: String,
    private val storeId: String,
    private val storeType: String,
    private val eventKind: String,
    private val eventNo: String,
    private val presenter: SearchResultPresenter,
    private val action: () -> Unit
) : ((ApiSetter) -> Unit) {
    override fun invoke(post: ApiSetter) {
        post.url = reqUrl
        // Keys are sent as written and each value is passed through unchanged.
        post.params = mapOf(
            "itemNo" to itemNo,
            "storeId" to storeId,
            "storeType" to storeType,
            "eventKind" to eventKind,
            "eventNo" to eventNo
        )
        post.skipErrorHandle = true
        post.success = EventFinishSuccessHandler(presenter, action)
        post.error = EventFinishErrorHandler
    }
}
