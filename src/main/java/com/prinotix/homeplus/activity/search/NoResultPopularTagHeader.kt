/*
 * Sets the popular tag header layout on a section and leaves building item views to the section's
 * code.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

val NoResultPopularTagHeader: (SectionParameters.Builder) -> SectionParameters.Builder = {
    it
    .headerResourceId(R.layout.search_popular_tag_header)
    .itemViewWillBeProvided()
}
