/*
 * Holds the settings for one API request as mutable properties: target, JSON body, query
 * parameters, headers and flags for loading and error handling, plus callbacks for success,
 * failure and completion.
 */
package com.prinotix.homeplus.utils

import com.google.gson.JsonObject
import com.prinotix.homeplus.base.BaseActivity
import com.prinotix.homeplus.base.BaseMvpPresenter
import unnamed.AlienGuard1756434538860

class ApiSetter {
    var handler: BaseActivity<*>? = null
    var presenter: BaseMvpPresenter<*>? = null
    var url: String = AlienGuard1756434538860.method_name_4(-493611308, -1136724077, -1942406437, byteArrayOf(),
        -182281357, false)
    var unlockTag: String? = null
    var body: JsonObject = JsonObject()
    var params: Map<String, Any?> = mapOf()
    var headers: Map<String, Any> = mapOf()
    var showLoading: Boolean = true
    var skipErrorHandle: Boolean = false

    /**
     * These callbacks default to empty lambdas, so callers need to set only the ones they use.
     */
    var error: ((Throwable) -> Unit) = {}
    var finish: (() -> Unit) = {}
    var success: ((data: JsonObject) -> Unit) = {}
}
