/*
 * A Glide bitmap transformation that paints the source, at its own size, into a pooled bitmap
 * through a path rounded only at the chosen corners. It puts radius and corners in the cache key,
 * so each rounding is cached apart.
 */
package com.prinotix.homeplus.custom.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Rounds only the [corners] of an image, by [radius] pixels. */
class SpecificRoundedCorners(private val radius: Int, private val corners: Set<Corners>) : BitmapTransformation() {
    enum class Corners { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val r = radius.toFloat()
        // Two equal radii (x, y) per corner, in enum order; e.g. radius 8 with only TOP_LEFT gives
        // 8,8,0,0,0,0,0,0.
        val radii = Corners.values().flatMap { if (it in corners) listOf(r, r) else listOf(0f, 0f) }
        // Path radii go clockwise from the top left: top left, top right, bottom right, bottom left.
        val order = floatArrayOf(radii[0], radii[1], radii[2], radii[3], radii[6], radii[7], radii[4], radii[5])
        val path = Path().apply { addRoundRect(RectF(0f, 0f, result.width.toFloat(), result.height.toFloat()), order, Path.Direction.CW) }
        // The clamped bitmap shader fills the path with the source pixels at the same coordinates,
        // so nothing is scaled.
        Canvas(result).drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) })
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("SpecificRoundedCorners$radius$corners".toByteArray())
    }
}
