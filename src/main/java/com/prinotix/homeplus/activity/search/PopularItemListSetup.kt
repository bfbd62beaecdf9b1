/*
 * Configures an ApiSetter request with fixed paging parameters and forwards the response JSON to
 * the caller's action.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.ApiSetter
import com.prinotix.homeplus.utils.getAsApi

class PopularItemListSetup(private val action: (JsonObject) -> Unit) : (ApiSetter) -> Unit {
  override operator fun invoke(apiSetter: ApiSetter)  {
    with(apiSetter) {
      url = getAsApi("data/search/bestItemApiUrl")
      // Category 0, the first six items from offset 0, with soldOutYn set to N.
      params = mapOf("categoryId" to 0, "limit" to 6, "offset" to 0, "soldOutYn" to "N")

      success = PopularItemListSuccess(action)

      error = PopularItemListError

      // This evaluates to true.
      skipErrorHandle ="1".toInt() > 0
    }
  }
}
