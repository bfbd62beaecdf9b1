/*
 * Function object taking a context string and a JsonObject; its invoke body is empty.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

class OrderProductReplaceClickListener: (String, JsonObject) -> Unit {
    override fun invoke(context: String, data: JsonObject) {}
}
