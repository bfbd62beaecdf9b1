/*
 * Function object that takes a Gson JsonObject; its invoke body is empty, so calling it has no
 * effect.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

class ExtensionRecommendAddCartClickListener: (JsonObject) -> Unit {
    override fun invoke(data: JsonObject) {}
}
