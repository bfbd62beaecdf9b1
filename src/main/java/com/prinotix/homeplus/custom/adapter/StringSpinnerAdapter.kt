/*
 * Feeds a spinner one TextView per sort name, reusing the recycled view when it is a TextView. The
 * index in selected marks the bold row, and selecteTextView moves that index and asks the spinner
 * to rebind.
 */
package com.prinotix.homeplus.custom.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.prinotix.homeplus.utils.dp2px

/** The sort choices of a result list; the chosen one shows bold in the drop-down. */
class StringSpinnerAdapter(private val items: List<String> = SORT_NAMES) : BaseAdapter() {
    companion object {
        val SORT_NAMES = listOf("추천순", "판매순", "리뷰순", "높은가격순", "낮은가격순")
    }

    /**
     * Starts at 0, so the first name is bold before any choice is made.
     */
    private var selected = 0

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (convertView as? TextView ?: TextView(parent.context).apply { setPadding(12.dp2px, 8.dp2px, 12.dp2px, 8.dp2px) }).apply {
            text = items[position]
            // Set on each bind, since a reused view may still be bold from another row.
            setTypeface(null, if (position == selected) Typeface.BOLD else Typeface.NORMAL)
        }

    fun selecteTextView(position: Int) {
        selected = position
        notifyDataSetChanged()
    }
}
