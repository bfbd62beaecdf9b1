/*
 * Fills in the ApiSetter for the add-to-cart call: the cart item list and a fixed analytics label
 * as parameters, plus the callbacks.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.ApiSetter
import com.prinotix.homeplus.utils.getAsApi

class ReqAddCartRequest(private val reqItem: List<Map<String,Any>>, private val presenter: SearchResultPresenter,
                        private val action: (JsonObject) -> Unit): (ApiSetter) -> Unit {
    override fun invoke(post: ApiSetter) {
        post.url = "data/cart/addCartApiUrl".getAsApi()
        post.params = mapOf(
                "cartSaveItemList" to reqItem,
                "hplusAnalytics" to "통합검색결과"
        )
        post.skipErrorHandle = true
        // Each request builds a new success handler carrying its own presenter and action, while
        // the error handler is one shared object.
        post.success = ReqAddCartJsonHandler(presenter, action)
        post.error = ReqAddCartErrorHandler
    }
}
