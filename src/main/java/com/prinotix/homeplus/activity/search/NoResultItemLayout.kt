/*
 * Sets only the item layout on the passed builder and adds no header, so builder calls can be
 * chained.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

val NoResultItemLayout: (SectionParameters.Builder) -> SectionParameters.Builder = {
    it.itemResourceId(R.layout.item_view_multiple_type)
}
