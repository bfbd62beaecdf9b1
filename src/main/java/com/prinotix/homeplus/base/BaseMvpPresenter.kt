package com.prinotix.homeplus.base

/**
 * Presenter of the view [V]; its requests run through the get { } DSL in utils and hand their
 * results to the view with [withView] while one is attached.
 */
open class BaseMvpPresenter<V : Any> {
    var view: V? = null

    fun withView(action: V.() -> Unit) {
        // With no view attached, the result is dropped.
        view?.action()
    }
}
