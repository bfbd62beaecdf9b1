/*
 * Runs against the search activity and acts on the event-finish response by its return code: the
 * event has ended, the request succeeded, or anything else goes to the activity's general
 * server-code handling.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.path

class EventFinishHandler(
    private val success: JsonObject,
    private val action: () -> Unit
) : (SearchActivity) -> Unit {
    override fun invoke(activity: SearchActivity) {
        // A missing or unreadable return code counts as empty
        val returnCode = try {
            success.path("returnCode")?.asString ?: ""
        } catch (e: Exception) {
            ""
        }
        // Code 4000 shows an event-ended dialog whose positive button reloads the search, SUCCESS
        // runs the callback, and an empty or any other code goes to handleServerCode.
        when (returnCode) {
            "4000" -> {
                activity.dialog("행사가 종료되었습니다.").right(onClickPositive = ReloadSearch(activity))
            }
            "SUCCESS" -> {
                action()
            }
            else -> {
                activity.handleServerCode(success)
            }
        }
    }
}
