package com.prinotix.homeplus.config

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.model.info.User
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.pathObject
import com.prinotix.homeplus.utils.pathString

/**
 * The shop's state as the shop server last gave it: its configuration, the main page and the user.
 */
object C {
    /**
     * The default holds no data. It is replaced as a whole when new configuration arrives.
     */
    var init = Init()
    var main = Main()
    /**
     * This is a val: the one User object is never replaced.
     */
    val user = User()

    /** Configuration: image host, web front and the API table that getAsApi reads ("data/..."). */
    class Init(val data: JsonObject = JsonObject()) {
        // This is a getter, so it reads data each time it is called.
        val image get() = data.pathString("image")
        val mfront get() = data.pathString("mfront")
    }

    /** Main-page data. */
    class Main(data: JsonObject = JsonObject()) {
        val banner = data.pathObject("banner")
        // 즉시배송 (express) form: affiliate cards, categories, lower-theme tabs and their title
        val expBanner = data.pathObject("expBanner")
        /**
         * A missing or non-array value becomes an empty array, so callers can iterate without
         * checks.
         */
        val expCategoryList = data.path("expCategoryList") as? JsonArray ?: JsonArray()
        val expLowerThemeTabList = data.path("expLowerThemeTabList") as? JsonArray ?: JsonArray()
        val expLowerThemeTitle = data.pathObject("expLowerThemeTitle")
        val fix_items = data.path("fix_items") as? JsonArray ?: JsonArray()
        val lion_items = data.path("lion_items") as? JsonArray ?: JsonArray()
        val theme_menu = data.path("theme_menu") as? JsonArray ?: JsonArray()
        /**
         * Unlike the other fields, this one can be set after Main is built.
         */
        var simplusItems = JsonObject()
    }
}
