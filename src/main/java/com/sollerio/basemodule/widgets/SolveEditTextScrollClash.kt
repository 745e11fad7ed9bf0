/*
 * Touch listener to attach to a multi-line EditText inside a scrolling parent. While the text can
 * scroll, it asks the parent not to intercept, and it lifts that request on ACTION_UP or
 * ACTION_CANCEL. It always returns false, so the EditText still handles the event itself.
 */
package com.sollerio.basemodule.widgets

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * 解决多行输入框在ScrollView中的滑动冲突：输入框能滚动时不让父布局拦截
 */
class SolveEditTextScrollClash(private val editText: EditText) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (view === editText && canVerticalScroll(editText)) {
            view.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    private fun canVerticalScroll(editText: EditText): Boolean {
        val scrollY = editText.scrollY
        // Before the text is laid out there is no Layout, so nothing counts as scrollable.
        val scrollRange = editText.layout?.height ?: return false
        val scrollExtent = editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom
        val scrollDifference = scrollRange - scrollExtent
        if (scrollDifference == 0) {
            return false
        }
        // Content 600px tall in a 260px viewport gives 340, so scrollY 0 passes, as 0 < 339.
        // Shorter content gives a negative difference, and then only scrollY above 0 passes.
        return scrollY > 0 || scrollY < scrollDifference - 1
    }
}
