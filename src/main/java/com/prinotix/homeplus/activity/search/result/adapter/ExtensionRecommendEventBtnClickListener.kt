/*
 * Function object taking a code, a JsonObject item, an index string and a category; its invoke
 * body is empty.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import com.google.gson.JsonObject

class ExtensionRecommendEventBtnClickListener: (String, JsonObject, String, String) -> Unit {
    override fun invoke(code: String, item: JsonObject, index: String, category: String) {}
}
