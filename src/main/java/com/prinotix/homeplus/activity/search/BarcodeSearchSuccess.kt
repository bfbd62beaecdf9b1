/*
 * Success handler for barcode search that passes the response JSON unchanged to the supplied
 * action.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject

class BarcodeSearchSuccess(
    private val action: (JsonObject) -> Unit
) : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
        action(json)
    }
}
