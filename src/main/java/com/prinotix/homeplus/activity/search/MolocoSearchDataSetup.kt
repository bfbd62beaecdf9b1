/*
 * Configures an ApiSetter for a search-result item request, sending store, inventory and query
 * parameters and asking for four items. The success callback stores the response's data object in
 * a holder that is also handed to the finish callback, which passes it to the caller's action.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.ApiSetter
import com.prinotix.homeplus.utils.getAsApi
import kotlin.jvm.internal.Ref

class MolocoSearchDataSetup(private val storeId: String,
                            private val inventoryId: String,
                            private val searchQuery: String,
                            private val jsonData: Ref.ObjectRef<JsonObject>,
                            private val completeAction: (JsonObject) -> Unit) :
    (ApiSetter) -> Unit {
  override operator fun invoke(apiSetter: ApiSetter)  {
    with(apiSetter) {
      url = getAsApi("data/main/a1dsMolocoGetA1dsSearchResultItemsApiUrl")
      // This evaluates to true, since 1 > 0.
      skipErrorHandle = "1".toInt() > 0
      // This evaluates to false, since 0 is not greater than 1.
      showLoading = "0".toInt() > 1
      params = mapOf("storeId" to storeId,
        "numItems" to 4,
        "inventoryId" to inventoryId,
        "searchQuery" to searchQuery)

      success = MolocoSearchDataSuccess(jsonData)
      finish = MolocoSearchDataFinish(completeAction, jsonData)

      error = MolocoSearchDataError
    }
  }
}
