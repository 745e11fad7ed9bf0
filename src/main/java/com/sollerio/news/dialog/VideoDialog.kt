/*
 * Shows a non-cancellable dialog whose cancel button dismisses it. setForcyUpdate stores the flag
 * and hides the cancel button and its divider when true. It must run after onCreate, for example
 * after show, because findViewById finds those views only once the content view is set.
 */
package com.sollerio.news.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.sollerio.news.R

class VideoDialog(context: Context) : Dialog(context, R.style.video_dialog_style) {
    var isForcUpdate = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_dialog_app)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
    }

    fun setForcyUpdate(isForcy: Boolean){
        this.isForcUpdate = isForcy

        if(isForcy){
            findViewById<Button>(R.id.btnCancel).visibility = View.GONE
            findViewById<View>(R.id.lineView2).visibility = View.GONE
        }else{
            findViewById<Button>(R.id.btnCancel).visibility = View.VISIBLE
            findViewById<View>(R.id.lineView2).visibility = View.VISIBLE
        }
    }
}
