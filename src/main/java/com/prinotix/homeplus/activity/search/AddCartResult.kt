/*
 * Acts on a server JSON reply once a SearchActivity is available, choosing by its returnCode.
 * Success codes run the caller's action, some codes open dialogs, and all other codes go to the
 * activity's generic server-code handling.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.path

class AddCartResult(val success: JsonObject, val action : (JsonObject) -> Unit) : (SearchActivity) -> Unit {
    override fun invoke(activity: SearchActivity) {
        // A missing or unreadable returnCode becomes an empty string and so falls to the else
        // branch.
        when(success.stringAt("returnCode")) {
            "SUCCESS" -> action(success)
            "C10007" -> {
                activity.dialog(
                        success.stringAt("returnMessage")
                ).right(
                        onClickPositive = AddCartRelaunchAction
                )
            }
            "C10009", "C10013" -> {
                // This is a members-only notice; confirming it starts login through
                // AddCartLoginAction.
                activity.dialog("회원만 이용 가능한 서비스 입니다.\n로그인하시겠습니까?").left().right(
                        onClickPositive = AddCartLoginAction(activity)
                )
            }
            "CI2004" -> {
                action(success)
            }
            else -> {
                activity.handleServerCode(success)
            }
        }
    }

    // String at the given path, or "" when it is missing or unreadable
    private fun JsonObject.stringAt(pathStr: String): String =
            try { path(pathStr)?.asString ?: "" } catch (e: Exception) { "" }
}
