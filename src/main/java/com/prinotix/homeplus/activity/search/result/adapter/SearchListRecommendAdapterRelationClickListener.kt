/*
 * Singleton of a relationRecommendDiv string and a product JsonObject; its invoke ignores both
 * arguments.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

object SearchListRecommendAdapterRelationClickListener : (String, JsonObject) -> Unit {

    override fun invoke(relationRecommendDiv: String, product: JsonObject) {

    }

}
