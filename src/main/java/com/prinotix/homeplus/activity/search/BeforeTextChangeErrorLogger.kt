/*
 * Error callback for before-text-change events; logs one fixed message and discards the
 * throwable's details.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.utils.log

/**
 * Before Text Change Error Logger
 */
 object BeforeTextChangeErrorLogger :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        "beforeTextChangeEvents".log("beforeTextChangeEvents : Error")
    }
}
