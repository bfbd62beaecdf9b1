/*
 * Error callback for editor-action events; logs one fixed message and discards the throwable's
 * details.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.utils.log

/**
 * Editor Action Event Error Logger
 */
 object EditorActionEventErrorLogger :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        "editorActionEvents".log("editorActionEvents : Error")
    }
}
