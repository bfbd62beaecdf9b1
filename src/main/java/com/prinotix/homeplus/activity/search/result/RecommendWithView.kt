/*
 * Prepares the total-search request against the view: it refreshes filter items, sets the URL,
 * copies the search parameters and attaches loading-aware callbacks. The URL and callbacks go on
 * getSetter, while the parameters go on api.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.ApiSetter
import com.prinotix.homeplus.utils.getAsApi
import com.prinotix.homeplus.utils.log

internal class RecommendWithView(
    private val presenter: SearchResultPresenter,
    private val getSetter: ApiSetter,
    private val deliveryCode: String,
    private val perPage: Int,
    private val api: ApiSetter,
    private val action: (JsonObject) -> Unit,
    private val errorAction: () -> Unit
) : ((SearchResultActivity) -> Unit) {
    override fun invoke(withView: SearchResultActivity) {
        presenter.settingFilterItem()
        getSetter.url =  getAsApi("data/search/totalSearchItemApiUrl")
        presenter.searchParams?.run {
            api.params = this
            log(this, "params :")
        }
        // Only on page 1 of the recommended total main view. For example, deliveryCode "DS" adds
        // delivery=DLV, and any other code adds HYPER_DRCT.
        if(withView.isRecommendTotalMain && presenter.page == 1) {
            val deliveryValue =
                if (deliveryCode ==  "DS") "DLV" else "HYPER_DRCT"
            // These puts change presenter.searchParams after it was assigned to api.params, and
            // they are skipped when it is null.
            presenter.searchParams?.put("delivery",  deliveryValue)
            presenter.searchParams?.put("perPage", perPage)
        }

        getSetter.success = RecommendSuccessHandler(withView, action)
        getSetter.error = RecommendErrorHandler(withView, errorAction)
    }
}
