/*
 * Success callback for the recent-items request that forwards the response JsonObject unchanged to
 * the wrapped action.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonObject

class SearchResultPresenterReqRecentItemSuccess(
    private val action: (JsonObject) -> Unit
) : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
        action(json)
    }
}
