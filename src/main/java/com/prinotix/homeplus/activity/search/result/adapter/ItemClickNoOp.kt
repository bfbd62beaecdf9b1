/*
 * Singleton callback that takes a JsonObject and does nothing with it.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

object ItemClickNoOp : Function1<JsonObject, Unit> {
    override fun invoke(json: JsonObject) {
        // No impl
    }
}
