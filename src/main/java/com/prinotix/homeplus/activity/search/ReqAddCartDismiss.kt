/*
 * An empty no-argument callback, so invoking it changes no state at all.
 */
package com.prinotix.homeplus.activity.search

val ReqAddCartDismiss: () -> Unit = {
}
