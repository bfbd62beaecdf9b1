/*
 * Spinner selection listener that passes the chosen position first to the
 * ExtensionRecommendAdapter's itemSelectedListener, then to the StringSpinnerAdapter's
 * selecteTextView, both with the same index. onNothingSelected has an empty body, so a cleared
 * selection reaches neither.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import android.view.View
import android.widget.AdapterView
import com.prinotix.homeplus.custom.adapter.StringSpinnerAdapter

class HeaderSpinnerItemSelectedListener(private val adapter: ExtensionRecommendAdapter, private val stringSpinnerAdapter: StringSpinnerAdapter) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        adapter.itemSelectedListener.invoke(position)
        stringSpinnerAdapter.selecteTextView(position)
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
