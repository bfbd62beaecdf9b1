/*
 * Returns a callback that, when invoked, opens WebViewActivity at the URL built from the shipacc
 * API path.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.utils.getAsApi
import com.prinotix.homeplus.utils.getAsUrl

fun ReqAddCartShipAccLink(activity: SearchActivity): () -> Unit = {
    WebViewActivity.start(
            activity,
            getAsUrl(getAsApi("data/user/mypage/shipaccUrl"))
    )
}
