/*
 * Singleton callback that takes a tag String and does nothing.
 */
package com.prinotix.homeplus.activity.search.result.adapter

object SearchTagNoOp : Function1<String, Unit> {
    override fun invoke(tag: String) {
        //no-op
    }
}
