/*
 * Does nothing when invoked and fits wherever a no-argument callback is required.
 */
package com.prinotix.homeplus.activity.search

val ReqAddCartNoop: () -> Unit = {
}
