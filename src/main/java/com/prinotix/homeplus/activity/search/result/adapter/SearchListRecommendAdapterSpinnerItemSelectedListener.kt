/*
 * Relays spinner selections: each chosen position goes first to the search result adapter's
 * itemSelectedListener, then to the StringSpinnerAdapter to mark that text view.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import android.view.View
import android.widget.AdapterView

import com.prinotix.homeplus.custom.adapter.StringSpinnerAdapter

class SearchListRecommendAdapterSpinnerItemSelectedListener(private val adapter: SearchListRecommendAdapter, private val stringSpinnerAdapter: StringSpinnerAdapter) : AdapterView.OnItemSelectedListener{

    /**
     * A cleared selection triggers nothing.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        adapter.itemSelectedListener.invoke(position)
        stringSpinnerAdapter.selecteTextView(position)
    }

}
