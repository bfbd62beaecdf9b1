/*
 * Runs on the search result activity once the add-to-cart reply arrives and branches on its
 * returnCode. SUCCESS and CI2004 both run the caller's action with the whole JSON. C10007 shows
 * the server message with a relaunch button, and C10009 or C10013 offer login. Other codes go to
 * the activity's own server-code handling.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.path

class ReqAddCartSuccessHandler(private val json: JsonObject, private val action: (JsonObject) -> Unit) : (SearchResultActivity) -> Unit {

    override fun invoke(activity: SearchResultActivity) {

        // A missing or non-string returnCode reads as an empty string, so it falls to the else
        // branch.
        when (json.getString("returnCode", "")) {
            "SUCCESS" -> {
                action(json)
            }
            "C10007" -> {
                val msg = json.getString("returnMessage","")
                activity.dialog(msg).right { ReqAddCartRelaunchAction() }
            }
            "CI2004" -> {
                action(json)
            }
            "C10009", "C10013" -> {
                activity.dialog("회원만 이용 가능한 서비스 입니다.\n로그인하시겠습니까?")
                        .left()
                        .right { ReqAddCartLoginAction(activity)() }
            }
            else -> {
                activity.handleServerCode(json)
            }
        }
    }

    // Reads a string at the given path, falling back to the default when missing or not readable
    private fun JsonObject.getString(pathStr: String, default: String): String =
            try {
                path(pathStr)?.asString ?: default
            } catch (e: Exception) {
                default
            }
}
