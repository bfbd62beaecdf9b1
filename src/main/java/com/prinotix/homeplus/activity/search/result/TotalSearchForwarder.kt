/*
 * Passes each received JSON object unchanged to the wrapped action, without any processing.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonObject

class TotalSearchForwarder(private val action: (JsonObject) -> Unit) : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
        action(json)
    }

}
