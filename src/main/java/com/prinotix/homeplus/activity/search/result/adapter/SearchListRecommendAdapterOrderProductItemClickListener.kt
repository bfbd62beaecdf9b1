/*
 * Singleton taking a product JsonObject; invoke has an empty body, so calls do nothing.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

object SearchListRecommendAdapterOrderProductItemClickListener : (JsonObject) -> Unit {

    override fun invoke(product: JsonObject) {

    }
}
