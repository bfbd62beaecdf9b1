/*
 * Handles the JSON response of a keyword search after hiding the loading indicator. If
 * "data/dataList" has items, the delivery code, the response and the presenter's original-search
 * flag are saved, and the screen switches to SearchResultActivity without animation. If the list
 * is empty, a "DLV" total recommend search is requested, and its response goes to
 * ReqRecommendSearchDataHandler.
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

class KeywordSearchResultHandler(val activity: SearchActivity, val keyword: Ref.ObjectRef<String>) :
  Function1<JsonObject, Unit> {


  override fun invoke(it: JsonObject) {

    this.activity.hideLoading()

    // A missing or malformed "data/dataList" counts as an empty list
    val dataList = try {
      it.path("data/dataList")?.asJsonArray ?: JsonArray()
    } catch (e: Exception) {
      JsonArray()
    }

    dataList.size().run {
      when (this > 0) {
        true -> {
          /**
           * 결과 있음
           */
          "TD_DS".save("search_delivery_code")
          it.save("search_result_extra")

          activity.presenter.originalSearchYn.save("search_original_search_yn")    // 원문검색 여부

          activity.startActivityNoAnim = true
          activity.finish()
          activity.startActivity(Intent(activity, SearchResultActivity::class.java).apply {
            putExtras(Bundle().apply {
              putBoolean("isMainHyper", activity.isMainHyper)
            })
          })

          // These resets run after finish and startActivity. originalSearchYn returns to "N" only
          // after its value was saved above.
          activity.presenter.searchType = ""
          activity.presenter.originalSearchYn = "N"
          activity.searchAdapter.notifyDataSetChanged()
        }

        false -> {
          /**
           * 배송 상품 없을경우 -> 전체추천 검색 실행
           */
          val result = it
          activity.presenter.reqTotalRecommendSearch("DLV") {
            ReqRecommendSearchDataHandler(activity, keyword, result).invoke(it)
          }
        }
      }
    }
  }
}
