package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.utils.asUrl
import com.prinotix.homeplus.utils.getAsApi

/**
 * The user has no delivery address: opens the address page.
 */
class NoDeliveryAction(private val activity: SearchActivity) : () -> Unit {
    override fun invoke() {
        WebViewActivity.start(activity, "data/user/mypage/shipaccUrl".getAsApi().asUrl)
    }
}
