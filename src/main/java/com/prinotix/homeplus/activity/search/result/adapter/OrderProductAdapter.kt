/*
 * Shows a horizontal list of products the user has bought before, built from Gson JSON objects, in
 * search results. The host hands over a JsonArray with addItemList and registers three callbacks:
 * item click, replace and add to cart. The host later pushes an updated item back through
 * showOrderCartCount to refresh one row's cart badge. onCreateViewHolder and bindViewHolder both
 * pick between a wide single-item layout and a compact card layout by testing whether the list
 * holds exactly one item. Binding also writes extra properties into the stored JSON objects, so
 * those objects are shared state between the adapter and its callbacks.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.search.result.SearchResultActivity
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.custom.glide.SpecificRoundedCorners
import com.prinotix.homeplus.databinding.CommonUnitStickerEventBinding
import com.prinotix.homeplus.databinding.ProductItemNewBinding
import com.prinotix.homeplus.databinding.ProductSingleItemNewBinding
import com.prinotix.homeplus.utils.HomeplusUtils
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.dp2px
import com.prinotix.homeplus.utils.getActivity
import com.prinotix.homeplus.utils.getAsApi
import com.prinotix.homeplus.utils.getBoolean
import com.prinotix.homeplus.utils.getCount
import com.prinotix.homeplus.utils.getItemShipMethod
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.isSoldOut
import com.prinotix.homeplus.utils.loadRound
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.show

/**
 * Suppresses the lint warning raised by the full refresh in addItemList.
 */
@SuppressLint("NotifyDataSetChanged")
class OrderProductAdapter : SearchResultAdapter() {

    /**
     * Sole data source for item count and binding. addItemList replaces it with the caller's own
     * array rather than a copy, and bindViewHolder adds properties to its objects in place.
     */
    var orderProductItems = JsonArray()

    /**
     * The callbacks default to no-op lambdas, so a click before the host registers a listener
     * simply does nothing.
     */
    private var itemClickListener: (JsonObject) -> Unit = {}

    private var replaceClickListener: (String, JsonObject) -> Unit = { _, _ -> }

    private var addCartClickListener: (JsonObject) -> Unit = {}

    override fun getItemCount(): Int = orderProductItems.size()

    override fun setItemClickListener(itemClickListener: (JsonObject) -> Unit) {
        this.itemClickListener = itemClickListener
    }

    fun addItemList(itemList: JsonArray) {
        // Keeps the passed array itself, so later changes the caller makes to it show up here
        // without a notify.
        orderProductItems = itemList
        // A full refresh is needed because the layout choice depends on the list size: going from
        // one item to several switches every row's layout.
        notifyDataSetChanged()
    }

    override fun setReplaceClickListener(replaceClickListener: (String, JsonObject) -> Unit) {
        this.replaceClickListener = replaceClickListener
    }

    override fun setAddCartOrderClickListener(addCartClickListener: (JsonObject) -> Unit) {
        this.addCartClickListener = addCartClickListener
    }

    override fun showOrderCartCount(item: JsonObject, position: Int) {
        // Swaps the row's object for the updated one and redraws only that row. The position must
        // lie in 0 until size, or JsonArray.set throws. The "position" property stored during
        // binding is the value a caller can hand back here.
        orderProductItems.set(position, item)
        notifyItemChanged(position)
    }

    /**
     * Declared inner so binding can read the adapter's list and listeners directly.
     */
    inner class OrderProductViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * 구매상품 뷰홀더 바인딩
         */
        fun bindViewHolder(pos: Int) {

            // Writes the row index into the stored item, so every callback below receives an
            // object that carries its own position.
            val item = orderProductItems[pos].asJsonObject.apply { addProperty("position", pos) }
            // Each field read is wrapped in runCatching, so a missing key, null or wrong JSON type
            // becomes an empty string instead of crashing the bind.
            val itemNo = runCatching { item.path("itemNo")?.asString ?: "" }.getOrDefault("")
            val storeType = runCatching { item.path("storeType")?.asString ?: "" }.getOrDefault("")
            val shipMethod = runCatching { item.path("shipMethod")?.asString ?: "" }.getOrDefault("")
            val itemType = runCatching { item.path("itemType")?.asString ?: "" }.getOrDefault("")
            val ds = runCatching { item.path("storeKind")?.asString ?: "" }.getOrDefault("")

            val activity = binding.root.getActivity()
            // The cast requires the adapter to live inside SearchResultActivity; any other host
            // throws ClassCastException. The resulting flag selects the hyper or express colours
            // and icons further down.
            val mainHyper = (activity as SearchResultActivity).isMainHyper()

            val directCount = runCatching { item.path("orderCnt")?.asInt ?: 0 }.getOrDefault(0)
            // For example, 3 gives "3회구매" and 150 gives "99+회구매"; exactly 99 still shows "99회구매".
            val orderCnt =
                if (directCount > 99) "99+회구매" else "${directCount}회구매"

            val shopName = runCatching { item.path("brandNm")?.asString ?: "" }.getOrDefault("")
            // A brand "ABC" and an item name "Milk" become "[ABC]Milk". With no brand, only the
            // item name is shown.
            val title = if (shopName.isNotEmpty()) "[$shopName]" else  ""
            val productName = "$title${runCatching { item.path("itemNm")?.asString ?: "" }.getOrDefault("")}"

            val dcPrice = runCatching { item.path("dcPrice")?.asString ?: "" }.getOrDefault("").getCount()
            val salesPrice = runCatching { item.path("salePrice")?.asString ?: "" }.getOrDefault("").getCount()
            val rentalPrice = runCatching { item.path("rentalFee")?.asInt ?: 0 }.getOrDefault(0)
            // Rental items (itemType "T") show the formatted rental fee. Otherwise the discounted
            // price wins only when dcPrice parses as an Int above zero, so a dcPrice of "0" or an
            // unparseable value falls back to the sale price.
            val price = when {
                itemType == "T" -> rentalPrice.getCount() // 렌탈단품 = itemType T
                runCatching { item.path("dcPrice")?.asInt ?: 0 }.getOrDefault(0) > 0 -> dcPrice
                else -> salesPrice
            }

            val stickerUrl = runCatching { item.path("stickerItem/stickerImgUrl")?.asString ?: "" }.getOrDefault("")

            /*
             * 구매단품이 1개인 경우 별도 ProductSingleItemNewBinding 사용
             */
            if (orderProductItems.size() == 1) {

                (binding as ProductSingleItemNewBinding).apply {
                    // Hands the item and current user to the data-binding layout before the views
                    // are set by hand below.
                    this.item = item
                    user = C.user

                    // 단품 상품이미지
                    val imageUrl = C.init.image + "/it/" + itemNo + "s0320"
                    // Stores the computed image URL on the shared item, so the layout and the
                    // callbacks can read the same URL.
                    item.addProperty("app_setting_imgUrl", imageUrl)

                    // The single-item card rounds only its left corners by 9. The imgChgDt value
                    // is passed through to loadRound as its last argument.
                    ivImg.loadRound(imageUrl, 9, setOf(SpecificRoundedCorners.Corners.TOP_LEFT, SpecificRoundedCorners.Corners.BOTTOM_LEFT), runCatching { item.path("imgChgDt")?.asString ?: "" }.getOrDefault(""))
                    ivSticker.gone()
                    tvDirect.gone()
                    tvOrderCnt.apply {
                        text = orderCnt
                        show()
                    }

                    tvTitle.text = productName
                    tvPrice.text = price

                    listOf(clItem, tvTitle).forEach {
                        it.setOnClickListener {
                            itemClickListener.invoke(item)
                        }
                    }

                    viewReplace.setOnClickListener {
                        // The replace callback receives an API path resolved by getAsApi together
                        // with the item.
                        replaceClickListener.invoke(getAsApi("data/main/mainAssociateItemUrl"), item)
                    }

                    clCart.setOnClickListener {
                        addCartClickListener.invoke(item)
                    }

                    val cartCnt = runCatching { item.path("cartCount")?.asInt ?: 0 }.getOrDefault(0)
                    // Zero or a missing count hides the badge. For example, 5 shows "5", while 99
                    // and 120 both show "99+", on a background chosen by the count.
                    if (cartCnt > 0) {
                        tvCartCnt.apply {
                            visibility = View.VISIBLE
                            text = if (cartCnt >= 99) "99+" else cartCnt.toString()
                            setBackgroundResource(HomeplusUtils.setCartCntImage(cartCnt))
                        }
                    } else {
                        tvCartCnt.visibility = View.GONE
                    }

                    /*
                     * 스티커 이벤트 여부 플래그는 표시하는 단위가 있고 해당 단위가 최대 두개 표시입니다
                     */
                    // 스티커 이벤트 목록
                    val streamList = runCatching { item.path("stickerEventList")?.asJsonArray ?: JsonArray() }.getOrDefault(JsonArray())

                    // True only for a HYPER store item whose storeKind is "NOR" and whose
                    // getItemShipMethod result has a true second value. Such items show a single
                    // flag, described below.
                    val isDsItem = storeType.isNotEmpty() && storeType == "HYPER" && ds == "NOR" && item.getItemShipMethod().second
                    // Clears flags from the previous bind, since recycled holders would otherwise
                    // pile up sticker views.
                    llStickerEventContainer.removeAllViews()
                    if (!streamList.isEmpty) {
                        llStickerEventContainer.show()
                        for ((index, stickerEventItem) in streamList.withIndex()) {
                            // Only the first two event entries become flags; later ones are
                            // skipped.
                            if(index >= 2) continue

                            var stickerEventText = stickerEventItem.asString
                            // For these items the flag text comes from the item's own
                            // "stickerEvent" field when present, falling back to the list entry.
                            if(isDsItem) stickerEventText = runCatching { item.path("stickerEvent")?.asString ?: stickerEventText }.getOrDefault(stickerEventText)

                            llStickerEventContainer.bind<CommonUnitStickerEventBinding>(R.layout.common_unit_sticker_event).let {
                                val vTextBinding = it as CommonUnitStickerEventBinding

                                // One-character flags get a fixed 32dp width with no padding. Two
                                // or three characters get 6dp side padding, and four or more get
                                // 5dp.
                                if (stickerEventText.length == 1) {
                                    vTextBinding.tvFlagEvent.apply {
                                        setPadding(0, 0, 0, 0)
                                        layoutParams = layoutParams.apply {
                                            width = 32.dp2px
                                        }
                                    }
                                } else {
                                    vTextBinding.tvFlagEvent.setPadding(if(stickerEventText.length > 3) 5.dp2px else 6.dp2px, 0, if(stickerEventText.length > 3) 5.dp2px else 6.dp2px, 0)
                                }

                                vTextBinding.tvFlagEvent.text = stickerEventText
                                // The flag background follows the same hyper or express choice as
                                // the cart icon.
                                vTextBinding.tvFlagEvent.setBackgroundResource(if (mainHyper) R.drawable.bg_df0011_round_10 else R.drawable.bg_3fb266_round_10)
                                llStickerEventContainer.addView(vTextBinding.root)
                            }
                            // Stops after the first flag, so these items never show more than one.
                            if(isDsItem) break
                        }
                    } else {
                        llStickerEventContainer.gone()
                    }

                    // 플래그 컨티이너 처리
                    clFlagContainer.visibility = if (llStickerEventContainer.isVisible || tvDirect.isVisible) View.VISIBLE else View.GONE

                    // 할인율
                    val dcRate = runCatching { item.path("frontDcRate")?.asString ?: "" }.getOrDefault("")
                    // For example, a frontDcRate of "15" shows "15%"; an empty or missing value
                    // hides the label.
                    if (dcRate.isNotEmpty()) {
                        tvDcRate.text = "${dcRate}%"
                        tvDcRate.show()
                    } else {
                        tvDcRate.gone()
                    }

                    // 장바구니아이콘
                    ivCart.setImageResource(if (mainHyper) R.drawable.ic_hyper_cart else R.drawable.ic_express_cart)

                    // 대체버튼 / 장바구니버튼 visibility
                    clCart.gone()
                    // Both buttons are hidden first, so exactly one is shown afterwards, or
                    // neither for the DS case. A recycled holder then never keeps the previous
                    // item's button.
                    viewReplace.gone()
                    if (item.isSoldOut().getBoolean()) {
                        // itemSoldOutCartYn = Y 일 경우에는 대체버튼말고 장바구니버튼 노출
                        if (storeType == "DS") {
                            // Leaves bindViewHolder with both buttons hidden. This is the last
                            // step of binding, so nothing else is skipped.
                            return
                        }
                        val itemSoldOutCartYn = runCatching { item.path("itemSoldOutCartYn")?.asString ?: "" }.getOrDefault("")
                        // The check ignores case, so "y" also keeps the cart button for a sold-out
                        // item; any other value shows the replace button.
                        if (itemSoldOutCartYn.uppercase() != "Y") {
                            viewReplace.show()
                        } else {
                            clCart.show()
                        }
                    } else {
                        clCart.show()
                    }
                }

            } else {

                /*
                 * 구매단품이 2개 이상인 경우 별도 ProductItemNewBinding 사용
                 */
                (binding as ProductItemNewBinding).apply {

                    (clContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Only the first card gets 20dp leading space and only the last gets 20dp
                        // trailing space. Middle cards are reset to 0, so recycled holders drop
                        // old margins; with three items, card 0 is (20,0), card 1 (0,0) and card 2
                        // (0,20).
                        marginStart = if (pos == 0) 20.dp2px else 0
                        marginEnd = if (pos == orderProductItems.size() - 1) 20.dp2px else 0
                        // Reassigning the params is what makes the view apply the changed margins.
                        clContainer.layoutParams = this
                    }

                    this.item = item
                    user = C.user

                    // 단품 상품이미지
                    val imageUrl = C.init.image + "/it/" + itemNo + "s0320"
                    item.addProperty("app_setting_imgUrl", imageUrl)

                    // Grid cards round their top two corners instead of the left ones; the
                    // remaining steps mirror the single-item branch.
                    ivImg.loadRound(imageUrl, 9, setOf(SpecificRoundedCorners.Corners.TOP_LEFT, SpecificRoundedCorners.Corners.TOP_RIGHT), runCatching { item.path("imgChgDt")?.asString ?: "" }.getOrDefault(""))
                    ivSticker.gone()
                    tvDirect.gone()
                    tvOrderCnt.apply {
                        text = orderCnt
                        show()
                    }

                    tvTitle.text = productName
                    tvPrice.text = price

                    listOf(clItem, tvTitle).forEach {
                        it.setOnClickListener {
                            itemClickListener.invoke(item)
                        }
                    }

                    viewReplace.setOnClickListener {
                        replaceClickListener.invoke(getAsApi("data/main/mainAssociateItemUrl"), item)
                    }

                    clCart.setOnClickListener {
                        addCartClickListener.invoke(item)
                    }

                    val cartCnt = runCatching { item.path("cartCount")?.asInt ?: 0 }.getOrDefault(0)
                    if (cartCnt > 0) {
                        tvCartCnt.apply {
                            visibility = View.VISIBLE
                            text = if (cartCnt >= 99) "99+" else cartCnt.toString()
                            setBackgroundResource(HomeplusUtils.setCartCntImage(cartCnt))
                        }
                    } else {
                        tvCartCnt.visibility = View.GONE
                    }

                    /*
                     * 스티커 이벤트 여부 플래그는 표시하는 단위가 있고 해당 단위가 최대 두개 표시입니다
                     */
                    // 스티커 이벤트 목록
                    val streamList = runCatching { item.path("stickerEventList")?.asJsonArray ?: JsonArray() }.getOrDefault(JsonArray())

                    // Same rule as the single-item branch: these items get one flag, taken from
                    // "stickerEvent" when that field is present.
                    val isDsItem = storeType.isNotEmpty() && storeType == "HYPER" && ds == "NOR" && item.getItemShipMethod().second
                    llStickerEventContainer.removeAllViews()
                    if (!streamList.isEmpty) {
                        llStickerEventContainer.show()
                        for ((index, stickerEventItem) in streamList.withIndex()) {
                            // 2개까지 표시
                            if(index >= 2) continue

                            var stickerEventText = stickerEventItem.asString
                            if(isDsItem) stickerEventText = runCatching { item.path("stickerEvent")?.asString ?: stickerEventText }.getOrDefault(stickerEventText)

                            llStickerEventContainer.bind<CommonUnitStickerEventBinding>(R.layout.common_unit_sticker_event).let {
                                val vTextBinding = it as CommonUnitStickerEventBinding

                                if (stickerEventText.length == 1) {
                                    vTextBinding.tvFlagEvent.apply {
                                        setPadding(0, 0, 0, 0)
                                        layoutParams = layoutParams.apply {
                                            width = 32.dp2px
                                        }
                                    }
                                } else {
                                    vTextBinding.tvFlagEvent.setPadding(if(stickerEventText.length > 3) 5.dp2px else 6.dp2px, 0, if(stickerEventText.length > 3) 5.dp2px else 6.dp2px, 0)
                                }

                                vTextBinding.tvFlagEvent.text = stickerEventText
                                vTextBinding.tvFlagEvent.setBackgroundResource(if (mainHyper) R.drawable.bg_df0011_round_10 else R.drawable.bg_3fb266_round_10)
                                llStickerEventContainer.addView(vTextBinding.root)
                            }
                            // As above, one flag at most for these items.
                            if(isDsItem) break
                        }
                    } else {
                        llStickerEventContainer.gone()
                    }

                    // 플래그 컨티이너 처리
                    clFlagContainer.visibility = if (llStickerEventContainer.isVisible || tvDirect.isVisible) View.VISIBLE else View.GONE

                    // 할인율
                    val dcRate = runCatching { item.path("frontDcRate")?.asString ?: "" }.getOrDefault("")
                    if (dcRate.isNotEmpty()) {
                        tvDcRate.text = "${dcRate}%"
                        tvDcRate.show()
                    } else {
                        tvDcRate.gone()
                    }

                    // 장바구니아이콘
                    ivCart.setImageResource(if (mainHyper) R.drawable.ic_hyper_cart else R.drawable.ic_express_cart)

                    // 대체버튼 / 장바구니버튼 visibility
                    clCart.gone()
                    viewReplace.gone()
                    if (item.isSoldOut().getBoolean()) {
                        // itemSoldOutCartYn = Y 일 경우에는 대체버튼말고 장바구니버튼 노출
                        if (storeType == "DS") {
                            // Sold-out DS items show neither button.
                            return
                        }
                        val itemSoldOutCartYn = runCatching { item.path("itemSoldOutCartYn")?.asString ?: "" }.getOrDefault("")
                        if (itemSoldOutCartYn.uppercase() != "Y") {
                            viewReplace.show()
                        } else {
                            clCart.show()
                        }
                    } else {
                        clCart.show()
                    }
                }
            }
        }
    }

    /**
     * The layout is chosen from the list size at creation time. bindViewHolder casts the binding
     * using the same one-item test, so both checks must agree for the cast to hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A single result gets its own wider layout
        val layout = if (orderProductItems.size() == 1) {
            R.layout.product_single_item_new
        } else {
            R.layout.product_item_new
        }
        return OrderProductViewHolder(
            parent.bind(
                layout
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are ignored. Only OrderProductViewHolder is created here.
        if (holder is OrderProductViewHolder) {
            holder.bindViewHolder(position)
        }
    }

}
