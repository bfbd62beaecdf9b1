/*
 * Fills an ApiSetter to post the given cart items to the add-cart endpoint. A successful response
 * goes to AddCartSuccess with the presenter and callback, and a failure goes to AddCartError.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.ApiSetter
import com.prinotix.homeplus.utils.asApi

class AddCartSetup(
        private val reqItem: List<Map<String, Any>>,
        private val presenter: SearchPresenter,
        private val action: (response: JsonObject) -> Unit
) : (ApiSetter) -> Unit {
    override fun invoke(post: ApiSetter) {
        post.apply {
            url = "data/cart/addCartApiUrl".asApi

            // The item list is sent as given, together with a fixed analytics label.
            this.params = mapOf(
                    "cartSaveItemList" to reqItem,
                    "hplusAnalytics" to "통합검색결과"
            )

            skipErrorHandle = true

            success = AddCartSuccess(this@AddCartSetup.presenter, action)
            error = AddCartError
        }
    }


}
