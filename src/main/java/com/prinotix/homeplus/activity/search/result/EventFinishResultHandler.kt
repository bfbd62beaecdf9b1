/*
 * Reads returnCode from the event-finish reply on the activity. It then shows the event-ended
 * dialog, runs the caller's action, or passes the whole reply to handleServerCode.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.path

internal class EventFinishResultHandler(
    val success: JsonObject,
    private val action: () -> Unit
) : ((SearchResultActivity) -> Unit) {
    override fun invoke(activity: SearchResultActivity) {
        // A missing returnCode, or any exception from reading it, becomes an empty string, which
        // falls to the else branch.
        val returnCode = try {
            success.path("returnCode")?.asString ?: ""
        } catch (e: Exception) {
            ""
        }
        when (returnCode) {
            // 행사 종료 안내
            "4000" -> {
                activity.dialog("행사가 종료되었습니다.")
                    .right(onClickPositive = ReqEventFinishAction(activity))
            }
            "SUCCESS" -> action()
            else -> activity.handleServerCode(success)
        }
    }
}
