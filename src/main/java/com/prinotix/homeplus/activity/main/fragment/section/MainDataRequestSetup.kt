/*
 * Configures an ApiSetter for the main items request by setting its url, flags and parameters,
 * then attaches success, finish and error handlers. The success handler writes the extracted array
 * into the shared reference, and the finish handler hands that same reference's content to
 * completeAction. Both handlers must therefore receive the same reference object.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import com.google.gson.JsonArray
import com.prinotix.homeplus.utils.ApiSetter
import com.prinotix.homeplus.utils.getAsApi
import kotlin.jvm.internal.Ref

class MainDataRequestSetup(private val storeId: String?,
                           private val storeType: String?,
                           private val inventoryId: String?,
                           private val searchQuery: String?,
                           private val jsonData: Ref.ObjectRef<JsonArray>,
                           private val completeAction: Function1<JsonArray, Unit>) : Function1<ApiSetter, Unit> {

    override fun invoke(apiSetter: ApiSetter) {
        apiSetter.url = "data/main/a1dsMolocoGetA1dsItemsApiUrl".getAsApi()
        // Turns off the setter's own error handling; together with the no-op error callback below,
        // failures produce no message.
        apiSetter.skipErrorHandle = true
        apiSetter.showLoading = false
        // Null ids or query stay in the map (the request leaves them out); numItems is fixed at 12.
        apiSetter.params = mapOf(
            "storeId" to storeId,
            "storeType" to storeType,
            "numItems" to 12,
            "inventoryId" to inventoryId,
            "searchQuery" to searchQuery
        )
        apiSetter.success = JsonDataExtractor(jsonData)
        apiSetter.finish = CompleteCallback(completeAction, jsonData)
        apiSetter.error = IgnoreThrowableCallback
    }

}
