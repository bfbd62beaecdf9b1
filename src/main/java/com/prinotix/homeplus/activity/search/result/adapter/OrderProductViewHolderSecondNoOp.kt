/*
 * Singleton callback that accepts a JsonObject argument and performs no action.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

object OrderProductViewHolderSecondNoOp : Function1<JsonObject, Unit> {
    override fun invoke(json: JsonObject) {
        // No impl
    }
}
