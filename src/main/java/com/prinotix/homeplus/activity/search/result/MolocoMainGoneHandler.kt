/*
 * View callback that only calls molocoMainGone on the search result activity.
 */
package com.prinotix.homeplus.activity.search.result

internal object MolocoMainGoneHandler : ((SearchResultActivity) -> Unit) {

    override fun invoke(withView: SearchResultActivity) {
        withView.molocoMainGone()
    }
}
