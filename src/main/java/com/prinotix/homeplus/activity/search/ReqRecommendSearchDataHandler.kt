/*
 * Handles a recommended-search response. When the response's data/dataList array is non-empty, it
 * stores the response and search flags, closes the search screen and opens SearchResultActivity;
 * otherwise it shows the no-result UI. It is used as a function value on the response JSON. The
 * keyword is read from a shared Ref only when the handler runs, so it reflects any change made
 * after construction.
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

class ReqRecommendSearchDataHandler(private val searchActivity: SearchActivity,
                                    private val keyword: Ref.ObjectRef<String>,
                                    private val dataTdData: JsonObject)  : (JsonObject) -> Unit {

    override fun invoke(json: JsonObject) {
        searchActivity.hideLoading()
        // a missing or non-array value counts as an empty list
        val dataList = try { json.path("data/dataList")?.asJsonArray ?: JsonArray() } catch (e: Exception) { JsonArray() }
        // An empty array takes the no-result path, which is given the constructor's dataTdData
        // rather than this response.
        if (dataList.size() > 0) {
            json.save("search_result_extra")
            searchActivity.presenter.originalSearchYn.save("search_original_search_yn")
            "DS".save("search_delivery_code")
            searchActivity.startActivityNoAnim = true
            searchActivity.finish()
            val intent = Intent(searchActivity, SearchResultActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("isMainHyper", searchActivity.isMainHyper)
            intent.putExtras(bundle)
            searchActivity.startActivity(intent)
        }
        else // 검색결과 없음
            searchActivity.recommendShowNoResultUi(keyword.element, dataTdData)
    }
}
