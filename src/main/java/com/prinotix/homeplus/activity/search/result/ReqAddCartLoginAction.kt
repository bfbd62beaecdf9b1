/*
 * Callback, used as a dialog button, that asks the search result activity to log in.
 */
package com.prinotix.homeplus.activity.search.result

class ReqAddCartLoginAction(private val activity: SearchResultActivity): () -> Unit {
    override fun invoke() {
        activity.doLogin()
    }
}
