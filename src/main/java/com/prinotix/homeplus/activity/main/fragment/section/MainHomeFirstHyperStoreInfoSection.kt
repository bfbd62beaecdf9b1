/*
 * Builds the home-screen header that shows the user's 마트직송 and 즉시배송 store status, a guide line and
 * one banner for each, inside a sectioned RecyclerView. At construction the section copies the two
 * store-info objects and the two banner lists from C, so later changes in C do not reach an
 * existing section. The header view holder binds once and picks a one-column or two-column layout
 * from the login state and the express order state. uiStoreInfo then builds styled titles and info
 * lines with setTextColorRegex and fills the binding. It also attaches click listeners that call
 * deliveryTimeClickGA, send tracking events and route to login, the shipping-address web page,
 * delivery or the main screen.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.custom.view.CenteredImageSpan
import com.prinotix.homeplus.custom.view.CustomTypefaceSpan
import com.prinotix.homeplus.databinding.MainHomeStoreInfoHeaderItemBinding
import com.prinotix.homeplus.utils.appendStyledText
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getAsApi
import com.prinotix.homeplus.utils.getAsColor
import com.prinotix.homeplus.utils.getAsImgUrl
import com.prinotix.homeplus.utils.getAsList
import com.prinotix.homeplus.utils.getAsUrl
import com.prinotix.homeplus.utils.getDp2px
import com.prinotix.homeplus.utils.getNotNull
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.hide
import com.prinotix.homeplus.utils.loadRound
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.pathObject
import com.prinotix.homeplus.utils.pathString
import com.prinotix.homeplus.utils.show
import io.github.inflationx.calligraphy3.TypefaceUtils
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * 마트직송 매장상태
 */
@Keep
class MainHomeFirstHyperStoreInfoSection(
        val id: Int = 0,
        params: SectionParameters
) : BaseSection<MainActivity, String>(params) {
    companion object {
        /**
         * Written into the binding's sectionId each time the header binds.
         */
        const val SECTION_ID = 28
        const val SECTION_TITLE = "마트직송배너"
    }

    /**
     * Layout inflated for the header row; the binding class MainHomeStoreInfoHeaderItemBinding is
     * bound to it in HeaderViewHolder.
     */
    override fun layout() = R.layout.main_home_store_info_header_item

    var mainSwipeEnableListener: (enable: Boolean) -> Unit = { }

    /**
     * 마트직송 header data; uiStoreInfo reads storeNm, highlightText, guideText and storeType from it.
     */
    var hyperHeaderItems: JsonObject
    /**
     * Only the first element is ever bound; later elements are ignored by the banner loops in
     * uiStoreInfo.
     */
    var hyperBannerItems: List<JsonObject>
    /**
     * 즉시배송 header data; uiStoreInfo reads storeNm and the expressStoreMainDeliveryMsgDto msg and
     * strong values from it.
     */
    var expHeaderItems: JsonObject
    var expBannerItems: List<JsonObject>

    /**
     * All four fields are filled here, once, from C; binding never re-reads hyperStoreInfo,
     * expressStoreInfo or the banner map.
     */
    init {
        // A null value becomes an empty JsonObject, so the path reads in uiStoreInfo run on an
        // object rather than on null.
        this.hyperHeaderItems = C.user.hyperStoreInfo.get() ?: JsonObject()
        // Banner list at the given path; empty when missing or not an array
        this.hyperBannerItems = try {
            C.main.banner.path("hyperDelivery")?.asJsonArray?.getAsList() ?: ArrayList<JsonObject>()
        } catch (e: Exception) {
            ArrayList<JsonObject>()
        }
        this.expHeaderItems = C.user.expressStoreInfo.get() ?: JsonObject()
        // Same fallback as the 마트직송 list: any exception while reading the array gives an empty
        // list, and an empty list leaves the express banner unbound.
        this.expBannerItems = try {
            C.main.banner.path("expDelivery")?.asJsonArray?.getAsList() ?: ArrayList<JsonObject>()
        } catch (e: Exception) {
            ArrayList<JsonObject>()
        }
    }

    /**
     * Logs "delivery_time_check" with click_value 마트직송 when isHyper is true and 즉시배송 otherwise.
     * Every title click listener in uiStoreInfo calls this first, before its own tracking and
     * navigation. With a null handler the location and title are null and logEvent is not reached
     * either.
     */
    fun deliveryTimeClickGA(isHyper : Boolean){
        if (isHyper){
            val deliveryCheckBundle = Bundle().apply{
                this.putString("click_value", "마트직송")
                this.putString("page_location", handler?.gaScreenLocation)
                this.putString("page_title", handler?.gaScreenTitle)
            }
            handler?.logEvent("delivery_time_check", deliveryCheckBundle)
        }else{
            val deliveryCheckBundle = Bundle().apply{
                this.putString("click_value", "즉시배송")
                this.putString("page_location", handler?.gaScreenLocation)
                this.putString("page_title", handler?.gaScreenTitle)
            }
            handler?.logEvent("delivery_time_check", deliveryCheckBundle)
        }
    }

    /**
     * Every header view gets a HeaderViewHolder, which onBindHeaderViewHolder relies on.
     */
    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(
                view
        )
    }

    /**
     * Holders of any other type are ignored, so nothing is bound for them.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is HeaderViewHolder) {
            holder.bind()
        }
    }

    /**
     * Returns msg unchanged in text, but every match of regex gets the color, a Noto Sans bold or
     * regular font and a normal StyleSpan. Example: msg "로그인해 주세요>" with regex "로그인해 주세요" matches
     * the first 8 chars. The result is those 8 chars styled, followed by ">" unstyled, 9 chars in
     * total. regex is compiled as a pattern, not matched as literal text, and every occurrence is
     * styled, not just the first.
     */
    fun setTextColorRegex(context: Context, msg: CharSequence, regex: String, color: Int, isBold : Boolean = false): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            // Reused buffer: it holds only the piece being appended in each step, then it is
            // copied into the builder.
            val sb = StringBuffer()
            val p = Pattern.compile(regex)
            val m = p.matcher(msg)
            while (m.find()) {
                val key: String = m.group()
                // Cleared so the builder does not receive the earlier pieces a second time.
                sb.setLength(0)
                // Appends the text between the previous match and this one, then the matched text
                // itself. This keeps the output identical to msg.
                m.appendReplacement(sb, key)
                append(sb)
                // The match was just appended, so its range is the last key.length characters of
                // the builder.
                setSpan(ForegroundColorSpan(color), length - key.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The font file is loaded from assets on every match; isBold picks
                // notosans_bold.ttf over notosans_regular.ttf.
                setSpan(CustomTypefaceSpan(TypefaceUtils.load(context.assets, if(isBold) "fonts/notosans_bold.ttf" else "fonts/notosans_regular.ttf")), length - key.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.NORMAL), length - key.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // After the last match, appendTail adds the text that follows it. When there is no
            // match at all, that is the whole of msg.
            sb.setLength(0)
            m.appendTail(sb)
            append(sb)
        }
    }

    /**
     * The four header and banner fields are read from C when the section is built. isSingle
     * picks the one-column layout, which shows only the 마트직송 title, info and banner.
     * Otherwise the two-column layout shows 마트직송 and 즉시배송 side by side.
     */
    fun uiStoreInfo(isSingle : Boolean, binding: MainHomeStoreInfoHeaderItemBinding) {
        // The handler must be a MainActivity; any other type makes this cast throw.
        val mainActivity = handler as MainActivity

        // Every text starts empty, and an empty text later means "hide that row". hyperTitle is a
        // Spannable so the arrow image span can be set on it directly.
        var hyperTitle: Spannable = SpannableStringBuilder()
        var hyperInfo: CharSequence = SpannableStringBuilder()
        var expTitle: CharSequence = SpannableStringBuilder()
        var expInfo: CharSequence = SpannableStringBuilder()

        // A var because the seller-parcel branch replaces it with a fixed label.
        var hyperStoreNm = hyperHeaderItems.pathString("storeNm")
        val hyperHighlightText = hyperHeaderItems.pathString("highlightText")
        val hyperGuideText = hyperHeaderItems.pathString("guideText")
        val hyperStoreType = hyperHeaderItems.pathString("storeType")
        val expStoreNm = expHeaderItems.pathString("storeNm")

        // 로그인
        if (C.user.login.get() == false) {
            // Login prompt. After setTextColorRegex, the 9-char result has its last char ">"
            // replaced by the arrow image span (range 8..9) below.
            hyperTitle = setTextColorRegex(mainActivity, "로그인해 주세요>", "로그인해 주세요", "#222222".getAsColor(), true)
            // The drawable needs bounds before CenteredImageSpan can draw it. If getDrawable
            // returns null, the title keeps a plain ">" at the end.
            ContextCompat.getDrawable(handler!!, R.drawable.arrow_sm_right)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                hyperTitle.setSpan(
                    CenteredImageSpan(drawable, getDp2px(4)), hyperTitle.length - 1, hyperTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            // Both columns show the same prompt; expTitle refers to the same Spannable object.
            expTitle = hyperTitle
        } else {
            // 마트직송
            if (hyperStoreNm.isNotEmpty()) {
                // The order state is upper-cased, so "x" and "X" take the same branch. The hyper
                // header is built only when a 마트직송 store name exists.
                val hyperOrderState = C.user.storeIds.pathString("hyper/orderState").uppercase()
                // 배송지 (unknown)
                if (hyperOrderState=="X") {
                    // The leading space stays unstyled, "배송지 설정" is styled, and the trailing ">"
                    // is replaced by the arrow.
                    hyperTitle = setTextColorRegex(mainActivity, " 배송지 설정>", "배송지 설정", "#222222".getAsColor(), true)
                    ContextCompat.getDrawable(handler!!, R.drawable.arrow_sm_right)?.let { drawable ->
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        hyperTitle.setSpan(
                            CenteredImageSpan(drawable, getDp2px(4)), hyperTitle.length - 1, hyperTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                } else {
                    val hyperOrderState = C.user.storeIds.pathString("hyper/orderState").uppercase()
                    // 판매자 택배
                    if (hyperOrderState == "N") {
                        // Replaces the store name with a fixed label, so the branch below always
                        // builds a title.
                        hyperStoreNm = "판매자택배"
                        if (hyperStoreNm.isNotEmpty()) {
                            // The trailing space is the character the arrow replaces. For "판매자택배 "
                            // (6 chars) the span covers 5..6 and leaves the label intact.
                            val title = SpannableString.valueOf("$hyperStoreNm ")
                            ContextCompat.getDrawable(handler!!, R.drawable.arrow_sm_right)?.let { drawable ->
                                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                                title.setSpan(
                                    CenteredImageSpan(drawable, getDp2px(4)), title.length - 1, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                // Assigned only when the drawable loads; otherwise hyperTitle
                                // stays empty and the title row is hidden.
                                hyperTitle = title
                            }
                        }

                        val builder = SpannableStringBuilder()
                        // The three pieces are appended in order, giving the info line "2~3일 이내
                        // 발송(주말제외)" with the first piece in red.
                        builder.appendStyledText(mainActivity, "2~3일 이내 ", "#df0011".getAsColor(), true)
                        builder.appendStyledText(mainActivity, "발송", "#222222".getAsColor(), true)
                        builder.appendStyledText(mainActivity, "(주말제외)", "#222222".getAsColor(), false)
                        hyperInfo = builder
                    } else {
                        if (hyperStoreNm.isNotEmpty()) {
                            val title = SpannableString.valueOf("$hyperStoreNm ")
                            ContextCompat.getDrawable(handler!!, R.drawable.arrow_sm_right)?.let { drawable ->
                                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                                title.setSpan(
                                    CenteredImageSpan(drawable, getDp2px(4)), title.length - 1, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                hyperTitle = title
                            }
                        }
                        // The parts of guideText that match highlightText are shown in red bold.
                        // An empty guideText leaves hyperInfo empty, and the info row is then
                        // hidden.
                        if (hyperGuideText.isNotEmpty()) {
                            hyperInfo = setTextColorRegex(mainActivity, hyperGuideText, hyperHighlightText, "#df0011".getAsColor(), true)
                        }
                    }
                }
            }

            // 즉시배송
            if (expStoreNm.isNotEmpty()) {
                // Same state rules as 마트직송 ("X" means no address is set), read from the exp path
                // of the same storeIds object.
                val expOrderState = C.user.storeIds.pathString("exp/orderState").uppercase()
                // 배송지 (unknown)
                if (expOrderState=="X") {
                    // A local copy is built and assigned even when the drawable is missing; the
                    // title then ends in a plain ">".
                    val title = setTextColorRegex(mainActivity, " 배송지 설정>", "배송지 설정", "#222222".getAsColor(), true)
                    ContextCompat.getDrawable(handler!!, R.drawable.arrow_sm_right)?.let { drawable ->
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        title.setSpan(
                            CenteredImageSpan(drawable, getDp2px(4)), title.length - 1, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                    expTitle = title
                } else {
                    if (expStoreNm.isNotEmpty()) {
                        // The trailing space is again the char that the arrow span replaces.
                        val builder = SpannableString.valueOf("$expStoreNm ")
                        ContextCompat.getDrawable(handler!!, R.drawable.arrow_sm_right)?.let { drawable ->
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                            builder.setSpan(
                                CenteredImageSpan(drawable, getDp2px(4)), builder.length - 1, builder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            expTitle = builder
                        }
                    }

                    // The info line comes from the nested DTO. Parts of msg matching strong are
                    // shown in green bold; an empty msg leaves expInfo empty.
                    val expDeliveryMsg = expHeaderItems.pathString("expressStoreMainDeliveryMsgDto/msg")
                    if (expDeliveryMsg.isNotEmpty()) {
                        val expDeliveryMsgStrong = expHeaderItems.pathString("expressStoreMainDeliveryMsgDto/strong")
                        expInfo = setTextColorRegex(mainActivity, expDeliveryMsg, expDeliveryMsgStrong, "#3fb266".getAsColor(), true)
                    }
                }
            }
        }

        // The outer container is shown in both layouts; each branch below toggles its own inner
        // containers.
        binding.clContents.show()
        // The one-column layout shows only the 마트직송 title, info and banner, and hides both
        // two-column containers.
        if (isSingle) {
            binding.singleContents.show()
            binding.etcContents.show()
            binding.doubleTitleContents.gone()
            binding.doubleBannerContents.gone()

            // 제목.
            binding.singleStoreTitle.text = hyperTitle
            // With no title, the else branch clears the texts and drops the click listener, so a
            // reused view keeps no earlier action.
            if (hyperTitle.isNotEmpty()) {
                binding.singleStoreTitle.text = hyperTitle

                if (hyperInfo.isNotEmpty()) {
                    binding.singleStoreInfo.text = hyperInfo
                    binding.singleStoreInfo.show()
                } else {
                    binding.singleStoreInfo.text = ""
                    binding.singleStoreInfo.gone()
                }

                // The choice between address setup and the store click is made at bind time from
                // the current order state.
                if (C.user.login.get() == true) {
                    // 택배 배송지 미설정일 경우 배송지 설정
                    val orderState = C.user.storeIds.pathString("hyper/orderState").uppercase()
                    if (orderState == "X") {
                        binding.singleLayout.setOnClickListener {
                            deliveryTimeClickGA(true)

                            val params = JSONObject().apply {
                                put("click_value", "배송지미설정")
                                put("\$current_url", binding.handler?.gaScreenLocation)
                                // storeType "PICK" (any case) is tracked as TD_PICK; every other
                                // value, empty included, as TD_DRCT.
                                put("ship_method", if (hyperStoreType.uppercase()=="PICK") "TD_PICK" else "TD_DRCT")
                                put("store_id", "")
                                put("store_nm", "")
                            }
                            binding.handler?.mixpanelSetTrack("click_shipping_time", params, true)

                            // Opens the shipping-address page in a web view. The URL is built from
                            // the api path "data/user/mypage/shipaccUrl".
                            WebViewActivity.start(
                                binding.handler!!,
                                "data/user/mypage/shipaccUrl".getAsApi().getAsUrl()
                            )
                        }
                    } else {
                        binding.singleLayout.setOnClickListener {
                            deliveryTimeClickGA(true)

                            // 판매자 택배
                            val orderState = C.user.storeIds.pathString("hyper/orderState").uppercase()
                            if (orderState == "N") {
                                val params = JSONObject().apply {
                                    put("click_value", "택배배송")
                                    put("\$current_url", binding.handler?.gaScreenLocation)
                                    put("login_yn", "Y")
                                    put("ship_method", "TD_DLV")
                                    put("store_id", "")
                                    put("store_nm", "")
                                }
                                binding.handler?.mixpanelSetTrack("click_shipping_time", params, true)
                            } else {
                                val params = JSONObject().apply {
                                    put("click_value", "점포명")
                                    put("\$current_url", binding.handler?.gaScreenLocation)
                                    put("ship_method", if (hyperStoreType.uppercase()=="PICK") "TD_PICK" else "TD_DRCT")
                                    put("store_id", C.user.storeIds.pathString("hyper/storeId"))
                                    put("store_nm", hyperStoreNm)
                                }
                                binding.handler?.mixpanelSetTrack("click_shipping_time", params, true)
                            }
                            // Reached after either tracking branch; both seller parcel and store
                            // clicks open the delivery screen.
                            binding.handler?.goDelivery()
                        }
                    }
                } else {
                    // Logged out: the title is the login prompt, and a tap tracks
                    // click_go_to_login before calling doLogin.
                    binding.singleLayout.setOnClickListener {
                        deliveryTimeClickGA(true)

                        val params = JSONObject().apply {
                            put("click_value", "로그인하러가기")
                            put("\$current_url", binding.handler?.gaScreenLocation)
                        }
                        binding.handler?.mixpanelSetTrack("click_go_to_login", params, true)

                        binding.handler?.doLogin()
                    }
                }
            } else {
                binding.singleStoreTitle.text = ""
                binding.singleStoreInfo.text = ""

                binding.singleStoreTitle.hide()
                binding.singleStoreInfo.hide()

                binding.singleLayout.setOnClickListener(null)
            }

            // Binds at most one banner. idx 0 is handled and any later idx exits the whole run
            // block through the loop label. That exit works from inside the lambda because
            // forEachIndexed is inline. An empty list binds nothing, and no banner click listener
            // is set.
            run loop@ {
                return@loop hyperBannerItems.forEachIndexed { idx, bannerItem ->
                    if (idx>0) return@loop
                    val linkItem = bannerItem.pathObject("linkList/0")
                    val bannerImgUrl = linkItem.pathString("imgUrl")
                    // Without a usable image URL the banner is neither loaded nor made clickable.
                    if (bannerImgUrl.getNotNull()) {
                        // URLs starting with "http" in any case are used as given; anything else
                        // goes through getAsImgUrl. The default drawable is shown as the fallback
                        // image.
                        binding.singleStoreBannerLayout.loadRound(
                            img = if (bannerImgUrl.startsWith("http", true)) bannerImgUrl else bannerImgUrl.getAsImgUrl(),
                            corner = 4,
                            defaultResId = R.drawable.hyper_store_info_default
                        )
                        binding.singleStoreBannerLayout.setOnClickListener {
                            // A tap follows the banner link, then logs select_promotion with the
                            // banner index and sends the click-banner tracking under the label
                            // 마트직송배너.
                            mainActivity.link(bannerItem, sendMixpanel = true)
                            mainActivity.gaLogBannerEvent("select_promotion", idx, bannerItem, "마트직송배너")
                            mainActivity.mixpanelSetTrackClickBanner(bannerItem, idx, "마트직송배너")
                        }
                    }
                }
            }
        } else {
            // The two-column layout shows both title and banner containers, and hides the
            // one-column container.
            binding.doubleTitleContents.show()
            binding.doubleBannerContents.show()
            binding.etcContents.show()

            binding.singleContents.gone()
            // 제목.
            if (hyperTitle.isEmpty() && expTitle.isEmpty()) {
                binding.doubleTitleContents.gone()
            } else {
                if (hyperTitle.isNotEmpty()) {
                    binding.hyperStoreTitle.text = hyperTitle
                    binding.hyperStoreTitle.show()

                    if (hyperInfo.isNotEmpty()) {
                        binding.hyperStoreInfo.text = hyperInfo
                        binding.hyperStoreInfo.show()
                    } else {
                        binding.hyperStoreInfo.text = ""
                        binding.hyperStoreInfo.gone()
                    }

                    // Same listener rules as the one-column layout, attached to hyperLayout
                    // instead of singleLayout.
                    if (C.user.login.get() == true) {
                        // 택배 배송지 미설정일 경우 배송지 설정
                        val orderState = C.user.storeIds.pathString("hyper/orderState").uppercase()
                        if (orderState == "X") {
                            binding.hyperLayout.setOnClickListener {
                                deliveryTimeClickGA(true)

                                val params = JSONObject().apply {
                                    put("click_value", "배송지미설정")
                                    put("\$current_url", binding.handler?.gaScreenLocation)
                                    put("ship_method", if (hyperStoreType.uppercase()=="PICK") "TD_PICK" else "TD_DRCT")
                                    put("store_id", "")
                                    put("store_nm", "")
                                }
                                binding.handler?.mixpanelSetTrack("click_shipping_time", params, true)

                                WebViewActivity.start(
                                    binding.handler!!,
                                    "data/user/mypage/shipaccUrl".getAsApi().getAsUrl()
                                )
                            }
                        } else {
                            binding.hyperLayout.setOnClickListener {
                                deliveryTimeClickGA(true)

                                // 판매자 택배
                                val orderState = C.user.storeIds.pathString("hyper/orderState").uppercase()
                                if (orderState == "N") {
                                    val params = JSONObject().apply {
                                        put("click_value", "택배배송")
                                        put("\$current_url", binding.handler?.gaScreenLocation)
                                        put("login_yn", "Y")
                                        put("ship_method", "TD_DLV")
                                        put("store_id", "")
                                        put("store_nm", "")
                                    }
                                    binding.handler?.mixpanelSetTrack("click_shipping_time", params, true)
                                } else {
                                    val params = JSONObject().apply {
                                        put("click_value", "점포명")
                                        put("\$current_url", binding.handler?.gaScreenLocation)
                                        put("ship_method", if (hyperStoreType.uppercase()=="PICK") "TD_PICK" else "TD_DRCT")
                                        put("store_id", C.user.storeIds.pathString("hyper/storeId"))
                                        put("store_nm", hyperStoreNm)
                                    }
                                    binding.handler?.mixpanelSetTrack("click_shipping_time", params, true)
                                }
                                binding.handler?.goDelivery()
                            }
                        }
                    } else {
                        // In the logged-out state the info row is always hidden; only the login
                        // prompt title is shown.
                        binding.hyperStoreInfo.gone()
                        binding.hyperLayout.setOnClickListener {
                            deliveryTimeClickGA(true)

                            val params = JSONObject().apply {
                                put("click_value", "로그인하러가기")
                                put("\$current_url", binding.handler?.gaScreenLocation)
                            }
                            binding.handler?.mixpanelSetTrack("click_go_to_login", params, true)

                            binding.handler?.doLogin()
                        }
                    }
                } else {
                    binding.hyperStoreTitle.text = ""
                    binding.hyperStoreInfo.text = ""

                    binding.hyperStoreTitle.hide()
                    binding.hyperStoreInfo.hide()

                    binding.hyperLayout.setOnClickListener(null)
                }

                // 즉시배송 column: same show, hide and listener pattern as the 마트직송 column, but with
                // exp paths and ship_method TD_QUICK.
                if (expTitle.isNotEmpty()) {
                    binding.expStoreTitle.text = expTitle
                    binding.expStoreTitle.show()

                    if (expInfo.isNotEmpty()) {
                        binding.expStoreInfo.text = expInfo
                        binding.expStoreInfo.show()
                    } else {
                        binding.expStoreInfo.text = ""
                        binding.expStoreInfo.gone()
                    }

                    if (C.user.login.get() == true) {
                        // 택배 배송지 미설정일 경우 배송지 설정
                        val orderState = C.user.storeIds.pathString("exp/orderState").uppercase()
                        if (orderState == "X") {
                            binding.expLayout.setOnClickListener {
                                deliveryTimeClickGA(false)

                                val params = JSONObject().apply {
                                    put("click_value", "배송지미설정")
                                    put("\$current_url", binding.handler?.gaScreenLocation)
                                    put("ship_method", "TD_QUICK")
                                    put("store_id", "")
                                    put("store_nm", "")
                                }
                                // Unlike the 마트직송 clicks, the 즉시배송 tracking calls pass a fourth
                                // argument, false.
                                binding.handler?.mixpanelSetTrack("click_shipping_time", params, true, false)

                                WebViewActivity.start(
                                    binding.handler!!,
                                    "data/user/mypage/shipaccUrl".getAsApi().getAsUrl()
                                )
                            }
                        } else {
                            binding.expLayout.setOnClickListener {
                                deliveryTimeClickGA(false)

                                val params = JSONObject().apply {
                                    put("click_value", "점포명")
                                    put("\$current_url", binding.handler?.gaScreenLocation)
                                    put("ship_method", "TD_QUICK")
                                    put("store_id", C.user.storeIds.pathString("exp/storeId"))
                                    put("store_nm", expStoreNm)
                                }
                                binding.handler?.mixpanelSetTrack("click_shipping_time", params, true, false)

                                // A 즉시배송 store tap opens the main screen with "SSM" instead of
                                // calling goDelivery.
                                binding.handler?.goMain("SSM")
                            }
                        }
                    } else {
                        binding.expStoreInfo.gone()
                        binding.expLayout.setOnClickListener {
                            deliveryTimeClickGA(false)

                            val params = JSONObject().apply {
                                put("click_value", "로그인하러가기")
                                put("\$current_url", binding.handler?.gaScreenLocation)
                            }
                            binding.handler?.mixpanelSetTrack("click_go_to_login", params, true, false)

                            binding.handler?.doLogin()
                        }
                    }
                } else {
                    // No 즉시배송 title: both texts are cleared and the listener is removed, matching
                    // the empty-title handling of the 마트직송 column.
                    binding.expStoreTitle.text = ""
                    binding.expStoreInfo.text = ""

                    binding.expStoreTitle.hide()
                    binding.expStoreInfo.hide()

                    binding.expLayout.setOnClickListener(null)
                }
            }

            // 배너
            // 마트직송
            run loop@ {
                // The first 마트직송 banner is bound into the two-column slot, with the same
                // first-only rule as the one-column loop.
                return@loop hyperBannerItems.forEachIndexed { idx, bannerItem ->
                    if (idx>0) return@loop
                    val linkItem = bannerItem.pathObject("linkList/0")
                    val bannerImgUrl = linkItem.pathString("imgUrl")
                    if (bannerImgUrl.getNotNull()) {
                        binding.hyperStoreBannerLayout.loadRound(
                            img = if (bannerImgUrl.startsWith("http", true)) bannerImgUrl else bannerImgUrl.getAsImgUrl(),
                            corner = 4,
                            defaultResId = R.drawable.hyper_store_info_default
                        )
                        binding.hyperStoreBannerLayout.setOnClickListener {
                            mainActivity.link(bannerItem, sendMixpanel = true)
                            mainActivity.gaLogBannerEvent("select_promotion", idx, bannerItem, "마트직송배너")
                            mainActivity.mixpanelSetTrackClickBanner(bannerItem, idx, "마트직송배너")
                        }
                    }
                }
            }
            // 즉시배송
            run loop@ {
                // The 즉시배송 banner is bound independently of the 마트직송 one. It has its own default
                // image and the label 즉시배송배너, and sends click tracking with sendOnce = false.
                return@loop expBannerItems.forEachIndexed { idx, bannerItem ->
                    if (idx>0) return@loop
                    val linkItem = bannerItem.pathObject("linkList/0")
                    val bannerImgUrl = linkItem.pathString("imgUrl")
                    if (bannerImgUrl.getNotNull()) {
                        binding.expStoreBannerLayout.loadRound(
                            img = if (bannerImgUrl.startsWith("http", true)) bannerImgUrl else bannerImgUrl.getAsImgUrl(),
                            corner = 4,
                            defaultResId = R.drawable.exp_store_info_default
                        )
                        binding.expStoreBannerLayout.setOnClickListener {
                            mainActivity.link(bannerItem, sendMixpanel = true)
                            mainActivity.gaLogBannerEvent("select_promotion", idx, bannerItem, "즉시배송배너")
                            mainActivity.mixpanelSetTrackClickBanner(bannerItem, idx, "즉시배송배너", sendOnce = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the binding for the header row. Its bind method decides which layout uiStoreInfo
     * draws.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: MainHomeStoreInfoHeaderItemBinding = itemView.bind()
        /**
         * Cast once, when the holder is created; the section's handler must already be a
         * MainActivity at that point.
         */
        val mainActivity: MainActivity = this@MainHomeFirstHyperStoreInfoSection.handler as MainActivity

        @SuppressLint("ClickableViewAccessibility")
        fun bind() {
            // Once isHeaderBind is set, later binds return here, so the header keeps the state
            // drawn on its first bind.
            if (isHeaderBind) return

            binding.run {
                // Set before uiStoreInfo, because its click listeners read binding.handler when
                // tapped.
                handler = this@MainHomeFirstHyperStoreInfoSection.handler
                user = C.user
                sectionId = SECTION_ID

                // Logged out: the two-column layout, where both titles show the login prompt.
                if (C.user.login.get() == false) {
                    uiStoreInfo(false, this)
                } else {
                    val storeIds = C.user.storeIds
                    // Missing or unreadable values fall back to an empty state
                    val orderState = try {
                        storeIds.path("exp/orderState")?.asString ?: ""
                    } catch (e: Exception) {
                        ""
                    }.uppercase(Locale.ROOT)

                    // The one-column layout is used unless the express order state is "Y" or "X".
                    // Example: "y" becomes "Y", so isFirstAttV is false and the layout has two
                    // columns. A missing value gives "", so isFirstAttV is true and only 마트직송 is
                    // shown.
                    val isFirstAttV = !(orderState == "Y" || orderState == "X")

                    uiStoreInfo(isFirstAttV, this)
                }
            }
            // Set only after the layout is filled; the next bind call returns at the guard above.
            isHeaderBind = true
        }
    }
}
