/*
 * Passes the shared holder's current JsonObject to the action; the setup shares that holder with
 * the success callback that fills it.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref

class MolocoSearchDataFinish(
    private val completeAction: (JsonObject) -> Unit,
    private val jsonData: Ref.ObjectRef<JsonObject>
) : () -> Unit {
  override operator fun invoke()  {
    completeAction(jsonData.element)
  }
}
