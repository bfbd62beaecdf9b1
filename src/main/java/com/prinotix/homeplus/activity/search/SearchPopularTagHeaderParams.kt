/*
 * Sets the popular tag header layout as a section's header and returns the same builder for
 * further chaining.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

object SearchPopularTagHeaderParams : (SectionParameters.Builder) -> SectionParameters.Builder {
    override fun invoke(builder: SectionParameters.Builder): SectionParameters.Builder {
        // No item layout id is set here, so the section must create its item views itself.
        return builder
            .headerResourceId(R.layout.search_popular_tag_header)
            .itemViewWillBeProvided()
    }
}
