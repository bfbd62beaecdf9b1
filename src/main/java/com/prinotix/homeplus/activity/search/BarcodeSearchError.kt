/*
 * Error handler for barcode search that ignores the thrown error.
 */
package com.prinotix.homeplus.activity.search

object BarcodeSearchError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
