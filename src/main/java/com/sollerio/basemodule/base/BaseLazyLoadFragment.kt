package com.sollerio.basemodule.base

import android.os.Bundle
import android.view.View

/**
 * 懒加载Fragment：第一次对用户可见时回调onFragmentFirst()
 */
abstract class BaseLazyLoadFragment : CnoBaseFragment() {

    private var isFirstVisible = true

    override fun initView(view: View) {
    }

    /**
     * initViews() runs after initView(view), so a subclass's initView (BaseListFragment's list and
     * refresh layout) is set up before it
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * 子类在此初始化布局
     */
    open fun initViews() {
    }

    /**
     * 第一次可见时调用，只调用一次
     */
    open fun onFragmentFirst() {
    }

    override fun onResume() {
        super.onResume()
        checkFirstVisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed) {
            checkFirstVisible()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) {
            checkFirstVisible()
        }
    }

    private fun checkFirstVisible() {
        if (isFirstVisible && userVisibleHint && !isHidden && view != null) {
            isFirstVisible = false
            onFragmentFirst()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstVisible = true
    }
}
