/*
 * Spinner selection listener for the ThumbNailRecommendAdapter that forwards the chosen position
 * first to that adapter's itemSelectedListener, then to the StringSpinnerAdapter's
 * selecteTextView, both with the same index. Both references are public vals, and
 * onNothingSelected is left empty, so a cleared selection reaches neither.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import android.view.View
import android.widget.AdapterView
import com.prinotix.homeplus.custom.adapter.StringSpinnerAdapter

class HeaderSpinnerItemSelectedListener(
        val adapter: ThumbNailRecommendAdapter,
        val stringSpinnerAdapter: StringSpinnerAdapter
) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {
        // No impl
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        adapter.itemSelectedListener.invoke(position)
        stringSpinnerAdapter.selecteTextView(position)
    }
}
