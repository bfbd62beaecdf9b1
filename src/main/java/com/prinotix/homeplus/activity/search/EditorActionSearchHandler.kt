package com.prinotix.homeplus.activity.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.blankj.utilcode.util.KeyboardUtils
import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent

/**
 * Editor Action Search Handler
 *
 * Triggers the search button when the keyboard's search action is pressed.
 */
class EditorActionSearchHandler(
    private val editText: EditText,
    private val activity: SearchActivity
) : (TextViewEditorActionEvent) -> Unit {
    override fun invoke(it: TextViewEditorActionEvent) {
        // Other editor actions such as done or next are ignored.
        if (it.actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyboard is hidden before clicking search, so the result flow starts with the
            // input closed.
            KeyboardUtils.hideSoftInput(editText)
            activity.binding.bSearchResult.callOnClick()
        }
    }
}
