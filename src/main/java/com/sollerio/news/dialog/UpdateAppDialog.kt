/*
 * Shows a non-cancellable app-update prompt with body text, a left cancel button and a right
 * update button, and has a Builder that collects these settings. Builder.create builds the dialog,
 * shows it, and only then calls the setters. The order matters because every setter finds its
 * views with findViewById, and those views exist only after onCreate has set the content view,
 * which show triggers. In forced mode the cancel button and its divider are hidden, so the right
 * button is the only way out. Its wrapped listener dismisses the dialog before forwarding the
 * click.
 */
package com.sollerio.news.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R

class UpdateAppDialog(context: Context) : Dialog(context,R.style.dialog_style) {

    var isForcUpdate = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update_app)
        // Turning off both back-key cancel and outside-touch cancel leaves the buttons as the only
        // way to close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
    }

    fun setContent(content: String){
        findViewById<CnoTextView>(R.id.tvUpdateInfo).text = content
    }

    fun setLeftText(text: String){
        findViewById<Button>(R.id.btnCancel).text = text
    }

    fun setRightText(text: String){
        findViewById<Button>(R.id.btnUpdate).text = text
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

    /**
     * A null listener clears the update button's handler, so tapping it then does nothing. A
     * non-null listener is wrapped so dismiss runs before the caller's onClick.
     */
    fun setRigthClickListener(listener: View.OnClickListener?){
        if (listener != null) {
            findViewById<Button>(R.id.btnUpdate).setOnClickListener {
                dismiss()
                listener.onClick(it)
            }
        } else {
            findViewById<Button>(R.id.btnUpdate).setOnClickListener(null)
        }
    }

   class Builder(context: Context) {
        var context: Context? = null
        var content = ""
        var leftText = ""
        var rightText = ""
        var isForcy = false
        var rightClickListener: View.OnClickListener? = null

       init {
            this.context = context
        }

       fun setContent(content: String): Builder {
            this.content = content
            return this
        }

       fun setLeftText(text: String): Builder {
            leftText = text
            return this
        }

       fun setRightText(text: String): Builder {
            rightText = text
            return this
        }

       fun setForcy(isForcy: Boolean): Builder {
           this.isForcy = isForcy
           return this
       }

       fun setRigthClickListener(listener: View.OnClickListener): Builder {
           rightClickListener = listener
           return this
       }

       /**
        * Returns null when context is null. An empty leftText or rightText leaves that button with
        * its label from the layout.
        */
       fun create(): UpdateAppDialog?{

           val dialog = context?.let {
               UpdateAppDialog(it)
           }

           dialog?.show()
           dialog?.setContent(content)
           if(leftText.isNotEmpty()){
               dialog?.setLeftText(leftText)
           }

           if(rightText.isNotEmpty()){
               dialog?.setRightText(rightText)
           }
           dialog?.setForcyUpdate(isForcy)
           dialog?.setRigthClickListener(rightClickListener)

           return dialog
       }

    }

}
