/*
 * Hands the total search's JsonObject reply unchanged to the wrapped action.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject

class TotalSearchSuccess(private val action: (JsonObject) -> Unit) : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
        action(json)
    }
}
