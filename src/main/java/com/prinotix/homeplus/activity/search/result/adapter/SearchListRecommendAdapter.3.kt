package com.prinotix.homeplus.activity.search.result.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.AdapterView
import androidx.core.view.isVisible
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
import com.prinotix.homeplus.databinding.ItemViewBaseTypeBinding
import com.prinotix.homeplus.databinding.SearchResultOrderProductBinding
import com.prinotix.homeplus.ga.GA4
import com.prinotix.homeplus.utils.HomeplusUtils
import com.prinotix.homeplus.utils.asColor
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.dp2px
import com.prinotix.homeplus.utils.getActivity
import com.prinotix.homeplus.utils.log
import com.prinotix.homeplus.utils.simple
import com.prinotix.homeplus.utils.visible

/**
 * Search result adapter that adds a header, an order-product strip and a "more" footer around the
 * recommended results. Its public fields are read again on every bind, so set them before
 * notifying changes.
 */
class SearchListRecommendAdapter : SearchResultAdapter() {

    lateinit var gaListener: GA4.GaScrollChangeListener
    var isDsFilter: Boolean = false
    var isTagViewVisible: Boolean = false
    var isTdFilter: Boolean = false
    var itemList: List<JsonObject> = ArrayList()
    private var itemClickListener: (JsonObject) -> Unit = {}
    private var replaceClickListener: (String, JsonObject) -> Unit = { _, _ -> }
    private var addCartOrderClickListener: (JsonObject) -> Unit = {}
    var sortClickListener: () -> Unit = {}
    var listTypeClickListener: () -> Unit = {}
    var filterRefreshClickListener: () -> Unit = {}
    var tdMoreListener: () -> Unit = {}
    var orderProductItems: JsonArray = JsonArray()
    var tdMorePosition: Int = 0
    var strSearchCnt: String = ""
    var strPoint: String = ""
    var filterResearchTagviewAdapter: SearchItemFilterAdapter = SearchItemFilterAdapter()
    var orderProductAdapter: OrderProductAdapter = OrderProductAdapter()
    var filterTagPosition: List<FilterSelectData> = ArrayList()
    var sortType: String = ""
    var mainTdItemList: List<JsonObject> = ArrayList()
    var mainDsItemList: List<JsonObject> = ArrayList()
    var isMainHyper: Boolean = false

    /**
     * Header row with the result count, filter tags, sort controls and list title. The binding
     * passed in must be an ItemSearchResultRecommendHeaderBinding, or the cast below throws.
     */
    inner class HeaderViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bindViewHolder() {

            val viewBinding = (binding as ItemSearchResultRecommendHeaderBinding)

            viewBinding.run {

                // Read again on every bind from the hosting activity, which must be a
                // SearchResultActivity. The value also overwrites the adapter-level field.
                isMainHyper = (itemView.getActivity() as SearchResultActivity).isMainHyper()

                /**
                 * 검색결과 상품 개수 표시
                 */
                tvSearchItemCnt.setText(strSearchCnt.simple.all(strPoint).bold())

                // The no-result message is shown only when itemList is empty.
                tvSearchNoFilterItem visible if (itemList.isNotEmpty()) false else true

                rcFilterResearch.also {

                    it.adapter = filterResearchTagviewAdapter.apply {
                        // 마지막 20개 필터 태그만 표시
                        addItemList(filterTagPosition.takeLast(20).toMutableList())
                        setItemClickListener { filterRefreshClickListener.invoke() }
                    }

                    it.scrollToPosition(it.adapter?.itemCount!! - if ("".isEmpty()) 1 else 0)

                }

                ibRefreshFilter.setOnClickListener {

                    filterRefreshClickListener.invoke()
                }

                clFilterResearch visible isTagViewVisible

                spItemSort2.also { spinner ->

                    val searchItemSortAdapter = StringSpinnerAdapter()
                    spinner.adapter = searchItemSortAdapter
                    spinner.dropDownVerticalOffset = 41.dp2px
                    log(SearchResultActivity.SORT_NUM, "필터데이타 소트넘 : ")
                    // SORT_NUM is shared through SearchResultActivity, so every header bind starts
                    // from the same selection.
                    spinner.setSelection(SearchResultActivity.SORT_NUM, "".isNotEmpty())

                    spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // Only sortType is updated here. tvItemSort2 copies it at bind time,
                            // so a new choice shows only after the header is bound again.
                            sortType = searchItemSortAdapter.getItem(position).toString()
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    })

                }

                tvItemSort2.also {
                    it.text = sortType
                    it.setOnClickListener { sortClickListener.invoke() }
                }

                ibItemSort2.also {
                    it.setImageResource(R.drawable.selector_image_spinner_1)
                    it.setOnClickListener { listTypeClickListener.invoke() }
                }

                researchListTitle.also { textView ->

                    if (itemList.size > 0 && isMainHyper) {
                        textView visible true
                    } else {
                        textView visible false
                        // This leaves only the title block. The title is hidden unless there are
                        // results and the main-hyper mode is on.
                        return@also
                    }

                    // 상품 목록 구성과 필터 상태에 따른 목록 제목
                    when {
                        // Branch order matters. List contents win over the filter flags, and the
                        // flags decide only when both lists are empty. Whenever the TD list has
                        // items, the title is 매직배송, whether or not the DS list has items.
                        mainTdItemList.isNotEmpty() && mainDsItemList.isNotEmpty() -> textView.text = "매직배송"
                        mainTdItemList.isNotEmpty() && mainDsItemList.isEmpty() -> textView.text = "매직배송"
                        mainTdItemList.isEmpty() && mainDsItemList.isNotEmpty() -> textView.text = "판매자택배"
                        isTdFilter && !isDsFilter -> textView.text = "매직배송"
                        !isTdFilter && isDsFilter -> textView.text = "판매자택배"
                        else -> textView.text = "전체상품"
                    }
                }
            }
        }
    }

    inner class ResultViewHolder(private val binding: ItemViewBaseTypeBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        private fun isAutoFlagShow(
            itemData: JsonObject,
            viewBinding: ItemViewBaseTypeBinding,
            it: Boolean,
            str: String = "매직배송",
        ) {

            itemData.addProperty("showAutoFlag", it)

            viewBinding.tvDirect.isVisible = it

            // The text is set only when shown, so a hidden tag keeps its earlier text.
            if (it) viewBinding.tvDirect.text = str

        }
    }

    /**
     * Row holding a nested list of order products. The click callbacks come from the constructor,
     * but the replace callback comes from the outer adapter.
     */
    inner class OrderProductViewHolder(private val binding: SearchResultOrderProductBinding,
                                       private val itemClickListener: (JsonObject) -> Unit = {},
                                       private val addCartOrderClickListener: (JsonObject) -> Unit = {},
                                       gaListener: GA4.GaScrollChangeListener
    ) : RecyclerView.ViewHolder(binding.root) {

        val listView: RecyclerView
            get() = binding.rvList

        fun init() {

            with(binding.rvList) {

                HomeplusUtils.recyclerViewAnimationClear(binding.rvList)
                binding.root.setBackgroundColor("#ffffff".asColor)
                // View holders are reused. Without this check, each init would stack another
                // spacing decoration and widen the gaps.
                if (itemDecorationCount <= 0) {
                    addItemDecoration(
                        HomeplusUtils.HorizontalSpaceItemDecoration(
                            9.dp2px,
                            0.dp2px
                        )
                    )
                }
                // A single product gets a vertical layout. Two or more products scroll sideways.
                layoutManager = if (orderProductItems.size() == 1) {

                    LinearLayoutManager(context)

                } else {

                    LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        "".isNotEmpty()
                    )
                }

                // One orderProductAdapter instance is shared across binds. Each init adds
                // orderProductItems to it again.
                adapter = orderProductAdapter.apply {
                    addItemList(orderProductItems)
                    setItemClickListener(this@OrderProductViewHolder.itemClickListener)
                    setReplaceClickListener(this@SearchListRecommendAdapter.replaceClickListener)
                    setAddCartOrderClickListener(this@OrderProductViewHolder.addCartOrderClickListener)
                }
            }
        }
    }
    /**
     * Footer holding the TD "more" button and the DS section header.
     */
    inner class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = bind(itemView) as ItemSearchResultRecommendMoreLayoutBinding

        /**
         * All three views are hidden first, so a reused footer never keeps an earlier state.
         */
        fun init(){
            binding.searchMoreBtn visible ("".isNotEmpty())
            binding.searchDsLine visible ("".isNotEmpty())
            binding.searchDsTitleTxt visible ("".isNotEmpty())

            // The more button appears only when the TD list has items and tdMorePosition is at
            // least 41.
            if(mainTdItemList.isNotEmpty() && tdMorePosition >= 41){
                binding.searchMoreBtn visible "".isEmpty()
                binding.searchMoreBtn.setOnClickListener {
                    tdMoreListener.invoke()
                }
            }
            // The divider appears only when both lists have items, which keeps it between the two
            // sections.
            if(mainTdItemList.isNotEmpty() && mainDsItemList.isNotEmpty()) binding.searchDsLine visible "".isEmpty()
            if(mainDsItemList.isNotEmpty()) binding.searchDsTitleTxt visible "".isEmpty()
        }
    }
}
