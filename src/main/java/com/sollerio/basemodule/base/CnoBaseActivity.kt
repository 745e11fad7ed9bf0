/*
 * Base activity that sets up each screen in a fixed order: light status bar, data-bound content
 * from getLayoutId, a loading dialog, a back button that finishes, floating-window registration,
 * then the subclass's initView. The header helpers look up optional ids and do nothing when the
 * layout lacks them. Resume and pause are forwarded to Umeng analytics, and onDestroy releases the
 * dialog and tells EasyFloat about the activity.
 */
package com.sollerio.basemodule.base

import android.annotation.TargetApi
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.sollerio.basemodule.R
import com.sollerio.basemodule.StatusBarUtil
import com.sollerio.basemodule.floatview.EasyFloat
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.basemodule.widget.ProgressLoadingDialog
import com.hyphenate.easeim.common.utils.NotificationUtil
import com.hyphenate.easeui.widget.EaseAlertDialog
import com.umeng.analytics.MobclickAgent

/**
 * @Package com.sollerio.basemodule.base
 * @Description: Activity基类
 */
abstract class CnoBaseActivity : AppCompatActivity() {

    //   布局id
    abstract fun getLayoutId(): Int

    // 初始化布局
    abstract fun initView()

//    后面使用databinding
    @get:JvmName("viewDataBindingOf")
    var viewDataBinding: ViewDataBinding? = null
    /**
     * The property getter is renamed on the JVM so this explicit getter can exist without a
     * signature clash; both return the same field, which stays null until onCreate.
     */
    fun getViewDataBinding() = viewDataBinding

    /**
     * Created in onCreate; showLoading dereferences it with !!, so the loading helpers must only
     * be called after onCreate has run.
     */
    protected var mProgressLoadingDialog: ProgressLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true)
        // Content must be set before the findViewById lookups below and before initView, because
        // the header views only exist once the layout is inflated.
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mProgressLoadingDialog = ProgressLoadingDialog.create(this)
        // Default back behaviour; setLeftClick and setLeftIconClick replace this listener, since a
        // view keeps only one click listener.
        findViewById<View>(R.id.iv_back)?.setOnClickListener {
            finish()
        }
        //加入悬浮窗黑名单
        EasyFloat.black(CnoBaseActivity::class.java)
        EasyFloat.black(this)
        // Called last so subclasses can rely on the binding, the dialog and the default back
        // handler already being in place.
        initView()
    }

    fun setNarTitle(title: String) {
        val header = findViewById<TextView>(R.id.header_title)
        header?.text = title
    }

    fun setNarTitle(titleId: Int) {
        val header = findViewById<TextView>(R.id.header_title)
        header?.setText(titleId)
    }

    fun setLeftClick(block: (View) -> Unit) {
        findViewById<View>(R.id.iv_back)?.setOnClickListener { block(it) }
    }

    fun setLeftIconClick(@DrawableRes icon: Int, block: (View) -> Unit) {
        findViewById<ImageView>(R.id.iv_back)?.run {
            setImageResource(icon)
            setOnClickListener { block(it) }
        }
    }

    fun setRightTitleClick(@StringRes rightTitle: Int, block: (View) -> Unit) {
        findViewById<TextView>(R.id.right_title)?.run {
            setText(rightTitle)
            this.visibility = View.VISIBLE
            setOnClickListener { block(it) }
        }
    }

    fun setRightTitleImgClick(
        @StringRes rightTxtRes: Int,
        @ColorInt rightTxtColorRes: Int,
        @DrawableRes icon: Int,
        block: (View) -> Unit
    ) {
        findViewById<TextView>(R.id.right_title)?.run {
            setText(rightTxtRes)
            setTextColor(rightTxtColorRes)
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this@CnoBaseActivity, icon),
                null,
                null,
                null
            )
            compoundDrawablePadding = ScreenUtil.dp2px(this@CnoBaseActivity, 8f)
            this.visibility = View.VISIBLE
            setOnClickListener { block(it) }
        }
    }

    fun setRightImgClick(@DrawableRes rightRes: Int, block: (View) -> Unit) {
        findViewById<ImageView>(R.id.right_img)?.run {
            setImageResource(rightRes)
            this.visibility = View.VISIBLE
            setOnClickListener { block(it) }
        }
    }


    // 显示加载宽
    fun showLoading(text: String) {
        // Shows only when the dialog is not already up and the activity is not finishing; calling
        // showLoading("Saving") while "Loading" is showing leaves the text "Loading".
        if (mProgressLoadingDialog!!.isShowing() === false && !isFinishing) {
            mProgressLoadingDialog?.setLoadingText(text)
            mProgressLoadingDialog?.showLoading()
        }
    }

    // 取消弹出框
    fun cancelLoading() {
        // Dismissal is skipped once the activity is finishing, leaving cleanup to destroy() in
        // onDestroy.
        if (!isFinishing)
            mProgressLoadingDialog?.dismissLoading()
    }

    override fun onResume() {
        super.onResume()
        // Umeng tracks session time per activity, so this call must be matched by onPause below.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mProgressLoadingDialog?.destroy()
        EasyFloat.removeActivity(this)
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    open fun hideSystemUI() {
        //隐藏虚拟按键，并且全屏
        val decorView: View = window.decorView
        // IMMERSIVE keeps the status and navigation bars hidden until the user swipes from the
        // edge. The LAYOUT flags let content draw behind the bars.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    /**
     * Only a confirmed choice calls NotificationUtil.goNotifiSett, and the bundle argument is
     * ignored; the empty title is also hidden, and the buttons are styled after show().
     */
    fun showGoSetDialog(text: String) {
        val dialog = EaseAlertDialog(this, "", text, null, EaseAlertDialog.AlertDialogUser { confirmed, bundle ->
            if (confirmed) {
                NotificationUtil.goNotifiSett(this,0)
            }
        }, true)
        dialog.show()
        dialog.showTitle(false)
        dialog.setCancelBgNotColor()
        dialog.setOkBgNotColor("去设置", Color.parseColor("#D21600"))
    }
}
