/*
 * No-argument callback that relaunches the app through AppUtils, passing true.
 */
package com.prinotix.homeplus.activity.search

import com.blankj.utilcode.util.AppUtils

object AddCartRelaunchAction : () -> Unit {
    override fun invoke() {
        AppUtils.relaunchApp(true)
    }
}
