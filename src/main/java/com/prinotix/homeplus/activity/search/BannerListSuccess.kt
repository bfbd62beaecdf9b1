/*
 * Success callback that passes the reply JSON unchanged to the stored action.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject

class BannerListSuccess(val action: (JsonObject) -> Unit) : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
        action(json)
    }
}
