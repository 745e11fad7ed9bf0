/*
 * Makes a TextView that always reports itself as focused, so marquee scrolling keeps running even
 * when another view holds real focus.
 */
package com.sollerio.basemodule.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 始终处于焦点状态以保持跑马灯滚动的TextView
 */
@SuppressLint("AppCompatCustomView")
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Returning true on every call is what keeps the marquee animating.
     */
    override fun isFocused(): Boolean {
        return true
    }
}
