/*
 * Hosts the login flow in a single container, starting with the login fragment. When a new phone
 * must be bound, it swaps in a SendCaptchaFragment tagged "bind_phone". The hardware back key is
 * intercepted: while the bind-phone fragment is attached, back returns to the kept login fragment;
 * otherwise back closes the activity.
 */
package com.sollerio.news.login.activity

import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.sollerio.basemodule.StatusBarUtil
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.login.fragments.LoginFragment
import com.sollerio.news.login.fragments.SendCaptchaFragment
import com.sollerio.news.main.activity.MainActivity

/**
 * 登录页面
 */
class LoginActivity : CnoBaseActivity() {
    var loginFragment : LoginFragment? = null

    /**
     * 跳转到主页面
     */
    fun jumpToMain() {
        val intent = Intent(this, MainActivity::class.java)
        // With CLEAR_TOP, if MainActivity is already in the task, it is brought forward and the
        // activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * 绑定新手机号
     */
    fun bindNewPhone(telephone: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, SendCaptchaFragment.newInstance(telephone),"bind_phone")
            .commit()
    }

    override fun initView() {
        StatusBarUtil.setStatusBarColor(this,Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true)
        // This button goes through onBackPressed, not onKeyDown, so the return-to-login swap below
        // does not apply to it.
        findViewById<FrameLayout>(R.id.btnBack).setOnClickListener {
            this.onBackPressed()
        }
        // Kept in a field so initSendCaptcha can put the same instance back; initSendCaptcha
        // depends on this having run first.
        loginFragment = LoginFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, loginFragment!!)
            .commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity_account
    }

    //重写返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isChangePasswordFragment()) {
                finish()
            } else {
                initSendCaptcha()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    //跳转
    private fun initSendCaptcha() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, loginFragment!!)
            .commit()
    }

    private fun isChangePasswordFragment(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag("bind_phone")
        // True when no "bind_phone" fragment is attached, in which case the back key finishes the
        // activity instead of swapping fragments.
        return fragment == null || !fragment.isAdded
    }

    companion object {
        fun startActivity(activity: AppCompatActivity) {
            val intent = Intent(activity, LoginActivity::class.java)
            activity.startActivity(intent)
        }
    }

}
