/*
 * Empty no-argument action; invoking it has no effect.
 */
package com.prinotix.homeplus.activity.search.result

internal object RecommendSearchNoOp : (() -> Unit) {
    override fun invoke() {}
}
