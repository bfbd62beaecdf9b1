package com.prinotix.homeplus.base

import android.widget.ImageView
import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.getAsImgUrl
import com.prinotix.homeplus.utils.load
import com.prinotix.homeplus.utils.pathString

object BaseBindingAdapter {
    /** Loads the image whose URL is [key] of [item] (relative to the image host) into [view]. */
    @JvmStatic
    fun bindValue(view: ImageView, item: JsonObject, key: String) {
        // An empty value loads nothing, so the view keeps whatever image it already had.
        item.pathString(key).takeIf { it.isNotEmpty() }?.let { view.load(it.getAsImgUrl()) }
    }
}
