/*
 * Adapts TextWatcher to one callback. On each text change it passes the current text to block,
 * trimmed, or an empty string when the text is null. The before and after hooks do nothing.
 */
package com.sollerio.basemodule.utils

import android.text.Editable
import android.text.TextWatcher

class SimpleTextWatcher(var block: (String) -> Unit) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        block.invoke(s?.toString()?.trim() ?: "")
    }

}
