/*
 * Hides the soft keyboard of the SearchActivity passed in, via KeyboardUtils.
 */
package com.prinotix.homeplus.activity.search

import com.blankj.utilcode.util.KeyboardUtils

object HideKeyboard : (SearchActivity) -> Unit {
    override fun invoke(activity: SearchActivity) {
        KeyboardUtils.hideSoftInput(activity)
    }
}
