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
import com.prinotix.homeplus.activity.main.fragment.section.express.MainHomeExpressCardPromotionSection
import com.prinotix.homeplus.activity.main.fragment.section.express.MainHomeExpressCategorySection
import com.prinotix.homeplus.activity.main.fragment.section.express.MainHomeExpressLowerThemeTitleSection
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.FragmentMainHomeFirstBinding
import com.prinotix.homeplus.utils.preference.EncPrefs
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
    private var expCardSection: MainHomeExpressCardPromotionSection? = null

    /** Whether the mart form of the home shows, else the express (즉시배송) one (MainActivity.goMain). */
    private val isMainHyper get() = EncPrefs.getMgr()?.prefs?.getBoolean("is_main_hyper", true) != false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMainHomeFirstBinding.inflate(inflater, container, false)
        _binding!!.rvList.adapter = sectionAdapter
        presenter.view = this
        presenter.reqMainData()
        return _binding!!.root
    }

    override fun onDestroyView() {
        cardSection?.removeDispose()
        expCardSection?.removeDispose()
        presenter.view = null
        _binding = null
        super.onDestroyView()
    }

    /** Shows the sections of the loaded data, or the no-data row if it could not be [loaded]. */
    fun showSections(loaded: Boolean) {
        val header = { layout: Int -> SectionParameters.builder().headerResourceId(layout).build() }
        val item = { layout: Int -> SectionParameters.builder().itemResourceId(layout).build() }
        val sections: List<BaseSection<MainActivity, *>> = if (loaded && !isMainHyper) {
            expressSections(header)
        } else if (loaded) {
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

    /** The express form: store header, categories, affiliate cards, lower-theme title, tabs and items. */
    private fun expressSections(header: (Int) -> SectionParameters): List<BaseSection<MainActivity, *>> {
        expCardSection?.removeDispose()
        expCardSection = MainHomeExpressCardPromotionSection(params = header(R.layout.main_home_express_card_promotion_section))
        return listOf(
            MainHomeFirstHyperStoreInfoSection(params = SectionParameters.builder().build()),
            MainHomeExpressCategorySection(params = header(R.layout.main_home_express_category_section)),
            expCardSection!!,
            MainHomeExpressLowerThemeTitleSection(params = header(R.layout.main_home_express_lower_theme_header))
                .apply { headerItems = C.main.expLowerThemeTitle }
        )
    }
}
