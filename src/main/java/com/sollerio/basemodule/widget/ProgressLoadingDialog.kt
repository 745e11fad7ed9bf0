/*
 * Builds a loading dialog that cannot be cancelled, sits centred and leaves the screen behind it
 * undimmed. The constructor is private, so create() is the only way to get one. Callers may set
 * text with setLoadingText, then toggle the dialog with showLoading and dismissLoading, which just
 * call Dialog show and dismiss.
 */
package com.sollerio.basemodule.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.sollerio.basemodule.R

/**
 * 用以显示请求提交中的加载对话框
 */
class ProgressLoadingDialog
/**
 * The context!! throws if a null context arrives here; create always passes a non-null one.
 */
private constructor(context: Context?, themeResId: Int) : Dialog(context!!, themeResId) {

    private var mTvloadingText: TextView? = null

    /**
     * 可自定义加载文本
     * @param content 文本
     */
    fun setLoadingText(content: String) {
        // The view is looked up on first use and cached, so setContentView must already have run,
        // as create does. If the layout lacks this id the field stays null and the safe calls
        // below do nothing.
        if (mTvloadingText == null) mTvloadingText = findViewById(R.id.mTvloadingText)
        mTvloadingText?.visibility = View.VISIBLE
        mTvloadingText?.text = content
    }

    fun showLoading() {
        super.show()
    }


    fun dismissLoading() {
        super.dismiss()
    }


    fun destroy() {

    }

    companion object {
        /**
         * 创建一个加载对话框
         * @param context 一般调用该方法所在的context即可
         */
        @JvmStatic
        fun create(context: Context): ProgressLoadingDialog {
            val progressDialog = ProgressLoadingDialog(
                context,
                R.style.AlertDialogStyle
            )
            progressDialog.setContentView(R.layout.progress_dialog)
            progressDialog.setCancelable(false)
            progressDialog.setCanceledOnTouchOutside(false)
            // Each window step is guarded separately, so a dialog without a window still comes
            // back, just without centring or the dim change.
            var params: WindowManager.LayoutParams? = null
            if (progressDialog.getWindow() != null) {
                params = progressDialog.getWindow()!!.attributes
            }
            if (params != null) {
                params.gravity = Gravity.CENTER
            }
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow()!!.attributes = params
            }
            if (progressDialog.getWindow() != null) {
                // Clearing the dim flag keeps whatever is behind the dialog fully visible.
                progressDialog.getWindow()!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            return progressDialog
        }
    }
}
