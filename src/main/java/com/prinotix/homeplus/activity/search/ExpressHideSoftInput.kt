/*
 * View action that hides the soft keyboard for the given search activity.
 */
package com.prinotix.homeplus.activity.search

import com.blankj.utilcode.util.KeyboardUtils

object ExpressHideSoftInput : (SearchActivity) -> Unit {
    override fun invoke(view: SearchActivity) {
        KeyboardUtils.hideSoftInput(view)
    }
}
