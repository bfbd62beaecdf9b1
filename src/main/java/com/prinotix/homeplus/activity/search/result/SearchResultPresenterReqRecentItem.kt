/*
 * Builds the recent-items request: it sets only the recent list endpoint, with no params, wraps
 * action in a success callback that passes the JsonObject through, and ignores errors.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.ApiSetter
import com.prinotix.homeplus.utils.getAsApi

class SearchResultPresenterReqRecentItem(
    private val action: (JsonObject) -> Unit
) : (ApiSetter) -> Unit {
    override fun invoke(apiSetter: ApiSetter) {
        with(apiSetter) {
            url = "data/item/recent/recentListApiUrl".getAsApi()
            success = SearchResultPresenterReqRecentItemSuccess(action)
            error = SearchResultPresenterReqRecentItemError
        }
    }
}
