/*
 * Success handler that hands the response to EventFinishHandler on the presenter's view, along
 * with the callback to run on success.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject

class EventFinishSuccess(
        private val presenter: SearchPresenter,
        private val action: () -> Unit
) : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
        presenter.withView(EventFinishHandler(json, action))
    }


}
