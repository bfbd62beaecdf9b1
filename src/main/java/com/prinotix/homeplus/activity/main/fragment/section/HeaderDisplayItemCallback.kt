/*
 * Passes the received items to the header view holder but skips empty arrays, so the holder is not
 * updated for them.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import com.google.gson.JsonArray

class HeaderDisplayItemCallback(private val holder: MolocoMainSection.HeaderViewHolder) : Function1<JsonArray, Unit> {
    override fun invoke(items: JsonArray) {
        if (items.size() > 0) {
            holder.setDisplayItem(items)
        }
    }

}
