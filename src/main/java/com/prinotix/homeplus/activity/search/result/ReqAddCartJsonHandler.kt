/*
 * Success callback of the add-to-cart request; it wraps the reply JSON and the caller's follow-up
 * action in a ReqAddCartSuccessHandler and hands it to presenter.withView.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonObject

class ReqAddCartJsonHandler(private val presenter: SearchResultPresenter,
                            private val action: (JsonObject) -> Unit): (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
        presenter.withView(ReqAddCartSuccessHandler(json, action))
    }
}
