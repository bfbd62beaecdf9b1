/*
 * Each layout pass scraps the attached views and places every position afresh, in order, using a
 * table of boolean rows that marks taken cells. Earlier items claim places first, so a later small
 * item can fill a gap left above it. Each view is measured exactly to its span, less its
 * decoration insets.
 */
package com.prinotix.homeplus.custom.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays out its items on a grid of [columns] square-ish cells (height = width * [cellAspect]); each
 * item takes the cells its [lookup] gives (columns x rows), filled row by row in the first free
 * place. The list grows to its content's height and does not scroll itself.
 */
class SpannedGridLayoutManager(
    private val density: Float,
    private val lookup: (Int) -> SpanInfo,
    private val columns: Int,
    private val cellAspect: Float,
) : RecyclerView.LayoutManager() {

    class SpanInfo(val colSpan: Int, val rowSpan: Int)

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // Either there is nothing to place, or the list has no width yet.
        if (state.itemCount == 0 || width == 0) return
        // Cells are whole pixels; e.g. width 1000, padding 20 on each side and 3 columns give 320
        // px cells.
        val cellWidth = (width - paddingLeft - paddingRight) / columns
        val cellHeight = (cellWidth * cellAspect).toInt()
        val taken = mutableListOf<BooleanArray>()
        fun free(row: Int, col: Int, span: SpanInfo): Boolean {
            if (col + span.colSpan > columns) return false
            for (r in row until row + span.rowSpan) for (c in col until col + span.colSpan) {
                if (r < taken.size && taken[r][c]) return false
            }
            return true
        }
        for (position in 0 until state.itemCount) {
            // Clamping keeps every span inside the grid, so the search below always ends.
            val span = lookup(position).let { SpanInfo(it.colSpan.coerceIn(1, columns), it.rowSpan.coerceAtLeast(1)) }
            var row = 0
            var col = 0
            // Scans row by row, and rows past the table count as free; e.g. with 2 columns, spans
            // 2x1, 1x2, 1x1 and 1x1 land at (0,0), (1,0), (1,1) and (2,1).
            while (!free(row, col, span)) {
                if (++col >= columns) { col = 0; row++ }
            }
            while (taken.size < row + span.rowSpan) taken.add(BooleanArray(columns))
            for (r in row until row + span.rowSpan) for (c in col until col + span.colSpan) taken[r][c] = true
            val view: View = recycler.getViewForPosition(position)
            addView(view)
            val w = cellWidth * span.colSpan
            val h = cellHeight * span.rowSpan
            val insets = Rect()
            calculateItemDecorationsForChild(view, insets)
            // The insets come off the size, so the view plus its decorations fills the cell block.
            view.measure(View.MeasureSpec.makeMeasureSpec(w - insets.left - insets.right, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h - insets.top - insets.bottom, View.MeasureSpec.EXACTLY))
            val left = paddingLeft + col * cellWidth
            val top = paddingTop + row * cellHeight
            layoutDecorated(view, left, top, left + w, top + h)
        }
    }
}
