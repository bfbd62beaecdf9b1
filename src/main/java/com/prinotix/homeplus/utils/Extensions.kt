package com.prinotix.homeplus.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.prinotix.homeplus.utils.preference.EncPrefs
import com.prinotix.homeplus.utils.preference.GsonProvider
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import android.content.ContextWrapper
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstBannerSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstLionBottomBannerSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstQuickBannerSection
import com.prinotix.homeplus.base.BaseActivity
import com.prinotix.homeplus.base.BaseMvpPresenter
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.custom.glide.SpecificRoundedCorners
import com.prinotix.homeplus.custom.view.CustomTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.util.WeakHashMap

// JSON

/** The element at a slash path ("linkList/0/imgUrl"; numbers index arrays), or null if missing. */
fun JsonElement.path(path: String): JsonElement? = path.split("/").filter { it.isNotEmpty() }
    .fold(this as JsonElement?) { e, key ->
        when (e) {
            is JsonObject -> e.get(key)
            is JsonArray -> key.toIntOrNull()?.takeIf { it in 0 until e.size() }?.let { e[it] }
            else -> null
        }
    }

/**
 * Empty parts are skipped, so "/a//b" reads as "a/b"; an index out of range gives null. In
 * {"a":[{"b":1}]}, "a/0/b" is 1.
 */
@JvmName("pathOf")
fun path(element: JsonElement, path: String) = element.path(path)

/**
 * Objects, arrays and JSON null give an empty string; a number gives its text, 12 as "12".
 */
fun JsonObject.pathString(path: String): String = (path(path) as? JsonPrimitive)?.asString ?: ""

/**
 * Missing or not an object gives a new empty object, so chained reads never meet null.
 */
fun JsonObject.pathObject(path: String): JsonObject = path(path) as? JsonObject ?: JsonObject()

fun JsonArray.getAsList(): List<JsonObject> = mapTo(ArrayList()) { it.asJsonObject }

val JsonArray.asList: MutableList<JsonObject>
    @JvmName("asMutableList") get() = mapTo(ArrayList()) { it.asJsonObject }

/** The element at [path] as a [T] (a JSON type or a list of objects), or null if it is not one. */
@JvmName("pathAs")
inline fun <reified T> JsonElement.path(path: String): T? = path(path).let {
    // Only the outer type is checked: for List the items are converted, any other T is a plain
    // cast.
    if (T::class == List::class) (it as? JsonArray)?.getAsList() as T? else it as? T
}

fun JsonObject.asString(key: String, default: String) = (get(key) as? JsonPrimitive)?.asString ?: default

val gson: Gson = GsonProvider()


fun Any.encDelete(key: String) = EncPrefs.delete(key)

/** A number with thousands separators ("12,900"). */
fun getCount(value: String) = value.toLongOrNull()?.let { "%,d".format(it) } ?: value

/**
 * Grouping follows the default locale. The String form returns any text that is not a whole number
 * unchanged, "12.5" included.
 */
fun getCount(value: Int) = "%,d".format(value)


/** The value at [path] as a JsonObject or a list of them, empty if missing. */
inline fun <reified T> JsonObject.getAs(path: String): T = when (T::class) {
    JsonObject::class -> path(path) as? JsonObject ?: JsonObject()
    List::class -> (path(path) as? JsonArray)?.getAsList() ?: ArrayList<JsonObject>()
    else -> throw TypeCastException("지원하지 않는 타입입니다.")
} as T

/**
 * False for empty text and the word "null"; blank text such as " " counts as present.
 */
fun String.getNotNull() = isNotEmpty() && this != "null"

/** "Y" is true. */
val String.boolean: Boolean get() = equals("Y", true)

/**
 * Case-insensitive: "y" is true too; every other text is false.
 */
@JvmName("booleanOf")
fun String.getBoolean() = boolean

/** The item's sold-out flag (Y/N), [default] when it has none. */
fun JsonObject.isSoldOut(default: String = ""): String = pathString("soldOutYn").ifEmpty { default }

@JvmName("isSoldOutOf")
fun isSoldOut(item: JsonObject) = item.isSoldOut()

/** The item's kind for the cart (cartItemKind, else its storeKind). */
fun JsonObject.getCartItemKind(): String = pathString("cartItemKind").ifEmpty { pathString("storeKind") }

/** The item's ship method and whether it is picked up at a store. */
fun JsonObject.getItemShipMethod(): Pair<String, Boolean> = pathString("itemShipMethod").let { it to it.contains("PICK") }

/** A price "1,234원" from a number or its text. */
@JvmName("countOf")
fun String.getCount(): String = "%,d원".format(toLongOrNull() ?: 0L)

/**
 * Text that is not a whole number gives "0원"; 1234 gives "1,234원".
 */
@JvmName("countOf")
fun Int.getCount(): String = toString().getCount()

/** Stores this value under [key] in the app's key-value store. */
fun Any.save(key: String) = EncPrefs.put(key, if (this is JsonElement) toString() else this)

/**
 * A JsonElement is stored as its JSON text, which loadJson parses back; any other value goes to
 * EncPrefs.put as it is.
 */
@JvmName("saveOf")
fun save(value: Any, key: String) = value.save(key)

/** The stored text of [key], "" if none. */
fun String.loadString(): String = EncPrefs.getMgr()?.prefs?.all?.get(this)?.toString() ?: ""

/** The stored JSON object of [key], empty if none. */
fun String.loadJson(): JsonObject = runCatching { JsonParser.parseString(loadString()).asJsonObject }.getOrNull() ?: JsonObject()

// Shop addresses

/** The API table entry of a config key ("data/main/mainUrl"). */
fun String.getAsApi() = C.init.data.pathString(this)

/** The web page's absolute URL (paths with or without their leading "/"). */
fun String.getAsUrl() = if (startsWith("http")) this else C.init.mfront.trimEnd('/') + "/" + removePrefix("/")

/** The image's absolute URL. */
fun String.getAsImgUrl() = if (startsWith("http")) this else C.init.image + this

/** The API table entry of [key]. */
@JvmName("apiOf")
fun getAsApi(key: String) = key.getAsApi()

val String.asApi @JvmName("asApiOf") get() = getAsApi()

val String.asUrl @JvmName("asUrlOf") get() = getAsUrl()

@JvmName("urlOf")
fun getAsUrl(path: String) = path.getAsUrl()

/**
 * One queue per application context; the weak key lets the entry go with that context.
 */
private val queues = WeakHashMap<Context, RequestQueue>()

/**
 * Sends the GET request that [setup] describes and hands the answer to its success (a JSON object)
 * or error, then finish. Relative URLs are on the shop server named by the system property
 * homeplus.shop.url.
 */
fun BaseMvpPresenter<*>.get(setup: ApiSetter.() -> Unit) = send(Request.Method.GET, setup)

/** As [get], with the params sent as a JSON body in a POST. */
fun BaseMvpPresenter<*>.post(setup: ApiSetter.() -> Unit) = send(Request.Method.POST, setup)

private fun BaseMvpPresenter<*>.send(method: Int, setup: ApiSetter.() -> Unit) {
    val api = ApiSetter().apply { presenter = this@send }.apply(setup)
    // A URL starting with "http" (so https too) is used as is; others are appended to the
    // property, or stand alone when it is unset.
    val url = Uri.parse(if (api.url.startsWith("http")) api.url else System.getProperty("homeplus.shop.url", "") + api.url).buildUpon()
    // GET params go in the query string; null values are left out.
    if (method == Request.Method.GET) api.params.forEach { (key, value) -> if (value != null) url.appendQueryParameter(key, "$value") }
    val request = object : StringRequest(method, url.toString(), { answer ->
        runCatching { JsonParser.parseString(answer).asJsonObject }.fold(api.success, api.error)
        // A reply that is not a JSON object goes to error; finish runs after either.
        api.finish()
    }, { e ->
        api.error(e)
        api.finish()
    }) {
        // The user's token goes with each request unless the request names its own.
        override fun getHeaders() = (EncPrefs.getMgr()?.prefs?.getString("user_token", null)?.let { mapOf("token" to it) }.orEmpty() + api.headers)
            .mapValues { "${it.value}" }
        override fun getBodyContentType() = "application/json; charset=utf-8"
        override fun getBody() = GsonProvider().toJson(api.params).toByteArray()
    }
    queues.getOrPut(NetworkUtil.context.applicationContext) { Volley.newRequestQueue(NetworkUtil.context) }.add(request)
}

// Views

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * False means gone, not hide: the space is released.
 */
infix fun View.visible(b: Boolean) = if (b) show() else gone()

/**
 * Rounds to nearest for positive values: 3 dp at density 1.5 is 4.5, plus 0.5, so 5 px.
 */
val Int.dp2px: Int get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("intDp2px")
fun Int.getDp2px() = dp2px

@JvmName("dp2pxOf")
fun getDp2px(dp: Int) = dp.dp2px

val String.asColor: Int get() = Color.parseColor(this)

@JvmName("colorOf")
fun String.getAsColor() = asColor

/** Inflates the bound layout [layout] into this parent (attached if [attach]). */
fun <T : ViewDataBinding> ViewGroup.bind(@LayoutRes layout: Int, attach: Boolean = false): T =
    DataBindingUtil.inflate(LayoutInflater.from(context), layout, this, attach)

/** The screen that shows this view. */
fun View.getActivity(): BaseActivity<*>? {
    var ctx = context
    // Unwraps wrapper contexts until a BaseActivity; reaching a context that is neither gives
    // null.
    while (ctx is ContextWrapper && ctx !is BaseActivity<*>) ctx = ctx.baseContext
    return ctx as? BaseActivity<*>
}

fun <T : ViewDataBinding> View.bind(): T = DataBindingUtil.bind(this)!!

/** Shows the one section [block] gives as the pages of this pager. */
fun ViewPager2.addSection(block: () -> Section) {
    adapter = SectionedRecyclerViewAdapter().apply { addSection(block()) }
}

fun ViewPager2.overScrollModeNever() {
    // The pager scrolls through its first child, an inner RecyclerView; the ?. skips a pager
    // without one.
    getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
}

fun TextView.bold(b: Boolean = true) {
    typeface = TypefaceUtils.load(context.assets, if (b) "fonts/notosans_bold.ttf" else "fonts/notosans_regular.ttf")
}

fun TextView.regular(b: Boolean = true) = bold(!b)

/** Shows this text with its [part] in [color]. */
fun TextView.setColorChange(part: String, color: String) {
    // Only the first match is colored; a part not in the text leaves it unchanged.
    val start = text.indexOf(part)
    if (start < 0) return
    text = SpannableStringBuilder(text).apply { setSpan(ForegroundColorSpan(color.asColor), start, start + part.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

@JvmName("bindView")
fun <T : ViewDataBinding> bind(view: View): T = view.bind()

fun ImageView.load(url: String) {
    Glide.with(this).load(url).into(this)
}

fun ImageView.loadRound(img: String, corner: Int, imgChgDt: String = "", defaultResId: Int = 0) {
    // The signature makes a changed imgChgDt load the URL again instead of reusing the cached
    // image.
    Glide.with(this).load(img).signature(ObjectKey(imgChgDt)).transform(CenterCrop(), RoundedCorners(corner.dp2px))
        .placeholder(defaultResId).error(defaultResId).into(this)
}

fun ImageView.loadRound(img: String, corner: Int, corners: Set<SpecificRoundedCorners.Corners>, imgChgDt: String) {
    Glide.with(this).load(img).signature(ObjectKey(imgChgDt)).transform(CenterCrop(), SpecificRoundedCorners(corner.dp2px, corners)).into(this)
}

/** A tap on the banner [pos] of a banner section opens its link and reports it. */
fun View.setItemEvent(sectionId: Int, pos: Int) = setOnClickListener {
    val (key, title) = when (sectionId) {
        MainHomeFirstQuickBannerSection.SECTION_ID -> "quickBottom" to MainHomeFirstQuickBannerSection.SECTION_TITLE
        MainHomeFirstBannerSection.SECTION_ID -> "homeThemeTop" to MainHomeFirstBannerSection.SECTION_TITLE
        MainHomeFirstLionBottomBannerSection.SECTION_ID -> "lionBottom" to MainHomeFirstLionBottomBannerSection.SECTION_TITLE
        else -> return@setOnClickListener
    }
    // The context itself must be a BaseActivity; unlike getActivity, a wrapped one ends the tap
    // here.
    val activity = context as? BaseActivity<*> ?: return@setOnClickListener
    // The first link of banner pos under the section's key; a missing one comes as an empty
    // object.
    val link = C.main.banner.pathObject("$key/$pos/linkList/0")
    // Opens the link first, then logs the tap to GA and Mixpanel.
    activity.link(link)
    activity.gaLogBannerEvent("select_promotion", pos, link, title)
    activity.mixpanelSetTrackClickBanner(link, pos, title)
}

@JvmName("setItemEventOf")
fun setItemEvent(view: View, sectionId: Int, pos: Int) = view.setItemEvent(sectionId, pos)

fun SpannableStringBuilder.appendStyledText(ctx: Context, text: String, color: Int, bold: Boolean): SpannableStringBuilder {
    // start is read before append, so both spans cover only the new text: "ab" plus "cd" is styled
    // from 2 to 4.
    val start = length
    append(text)
    setSpan(ForegroundColorSpan(color), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    val font = TypefaceUtils.load(ctx.assets, if (bold) "fonts/notosans_bold.ttf" else "fonts/notosans_regular.ttf")
    setSpan(CustomTypefaceSpan(font), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/** Text spans: all/first pick the parts of the text that textColor/bold then style. */
class Simple(text: String) : SpannableStringBuilder(text) {
    private var ranges = listOf(0 until length)

    /**
     * An empty sub gives no ranges, since an empty pattern matches at every position.
     */
    fun all(sub: String) = apply { ranges = Regex(Regex.escape(sub)).findAll(toString()).filter { sub.isNotEmpty() }.map { it.range }.toList() }

    fun first(sub: String) = apply { ranges = listOfNotNull(Regex(Regex.escape(sub)).find(toString())?.range?.takeIf { sub.isNotEmpty() }) }

    fun textColor(@ColorRes color: Int) = style { ForegroundColorSpan(ContextCompat.getColor(NetworkUtil.context, color)) }

    fun bold() = style { StyleSpan(Typeface.BOLD) }

    /**
     * A new span per range, as one span object can be set at one place only; last + 1 makes the
     * end exclusive.
     */
    private fun style(span: () -> Any) = apply { ranges.forEach { setSpan(span(), it.first, it.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) } }
}

val String.simple get() = Simple(this)

@JvmName("simpleOf")
fun String.getSimple() = simple

/** Logs [value] after [label]. */
fun log(value: Any?, label: String) = Log.d("homeplus", "$label $value")

/** Logs [msg] under this tag (a String) or this object's class name. */
fun Any.log(msg: String) {
    Log.d(this as? String ?: javaClass.simpleName, msg)
}

// Express home sections

/** The text at [path], or [default] if it is missing. */
@Suppress("UNCHECKED_CAST")
fun <T> JsonObject.getAs(path: String, default: T): T = (path(path) as? JsonPrimitive)?.asString as T? ?: default

@JvmName("listOfArray")
fun getAsList(array: JsonArray) = array.getAsList()

@JvmName("imgUrlOf")
fun getAsImgUrl(path: String) = path.getAsImgUrl()

@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

/** Loads a theme's title image over the whole view. */
fun ImageView.topThemeLoad(url: String) {
    Glide.with(this).load(url).transform(CenterCrop()).into(this)
}

/** The notice shown before an item that is bought from its detail page: reservation-only (rsvOnlyYn Y) or not. */
fun JsonObject.rsvOnlyYn(): String =
    if (pathString("rsvOnlyYn") == "Y") "예약 전용 상품입니다.\n상품 상세에서 예약해 주세요." else "상품 상세에서 구매할 수 있는 상품입니다.\n상품 상세로 이동할까요?"
