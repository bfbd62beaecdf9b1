/*
 * Singleton (JsonObject) -> Unit function whose invoke ignores the product and has no effect.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

object SearchListRecommendAdapterAddCartClickListener : (JsonObject) -> Unit {

    override fun invoke(product: JsonObject) {

    }
}
