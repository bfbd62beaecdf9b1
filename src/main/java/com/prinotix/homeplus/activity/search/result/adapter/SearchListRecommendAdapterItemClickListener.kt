/*
 * Singleton product handler; invoke receives a JsonObject and returns without reading it.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

object SearchListRecommendAdapterItemClickListener : (JsonObject) -> Unit {

    override fun invoke(product: JsonObject) {

    }
}
