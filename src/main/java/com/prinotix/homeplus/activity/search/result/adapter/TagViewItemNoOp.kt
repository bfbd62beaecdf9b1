/*
 * Singleton callback taking a String, Int and String, ignoring all three.
 */
package com.prinotix.homeplus.activity.search.result.adapter

object TagViewItemNoOp : Function3<String, Int, String, Unit> {
    override fun invoke(tag: String, index: Int, code: String) {
        // No impl
    }
}
