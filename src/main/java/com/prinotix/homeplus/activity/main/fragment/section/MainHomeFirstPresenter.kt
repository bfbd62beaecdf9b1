package com.prinotix.homeplus.activity.main.fragment.section

import com.prinotix.homeplus.activity.main.fragment.MainHomeFirstFragment
import com.prinotix.homeplus.base.BaseMvpPresenter
import com.prinotix.homeplus.config.C
import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.get
import com.prinotix.homeplus.utils.getAs
import com.prinotix.homeplus.utils.getAsApi
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.pathObject
import com.prinotix.homeplus.utils.preference.EncPrefs

/**
 * Loads the home screen's data from the shop server: its configuration, the user's stores and the
 * main page, in that order, into [C].
 */
class MainHomeFirstPresenter : BaseMvpPresenter<MainHomeFirstFragment>() {
    /**
     * Shared by all three steps, so a failure at any point shows the screen without sections.
     */
    private val failed: (Throwable) -> Unit = { withView { showSections(false) } }

    /**
     * Each step starts the next only on success, so reqUser runs after C.init is set and reqMain
     * after C.user is filled.
     */
    fun reqMainData() = get {
        url = "/config"
        success = {
            C.init = C.Init(it)
            reqUser()
        }
        error = failed
    }

    private fun reqUser() = get {
        url = "data/user/userUrl".getAsApi()
        // The token header is sent only when a token is stored; otherwise the request goes without
        // it.
        EncPrefs.getMgr()?.prefs?.getString("user_token", null)?.let { headers = mapOf("token" to it) }
        // login is true only for a boolean true; a missing field reads as false, while
        // adultCertificate stays null.
        success = {
            C.user.login.set(it.path("login")?.asBoolean == true)
            C.user.storeIds = it.pathObject("storeIds")
            C.user.hyperStoreInfo.set(it.pathObject("hyperStoreInfo"))
            C.user.expressStoreInfo.set(it.pathObject("expressStoreInfo"))
            C.user.adultCertificate.set(it.path("adultCertificate")?.asBoolean)
            reqMain()
        }
        error = failed
    }

    private fun reqMain() = get {
        url = "data/main/mainUrl".getAsApi()
        success = {
            C.main = C.Main(it)
            withView { showSections(true) }
        }
        error = failed
    }

    /** Loads the Simplus tabs of the store [storeCode] (HYPER, EXP) into C.main.simplusItems, then [done]. */
    fun reqSimplusData(storeCode: String, done: () -> Unit) = get {
        // No error handler is set, so done runs only when the request succeeds.
        url = "data/main/simplusUrl".getAsApi()
        params = mapOf("storeCode" to storeCode)
        success = {
            C.main.simplusItems = it
            done()
        }
    }

    /** Loads the page of the curation theme [themeId] that starts at [offset]; dropped if another theme is chosen by then. */
    fun reqMainItem(themeId: String, offset: Int, loading: Boolean) = get {
        url = "data/main/themeItemUrl".getAsApi()
        // offset counts the items already loaded: 0 starts the list, and a page at 20 is shown
        // only while 20 items are held.
        params = mapOf("themeId" to themeId, "offset" to offset)
        showLoading = loading
        // a page is shown only for the theme chosen and where it continues the list
        success = { withView { if (themeId == this.themeId && (offset == 0 || offset == mainHomeFirstSection.items.size)) showMainItem(offset, it.getAs<List<JsonObject>>("itemList"), it.path("totalCount")?.asInt ?: 0) } }
    }
}
