/*
 * Handles the recommend-search response: it hides loading, reads data/dataList, then either hands
 * off to the result screen or shows the no-result UI.
 */
package com.prinotix.homeplus.activity.search

import android.content.Intent
import android.os.Bundle

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.search.result.SearchResultActivity
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.save

import kotlin.jvm.internal.Ref

/**
 * Recommend Search Result Handler
 *
 * Opens the result screen when the recommend search returned items,
 * otherwise shows the no-result UI.
 */
class RecommendSearchResultHandler(
    private val searchActivity: SearchActivity,
    private val keyword: Ref.ObjectRef<String>
) : (JsonObject) -> Unit {
    override fun invoke(reqTotalRecommendSearch: JsonObject) {
        // Hidden first so loading clears on both branches.
        searchActivity.hideLoading()
        // Missing or malformed data is treated as an empty list
        val dataList: JsonArray = try {
            reqTotalRecommendSearch.path("data/dataList")?.asJsonArray ?: JsonArray()
        } catch (e: Exception) {
            JsonArray()
        }
        // A list of size 3 opens the result screen; size 0 shows the no-result UI.
        if (dataList.size() > 0) {
            // Response and original-search flag are saved under fixed keys before the result
            // screen starts.
            reqTotalRecommendSearch.save("search_result_extra")
            searchActivity.presenter.originalSearchYn.save("search_original_search_yn")
            searchActivity.startActivityNoAnim = true
            searchActivity.finish()
            searchActivity.startActivity(Intent(searchActivity, SearchResultActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putBoolean("isMainHyper", searchActivity.isMainHyper)
                })
            })
            // After the handoff, the search type and the original-search flag reset to their
            // defaults and the list redraws.
            searchActivity.presenter.searchType = ""
            searchActivity.presenter.originalSearchYn = "N"
            searchActivity.searchAdapter.notifyDataSetChanged()
        } else {
            // The keyword is read from the shared Ref now, not when the handler was built.
            searchActivity.recommendShowNoResultUi(keyword.element, reqTotalRecommendSearch)
        }
    }
}
