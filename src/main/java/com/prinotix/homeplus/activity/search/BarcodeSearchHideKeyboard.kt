/*
 * Callback that asks the presenter to hide the soft keyboard on its view.
 */
package com.prinotix.homeplus.activity.search

class BarcodeSearchHideKeyboard(
        private val presenter: SearchPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.withView(HideSoftInput)
    }
}
