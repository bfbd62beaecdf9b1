/*
 * Fills an ApiSetter to post an item's store and event identifiers to a URL the caller supplies.
 * The response goes to EventFinishSuccess, which checks the return code on the view before it runs
 * the callback, and errors go to EventFinishError.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.utils.ApiSetter

class EventFinishSetup(
        private val reqUrl: String,
    private val itemNo: String,
    private val storeId: String,
    private val storeType: String,
    private val eventKind: String,
    private val eventNo: String,
    private val presenter: SearchPresenter,
    private val action: () -> Unit
) : (ApiSetter) -> Unit {
    override fun invoke(post: ApiSetter) {
        post.apply {
            url = reqUrl

            // All five identifiers are sent exactly as given, and none is checked for emptiness
            // here.
            this.params = mapOf(
                    "itemNo" to itemNo,
                    "storeId" to storeId,
                    "storeType" to storeType,
                    "eventKind" to eventKind,
                    "eventNo" to eventNo
            )

            skipErrorHandle = true

            success = EventFinishSuccess(this@EventFinishSetup.presenter, action)
            error = EventFinishError
        }
    }


}
