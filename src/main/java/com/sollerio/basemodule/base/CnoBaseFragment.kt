/*
 * Base fragment that inflates getLayoutId without a binding, then in onViewCreated creates a
 * loading dialog and calls initView with the new view. The dialog lives with the view: it is
 * destroyed in onDestroyView and created again when the view is rebuilt.
 */
package com.sollerio.basemodule.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.sollerio.basemodule.R
import com.sollerio.basemodule.widget.ProgressLoadingDialog
import com.gyf.immersionbar.ImmersionBar

/**
 * @Package com.sollerio.basemodule.base
 * @Description: Fragment基类
 */
abstract class CnoBaseFragment : Fragment() {

    var viewDataBinding: ViewDataBinding? = null

    protected var mProgressLoadingDialog: ProgressLoadingDialog? = null


    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mProgressLoadingDialog = ProgressLoadingDialog.create(requireContext())
        initView(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * 各个子类可以根据情况复写此方法，以实现不同的底部导航栏颜色
     */
    open fun navigationBarColor(immersionBar: ImmersionBar): Int {
        // Default hook for subclasses: dark navigation icons on the given bar, and a white color
        // resource id as the result.
        immersionBar.navigationBarDarkIcon(true)
       return R.color.common_white
    }


    // 显示加载宽
    fun showLoading(text: String) {
        // This only guards against showing twice; unlike the activity version, it does not check
        // whether the host is finishing.
        if (!mProgressLoadingDialog!!.isShowing()) {
            mProgressLoadingDialog?.setLoadingText(text)
            mProgressLoadingDialog?.showLoading()
        }
    }

    // 取消弹出框
    fun cancelLoading() {
        mProgressLoadingDialog?.dismissLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mProgressLoadingDialog?.destroy()
    }

}
