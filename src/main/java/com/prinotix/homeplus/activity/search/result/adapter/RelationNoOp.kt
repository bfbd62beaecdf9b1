/*
 * Singleton callback taking a String and a JsonObject, ignoring both.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

object RelationNoOp : Function2<String, JsonObject, Unit>{
    override fun invoke(text: String, json: JsonObject) {
        // no-op
    }
}
