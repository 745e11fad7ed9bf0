/*
 * Shows a single-line input dialog with a title, a hint and a given input type, and reports the
 * entered text through OnDialogClickListener when the save button is pressed. Views are wired in
 * onCreate, so setBtnText works only after the dialog has been shown.
 */
package com.sollerio.news.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R

/**
 *  用于 输入框的 dialog
 */

class EditDialog : Dialog {

    val title: String
    val hint: String
    val listener: OnDialogClickListener?
    val inputType: Int

    constructor(context: Context, title: String, hint: String, inputType: Int, listener: OnDialogClickListener?) : super(context, R.style.AlertDialogStyle) {
        this.title = title
        this.hint = hint
        this.listener = listener
        this.inputType = inputType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_edit)
        val tvTitle = findViewById<TextView>(com.scio.news.R.id.tvTitle)
        val etContent = findViewById<EditText>(R.id.editContent)
        val ivClose = findViewById<ImageView>(com.scio.news.R.id.ivClose)
        val btnSave = findViewById<TextView>(com.scio.news.R.id.btnSave)
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
        }

        etContent.hint = hint
        etContent.inputType = inputType

        ivClose.setOnClickListener { dismiss() }

        // The dialog does not dismiss itself on save; only the close icon does, so the listener
        // must dismiss it when it accepts the value.
        btnSave.setOnClickListener {
            var de: String = etContent.text.toString()
            if (TextUtils.isEmpty(de)) {
                // an empty input falls back to the hint unless the hint is only a prompt
                if (hint != "请输入分机号" && hint != "请输入邮箱") {
                    // For example, with hint 8001 and an empty field the listener receives 8001,
                    // but with either of the two prompt hints it receives the empty string.
                    de = hint
                }
            }
            listener?.onClick(this, de)
        }

        setCanceledOnTouchOutside(false)

    }

    fun setBtnText(text: String) {
        findViewById<CnoTextView>(R.id.btnSave).text = text
    }


    interface OnDialogClickListener {
        fun onClick(dialog: Dialog, any: Any?)
    }


}
