/*
 * Finish callback singleton that does nothing when it is invoked.
 */
package com.prinotix.homeplus.activity.search

object FilterFinish : () -> Unit {
  override operator fun invoke()  {}
}
