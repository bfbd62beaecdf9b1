/*
 * Holds one filter option: filter and option names, code, optional views, selection flag and
 * title.
 */
package com.prinotix.homeplus.activity.search.result.data

import android.view.View

data class FilterSelectData(
        val filterNm : String,
        val code : String,
        val optionNm : String,
        val optionView : View? = null,
        var topOptionView : View? = null,
        var isSelect : Boolean = false,
        var filterTitle : String = ""
)
