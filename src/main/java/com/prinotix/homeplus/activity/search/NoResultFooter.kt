/*
 * Sets the common footer layout as a section's header, and the section must create its own item
 * views.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

val NoResultFooter: (SectionParameters.Builder) -> SectionParameters.Builder = {
    it
    .headerResourceId(R.layout.common_footer)
    .itemViewWillBeProvided()
}
