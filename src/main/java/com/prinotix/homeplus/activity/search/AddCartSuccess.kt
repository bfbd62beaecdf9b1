/*
 * Success callback that wraps the reply in an AddCartResult and passes it to presenter.withView.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject

class AddCartSuccess(val presenter: SearchPresenter, val action : (JsonObject) -> Unit ) : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
        presenter.withView(AddCartResult(json, action))
    }
}
