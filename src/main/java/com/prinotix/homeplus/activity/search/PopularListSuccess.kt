/*
 * Wraps a callback so that a successful reply's JsonObject reaches it unchanged.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject

class PopularListSuccess(private val action: (JsonObject) -> Unit) : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
        action(json)
    }
}
