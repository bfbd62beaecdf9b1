/*
 * Builds a deferred action: calling ReqAddCartGoDetail returns a lambda, and only invoking that
 * lambda forwards every argument unchanged to ReqAddCartLambdas.goDetail.
 */
package com.prinotix.homeplus.activity.search

import kotlin.jvm.internal.Ref

fun ReqAddCartGoDetail(storeKind: String,
                              storeId:Ref.ObjectRef<String?>,
                              itemListName: Ref.ObjectRef<String>,
                              itemNo: String, storeType: String, optNo: String, activity: SearchActivity) = {


    ReqAddCartLambdas.goDetail(
            storeKind, storeId, itemListName, itemNo, storeType, optNo, activity)
}
