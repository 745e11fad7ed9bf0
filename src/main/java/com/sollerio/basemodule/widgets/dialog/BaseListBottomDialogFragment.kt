/*
 * Builds a bottom sheet list on BaseBottomDialogFragment sizing. onCreateView inflates one of two
 * list layouts and inserts any header from setHeader at the top of ll_content. It then asks
 * subclasses for the RecyclerView layout manager and adapter.
 */
package com.sollerio.basemodule.widgets.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.sollerio.basemodule.R

abstract class BaseListBottomDialogFragment : BaseBottomDialogFragment() {

    /**
     * 头部布局
     */
    var headView: View? = null

    /**
     * 界面加载
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        // Both candidate layouts must contain ll_content and recyclerView, or these casts throw.
        val llContent = view.findViewById<View>(R.id.ll_content) as LinearLayout
        headView = setHeader(llContent)
        if (headView != null) {
            // Index 0 places the header above the list, using the header's own layout params.
            llContent.addView(headView, 0, headView!!.layoutParams)
        }
        val recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = getLayoutManager(recyclerView)
        recyclerView.adapter = getAdapter(recyclerView)
        return view
    }

    /**
     * canHeadScroll is final and returns false, so the unscroll layout is chosen unless this
     * method is overridden.
     */
    open fun getLayoutId() =
            if (canHeadScroll()) R.layout.dialog_base_bottom_list_scroll else R.layout.dialog_base_bottom_list_unscroll


    /**
     * 头部是否随列表滑动
     */
    protected fun canHeadScroll(): Boolean {
        return false
    }

    /**
     * 设置头部布局样式
     * @param container 容器
     * @return 返回头部对象,如果为空表示没有头部
     */
    open fun setHeader(container: ViewGroup): View? {
        // Returning null means no header is added.
        return null
    }

    /**
     * 获取rv布局的layoutManager
     * @param recyclerView rv
     * @return viewManager
     */
    protected abstract fun getLayoutManager(recyclerView: RecyclerView): RecyclerView.LayoutManager

    /**
     * 适配器
     * @param recyclerView
     * @return adapter
     */
    protected abstract fun getAdapter(recyclerView: RecyclerView): RecyclerView.Adapter<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 设置PeekHeight的大小
     */
    override fun getPeekHeight(): Int {
        // Keeps the base value of 70% of screen height.
        return super.getPeekHeight()

    }
}
