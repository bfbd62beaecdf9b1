/*
 * Zero-argument callback that passes the JsonArray held in a shared reference to the completion
 * action. The reference is read at call time, so it forwards whatever was last stored there.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import com.google.gson.JsonArray
import kotlin.jvm.internal.Ref

class CompleteCallback(private val completeAction: Function1<JsonArray, Unit>,
                       private val jsonData: Ref.ObjectRef<JsonArray>) : Function0<Unit> {

    override fun invoke() {
        complete()
    }

    private fun complete() = completeAction.invoke(jsonData.element)

}
