/*
 * Applies a Glide BitmapTransformation that cuts an image to a rectangle with four separately
 * sized corner radii, given in dp. The constructor converts each radius to pixels once. transform
 * paints the source through a BitmapShader along a rounded path onto a pooled bitmap. equals,
 * hashCode and the disk cache key let Glide tell instances apart.
 */
package com.sollerio.basemodule.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

/**
 * 圆角
 */
class RoundCorner(
    context: Context,
    leftTop: Float = 0f,
    rightTop: Float = 0f,
    rightBottom: Float = 0f,
    leftBottom: Float = 0f
) : BitmapTransformation() {

    /**
     * Built from the raw dp arguments in the order leftTop, rightTop, leftBottom, rightBottom, so
     * instances with equal dp values share a disk cache key.
     */
    private val ID = "com.example.kotlindiary.RoundCorner$leftTop$rightTop$leftBottom$rightBottom"

    private val leftTop = dip2px(context, leftTop).toFloat()
    private val rightTop = dip2px(context, rightTop).toFloat()
    private val leftBottom = dip2px(context, leftBottom).toFloat()
    private val rightBottom = dip2px(context, rightBottom).toFloat()

    /**
     * Adding 0.5 rounds positive values to the nearest pixel. For example, 8 dp at density 2.75
     * gives 8 × 2.75 + 0.5 = 22.5, which becomes 22.
     */
    fun dip2px(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        // The output matches the source size, and outWidth and outHeight are not used. Alpha is
        // enabled so pixels outside the rounded path stay transparent.
        val bitmap = pool[width, height, Bitmap.Config.ARGB_8888]
        bitmap.setHasAlpha(true)

        val canvas = Canvas(bitmap)

        val paint = Paint()
        paint.isAntiAlias = true
        // The path lies inside the bitmap bounds, so the shader maps source pixels one to one and
        // CLAMP never takes effect.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // addRoundRect reads four x,y pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left. Each corner gets equal x and y radii, so every corner is
        // circular.
        val radiusArr = floatArrayOf(
            leftTop, leftTop, rightTop, rightTop, rightBottom,
            rightBottom, leftBottom, leftBottom
        )
        val path = Path()
        path.addRoundRect(rectF, radiusArr, Path.Direction.CW)
        canvas.drawPath(path, paint)

        return bitmap
    }

    /**
     * Compares the pixel radii, which were computed with the same density rounding used for the
     * cache key values.
     */
    override fun equals(other: Any?): Boolean {
        return other is RoundCorner && leftTop == other.leftTop && rightTop == other.rightTop &&
                leftBottom == other.leftBottom && rightBottom == other.rightBottom
    }

    override fun hashCode(): Int {
        return (javaClass.name.hashCode() + java.lang.Float.floatToIntBits(leftTop)
                + java.lang.Float.floatToIntBits(rightTop)
                + java.lang.Float.floatToIntBits(leftBottom)
                + java.lang.Float.floatToIntBits(rightBottom))
    }

    private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }
}
