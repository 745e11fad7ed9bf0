/*
 * Converts between dp and px using the display density, rounding to the nearest whole value.
 */
package com.sollerio.news.utils

import android.content.Context

object DensityUtil {
    /**
     * 将dp值转换为px值，保证尺寸大小不变
     */
    fun dip2px(context: Context, dpValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds: 10 dp at density 2.75 gives 27.5 + 0.5, which
        // truncates to 28 px.
        return (dpValue.toFloat() * scale + 0.5f).toInt()
    }

    /**
     * 将px值转换为dp值，保证尺寸大小不变
     */
    fun px2dip(context: Context, pxValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue.toFloat() / scale + 0.5f).toInt()
    }
}
