/*
 * Filter success callback: it runs successAction on the JSON first, then asks the presenter to
 * apply FilterFinishedNotifier to the view.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonObject

internal class FilterSuccessHandler(
    private val successAction: (JsonObject) -> Unit,
    private val presenter: SearchResultPresenter
) : ((JsonObject) -> Unit) {

    override fun invoke(nullArg: JsonObject) {
        successAction(nullArg)
        presenter.withView(FilterFinishedNotifier)
    }

}
