/*
 * TextWatcher whose three callbacks default to doing nothing, so an implementer overrides only the
 * ones it needs.
 */
package com.sollerio.basemodule.widgets

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher的空实现，按需覆写
 */
interface DefaultTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
