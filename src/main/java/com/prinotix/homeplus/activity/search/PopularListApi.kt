/*
 * Fills an ApiSetter for the popular-list request and sends any JSON reply through
 * PopularListSuccess to the caller's action.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.ApiSetter
import com.prinotix.homeplus.utils.getAsApi

class PopularListApi(private val isMainHyper: Boolean, private val action: (JsonObject) -> Unit) : (ApiSetter) -> Unit {
    override fun invoke(api: ApiSetter) {
        api.run {
            // When isMainHyper is true the search key is used; otherwise the express one is.
            url = getAsApi(if (isMainHyper) "data/search/popularApiUrl" else "data/main/expressPopularApiUrl")
            success = PopularListSuccess(action)
            error = PopularListError
            skipErrorHandle = 1 > 0
        }
    }
}
