/*
 * Shows a bottom sheet fragment that, in onStart, sets the Material sheet container to
 * getDialogHeight (60% of display height by default) and gives it a transparent background. It
 * then sets the behaviour's peek height from getPeekHeight (70% of screen height by default).
 * Subclasses override these two hooks to change sizing.
 */
package com.sollerio.basemodule.widgets.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.sollerio.basemodule.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomDialogFragment : BottomSheetDialogFragment() {

  public override fun onStart() {
    super.onStart()
    val mcontext = requireContext()
    val dialogHeight = getDialogHeight(mcontext)
    if (dialog != null) {
      dialog!!.setCanceledOnTouchOutside(true)
    }
    // Throws if the dialog or its window is null. The cast below assumes the dialog is the
    // BottomSheetDialog that BottomSheetDialogFragment creates.
    dialog?.window!!.setGravity(Gravity.BOTTOM)
    val bottomSheetDialog = dialog as BottomSheetDialog
    val view = bottomSheetDialog.window!!.findViewById<View>(R.id.design_bottom_sheet)
    val layoutParams = view.layoutParams
    // On a 2000 px display this sets 1200 px with the default hook.
    layoutParams.height = dialogHeight
    view.layoutParams = layoutParams
    view.setBackgroundResource(R.color.transparent)
    // With the defaults on a 2000 px screen the peek height is 1400, which is above the 1200 px
    // sheet height.
    val behavior = BottomSheetBehavior.from(view)
    //弹窗的初始弹出高度
    behavior.peekHeight = getPeekHeight()
  }

  /**
   * 获取dialog的高度，默认是屏幕高度的0.6
   */
  open fun getDialogHeight(context: Context): Int {
    return (context.resources.displayMetrics.heightPixels * 0.6).toInt()
  }

  protected fun getScreenHeight(context: Context): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return windowManager.defaultDisplay.height
  }


  /**
   * 获取弹出dialog 的初始弹出高度
   * @return
   */
  open fun getPeekHeight(): Int {
    // Throws if the fragment is not attached to a context.
    return (getScreenHeight(context!!) * 0.7).toInt()
  }
}
