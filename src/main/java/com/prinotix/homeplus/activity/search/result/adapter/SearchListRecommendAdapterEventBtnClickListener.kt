/*
 * Singleton function of an event string, a product JsonObject and two more strings; its invoke
 * does nothing.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

object SearchListRecommendAdapterEventBtnClickListener : (String, JsonObject, String, String) -> Unit {

    override fun invoke(event: String, product: JsonObject, pos: String, specialLog: String) {

    }

}
