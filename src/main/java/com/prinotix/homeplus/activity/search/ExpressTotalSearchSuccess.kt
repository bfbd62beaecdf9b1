/*
 * Success handler for express total search that forwards the response JSON unchanged to the
 * action.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject

class ExpressTotalSearchSuccess(
    private val action: (JsonObject) -> Unit
) : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
        action(json)
    }
}
