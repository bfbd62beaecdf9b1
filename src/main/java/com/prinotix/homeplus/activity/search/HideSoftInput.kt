/*
 * View action that hides the soft keyboard, using the given search activity.
 */
package com.prinotix.homeplus.activity.search

import com.blankj.utilcode.util.KeyboardUtils

object HideSoftInput : (SearchActivity) -> Unit {
    override fun invoke(view: SearchActivity) {
        KeyboardUtils.hideSoftInput(view)
    }
}
