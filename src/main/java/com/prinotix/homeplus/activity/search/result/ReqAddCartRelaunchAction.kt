/*
 * Callback that restarts the app through AppUtils, used for return code C10007.
 */
package com.prinotix.homeplus.activity.search.result

import com.blankj.utilcode.util.AppUtils

object ReqAddCartRelaunchAction: () -> Unit {
    override fun invoke() {
        AppUtils.relaunchApp(true)
    }
}
