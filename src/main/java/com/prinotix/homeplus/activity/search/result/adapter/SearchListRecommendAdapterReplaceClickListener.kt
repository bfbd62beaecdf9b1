/*
 * Same two-argument shape, relationRecommendDiv and product, with an empty invoke, so each call is
 * a no-op.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

object SearchListRecommendAdapterReplaceClickListener : (String, JsonObject) -> Unit {

    override fun invoke(relationRecommendDiv: String, product: JsonObject) {

    }
}
