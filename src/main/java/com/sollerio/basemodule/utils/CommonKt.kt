/*
 * Adds TextView and View extensions that set text only for non-null values, read text trimmed or
 * as a number, and replace click handling with a no-op. It also adds a Spinner hook that lets
 * picking the current item again fire a selection.
 */
@file:JvmName("CommonKt")

package com.sollerio.basemodule.utils

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import java.lang.reflect.Field

fun TextView.setContent(text: String?) {
    if (text != null) {
        this.setText(text)
    }
}

fun TextView.setContentColor(color: Int?) {
    if (color != null) {
        // color is a color resource id resolved through the view's resources, not a raw ARGB
        // value.
        this.setTextColor(resources.getColor(color))
    }
}


fun View.clearClickEvent() {
    setOnClickListener { }
}

fun TextView.setContent(text: Int?) {
    if (text != null) {
        this.setText(text.toString())
    }
}

fun TextView.setContent(text: Float?) {
    if (text != null) {
        this.setText(text.toString())
    }
}

fun TextView.isEmpty(): Boolean {
    val text = this.text.toString()
    return text.trim().isEmpty()
}

fun TextView.isNotEmpty(): Boolean {
    val text = this.text.toString()
    return text.trim().isNotEmpty()
}

fun TextView.getTrimText(): String {
    val text = this.text.toString()
    return text.trim()
}

/**
 * 去掉首尾空格的文本(以参数传入控件)
 */
@JvmName("getTrimTextOf")
fun getTrimText(textView: TextView): String = textView.getTrimText()

/**
 * Blank or unparsable text gives 0.0: for example, " 3.5 " gives 3.5 and "abc" gives 0.0.
 */
fun TextView.getDoubleNumber() : Double {
    val text = this.text.toString()
    if (text.trim() == "") {
        return 0.0
    }
    return try {
        text.trim().toDouble()
    } catch (e: Exception) {
        0.0
    }

}

// Resets the spinner's remembered selection so choosing the same item again still fires a selection event.
fun Spinner.setRepaitClick() {

    setOnTouchListener { view, event ->

        try {
            val field: Field = AdapterView::class.java.getDeclaredField("mOldSelectedPosition")
            field.setAccessible(true)
            field.setInt(
                view,
                AdapterView.INVALID_POSITION
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown
        // normally.
        false
    }
}
