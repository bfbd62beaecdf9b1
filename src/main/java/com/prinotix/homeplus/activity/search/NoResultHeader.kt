/*
 * Gives a section the no-result header layout and leaves building each item view to the section's
 * own code.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

val NoResultHeader: (SectionParameters.Builder) -> SectionParameters.Builder = {
    it.headerResourceId(R.layout.search_no_result_header)
    .itemViewWillBeProvided()
}
