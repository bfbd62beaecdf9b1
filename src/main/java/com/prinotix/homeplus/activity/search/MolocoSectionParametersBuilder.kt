package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * Moloco Section Parameters Builder
 *
 * Uses the Moloco search header; item views are provided by the section itself.
 */
 object MolocoSectionParametersBuilder :
    (SectionParameters.Builder) -> SectionParameters.Builder {
    /**
     * Only the header layout is set here, so the section must supply its item views itself or
     * binding them will fail.
     */
    override fun invoke(builder: SectionParameters.Builder): SectionParameters.Builder {
        return builder.run {
            headerResourceId(R.layout.moloco_search_header)
            itemViewWillBeProvided()
        }
    }
}
