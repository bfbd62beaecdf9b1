package com.prinotix.homeplus.activity.search.result.adapter

import android.view.View
import android.widget.AdapterView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.search.result.SearchResultActivity
import com.prinotix.homeplus.activity.search.result.data.FilterSelectData
import com.prinotix.homeplus.custom.adapter.StringSpinnerAdapter
import com.prinotix.homeplus.databinding.ItemSearchResultRecommendHeaderBinding
import com.prinotix.homeplus.databinding.ItemSearchResultRecommendMoreLayoutBinding
import com.prinotix.homeplus.databinding.ItemViewMultipleTypeBinding
import com.prinotix.homeplus.databinding.SearchResultOrderProductBinding
import com.prinotix.homeplus.ga.GA4
import com.prinotix.homeplus.utils.HomeplusUtils
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.dp2px
import com.prinotix.homeplus.utils.getActivity
import com.prinotix.homeplus.utils.getAsColor
import com.prinotix.homeplus.utils.getSimple
import com.prinotix.homeplus.utils.log
import com.prinotix.homeplus.utils.visible

// Search result adapter for the thumbnail/recommend layout: holds the shared listener and state fields
// and the view holders (header, more, order product and result) that bind data to the rows.
class ThumbNailRecommendAdapter : SearchResultAdapter() {

    private lateinit var itemList: MutableList<JsonObject>
    private lateinit var mainTdItemList: MutableList<JsonObject>
    private lateinit var mainDsItemList: MutableList<JsonObject>
    var isMainHyper = false
    private var isTdFilter = false
    private var isDsFilter = false
    private var tdMorePosition = 0
    private var sortType = ""
    private var strSearchCnt = ""
    private var strPoint = ""
    private lateinit var filterTagPosition: MutableList<FilterSelectData>
    private lateinit var orderProductItems: JsonArray
    private lateinit var orderProductAdapter: OrderProductAdapter
    private lateinit var filterResearchTagviewAdapter: SearchItemFilterAdapter
    private var isTagViewVisible: Boolean = false
    private var itemClickListener: (JsonObject) -> Unit = {}
    private var replaceClickListener: (String, JsonObject) -> Unit = { _, _ -> }
    private var addCartOrderClickListener: (JsonObject) -> Unit = {}
    private var sortClickListener: () -> Unit = {}
    private var listTypeClickListener: () -> Unit = {}
    private var filterRefreshClickListener: () -> Unit = {}
    private var tdMoreListener: () -> Unit = {}
    lateinit var gaListener: GA4.GaScrollChangeListener

    inner class HeaderViewHolder(
        val binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindViewHolder() {
            (binding as ItemSearchResultRecommendHeaderBinding).let { binding ->
                this@ThumbNailRecommendAdapter.isMainHyper = (binding.root.getActivity() as SearchResultActivity).isMainHyper
                binding.tvSearchItemCnt.text = strSearchCnt.getSimple().all(strPoint).bold()
                binding.tvSearchNoFilterItem.visible(itemList.size <= 0)

                // Research view
                binding.rcFilterResearch.apply {
                    // Only the last 20 selected filter tags are passed on, so the tag row never
                    // holds more than 20 chips.
                    filterResearchTagviewAdapter.addItemList(filterTagPosition.takeLast(20).toMutableList())
                    // Tapping a tag rebinds the whole outer adapter, so the header is built again
                    // with the updated tag list.
                    filterResearchTagviewAdapter.setItemClickListener { this@ThumbNailRecommendAdapter.notifyDataSetChanged() }
                    adapter = filterResearchTagviewAdapter
                    // Scrolls to the newest tag; with an empty tag list this asks for position -1.
                    scrollToPosition(adapter!!.itemCount - 1)
                }

                binding.ibRefreshFilter.setOnClickListener {
                    filterRefreshClickListener.invoke()
                }

                binding.clFilterResearch.visible(isTagViewVisible)

                //spinner
                binding.spItemSort2.apply {
                    // A new spinner adapter is created on every bind, so no selection state is
                    // carried over from a recycled row.
                    val spinnerAdapter = StringSpinnerAdapter()
                    adapter = spinnerAdapter
                    setDropDownVerticalOffset(41.dp2px)
                    log(SearchResultActivity.SORT_NUM, "필터데이타 소트넘 : ")
                    // Passing false selects the stored sort index without animation; the listener
                    // is attached afterwards, so this selection does not overwrite sortType.
                    setSelection(SearchResultActivity.SORT_NUM, false)
                    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // Only records the chosen label; the text view below picks it up on
                            // the next header bind.
                            sortType = spinnerAdapter.getItem(position).toString()
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                }

                binding.tvItemSort2.apply {
                    text = sortType
                    setOnClickListener {
                        sortClickListener.invoke()
                    }
                }

                binding.ibItemSort2.apply {
                    setImageResource(R.drawable.selector_image_spinner_2)
                    setOnClickListener {
                        listTypeClickListener.invoke()
                    }
                }

                //title
                binding.researchListTitle.apply {
                    // The title shows only when there are results and the activity is in hyper
                    // mode; with both lists empty the label falls back to which of the two filters
                    // is on alone, and both or neither gives the all-products label.
                    if (itemList.size > 0 && isMainHyper) {
                        visible(true)
                        // Any non-empty mainTdItemList wins over mainDsItemList, so the first two
                        // branches set the same label.
                        if (mainTdItemList.size > 0 && mainDsItemList.size > 0) {
                            text = "매직배송"
                        } else if (mainTdItemList.size > 0 && mainDsItemList.size <= 0) {
                            text = "매직배송"
                        } else if (mainTdItemList.size <= 0 && mainDsItemList.size > 0) {
                            text = "판매자택배"
                        } else if (mainTdItemList.size <= 0 && mainDsItemList.size <= 0) {
                            if (isTdFilter && !isDsFilter) {
                                text = "매직배송"
                            } else if (!isTdFilter && isDsFilter) {
                                text = "판매자택배"
                            } else {
                                text = "전체상품"
                            }
                        }
                    } else {
                        visible(false)
                    }
                }
            }
        }
    }

    inner class MoreViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val binding = itemView.bind<ItemSearchResultRecommendMoreLayoutBinding>()

        fun init() {
            binding.apply {
                // All three views are reset to hidden first because recycled holders may still
                // show them from an earlier bind.
                searchMoreBtn.visible(false)
                searchDsLine.visible(false)
                searchDsTitleTxt.visible(false)
                if (mainTdItemList.size > 0) {
                    // The more button appears only once tdMorePosition reaches 41; below that the
                    // button stays hidden and has no click listener.
                    if (tdMorePosition >= 41) {
                        searchMoreBtn.visible(true)
                        binding.searchMoreBtn.setOnClickListener { tdMoreListener.invoke() }
                    }

                    // The divider is shown only when both the magic-delivery and seller-delivery
                    // sections have items.
                    if (mainTdItemList.size > 0 && mainDsItemList.size > 0) {
                        searchDsLine.visible(true)
                    }
                }
                if (mainDsItemList.size > 0) {
                    searchDsTitleTxt.visible(true)
                }
            }
        }
    }

    inner class OrderProductViewHolder(
        val binding: SearchResultOrderProductBinding,
        val itemClickListener: (JsonObject) -> Unit = {},
        val addCartOrderClickListener: (JsonObject) -> Unit = {},
        gaListener: GA4.GaScrollChangeListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun init() {
            binding.rvList.apply {
                HomeplusUtils.recyclerViewAnimationClear(this)
                binding.root.setBackgroundColor("#ffffff".getAsColor())
                // Guards against stacking another spacing decoration each time a recycled holder
                // is bound again.
                if (itemDecorationCount <= 0) {
                    addItemDecoration(HomeplusUtils.HorizontalSpaceItemDecoration(9.dp2px, 0.dp2px))
                }

                // A single order product is laid out vertically; two or more scroll horizontally.
                layoutManager = if (orderProductItems.size() == 1) {
                    LinearLayoutManager(context)
                } else {
                    LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                }

                orderProductAdapter.apply {
                    // The outer orderProductItems array is passed as is, so rebinding shows the
                    // same list held by the adapter.
                    addItemList(orderProductItems)
                    setItemClickListener(itemClickListener)
                    setReplaceClickListener(replaceClickListener)
                    setAddCartOrderClickListener(addCartOrderClickListener)
                }
                adapter = orderProductAdapter
            }
        }

        fun getListView(): RecyclerView {
            return binding.rvList
        }
    }

    inner class ResultViewHolder(
        val binding: ItemViewMultipleTypeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Writes the flag state back into the item JSON under showAutoFlag, so later reads of the
         * item see whether the flag was shown.
         */
        private fun isAutoFlagShow(
            jsonObject: JsonObject,
            binding: ItemViewMultipleTypeBinding,
            show: Boolean,
            flagText: String = "매직배송"
        ) {
            jsonObject.addProperty("showAutoFlag", show)
            binding.tvDirect.visibility = if (show) View.VISIBLE else View.GONE
            // The text is set only when shown; a hidden flag keeps whatever text it last had.
            if (show) {
                binding.tvDirect.text = flagText
            }
        }
    }
}
