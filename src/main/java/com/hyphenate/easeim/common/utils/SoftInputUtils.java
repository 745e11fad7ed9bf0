/*
 * Gives a view input focus and asks the system to show the keyboard for it.
 */
package com.hyphenate.easeim.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class SoftInputUtils {

    /**
     * 让view获得焦点并弹出软键盘
     */
    public static void showSoftInput(View view, Context context) {
        // Both flags are needed for requestFocus to succeed on a view that is not focusable by
        // default.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a soft request that the system may decline.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
