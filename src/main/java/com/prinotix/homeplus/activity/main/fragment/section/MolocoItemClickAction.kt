/*
 * Handles a tap on an ad item: it reads the item's fields from its JSON, opens the item page in a
 * web view, reports the click to MolocoManager, then logs a tracking event named after the section
 * title.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.activity.search.SearchActivity
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.moloco.MolocoManager
import com.prinotix.homeplus.utils.getAsUrl
import com.prinotix.homeplus.utils.path

class MolocoItemClickAction(private val section: MolocoMainSection) : (JsonObject) -> Unit{

    override fun invoke(item: JsonObject) {
        // Missing or unreadable values fall back to an empty string
        val itemNo = try { item.path("itemNo")?.asString ?: "" } catch (e: Exception) { "" }
        val storeType = try { item.path("storeType")?.asString ?: "" } catch (e: Exception) { "" }
        val storeId = try { item.path("storeId")?.asString ?: "" } catch (e: Exception) { "" }
        val optNo = try { item.path("optNo")?.asString ?: "" } catch (e: Exception) { "" }
        val storeKind = try { item.path("storeKind")?.asString ?: "" } catch (e: Exception) { "" }

        // The storeId parameter is added unless storeKind is exactly "NOR", so an item with no
        // storeKind still gets "&storeId=" even when storeId is empty.
        val store = if(storeKind != "NOR") "&storeId=$storeId" else ""
        val url = getAsUrl("item?itemNo=$itemNo&storeType=$storeType${store}&optNo=$optNo")
        // A null section.handler throws here, before the click is reported or tracked.
        WebViewActivity.start(section.handler!!, url)

        MolocoManager.click(item)

        // Spaces are removed from the title in the event name, so "Best Picks" gives
        // "BestPicks_ad_rmn". Only SearchActivity handlers also pass the two category values.
        if (section.handler!! is SearchActivity) {
            section.handler!!.mixpanelSetTrackItem(item, "", "${section.title.replace(" ", "")}_ad_rmn", category1 = "메인", category2 = C.init.mfront)
        } else {
            section.handler!!.mixpanelSetTrackItem(item, "", "${section.title.replace(" ", "")}_ad_rmn")
        }

    }
}
