/*
 * Recommendation success callback: it calls hideLoading on the activity, then passes the JSON
 * reply unchanged to action.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonObject

internal class RecommendSuccessHandler(
    private val activity: SearchResultActivity,
    private val action: (JsonObject) -> Unit
) : ((JsonObject) -> Unit) {
    override fun invoke(nullArg: JsonObject) {
        activity.hideLoading()
        action(nullArg)
    }

}
