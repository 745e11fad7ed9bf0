/*
 * ViewPager whose touch handlers swallow IllegalArgumentException. A multi-touch pointer index
 * error therefore drops that one event instead of crashing.
 */
package com.sollerio.basemodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 修复多指触摸时ViewPager抛出的 pointerIndex out of range
 */
class ViewPagerFixed @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Returning false reports the event as not consumed.
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Returning false lets the child keep the gesture instead of the pager taking it over.
            false
        }
    }
}
