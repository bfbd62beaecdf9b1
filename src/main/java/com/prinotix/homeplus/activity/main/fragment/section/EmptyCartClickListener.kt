/*
 * Item click handler that takes a JsonObject and a TextView and performs no action with either.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.widget.TextView
import com.google.gson.JsonObject

object EmptyCartClickListener : Function2<JsonObject, TextView, Unit> {

    override fun invoke(item: JsonObject, forLog: TextView) {
        // nothing
    }

}
