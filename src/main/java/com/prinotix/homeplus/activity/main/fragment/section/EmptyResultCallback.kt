/*
 * Result callback that accepts a JsonArray and does nothing with it.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import com.google.gson.JsonArray

object EmptyResultCallback : Function1<JsonArray, Unit> {

    override fun invoke(jsonArray: JsonArray) {
        // nothing
    }

}
