/*
 * Wraps a JsonObject action as a success callback, passing each response through unchanged.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject

class FilterSuccess(private val successAction: (JsonObject) -> Unit) :
    (JsonObject) -> Unit {
  override operator fun invoke(json: JsonObject)  {
    successAction(json)
  }
}
