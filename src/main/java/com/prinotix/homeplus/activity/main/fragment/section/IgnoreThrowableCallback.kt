/*
 * Error callback that swallows any Throwable without logging or rethrowing it.
 */
package com.prinotix.homeplus.activity.main.fragment.section

object IgnoreThrowableCallback : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        // nothing
    }

}
