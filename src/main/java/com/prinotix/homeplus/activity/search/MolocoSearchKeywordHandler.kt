package com.prinotix.homeplus.activity.search

import android.content.Intent
import android.os.Bundle

import com.prinotix.homeplus.activity.main.fragment.section.MolocoSearchSection
import com.prinotix.homeplus.activity.search.result.SearchResultActivity
import com.prinotix.homeplus.utils.save

/**
 * Moloco Search Keyword Handler
 *
 * Stores the chosen keyword and opens the search result screen.
 */
class MolocoSearchKeywordHandler(private val section: MolocoSearchSection) : (String) -> Unit {
    /**
     * The keyword is saved before the result screen opens, so that screen can read it back; with
     * no handler nothing is opened.
     */
    override fun invoke(it: String) {
        it.save("search_keyword")
        section.handler?.let { handler ->
            handler.startActivity(Intent(handler, SearchResultActivity::class.java).apply { putExtras(Bundle()) })
        }
    }
}
