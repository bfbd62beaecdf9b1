/*
 * Error callback for after-text-change events; logs one fixed message and discards the throwable's
 * details.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.utils.log

/**
 * After Text Change Error Logger
 */
 object AfterTextChangeErrorLogger :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        "afterTextChangeEvents".log("afterTextChangeEvents : Error")
    }
}
