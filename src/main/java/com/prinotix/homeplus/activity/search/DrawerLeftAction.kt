package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.utils.asUrl

/**
 * Opens the item's detail page (where a reserved or optioned item is bought); the store is left
 * out of the URL for "NOR" store kinds.
 */
class DrawerLeftAction(
    private val storeKind: String,
    private val storeId: String,
    private val gaScreenTitle: String,
    private val itemNo: String,
    private val storeType: String,
    private val optNo: String,
    private val activity: SearchActivity,
) : () -> Unit {
    override fun invoke() {
        // E.g. itemNo 100, storeId 7, storeType HYPER, optNo 0 give
        // "item?itemNo=100&storeId=7&storeType=HYPER&optNo=0".
        WebViewActivity.start(activity, "item?itemNo=$itemNo${if (storeKind == "NOR") "" else "&storeId=$storeId"}&storeType=$storeType&optNo=$optNo".asUrl)
    }
}
