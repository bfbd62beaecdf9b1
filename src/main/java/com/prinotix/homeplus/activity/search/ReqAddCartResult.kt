/*
 * Builds the add-to-cart response callback, which shows a cart toast from the response and then
 * passes the response and captured item data on.
 */
package com.prinotix.homeplus.activity.search

import android.widget.TextView

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.HomeplusUtils

import kotlin.jvm.internal.Ref

fun ReqAddCartResult(
        activity: SearchActivity,
        sectionId: Int,
        item: JsonObject,
        itemListName: Ref.ObjectRef<String>,
        tvCartCnt: TextView): (JsonObject) -> Unit {
    return {
        HomeplusUtils.showCartToast(activity.context, it)
        // itemListName.element is read when the callback runs rather than when it is built, so
        // later changes to the ref take effect.
        activity.reqAddCartProcess(
                it,
                sectionId,
                item,
                itemListName.element,
                tvCartCnt)
    }
}
