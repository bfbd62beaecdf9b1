/*
 * Gives a section the promotion header layout and marks its item views as created by the section
 * itself.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

val NoResultPromotionHeader: (SectionParameters.Builder) -> SectionParameters.Builder = {
    it.headerResourceId(R.layout.search_promotion_header)
    .itemViewWillBeProvided()
}
