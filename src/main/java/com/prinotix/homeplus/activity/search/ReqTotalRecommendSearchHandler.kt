/*
 * Handles a total recommended-search response. A non-empty data/dataList is stored and opens
 * SearchResultActivity, as in the recommended handler but without a delivery code. After
 * launching, it resets the presenter's search state and refreshes the search list. An empty list
 * shows the no-result UI, which is given this response itself.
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

class ReqTotalRecommendSearchHandler(private val searchActivity: SearchActivity,
                                     private val keyword: Ref.ObjectRef<String>)  : (JsonObject) -> Unit {

    override fun invoke(json: JsonObject) {
        searchActivity.hideLoading()
        // a missing or non-array value counts as an empty list
        val dataList = try { json.path("data/dataList")?.asJsonArray ?: JsonArray() } catch (e: Exception) { JsonArray() }
        // Results, flags and the launch all happen before the presenter reset below.
        if (dataList.size() > 0) {
            json.save("search_result_extra")
            searchActivity.presenter.originalSearchYn.save("search_original_search_yn")
            searchActivity.startActivityNoAnim = true
            searchActivity.finish()
            val intent = Intent(searchActivity, SearchResultActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("isMainHyper", searchActivity.isMainHyper)
            intent.putExtras(bundle)
            searchActivity.startActivity(intent)
            // searchType is cleared and originalSearchYn returned to "N". notifyDataSetChanged
            // then redraws the adapter from the new state.
            searchActivity.presenter.searchType = ""
            searchActivity.presenter.originalSearchYn = "N"
            searchActivity.searchAdapter.notifyDataSetChanged()

        }
        else // 검색결과 없음
            searchActivity.recommendShowNoResultUi(keyword.element, json)
    }
}
