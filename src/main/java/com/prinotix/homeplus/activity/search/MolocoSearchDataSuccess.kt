/*
 * Success callback that stores the response's data object in the shared holder.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.path
import kotlin.jvm.internal.Ref

class MolocoSearchDataSuccess(private val jsonData: Ref.ObjectRef<JsonObject>) :
    (JsonObject) -> Unit {
  override operator fun invoke(json: JsonObject)  {
    jsonData.element = try {
      json.path("data")?.asJsonObject ?: JsonObject()
    } catch (e: Exception) {
      JsonObject()
    }
  }
}
