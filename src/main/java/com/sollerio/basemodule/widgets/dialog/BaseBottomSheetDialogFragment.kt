/*
 * Provides an abstract bottom sheet base. Subclasses supply the layout through getLayoutRes and
 * wire up views in bindView, while public fields set before showing control outside cancel, dim
 * and height fraction. onCreateView inflates a root sized by heightPrecent, and onViewCreated
 * passes it to bindView. onStart posts setPeetHeight, which then sets peek height, dim and bottom
 * gravity. show stores the manager and adds the fragment with showNow under fragmentTag.
 */
package com.sollerio.basemodule.widgets.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 描述: 底部弹出的bottomSheetDialog基类
 * 带documentation的参数务必在子类进行传值,否则可能出现与你所需样式不一致的情况
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    var mFragmentManager: FragmentManager? = null
    // 最外层布局
    var mRootView: View? = null

    /**
     * 是否允许点击外部取消
     */
    var cancelOutside = true

    /**
     * 背景阴影
     */
    var dimAmount = DEFAULT_DIM

    /**
     * 高度占屏幕高度的比例
     */
    var heightPrecent = -1f

    /**
     * 显示时的tag
     */
    var fragmentTag = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * fragment加载后,设置顶部距离等属性
     */
    override fun onStart() {
        super.onStart()
        view?.apply {
            // Posted so it runs after layout, once the view has been attached inside the sheet
            // container that setPeetHeight reads as its parent.
            post { setPeetHeight() }
        }
    }

    /**
     * 布局加载
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // cancelOutside is read here, so changing it after the view is created has no effect.
        dialog?.apply {
            setCanceledOnTouchOutside(cancelOutside)
        }
        // For example, heightPrecent 0.5 on a 2000 px display gives a root height of 1000 px.
        mRootView = inflater.inflate(getLayoutRes(), container, false).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getScreenHeight(requireContext())
            )
        }
        return mRootView
    }

    /**
     * 视图加载完成
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // mRootView is the same view onCreateView returned.
        bindView(mRootView!!)
    }

    /**
     * 设置最大高度等信息
     */
    private fun setPeetHeight() {
        // The casts assume the parent uses CoordinatorLayout params with a BottomSheetBehavior;
        // otherwise they throw ClassCastException.
        val behavior = ((view?.parent as View).layoutParams as CoordinatorLayout.LayoutParams)
            .behavior as BottomSheetBehavior<View>
        val attributes = dialog?.window?.attributes
        // 按比例设置弹出高度
        if (heightPrecent > 0) {
            // Only a positive fraction changes the peek height, so the default -1 leaves the
            // library's peek. When set, peek equals the root height, so the sheet opens showing
            // the whole root.
            behavior.peekHeight = getScreenHeight(requireContext())
        }
        // 设置背景暗度
        attributes?.dimAmount = dimAmount
        // 底部显示
        attributes?.gravity = Gravity.BOTTOM
        // Throws if the dialog or window is gone by the time the posted call runs.
        dialog?.window!!.setAttributes(attributes)
    }

    /**
     * 显示dialog
     * @param fragmentManager fragment 管理器
     */
    fun show(fragmentManager: FragmentManager) {
        mFragmentManager = fragmentManager
        // The isAdded check stops a second show of the same instance while it is still attached;
        // showNow adds it at once, so a second call right after sees it.
        if (!isAdded) {
            showNow(fragmentManager, fragmentTag)
        }
    }

    /**
     * 获取按比例计算后的屏幕高度
     * @param context 上下文对象
     */
    private fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The display height is scaled by heightPrecent, for example 2000 × 0.6 = 1200 px.
        return (windowManager.defaultDisplay.height * heightPrecent).toInt()
    }

    /**
     * 设置布局资源
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int

    /**
     * 绑定view
     * @param v bindView对象
     */
    open fun bindView(v: View) {}

    companion object {
        /**
         * 默认背景阴影
         */
        private const val DEFAULT_DIM = 0.5f

        /**
         * 显示该fragment的tag
         */
        private const val TAG = "base_bottom_dialog"
    }
}
