/*
 * createDotPanel clears the row, adds count padded ImageViews and stores the two drawables that
 * selectDot paints with. It then calls selectDot to show the start dot as selected.
 */
package com.prinotix.homeplus.custom.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.prinotix.homeplus.utils.dp2px

/**
 * A row of dots, one a page, the selected page's dot drawn with its own drawable.
 */
class DotIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var normal = 0
    private var selected = 0

    fun createDotPanel(count: Int, @DrawableRes normal: Int, @DrawableRes selected: Int, start: Int) {
        this.normal = normal
        this.selected = selected
        removeAllViews()
        repeat(count) {
            addView(ImageView(context).apply { setPadding(3.dp2px, 0, 3.dp2px, 0) })
        }
        selectDot(start)
    }

    fun selectDot(pos: Int) {
        // A pos outside the dots leaves every dot normal; e.g. 3 dots and pos 1 give normal,
        // selected, normal.
        for (i in 0 until childCount) (getChildAt(i) as ImageView).setImageResource(if (i == pos) selected else normal)
    }
}
