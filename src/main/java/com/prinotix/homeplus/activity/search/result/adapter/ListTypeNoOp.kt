/*
 * Singleton no-argument callback whose invocation has no effect at all.
 */
package com.prinotix.homeplus.activity.search.result.adapter

object ListTypeNoOp : Function0<Unit>{
    override fun invoke() {
        // no-op
    }
}
