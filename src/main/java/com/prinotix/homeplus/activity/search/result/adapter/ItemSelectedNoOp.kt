/*
 * Singleton callback that takes an Int position and ignores it.
 */
package com.prinotix.homeplus.activity.search.result.adapter

object ItemSelectedNoOp : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        // No impl
    }
}
