package com.prinotix.homeplus.base

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.utils.getAsUrl
import com.prinotix.homeplus.utils.pathString
import com.prinotix.homeplus.utils.preference.EncPrefs
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * A screen whose layout [getLayoutId] is bound to [binding]; it opens links and reports the
 * screen's analytics events (GA, Mixpanel).
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    /**
     * This is set in onCreate. Reading it before then throws.
     */
    lateinit var binding: B
    var gaScreenTitle: String? = null
    var gaScreenLocation: String? = null
    /**
     * This holds the keys "title/pos" of banners already reported. It lasts as long as this screen
     * does.
     */
    private val trackedBanners = mutableSetOf<String>()
    /** The items already reported as seen, per list (section id) and item key. */
    val gaViewItemMap = mutableMapOf<Int, HashMap<String, Bundle>>()

    abstract fun getLayoutId(): Int

    /** A tap on one of the screen's buttons. */
    open fun onBtnEvents(v: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come after super.onCreate. Subclasses may use binding only once this has run.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    /**
     * Opens the page of a link item ({linkUrl, title}) in the web view. The three flags are link
     * options that no caller here sets to true; [sendMixpanel] also reports the click.
     */
    fun link(item: JsonObject, flag1: Boolean = false, flag2: Boolean = false, flag3: Boolean = false, sendMixpanel: Boolean = false, isAdBanner: Boolean = false) {
        val url = item.pathString("linkUrl")
        // An item without a linkUrl does nothing, and nothing is reported for it.
        if (url.isEmpty()) return
        if (sendMixpanel) mixpanelSetTrack("click_link", JSONObject().put("link_url", url), true)
        WebViewActivity.start(this, url.getAsUrl(), item.pathString("title"))
    }

    fun logEvent(name: String, bundle: Bundle) = FirebaseAnalytics.getInstance(this).logEvent(name, bundle)

    fun gaLogBannerEvent(event: String, pos: Int, item: JsonObject, name: String) = Bundle().apply {
        putString("promotion_name", name)
        // Slots count from 1, so position 0 is reported as "1".
        putString("creative_slot", "${pos + 1}")
        putString("promotion_id", item.pathString("linkUrl"))
        putString("page_title", gaScreenTitle)
    }.also { logEvent(event, it) }

    /** The form of the home the user chose (is_main_hyper): the mart one, else the express one. */
    private val mainHyperChosen get() = EncPrefs.getMgr()?.prefs?.getBoolean("is_main_hyper", true) != false

    /**
     * Nothing is sent when send is false. is_main_hyper is put into props itself, so the caller's
     * object changes too. When the preferences or the stored choice are missing, isMainHyper
     * defaults to true.
     */
    fun mixpanelSetTrack(event: String, props: JSONObject, send: Boolean, isMainHyper: Boolean = mainHyperChosen) {
        if (send) MixpanelAPI.getInstance(this).track(event, props.put("is_main_hyper", isMainHyper))
    }

    /** Reports a banner click; with [sendOnce] only the first click on each banner of this screen. */
    fun mixpanelSetTrackClickBanner(item: JsonObject, pos: Int, title: String, isMainHyper: Boolean = mainHyperChosen, sendOnce: Boolean = true) {
        // add returns false for a key already in the set, so a repeat click is dropped. Two
        // banners with the same title and position count as one.
        if (sendOnce && !trackedBanners.add("$title/$pos")) return
        // banner_position counts from 1.
        val props = JSONObject().put("banner_title", title).put("banner_position", pos + 1)
        // When the banner has no linkUrl of its own, the first link of its linkList is used.
        mixpanelSetTrack("click_banner", props.put("link_url", item.pathString("linkUrl").ifEmpty { item.pathString("linkList/0/linkUrl") }), true, isMainHyper)
    }

    /** The GA item of a list: its place [index] in the list named [listName]. */
    fun getItemBundle(index: Int, item: JsonObject, listName: String) = Bundle().apply {
        putString("item_id", item.pathString("itemNo"))
        putString("item_name", item.pathString("itemNm"))
        putString("item_list_name", listName)
        // index counts from 1, so list place 0 is reported as 1.
        putLong("index", index + 1L)
    }

    fun gaLogItemsEvent(event: String, items: Array<Bundle>, listName: String) = logEvent(event, Bundle().apply {
        putString("item_list_name", listName)
        // Ids are joined with commas. An item with no id leaves an empty field, e.g. "A,,C".
        putString("item_ids", items.joinToString(",") { it.getString("item_id") ?: "" })
        putParcelableArray("items", items)
    })

    /** A message dialog: it shows once its buttons are set (left cancels, right confirms). */
    fun dialog(msg: String) = DialogBuilder(AlertDialog.Builder(this).setMessage(msg).setPositiveButton("확인", null))
        .also { b -> window.decorView.post { b.builder.show() } }

    /**
     * dialog() shows the builder on a posted run. Buttons set in the same pass as that call
     * appear; buttons set after the dialog is shown do not.
     */
    class DialogBuilder(val builder: AlertDialog.Builder) {
        fun left(onClickNegative: () -> Unit = {}) = apply { builder.setNegativeButton("취소") { _, _ -> onClickNegative() } }

        /**
         * This replaces the default confirm button that dialog() set.
         */
        fun right(onClickPositive: () -> Unit = {}) = apply { builder.setPositiveButton("확인") { _, _ -> onClickPositive() } }
    }

    /** An answer with a code this screen has no rule for: its message, or a retry notice. */
    fun handleServerCode(json: JsonObject) {
        // An empty returnMessage falls back to the retry notice.
        dialog(json.pathString("returnMessage").ifEmpty { "잠시 후 다시 시도해 주세요." })
    }

    /** Reports a tap on [value] (a tab, a "more" button...) of the home section [section]. */
    fun mixpanelSetTrackAddition(value: String, section: String) =
        mixpanelSetTrack("click_addition", JSONObject().put("click_value", value).put("section", section), true)

    /** Reports a tap on the button [text] of an item of [section] (its tab [tab]). */
    fun mixpanelSetTrackItemUnit(text: String, section: String, tab: String, item: JsonObject, isMainHyper: Boolean = mainHyperChosen) =
        mixpanelSetTrack("click_item_unit", itemProps(item).put("click_value", text).put("section", section).put("tab_name", tab), true, isMainHyper)

    /** Reports a tap on an item; [path] is where it was shown, [label] the list it is in. */
    fun mixpanelSetTrackItem(item: JsonObject, path: String, label: String, category1: String = "", isMainHyper: Boolean = mainHyperChosen, category2: String = "") =
        mixpanelSetTrack("click_item", itemProps(item).put("path", path).put("label", label).put("category1", category1).put("category2", category2), true, isMainHyper)

    private fun itemProps(item: JsonObject) = JSONObject().put("item_no", item.pathString("itemNo")).put("item_name", item.pathString("itemNm"))

    /** Ends a subscription that a section of this screen made. */
    fun removeDisposable(d: Disposable) = d.dispose()
}
