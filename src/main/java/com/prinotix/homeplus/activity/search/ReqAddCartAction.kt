/*
 * Handles the cart button on a search result item. When invoked, it reads the item's JSON fields,
 * looks up the user's order state for the item's store type in the shared C.user data, and
 * branches on that state. Depending on the branch it shows a dialog, opens the purchase drawer or
 * the item page in a web view, or asks the search presenter to add the item to the cart. All reads
 * go through two private helpers that turn missing or unreadable values into "" or 0, so each
 * branch works with plain defaults instead of nulls.
 */
package com.prinotix.homeplus.activity.search

import android.net.Uri
import android.widget.TextView
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.common.TransparentWebViewActivity
import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.activity.search.section.SearchNoResultItemListSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.model.info.ItemCartEventData
import com.prinotix.homeplus.utils.asUrl
import com.prinotix.homeplus.utils.boolean
import com.prinotix.homeplus.utils.isSoldOut
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.rsvOnlyYn
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * A function object built per item, so it can be passed wherever a no-argument callback is
 * expected; the cart count view is handed on to the add-cart result or the drawer event data.
 */
class ReqAddCartAction(
    private val item: JsonObject,
    private val sectionId: Int,
    private val activity: SearchActivity,
    private val tvCartCnt: TextView
) : () -> Unit {

    override fun invoke() {
        var deliveryType = item.stringAt("storeType")
        // The key is built from the lowercased store type, so "HYPER" reads "hyper/orderState"; a
        // missing key yields "" and falls back to the hyper state on the next line.
        var orderState = C.user.storeIds.stringAt("${deliveryType.lowercase(Locale.ROOT)}/orderState")
        if (orderState.isEmpty()) orderState = C.user.storeIds.stringAt("hyper/orderState")
        // For store type "DS", every state except "X" becomes "Y", including "N" and an empty
        // state.
        if (deliveryType == "DS" && orderState != "X") orderState = "Y"
        val itemNo = item.stringAt("itemNo")
        var storeId = item.stringAt("storeId")
        var deliveryTypeCode = item.stringAt("storeType")
        var adultType = item.stringAt("adultType")
        val incartNo = item.stringAt("optNo")
        var storeKind = item.stringAt("storeKind")
        val deliveryMethod = item.stringAt("itemShipMethod")
        val optYn = item.stringAt("optYn")
        val groupYn = item.stringAt("groupYn")
        val itemOrder = item.intAt("orderCnt")
        // The stored position is zero-based; the drawer URL gets a one-based index, so 0 becomes
        // 1.
        val position = item.intAt("position") + 1
        // The analytics title is only filled for the no-result section; other sections pass "".
        val gaScreenTitle = if (sectionId == SearchNoResultItemListSection.SECTION_ID) activity.gaScreenTitle + ">" + "검색결과" else ""
        val brazeScreenTitle = activity.brazeScreenTitle
        val addCartType = item.stringAt("addCartType")

        // Any state other than "X", "Y" or "N", such as an empty one, does nothing.
        when (orderState) {
            "X" -> {
                activity.dialog("기본 배송지가 없습니다. 기본 배송지를 설정해주세요.").right(onClickPositive = ReqAddCartShipAccLink(activity))
            }

            "Y" -> {
                // Non-adult items pass; adult items pass only when the certificate flag is exactly
                // true, so null or false shows the dialog.
                if (item.stringAt("adultType").uppercase(Locale.ROOT) != "ADULT" || C.user.adultCertificate.get() == true) {
                    // Only addCartType "01" on an unsold-out item goes to the drawer or detail
                    // path; every other case adds to the cart directly.
                    if (addCartType == "01" && !item.isSoldOut().boolean) {
                        // The purchase drawer opens only for items with options or a group.
                        // Direct-pick and reserved direct-pick methods are excluded, as is the
                        // "DS" store type code.
                        val canReqAddCart = deliveryTypeCode != "DS" && deliveryMethod != "TD_DRCT_PICK" && deliveryMethod != "TD_DRCT_RSV_DRCT" && (optYn.uppercase(Locale.ROOT) == "Y" || groupYn.uppercase(Locale.ROOT) == "Y")
                        if (canReqAddCart) {
                            // The event data is stored on the activity before the drawer opens and
                            // holds the count view only weakly.
                            activity.setItemCartEventData(ItemCartEventData(item, sectionId, WeakReference(tvCartCnt), gaScreenTitle))
                            val hplusAnalytics = Uri.encode(activity.gaScreenTitle + ">확장검색결과", "UTF-8")
                            val itemSection = Uri.encode("확장검색결과", "UTF-8")
                            val triggerPageTitle = Uri.encode(brazeScreenTitle, "UTF-8")
                            TransparentWebViewActivity.start(
                                activity,
                                ("/forApp?component=purchase_drawer&eventKind=PURCHASEDRAWER&itemNo=$itemNo&storeId=$storeId&storeType=$deliveryTypeCode" +
                                        "&hplusAnalytics=$hplusAnalytics&itemSection=$itemSection&itemIndex=$position&triggerPageTitle=$triggerPageTitle").asUrl
                            )
                        } else {
                            // Guests with order type VERIFY or PURCHASE go straight to the item
                            // page; everyone else sees a dialog whose positive button runs
                            // DrawerLeftAction with the same arguments.
                            if (C.user.guestOrderType == "VERIFY" || C.user.guestOrderType == "PURCHASE") goDetail(storeKind, storeId, gaScreenTitle, itemNo, deliveryTypeCode, incartNo, activity)
                            else activity.dialog(item.rsvOnlyYn()).left().right(onClickPositive = DrawerLeftAction(storeKind, storeId, gaScreenTitle, itemNo, deliveryTypeCode, incartNo, activity))
                        }
                    } else {
                        // Minimum quantity is adjusted to the sale unit. A unit at or above the
                        // minimum replaces it (min 2, unit 4 gives 4). Otherwise it rounds up to
                        // the next multiple (min 5, unit 3 gives 5 - 2 + 3 = 6). Without a unit (0)
                        // the minimum stays.
                        var minQty = item.intAt("purchaseMinQty")
                        val saleUnit = item.intAt("saleUnit")
                        // Round the quantity up to a multiple of the sale unit
                        if (saleUnit >= minQty) minQty = saleUnit
                        else if (saleUnit > 0 && minQty % saleUnit != 0) minQty = minQty - minQty % saleUnit + saleUnit
                        (activity.presenter as SearchPresenter).reqAddCart(item, minQty, ReqAddCartResult(activity, sectionId, item, Ref.ObjectRef<String>().apply { element = gaScreenTitle }, tvCartCnt))
                    }
                } else
                    activity.dialog("상품 상세에서 성인인증 후 구매 가능합니다.").right(onClickPositive = ReqAddCartDismiss)
            }

            "N" -> {
                // TD_PICK, TD_ONLY_PICK_PICK and TD_ONLY_PICK get the pickup message; any other
                // method gets the store-delivery message.
                val deliveryTypeNm = when (deliveryMethod) {
                    "TD_PICK" -> "픽업 서비스를 지원하지 않는 배송지 입니다."
                    "TD_ONLY_PICK_PICK", "TD_ONLY_PICK" -> "픽업 서비스를 지원하지 않는 배송지 입니다."
                    else -> "점포배송 서비스를 지원하지 않는 배송지 입니다."
                }
                activity.dialog(deliveryTypeNm).right()
            }
        }
    }

    private fun goDetail(
        storeKind: String,
        storeId: String,
        gaScreenTitle: String,
        itemNo: String,
        storeType: String,
        optNo: String,
        activity: SearchActivity
    ) {
        // storeId is left out for storeKind "NOR", so item 123 gives
        // "item?itemNo=123&storeType=…&optNo=…".
        WebViewActivity.start(activity, "item?itemNo=$itemNo${if (storeKind == "NOR") "" else "&storeId=$storeId"}&storeType=$storeType&optNo=$optNo".asUrl)
    }

    // String at the path, or "" when it is missing or cannot be read as a string
    private fun JsonObject.stringAt(pathStr: String): String =
        try {
            path(pathStr)?.asString ?: ""
        } catch (e: Exception) {
            ""
        }

    // Int at the path, or 0 when it is missing or cannot be read as an int
    private fun JsonObject.intAt(pathStr: String): Int =
        try {
            path(pathStr)?.asInt ?: 0
        } catch (e: Exception) {
            0
        }
}
