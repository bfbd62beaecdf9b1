/*
 * Singleton taking a product JsonObject; the empty invoke body makes every call do nothing.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

object SearchListRecommendAdapterAddCartOrderClickListener : (JsonObject) -> Unit {

    override fun invoke(product: JsonObject) {

    }

}
