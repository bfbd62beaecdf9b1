/*
 * Success callback that wraps the JSON reply and the follow-up action in EventFinishResultHandler
 * and hands it to presenter.withView.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonObject

internal class EventFinishSuccessHandler(
    val presenter: SearchResultPresenter,
    private val action: () -> Unit
) : ((JsonObject) -> Unit) {

    override fun invoke(success: JsonObject) {
        presenter.withView(EventFinishResultHandler(success, action))
    }

}
