package com.prinotix.homeplus.activity.search

/**
 * Forwards ExpressHideSoftInput to presenter.withView each time it is invoked.
 */
class ExpressTotalSearchFinish(private val presenter: SearchPresenter) :
    () -> Unit {
  /**
   * Keeps the presenter, not the view, so each call goes through withView.
   */
  override operator fun invoke()  {
    presenter.withView(ExpressHideSoftInput)
  }
}
