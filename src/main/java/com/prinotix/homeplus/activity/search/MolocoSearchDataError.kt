/*
 * Error callback singleton that ignores the throwable and does nothing.
 */
package com.prinotix.homeplus.activity.search

object MolocoSearchDataError : (Throwable) -> Unit {
  override operator fun invoke(it: Throwable)  {}
}
