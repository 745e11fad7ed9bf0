/*
 * Shows a confirm dialog with a title and left and right buttons, each of which dismisses the
 * dialog and then calls the matching OnDialogClickListener method with the clicked view. The text
 * setters look up views from the layout set in onCreate, so callers must call them after show().
 */
package com.sollerio.news.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R

/**
 * 两个按钮的dialog
 */

class NormalDialog(context: Context, private val mListener: OnDialogClickListener) : Dialog(context, R.style.AlertDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_normal)
        setCanceledOnTouchOutside(false)

        // Dismissing first lets the callback open another dialog or finish the activity without
        // this one still showing.
        findViewById<CnoTextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
            mListener.onLeftClick(it)
        }

        findViewById<CnoTextView>(R.id.tvSubmit).setOnClickListener {
            dismiss()
            mListener.onRigthClick(it)
        }

        setCanceledOnTouchOutside(false)

    }

    fun setNorTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }

    fun setNorTitle(strRes: Int) {
        findViewById<TextView>(R.id.tvTitle).setText(strRes)
    }


    fun setRightText(text: String) {
        findViewById<CnoTextView>(R.id.tvSubmit).text = text
    }

    fun setLeftText(text: String) {
        findViewById<CnoTextView>(R.id.tvCancel).text = text
    }

    interface OnDialogClickListener {
        fun onLeftClick(v: View)
        fun onRigthClick(v: View)
    }
}
