/*
 * Configures an API request for four search result items, given a store, an inventory and a search
 * query, with the loading indicator off and the shared error handling skipped. The data object
 * from a successful response is kept in a local variable that is captured by the callbacks, and it
 * is handed to completeAction from the finish callback.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.ApiSetter
import com.prinotix.homeplus.utils.getAsApi
import com.prinotix.homeplus.utils.path

class MolocoSearchResultItemSetter(
    private val storeId: String,
    private val inventoryId: String,
    private val searchQuery: String,
    private val completeAction: (JsonObject) -> Unit
) : (ApiSetter) -> Unit {
    override fun invoke(apiSetter: ApiSetter) {
        var jsonData = JsonObject()

        apiSetter.url = getAsApi("data/main/a1dsMolocoGetA1dsSearchResultItemsApiUrl")
        apiSetter.skipErrorHandle = true
        apiSetter.showLoading = false
        apiSetter.params =
            mapOf(
                "storeId" to storeId,
                "numItems" to 4,
                "inventoryId" to inventoryId,
                "searchQuery" to searchQuery
            )

        apiSetter.success = {
            jsonData = try {
                it.path("data")?.asJsonObject ?: JsonObject()
            } catch (e: Exception) {
                JsonObject()
            }
        }

        // If finish runs without a prior success, completeAction receives the empty JsonObject
        // created at the start.
        apiSetter.finish = {
            completeAction(jsonData)
        }

        apiSetter.error = {

        }

    }
}
