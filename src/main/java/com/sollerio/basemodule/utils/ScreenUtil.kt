/*
 * Converts between dp and pixels using the context's display density, reads the screen size from
 * the default display, and reads the status bar height from the platform's own dimension
 * resources.
 */
package com.sollerio.basemodule.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager

class ScreenUtil {
    companion object {
        /**
         * Looks up an "android" dimen by name and rescales its pixel size by system density over
         * context density, so equal densities leave it unchanged; 0 comes back if the resource is
         * missing.
         */
        private fun getInternalDimensionSize(context: Context, key: String): Int {
            var result = 0
            try {
                val resourceId = context.resources.getIdentifier(key, "dimen", "android")
                if (resourceId > 0)
                    result = Math.round(context.resources.getDimensionPixelSize(resourceId) * Resources.getSystem().displayMetrics.density / context.resources.displayMetrics.density)
            } catch (e: Resources.NotFoundException) {
            }
            return result
        }

        fun px2dp(context: Context, pxValue: Float): Int {
            var scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncation rounds to the nearest whole number: 75px at density 2
            // gives 37.5 + 0.5, so 38.
            return (pxValue / scale + 0.5f).toInt()
        }

        fun dp2px(context: Context, dpValue: Float): Int {
            var scale = context.resources.displayMetrics.density
            // 10dp at density 2.75 gives 27.5 + 0.5, so 28px.
            return (dpValue * scale + 0.5f).toInt()
        }

        fun getScreenWidth(context: Context): Int {
            var screenWidth = 0
            val metric = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metric)
            screenWidth = metric.widthPixels     // 屏幕宽度（像素）

            return screenWidth
        }

        fun getScreenHeight(context: Context): Int {
            var screenHeight = 0
            val metric = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metric)

            screenHeight = metric.heightPixels   // 屏幕高度（像素）
            return screenHeight
        }

        fun getStatusBarHeight(context: Context): Int {
            return getInternalDimensionSize(context, "status_bar_height")
        }
    }
}
