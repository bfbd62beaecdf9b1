/*
 * Passes the array held in the reference to the callback; the reference is read at call time, so
 * its latest stored value is what gets passed.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonArray
import kotlin.jvm.internal.Ref

class MolocoMainDataComplete(
    private val completeAction: (JsonArray) -> Unit, private val jsonData: Ref.ObjectRef<JsonArray>) : () -> Unit {
    override fun invoke() {
        completeAction(jsonData.element)
    }
}
