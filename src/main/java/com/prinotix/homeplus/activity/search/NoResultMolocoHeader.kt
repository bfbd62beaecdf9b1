/*
 * Sets the moloco_main_header layout as a section header and leaves item view creation to the
 * section itself.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

val NoResultMolocoHeader: (SectionParameters.Builder) -> SectionParameters.Builder = {
    it.headerResourceId(R.layout.moloco_main_header)
    .itemViewWillBeProvided()
}
