/*
 * Function object that takes a Gson JsonObject; its invoke body is empty, so calls have no effect.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

class OrderProductAddCartClickListener: (JsonObject) -> Unit {
    override fun invoke(data: JsonObject) {}
}
