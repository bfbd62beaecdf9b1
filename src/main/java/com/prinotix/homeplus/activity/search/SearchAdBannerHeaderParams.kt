/*
 * Sets the search ad banner layout as a section's header and returns the same builder for further
 * chaining.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

object SearchAdBannerHeaderParams : (SectionParameters.Builder) -> SectionParameters.Builder {
    override fun invoke(builder: SectionParameters.Builder): SectionParameters.Builder {
        // No item layout id is set here, so the section must create its item views itself.
        return builder
            .headerResourceId(R.layout.search_ad_banner)
            .itemViewWillBeProvided()
    }
}
