/*
 * JsonObject callback singleton that ignores its argument and does nothing.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject

object MolocoSearchDataNoOp : (JsonObject) -> Unit {
  override operator fun invoke(it: JsonObject)  {}
}
