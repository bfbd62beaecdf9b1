/*
 * Configures an ApiSetter for a keyword search. isMainHyper chooses between the total and express
 * search endpoints and decides whether a delivery filter is sent. The search keyword and
 * original-search flag come from the shared presenter, and the related keyword is passed as
 * inputKeyword. It always requests page 1 sorted by RANK, passes the response JsonObject to
 * action, and sends failures to SearchResultPresenterReqNewTotalSearchError.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.ApiSetter
import com.prinotix.homeplus.utils.getAsApi
import java.util.Locale

class SearchResultPresenterReqNewTotalSearch(
    private val isMainHyper: Boolean,
    private val deliveryCode: String,
    private val presenter: SearchResultPresenter,
    private val perPage: Int,
    private val action: (JsonObject) -> Unit
) : (ApiSetter) -> Unit {
    override fun invoke(apiSetter: ApiSetter) {
        val api = when (isMainHyper) {
            true -> "data/search/totalSearchItemApiUrl".getAsApi()
            else -> "data/main/expressSearchItemApiUrl".getAsApi()
        }
        // Only the hyper search sends a delivery type; the express search sends an empty one
        var delivery = ""
        if(isMainHyper){
            // Uppercasing with Locale.ROOT makes "ds" match "DS" and map to "DLV"; any other code,
            // including an empty one, maps to "HYPER_DRCT".
            delivery = when(this.deliveryCode.uppercase(Locale.ROOT)){
                "DS" -> "DLV"
                else -> "HYPER_DRCT"
            }
        }

        // When relationKeyword is null nothing is assigned, so url, params and the callbacks on
        // apiSetter stay as they were.
        presenter.relationKeyword?.also {
            with(apiSetter) {
                url = api
                params = mapOf(
                    "device" to "ANDROID",
                    "searchKeyword" to this@SearchResultPresenterReqNewTotalSearch.presenter.searchKeyword,
                    "inputKeyword" to it,
                    "page" to 1,
                    "perPage" to perPage,
                    "sort" to "RANK",
                    "originalSearchYn" to this@SearchResultPresenterReqNewTotalSearch.presenter.originalSearchYn,
                    "delivery" to delivery
                )
                success = { action(it) }
                error = SearchResultPresenterReqNewTotalSearchError
            }
        }
    }
}
