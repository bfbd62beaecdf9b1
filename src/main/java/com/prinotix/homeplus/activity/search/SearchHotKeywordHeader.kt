/*
 * Sets the hot keyword header layout on a section and leaves building item views to the section's
 * code.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

val SearchHotKeywordHeader: (SectionParameters.Builder) -> SectionParameters.Builder = {
    it
    .headerResourceId(R.layout.search_hot_keyword_header)
    .itemViewWillBeProvided()
}
