/*
 * Renders a JSON array of advertised product items as RecyclerView rows. If the array holds
 * exactly one item, that row uses the wide single layout; otherwise every row uses the card
 * layout. Items come in through addItemList or updateItemsAndClickListener, which swap the whole
 * array and rebind everything, while showCartCount swaps one element and rebinds only that row.
 * bindViewHolder reads each field with fallbacks and writes "position" and "app_setting_imgUrl"
 * back into the item. It passes that same JsonObject to the item, replace and add-to-cart
 * listeners, so those listeners see the values written during binding.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.view.updateLayoutParams
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.prinotix.homeplus.R
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.custom.glide.SpecificRoundedCorners
import com.prinotix.homeplus.databinding.CommonUnitStickerEventBinding
import com.prinotix.homeplus.databinding.ProductItemNewBinding
import com.prinotix.homeplus.databinding.ProductSingleItemNewBinding
import com.prinotix.homeplus.utils.HomeplusUtils
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getAsApi
import com.prinotix.homeplus.utils.getBoolean
import com.prinotix.homeplus.utils.getCount
import com.prinotix.homeplus.utils.getDp2px
import com.prinotix.homeplus.utils.getItemShipMethod
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.gson
import com.prinotix.homeplus.utils.isSoldOut
import com.prinotix.homeplus.utils.loadRound
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.preference.EncPrefs
import com.prinotix.homeplus.utils.show

@Keep
class MolocoMainAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stored by reference, not copied, so the properties bindViewHolder adds to each item object
     * also appear in the caller's array.
     */
    var molocoItems: JsonArray = JsonArray()
        private set

    /**
     * All three listeners default to no-op lambdas, so a click before any setter runs does nothing
     * instead of failing.
     */
    private var itemClickListener: (JsonObject) -> Unit = {}
    private var replaceClickListener: (String, JsonObject) -> Unit = { _, _ -> }
    private var addCartClickListener: (JsonObject, TextView) -> Unit = { _, _ -> }

    /**
     * Add items from Moloco Advertisement
     */
    fun addItemList(itemList: JsonArray){
        // The listeners stay as they were; only the data is replaced.
        this.molocoItems = itemList
        // A full refresh is needed because every row's view type depends on the total count, so
        // going from one item to several changes the layout of all rows.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Returns 0 for an empty array, so no holder is ever created.
        return molocoItems.size()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only MolocoMainViewHolder is ever created by onCreateViewHolder, so the when has no
        // other case to handle.
        when (holder) {
            is MolocoMainViewHolder -> holder.bindViewHolder(position)
        }
    }

    // Update items and click listeners
    fun updateItemsAndClickListener(items: JsonArray, itemClick: (JsonObject) -> Unit, replaceListener: (String, JsonObject) -> Unit, addCartClick: (JsonObject, TextView) -> Unit) {
        // Replaces the data and all three listeners in one step, then rebinds every row.
        molocoItems = items
        itemClickListener = itemClick
        replaceClickListener = replaceListener
        addCartClickListener = addCartClick
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A single item uses the wide layout, several items use the card layout (by getItemViewType)
        val binding: ViewDataBinding = if (viewType == SINGLE) {
            // SINGLE comes from getItemViewType only when the array has exactly one element.
            parent.bind<ProductSingleItemNewBinding>(R.layout.product_single_item_new)
        } else {
            parent.bind<ProductItemNewBinding>(R.layout.product_item_new)
        }
        // The holder keeps the binding typed as ViewDataBinding and checks its concrete type again
        // on every bind.
        return MolocoMainViewHolder(binding)
    }

    /** The wide layout for a single ad, the card layout for several. */
    override fun getItemViewType(position: Int) = if (molocoItems.size() == 1) SINGLE else CARD

    /**
     * Item click listener
     */
    fun setItemClickListener(listener: (JsonObject) -> Unit) {
        // The click lambdas read these properties when the click happens, so a new listener takes
        // effect on rows already on screen without a rebind.
        this.itemClickListener = listener
    }

    /**
     * Replace click listener
     */
    fun setReplaceClickListener(listener: (String, JsonObject) -> Unit) {
        this.replaceClickListener = listener
    }

    /**
     * Set Add To Cart listener
     */
    fun setAddCartClickListener(listener: (JsonObject, TextView) -> Unit) {
        this.addCartClickListener = listener
    }

    /**
     * Replace the item at the given position and refresh it
     */
    fun showCartCount(item: JsonObject, position: Int) {
        // Gson's JsonArray.set throws IndexOutOfBoundsException when position is outside the
        // array, and notifyItemChanged then rebinds only this row.
        molocoItems[position] = item
        notifyItemChanged(position)
    }

    /**
     * The inner modifier gives the holder access to molocoItems and the adapter's listener
     * properties.
     */
    inner class MolocoMainViewHolder(var binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindViewHolder(pos: Int) {
            // asJsonObject throws if the element at pos is not a JSON object.
            val itemObject = molocoItems[pos].asJsonObject
            // Overwritten on every bind, so after items are reordered the object carries its
            // latest row index to the listeners.
            itemObject.addProperty("position", pos)

            val itemNo = getStringOrDefault(itemObject, "itemNo")
            val storeType = getStringOrDefault(itemObject, "storeType")
            val shipMethod = getStringOrDefault(itemObject, "shipMethod")
            val itemType = getStringOrDefault(itemObject, "itemType")
            val storeKind = getStringOrDefault(itemObject, "storeKind")

            // Defaults to true whenever the preference store is not ready, the key is absent or
            // the stored value cannot be read as a Boolean.
            var isMainHyper = true

            if(EncPrefs.isReady()){
                if(EncPrefs.contains("is_main_hyper")){
                    val raw = EncPrefs.raw("is_main_hyper")
                    // The stored value may be a Boolean, its JSON text, or a JSON structure
                    isMainHyper = when {
                        raw is Boolean -> raw
                        // A stored String is parsed as JSON: "false" gives false, while text that
                        // fails to parse or parses to null falls back to true.
                        raw is String -> runCatching { gson.fromJson<Boolean?>(raw, object : TypeToken<Boolean>() {}.type) }.getOrNull() ?: true
                        // Structures are turned into JSON text and parsed again as a Boolean. Any
                        // failure or null result on this path gives true.
                        raw is JsonObject || raw is JsonArray || raw is List<*> || raw is Map<*, *> ->
                            runCatching { gson.toJson(raw) }.getOrNull()
                                ?.let { json -> runCatching { gson.fromJson<Boolean?>(json, object : TypeToken<Boolean>() {}.type) }.getOrNull() }
                                ?: true
                        else -> true
                    }
                }
            }

            val orderCount = getIntOrDefault(itemObject, "orderCnt")

            val brandName = getStringOrDefault(itemObject, "brandNm")
            val itemName = getStringOrDefault(itemObject, "itemNm")

            // Brand and name combine as "[brand]name". For example, brand "ABC" and name "Tea"
            // give "[ABC]Tea", and an empty brand shows the name alone.
            val tempTitle = if (brandName.isNotEmpty()) "[$brandName]$itemName" else itemName

            val dcPriceText = getStringOrDefault(itemObject, "dcPrice").getCount()
            val salePriceText = getStringOrDefault(itemObject, "salePrice").getCount()

            // The discounted text is used only when dcPrice reads as an int above 0. A missing,
            // zero or non-numeric dcPrice gives 0, so the sale price is shown.
            val tempPrice = if (getIntOrDefault(itemObject, "dcPrice") <= 0) salePriceText else dcPriceText

            // A missing rentalFee reads as 0 before formatting.
            val tempRentalFee = getIntOrDefault(itemObject,"rentalFee").getCount()

            // Items whose itemType is "T" show the rental fee in place of the sale or discount
            // price.
            val price = if (itemType == "T") tempRentalFee else tempPrice

            // All four conditions must hold: store type HYPER, store kind NOR, and a true second
            // value from getItemShipMethod. When they do, the sticker loops swap in stickerEvent
            // and stop after one sticker.
            val isLabelShow = storeType.isNotEmpty() && storeType == "HYPER" && storeKind == "NOR" && itemObject.getItemShipMethod().second

            // A pair whose first value says whether to show the sticker and whose second value is
            // its text. Both are checked by the local isAutoFlagShow.
            val labelFrontAutoFlag = HomeplusUtils.getLabelShowInfo(itemObject)

            // The binding type was fixed by the view type when the holder was created, so this
            // branch mirrors SINGLE versus CARD.
            if(binding is ProductSingleItemNewBinding){
                // 1개일 경우

                (binding as ProductSingleItemNewBinding).apply {
                    this.item = itemObject
                    user = C.user

                    // The image URL comes from the configured image host and the item number. It
                    // is also saved on the item so listeners can read it.
                    val src = "${C.init.image}/it/${itemNo}s0320"

                    itemObject.addProperty("app_setting_imgUrl", src)

                    // Only the two left corners are rounded here, while the card layout rounds the
                    // two top corners.
                    val corners = setOf(SpecificRoundedCorners.Corners.TOP_LEFT, SpecificRoundedCorners.Corners.BOTTOM_LEFT)

                    ivImg.loadRound(src, 9, corners, getStringOrDefault(itemObject, "imgChgDt"))

                    // The sticker is hidden first because a recycled view may still show it;
                    // isAutoFlagShow below decides whether it comes back.
                    ivSticker.gone()

                    tvTitle.text = tempTitle
                    tvPrice.text = price

                    val cartCount = getIntOrDefault(itemObject, "cartCount")

                    if(cartCount > 0){
                        // 장바구니 존재
                        tvCartCnt.visibility = View.VISIBLE
                        // Counts of 99 and above show as "99+". For example, 120 shows "99+" and 5
                        // shows "5".
                        tvCartCnt.text = if(cartCount >= 99) "99+" else cartCount.toString()
                        tvCartCnt.setBackgroundResource(HomeplusUtils.setCartCntImage(cartCount))
                    }else{
                        // 장바구니 없음
                        tvCartCnt.visibility = View.GONE
                    }

                    // The whole item area and the title both open the item.
                    listOf(clItem, tvTitle).forEach {
                        it.setOnClickListener {
                            itemClickListener(itemObject)
                        }
                    }

                    // The replace listener receives the API URL that getAsApi resolves from this
                    // key, together with the current item.
                    viewReplace.setOnClickListener {
                        // 다른 상품 추천받기
                        replaceClickListener.invoke(getAsApi("data/main/mainAssociateItemUrl"), itemObject)
                    }

                    clCart.setOnClickListener {
                        // The count TextView is passed along so the listener can update this row's
                        // badge directly.
                        addCartClickListener.invoke(itemObject, tvCartCnt)
                    }

                    // This local function takes two arguments, so the calls below resolve to it
                    // rather than to the member overloads. It only toggles ivSticker.
                    fun isAutoFlagShow(isShow: Boolean, flagText: String) {
                        if (isShow && flagText.isNotEmpty()) ivSticker.show() else ivSticker.gone()
                    }

                    isAutoFlagShow(labelFrontAutoFlag.first, labelFrontAutoFlag.second)

                    // A missing or non-array stickerEventList becomes an empty array.
                    val stickerEventList = runCatching {  itemObject.path("stickerEventList")?.asJsonArray }.getOrNull() ?: JsonArray()

                    // The container is cleared because recycled views would otherwise keep
                    // stickers from the previous item.
                    llStickerEventContainer.removeAllViews()

                    if(!stickerEventList.isEmpty){
                        llStickerEventContainer.show()

                        // The labeled run lets return@stickerLoop leave the whole forEachIndexed,
                        // not just one iteration.
                        run stickerLoop@{
                            stickerEventList.forEachIndexed { index, jsonElement ->
                                if(index < 2){
                                    var stickerValue = jsonElement.asString

                                    if(isLabelShow){
                                        // If stickerEvent is missing or unreadable, the list entry
                                        // is kept.
                                        stickerValue = runCatching { itemObject.path("stickerEvent")?.asString }.getOrNull() ?: stickerValue
                                    }

                                    val stickerBinding = llStickerEventContainer.bind<CommonUnitStickerEventBinding>(R.layout.common_unit_sticker_event)
                                    stickerBinding.apply {
                                        // Padding depends on text length. Four or more characters
                                        // get 5dp on each side, two or three characters get 6dp,
                                        // and one character gets no padding and a fixed width of
                                        // 32dp.
                                        if(stickerValue.length != 1){
                                            tvFlagEvent.setPadding(if(stickerValue.length > 3) getDp2px(5) else getDp2px(6), 0, if(stickerValue.length > 3) getDp2px(5) else getDp2px(6), 0)
                                        }else{
                                            // 한글자일 경우
                                            tvFlagEvent.setPadding(0,0,0,0)
                                            // Each sticker view is freshly inflated, so this fixed
                                            // width never carries over to another sticker.
                                            tvFlagEvent.updateLayoutParams<ViewGroup.LayoutParams>{
                                                width = getDp2px(32)
                                            }
                                        }

                                        tvFlagEvent.text = stickerValue
                                        // The sticker background, like the cart icon below,
                                        // depends on isMainHyper.
                                        tvFlagEvent.setBackgroundResource(if(isMainHyper) R.drawable.bg_df0011_round_10 else R.drawable.bg_3fb266_round_10)
                                    }

                                    llStickerEventContainer.addView(stickerBinding.root)

                                    // Returns after adding the first sticker, so only one sticker
                                    // is shown when isLabelShow is true.
                                    if(isLabelShow){
                                        // 특가인 경우에는 하나만 표시
                                        return@stickerLoop
                                    }
                                }
                            }
                        }
                    }else{
                        llStickerEventContainer.gone()
                    }

                    // 인터페이스상 frontDcRate 들어옴. frontDcRate 값 없다면 gone 처리
                    val frontDcRate = getStringOrDefault(itemObject,"frontDcRate")
                    // The rate is shown with a percent sign; for example, "15" becomes "15%". An
                    // empty or missing rate hides the view.
                    if(frontDcRate.isNotEmpty()){
                        tvDcRate.text = "${frontDcRate}%"
                        tvDcRate.show()
                    }else{
                        tvDcRate.gone()
                    }

                    val cartIcon = if(isMainHyper) R.drawable.ic_hyper_cart else R.drawable.ic_express_cart

                    ivCart.setImageResource(cartIcon)


                    // Both buttons are hidden first so that at most one is shown again below.
                    clCart.gone()
                    viewReplace.gone()

                    // 품절상품 시 새로운 상품 추천

                    if (isSoldOut(itemObject).getBoolean()){
                        // A sold-out DS item leaves both buttons hidden. The return ends
                        // bindViewHolder, but this is the last step anyway.
                        if (storeType == "DS") {
                            // tag 값이 DS 일 경우 아무 처리 없음
                            return
                        }

                        val soldOutCart = getStringOrDefault(itemObject, "itemSoldOutCartYn")

                        // An itemSoldOutCartYn of "Y" or "y" keeps the cart button for a sold-out
                        // item. Any other value, including empty, shows the replace button.
                        val cartSelect =  if(soldOutCart.uppercase() != "Y") viewReplace else clCart

                        cartSelect.show()
                    }else{
                        clCart.show()
                    }
                }

            }else{
                // 상품 1개 이상 ( 2개부터 )

                (binding as ProductItemNewBinding).apply {

                    // 아이템 마진 처리
                    clContainer.updateLayoutParams<ViewGroup.MarginLayoutParams>{
                        // Only the outer cards get a 20dp margin. With three items, position 0
                        // gets a start margin, position 2 gets an end margin and position 1 gets
                        // neither.
                        marginStart = if(pos == 0) getDp2px(20) else 0
                        marginEnd =  if(pos == molocoItems.size() - 1) getDp2px(20) else 0
                    }

                    this.item = itemObject
                    user = C.user

                    val src = "${C.init.image}/it/${itemNo}s0320"

                    itemObject.addProperty("app_setting_imgUrl", src)

                    val corners = setOf(SpecificRoundedCorners.Corners.TOP_LEFT, SpecificRoundedCorners.Corners.TOP_RIGHT)

                    ivImg.loadRound(src, 9, corners, getStringOrDefault(itemObject, "imgChgDt"))

                    ivSticker.gone()

                    tvTitle.text = tempTitle
                    tvPrice.text = price

                    val cartCount = getIntOrDefault(itemObject, "cartCount")

                    if(cartCount > 0){
                        // 장바구니 존재
                        tvCartCnt.visibility = View.VISIBLE
                        tvCartCnt.text = if(cartCount >= 99) "99+" else cartCount.toString()
                        tvCartCnt.setBackgroundResource(HomeplusUtils.setCartCntImage(cartCount))
                    }else{
                        // 장바구니 없음
                        tvCartCnt.visibility = View.GONE
                    }

                    listOf(clItem, tvTitle).forEach {
                        it.setOnClickListener {
                            itemClickListener(itemObject)
                        }
                    }

                    viewReplace.setOnClickListener {
                        // 다른 상품 추천받기
                        replaceClickListener.invoke(getAsApi("data/main/mainAssociateItemUrl"), itemObject)
                    }

                    clCart.setOnClickListener {
                        addCartClickListener.invoke(itemObject, tvCartCnt)
                    }

                    fun isAutoFlagShow(isShow: Boolean, flagText: String) {
                        if (isShow && flagText.isNotEmpty()) ivSticker.show() else ivSticker.gone()
                    }

                    isAutoFlagShow(labelFrontAutoFlag.first, labelFrontAutoFlag.second)

                    val stickerEventList = runCatching {  itemObject.path("stickerEventList")?.asJsonArray }.getOrNull() ?: JsonArray()

                    llStickerEventContainer.removeAllViews()

                    if(!stickerEventList.isEmpty){
                        llStickerEventContainer.show()

                        run stickerLoop@{
                            stickerEventList.forEachIndexed { index, jsonElement ->
                                if(index < 1){
                                    var stickerValue = jsonElement.asString

                                    if(isLabelShow){
                                        stickerValue = runCatching { itemObject.path("stickerEvent")?.asString }.getOrNull() ?: stickerValue
                                    }

                                    val stickerBinding = llStickerEventContainer.bind<CommonUnitStickerEventBinding>(R.layout.common_unit_sticker_event)
                                    stickerBinding.apply {
                                        if(stickerValue.length != 1){
                                            tvFlagEvent.setPadding(if(stickerValue.length > 3) getDp2px(5) else getDp2px(6), 0, if(stickerValue.length > 3) getDp2px(5) else getDp2px(6), 0)
                                        }else{
                                            // 한글자일 경우
                                            tvFlagEvent.setPadding(0,0,0,0)
                                            tvFlagEvent.updateLayoutParams<ViewGroup.LayoutParams>{
                                                width = getDp2px(32)
                                            }
                                        }

                                        tvFlagEvent.text = stickerValue
                                        tvFlagEvent.setBackgroundResource(if(isMainHyper) R.drawable.bg_df0011_round_10 else R.drawable.bg_3fb266_round_10)
                                    }

                                    llStickerEventContainer.addView(stickerBinding.root)

                                    if(isLabelShow){
                                        // 특가인 경우에는 하나만 표시
                                        return@stickerLoop
                                    }
                                }
                            }
                        }
                    }else{
                        llStickerEventContainer.gone()
                    }

                    // 인터페이스상 frontDcRate 들어옴. frontDcRate 값 없다면 gone 처리
                    val frontDcRate = getStringOrDefault(itemObject,"frontDcRate")
                    if(frontDcRate.isNotEmpty()){
                        tvDcRate.text = "${frontDcRate}%"
                        tvDcRate.show()
                    }else{
                        tvDcRate.gone()
                    }

                    val cartIcon = if(isMainHyper) R.drawable.ic_hyper_cart else R.drawable.ic_express_cart

                    ivCart.setImageResource(cartIcon)


                    clCart.gone()
                    viewReplace.gone()

                    // 품절상품 시 새로운 상품 추천

                    if (isSoldOut(itemObject).getBoolean()){
                        if (storeType == "DS") {
                            // tag 값이 DS 일 경우 아무 처리 없음
                            return
                        }

                        val soldOutCart = getStringOrDefault(itemObject, "itemSoldOutCartYn")

                        val cartSelect =  if(soldOutCart.uppercase() != "Y") viewReplace else clCart

                        cartSelect.show()
                    }else{
                        clCart.show()
                    }
                }
            }
        }

        // Reads a string at the path, "" when missing or unreadable
        private fun getStringOrDefault(item: JsonObject, pathStr: String): String =
            try {
                // asString throws for objects, arrays and JSON null; those cases and a null path
                // all give "".
                item.path(pathStr)?.asString ?: ""
            } catch (e: Exception) {
                ""
            }

        // Reads an int at the path, 0 when missing or unreadable
        private fun getIntOrDefault(item: JsonObject, pathStr: String): Int =
            try {
                // A non-numeric value throws NumberFormatException, which is caught here and gives
                // 0.
                item.path(pathStr)?.asInt ?: 0
            } catch (e: Exception) {
                0
            }

        /**
         * Set Auto flag visibility and text value
         */
        private fun isAutoFlagShow(item: JsonObject, binding: ProductItemNewBinding, isVisible: Boolean,
                                    text: String = "매직배송") {
            // Records the visibility on the item itself, so listeners that receive this object can
            // read showAutoFlag.
            item.addProperty("showAutoFlag", isVisible)
            binding.tvDirect.visibility = if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (isVisible) {
                // The text is set only when the view is visible; a hidden tvDirect keeps its
                // previous text.
                binding.tvDirect.text = text
            }
        }

        /**
         * Set Auto flag visibility and text value
         */
        private fun isAutoFlagShow(item: JsonObject, binding: ProductSingleItemNewBinding, isVisible: Boolean,
                                    text: String = "매직배송") {
            // Same as the card overload, for the single-item binding.
            item.addProperty("showAutoFlag", isVisible)
            binding.tvDirect.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                binding.tvDirect.text = text
            }
        }
    }

    companion object {
        /**
         * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val CARD = 0
        private const val SINGLE = 1
    }
}
