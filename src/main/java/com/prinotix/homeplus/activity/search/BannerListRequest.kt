/*
 * Fills an ApiSetter for the banner list call, sending storeId and bannerType and routing a
 * successful reply to the given action.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.ApiSetter
import com.prinotix.homeplus.utils.getAsApi

class BannerListRequest(val storeId: String, val bannerType: String, val action: (JsonObject) -> Unit) : (ApiSetter) -> Unit {
    override fun invoke(api: ApiSetter) {
        api.url =  "data/search/bannerGetMobileApiUrl".getAsApi()
        // Both values are sent as given, and nothing here checks them for emptiness.
        api.params = mapOf(
                "storeId" to storeId,
                "bannerType" to bannerType
        )
        api.success = BannerListSuccess(action)
        api.error = BannerListError
        api.skipErrorHandle = true
    }
}
