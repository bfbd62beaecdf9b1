package com.prinotix.homeplus.custom.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image in text, centred on the line and set [offsetPx] after the text before it.
 */
class CenteredImageSpan(drawable: Drawable, private val offsetPx: Int) : ImageSpan(drawable) {
    /**
     * The width grows by offsetPx, which keeps room for the gap before the image.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?) =
        super.getSize(paint, text, start, end, fm) + offsetPx

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.save()
        // The drawable is centred between top and bottom. E.g. top 0, bottom 40 and height 20 draw
        // it from 10.
        canvas.translate(x + offsetPx, (top + bottom - drawable.bounds.height()) / 2f)
        drawable.draw(canvas)
        canvas.restore()
    }
}
