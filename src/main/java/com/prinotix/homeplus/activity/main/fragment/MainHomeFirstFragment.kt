package com.prinotix.homeplus.activity.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeCardPromotionSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstBannerSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstEmptyLineSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstHyperStoreInfoSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstLionBottomBannerSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstPresenter
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstQuickBannerSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstnoDataSection
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.databinding.FragmentMainHomeFirstBinding
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

/**
 * The home screen: its sections, in one list, from the shop server's data.
 */
class MainHomeFirstFragment : Fragment() {
    var _binding: FragmentMainHomeFirstBinding? = null
    private val presenter = MainHomeFirstPresenter()
    private val sectionAdapter = SectionedRecyclerViewAdapter()
    private var cardSection: MainHomeCardPromotionSection? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMainHomeFirstBinding.inflate(inflater, container, false)
        _binding!!.rvList.adapter = sectionAdapter
        presenter.view = this
        presenter.reqMainData()
        return _binding!!.root
    }

    override fun onDestroyView() {
        cardSection?.removeDispose()
        presenter.view = null
        _binding = null
        super.onDestroyView()
    }

    /** Shows the sections of the loaded data, or the no-data row if it could not be [loaded]. */
    fun showSections(loaded: Boolean) {
        val header = { layout: Int -> SectionParameters.builder().headerResourceId(layout).build() }
        val item = { layout: Int -> SectionParameters.builder().itemResourceId(layout).build() }
        val sections: List<BaseSection<MainActivity, *>> = if (loaded) {
            cardSection = MainHomeCardPromotionSection(params = header(R.layout.main_home_card_promotion_section))
            listOf(
                MainHomeFirstHyperStoreInfoSection(params = SectionParameters.builder().build()),
                MainHomeFirstQuickBannerSection(params = header(R.layout.main_home_first_quick_banner_header)),
                MainHomeFirstBannerSection(params = header(R.layout.main_home_first_banner_header)),
                cardSection!!,
                MainHomeFirstEmptyLineSection(params = item(R.layout.common_empty_line)).apply { items = mutableListOf("") },
                MainHomeFirstLionBottomBannerSection(params = header(R.layout.main_home_first_banner_header))
            )
        } else {
            listOf(MainHomeFirstnoDataSection(params = item(R.layout.common_nodata)).apply {
                visibleNodata = true
                items = mutableListOf("")
            })
        }
        sectionAdapter.removeAllSections()
        sections.forEach {
            it.handler = activity as MainActivity
            sectionAdapter.addSection(it)
        }
        sectionAdapter.notifyDataSetChanged()
    }
}
