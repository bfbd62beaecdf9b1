/*
 * Function object taking a context string and a Gson JsonObject; its invoke body is empty, so
 * calls have no effect.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

class ExtensionRecommendRelationClickListener: (String, JsonObject) -> Unit {

    override fun invoke(context: String, data: JsonObject) {}

}
