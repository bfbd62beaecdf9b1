/*
 * Adapts a no-argument action into a Throwable callback, ignoring the throwable.
 */
package com.prinotix.homeplus.activity.search

class FilterError(private val errorAction: () -> Unit) :
    (Throwable) -> Unit {
  override operator fun invoke(it: Throwable)  {
    errorAction()
  }
}
