/*
 * Success callback that forwards each response JsonObject unchanged to the wrapped action.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject

class PopularItemListSuccess(private val action: (JsonObject) -> Unit) :
    (JsonObject) -> Unit {
  override operator fun invoke(json: JsonObject)  {
    action(json)
  }
}
