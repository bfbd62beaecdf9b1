/*
 * Returns a keyword click handler that stores the tapped keyword under search_keyword and then
 * opens SearchResultActivity from the section's handler.
 */
package com.prinotix.homeplus.activity.search

import android.content.Intent
import android.os.Bundle

import com.prinotix.homeplus.activity.search.result.SearchResultActivity
import com.prinotix.homeplus.activity.search.section.SearchNoResultItemListSection
import com.prinotix.homeplus.utils.save

fun NoResultKeywordAction(section: SearchNoResultItemListSection): (String) -> Unit = {
    it.save("search_keyword")
    (section.handler as SearchActivity?)?.let {
        it.startActivity(
                Intent(it, SearchResultActivity::class.java).apply {
                    // The Bundle is empty, so the keyword reaches the result screen only through
                    // the saved value.
                    putExtras(Bundle())
                }
        )
    }
}
