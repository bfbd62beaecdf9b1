package com.prinotix.homeplus.activity.main.fragment.section

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.custom.view.CustomTypefaceSpan
import com.prinotix.homeplus.utils.getAsList
import com.prinotix.homeplus.utils.path
import io.github.inflationx.calligraphy3.TypefaceUtils
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import java.util.ArrayList
import java.util.regex.Pattern

@Keep
class MainHomeFirstHyperStoreInfoSection(
        val id: Int = 0,
        params: SectionParameters
) : BaseSection<MainActivity, String>(params) {
    companion object {
        const val SECTION_ID = 28
        const val SECTION_TITLE = "마트직송배너"
    }

    var mainSwipeEnableListener: (enable: Boolean) -> Unit = { }

    var hyperHeaderItems: JsonObject
    var hyperBannerItems: List<JsonObject>
    var expHeaderItems: JsonObject
    var expBannerItems: List<JsonObject>

    init {
        // Falls back to an empty object so the header fields are never null when no store info is
        // stored.
        this.hyperHeaderItems = C.user.hyperStoreInfo.get() ?: JsonObject()
        // Banner list at the given path; empty when missing or not an array
        this.hyperBannerItems = (try {
            C.main.banner.path("hyperDelivery")?.asJsonArray?.getAsList() ?: ArrayList<JsonObject>()
        } catch (e: Exception) {
            ArrayList<JsonObject>()
        }) as List<JsonObject>
        this.expHeaderItems = C.user.expressStoreInfo.get() ?: JsonObject()
        // Same fallback as the hyper banners: an empty list when the path is missing or fails to
        // read.
        this.expBannerItems = (try {
            C.main.banner.path("expDelivery")?.asJsonArray?.getAsList() ?: ArrayList<JsonObject>()
        } catch (e: Exception) {
            ArrayList<JsonObject>()
        }) as List<JsonObject>
    }

    /**
     * Both branches log the same event name; only click_value tells the two delivery types apart.
     */
    fun deliveryTimeClickGA(isHyper : Boolean){
        if (isHyper){
            val deliveryCheckBundle = Bundle().apply{
                this.putString("click_value", "마트직송")
                this.putString("page_location", handler?.gaScreenLocation)
                this.putString("page_title", handler?.gaScreenTitle ?: null)
            }
            handler?.logEvent("delivery_time_check", deliveryCheckBundle)
        }else{
            val deliveryCheckBundle = Bundle().apply{
                this.putString("click_value", "즉시배송")
                this.putString("page_location", handler?.gaScreenLocation)
                this.putString("page_title", handler?.gaScreenTitle ?: null)
            }
            handler?.logEvent("delivery_time_check", deliveryCheckBundle)
        }
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(
                view
        )
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is HeaderViewHolder) {
            holder.bind()
        }
    }

    /**
     * Returns msg with every match of regex coloured and set in the regular or bold font; text
     * outside the matches keeps no spans.
     */
    fun setTextColorRegex(context: Context, msg: CharSequence, regex: String, color: Int, isBold : Boolean = false): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            val sb = StringBuffer()
            var idx = 0
            val p = Pattern.compile(regex)
            val m = p.matcher(msg)
            while (m.find()) {
                val key: String = m.group()
                // The buffer is cleared on each match, so each append adds only the text since the
                // previous match plus the match itself.
                sb.setLength(0)
                m.appendReplacement(sb, key)
                append(sb)
                // The match is the last key.length characters just appended. For example, msg "오늘
                // 3시 도착" with regex "\\d+시" puts the spans on "3시".
                setSpan(ForegroundColorSpan(color), length - key.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(CustomTypefaceSpan(TypefaceUtils.load(context.assets, if(isBold) "fonts/notosans_bold.ttf" else "fonts/notosans_regular.ttf")), length - key.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // idx stays 0, so this StyleSpan carries the normal style value.
                setSpan(StyleSpan(idx), length - key.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Copies the text after the last match. With no match at all, the whole msg comes back
            // without spans.
            sb.setLength(0)
            m.appendTail(sb)
            append(sb)
        }
    }

}
