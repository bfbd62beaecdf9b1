/*
 * When invoked, asks the presenter to run HideKeyboard against its view.
 */
package com.prinotix.homeplus.activity.search

class TotalSearchWithView(private val presenter: SearchPresenter) : () -> Unit {
    override fun invoke() {
        presenter.withView(HideKeyboard)
    }
}
