/*
 * Singleton four-argument callback taking three strings and a JsonObject; every argument is
 * ignored.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

object EventBtnNoOp : Function4<String, JsonObject, String, String, Unit> {
    override fun invoke(first: String, json: JsonObject, second: String, third: String) {
        // No impl
    }
}
