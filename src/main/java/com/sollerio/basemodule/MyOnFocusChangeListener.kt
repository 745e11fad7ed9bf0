/*
 * Turns raw focus callbacks into gain and loss hooks that fire only when the state really changes,
 * using isFocus to remember the previous state.
 */
package com.sollerio.basemodule

import android.view.View

abstract class MyOnFocusChangeListener : View.OnFocusChangeListener {
    var isFocus =false

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus && isFocus){
            //失去焦点
            onFocusChangeFailed()
        }else if (hasFocus && !isFocus){
            //获取焦点
            onFocusChangeSuccess()
        }
        isFocus=hasFocus
    }
    open fun onFocusChangeSuccess(){

    }
    open fun onFocusChangeFailed(){

    }
}
