/*
 * Shows a nickname editing dialog that limits input to MAX_WORD characters and passes a non-empty
 * nickname to the caller's listener. onCreate registers the dialog as the TextWatcher of etNick,
 * so afterTextChanged trims over-long input and updates the tvIndex counter while the user types.
 * The save button reads the text, hands it to mListener and dismisses the dialog. setEditNick
 * looks up etNick, so it should be called only after onCreate has set the content view.
 */
package com.sollerio.news.mine.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.sollerio.basemodule.widget.CnoEditText
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.hyphenate.easeim.common.utils.ToastUtils

class UpdateNickDialog(context: Context, listener: OnClickListener) : Dialog(
    context, R.style.AlertDialogStyle
), TextWatcher {
    private val mListener: OnClickListener
    private val MAX_WORD = 10
    /**
     * Built in onCreate from MAX_WORD and shown as a toast whenever afterTextChanged trims the
     * input. It stays empty until onCreate runs.
     */
    var maxWordHint = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update_nick)
        setCanceledOnTouchOutside(false)
        findViewById<CnoEditText>(R.id.etNick).addTextChangedListener(this)
        findViewById<CnoTextView>(R.id.btnSave).setOnClickListener {
            val nick = findViewById<CnoEditText>(R.id.etNick).text.toString()
            // Only empty text is rejected here, so a nickname made only of spaces still reaches
            // the listener.
            if (nick.isEmpty()) {
                ToastUtils.showToast(R.string.eidt_nick_hint)
                return@setOnClickListener
            }
            mListener.onClick(it, nick)
            dismiss()
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        maxWordHint = context.resources.getString(R.string.txt_nick_maxword_hint, MAX_WORD)
    }

    fun setEditNick(name: String) {
        findViewById<CnoEditText>(R.id.etNick).hint = name
    }

    interface OnClickListener {
        fun onClick(v: View, tag: String)
    }

    init {
        mListener = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Trimming calls setText, which fires this method again. On that second pass the length is at
     * most MAX_WORD, so only the else branch runs and the counter shows the trimmed length.
     */
    override fun afterTextChanged(s: Editable?) {
        val editable: Editable? = findViewById<CnoEditText>(R.id.etNick).text
        val len = editable.toString().length
        if (len > MAX_WORD) {
            // For example, with ten characters and the cursor at the end, typing an eleventh gives
            // len 11. The text is cut to its first 10 characters, the saved cursor end of 11 is
            // clamped to 10, and the counter shows "10/".
            val selEndIndex = Selection.getSelectionEnd(editable)
            val str = s.toString()
            //截取新字符串
            val newStr = str.substring(0, MAX_WORD)
            findViewById<CnoEditText>(R.id.etNick).setText(newStr)
            val newText: Editable? = findViewById<CnoEditText>(R.id.etNick).text
            val index = newText!!.length
            Selection.setSelection(
                newText as Spannable, if (selEndIndex > index) index
                else selEndIndex
            )
            findViewById<CnoTextView>(R.id.tvIndex).text = index.toString() + "/"
            ToastUtils.showToast(maxWordHint)
        } else {
            findViewById<CnoTextView>(R.id.tvIndex).text = len.toString() + "/"
        }
    }
}
