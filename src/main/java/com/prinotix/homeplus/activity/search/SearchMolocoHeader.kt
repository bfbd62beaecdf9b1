/*
 * Uses the same moloco_main_header layout as NoResultMolocoHeader, and the section creates its own
 * item views.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

val SearchMolocoHeader: (SectionParameters.Builder) -> SectionParameters.Builder = {
    it
    .headerResourceId(R.layout.moloco_main_header)
    .itemViewWillBeProvided()
}
