/*
 * Handles the JSON response of a barcode search as a one-argument function. It reads the array at
 * "data/dataList". If the array has items, the barcode and the whole response are passed to save
 * under fixed keys, SearchActivity is finished and SearchResultActivity opens. If it is empty, the
 * user stays on SearchActivity: the search box is filled with the barcode, the no-result section
 * is shown, and popular, banner and popular-item data are requested.
 */
package com.prinotix.homeplus.activity.search

import android.content.Intent
import android.os.Bundle
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.search.result.SearchResultActivity
import com.prinotix.homeplus.utils.getAsColor
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.save
import com.prinotix.homeplus.utils.show

class BarcodeSearchResultHandler(val barcode: String, val activity: SearchActivity) :
  Function1<JsonObject, Unit> {

  override fun invoke(it: JsonObject) {
    // A missing or malformed "data/dataList" counts as an empty list
    val dataList = try {
      it.path("data/dataList")?.asJsonArray ?: JsonArray()
    } catch (e: Exception) {
      JsonArray()
    }

    // The size picks the branch: 0, which includes the missing-data fallback above, shows the
    // no-result UI, and 1 or more opens the result screen.
    dataList.size().run {
      when (this > 0) {
        true -> {
          /**
           * 상품정보가 있을경우
           */
          barcode.save("search_barcode_str")    // 바코드 미리저장
          it.save("search_result_extra")
          // The search screen is finished before the result screen starts, and isMainHyper is the
          // only extra forwarded.
          activity.finish()
          activity.startActivity(Intent(activity, SearchResultActivity::class.java).apply {
            putExtras(Bundle().apply {
              putBoolean("isMainHyper", activity.isMainHyper)
            })
          })
        }

        false -> {
          /**
           * 상품정보가 없을경우
           */
          activity.showNoResultUi(barcode, true)
          val actSearchContent = activity.binding.etSearch
          // showSuggestList is false while the barcode is written into the box and is set back to
          // true near the end of this branch, so any check of it during setText sees false.
          activity.showSuggestList = false
          actSearchContent.setText(barcode)
          // Moves the cursor to the end of the inserted barcode.
          actSearchContent.setSelection(actSearchContent.length())
          val actSearchHint = activity.binding.tvSearchHint
          actSearchHint.show()
          actSearchHint.setBackgroundColor("#f9fafb".getAsColor())
          actSearchHint.setTextColor("#333333".getAsColor())
          actSearchHint.text = barcode

          activity.searchNoResultSection.setLoadData(barcode)
          activity.searchNoResultSection.setListVisible(true, false)
          activity.binding.rcSuggestSearch.gone()
          activity.getPopularData(true)
          activity.getAdBannerData()
          activity.getPopularItemData()
          activity.showSuggestList = true
          activity.binding.bSearchClear.show()
          activity.binding.bSearchBarcode.gone()
        }
      }
    }
  }
}
