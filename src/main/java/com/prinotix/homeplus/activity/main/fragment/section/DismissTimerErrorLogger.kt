/*
 * Error handler that logs the throwable's message under the Popup tag and does not rethrow it.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import app.suit.DummyLogger

object DismissTimerErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        DummyLogger.e("Popup", "Error on dismiss timer: ${error.message}")
    }

}
