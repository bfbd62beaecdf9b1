/*
 * Fills an ApiSetter for the suggestion request, sending the presenter's current keyword and
 * passing the JSON reply through SuggestSearchSuccess to action.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.ApiSetter
import com.prinotix.homeplus.utils.getAsApi

class SuggestSearchApi(private val isMainHyper: Boolean, private val presenter: SearchPresenter, private val action: (JsonObject) -> Unit) : (ApiSetter) -> Unit {
    override fun invoke(api: ApiSetter) {
        api.run {
            url = getAsApi(if (isMainHyper) "data/search/suggestApiUrl" else "data/main/suggestExpSearchApiUrl")
            // The keyword is read each time invoke runs, not at construction.
            params = mapOf("keyword" to this@SuggestSearchApi.presenter.keyword)
            // Evaluates to false.
            showLoading = 0 > 1
            success = SuggestSearchSuccess(action)
            error = SuggestSearchError
            skipErrorHandle = 1 > 0
        }
    }
}
