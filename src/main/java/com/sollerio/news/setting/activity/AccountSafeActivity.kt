/*
 * Account-security screen that sends the password row to the login, password-update or
 * forgot-password flow depending on the cached user, and runs account cancellation behind a
 * confirmation dialog. Cancellation is two chained LiveData calls on the activity-scoped LoginVm:
 * accountCancel first, then logout once the first call reports "success". onResume relabels the
 * password row each time the screen becomes visible, so coming back from a password flow shows the
 * current state.
 */
package com.sollerio.news.setting.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.dialog.NormalDialog
import com.sollerio.news.login.activity.ForgetPwdActivity
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.login.activity.UpdatePwdActivity
import com.sollerio.news.login.vm.LoginVm
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils

class AccountSafeActivity :CnoBaseActivity() {

    companion object {
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, AccountSafeActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_account_safe

    override fun initView() {

        setNarTitle(R.string.txt_account_safe)

        val mUpdateLoginPwdView = findViewById<FrameLayout>(R.id.updateLoginPwdView)
        mUpdateLoginPwdView.setOnClickListener {
            var userBean = UserManager.getChaceUserBean()
            // Login is checked before hasPwd is read, so a logged-out user goes to LoginActivity
            // without touching the cached bean's fields.
            if(!UserManager.isLogin()){
                LoginActivity.startActivity(this@AccountSafeActivity)
                return@setOnClickListener
            }
            // Users who already have a password go to the update screen; users without one are
            // sent to ForgetPwdActivity with the cached phone number instead.
            if(userBean?.hasPwd!!){
                UpdatePwdActivity.startActivity(this@AccountSafeActivity)
            }else{
                ForgetPwdActivity.startActivity(this@AccountSafeActivity,userBean?.phone!!)
            }
        }

        //注销账号
        val mLogoutView = findViewById<FrameLayout>(R.id.logoutView)
        mLogoutView.setOnClickListener {
            // Only the right-button callback starts cancellation; the left callback does nothing.
            NormalDialog(this, object : NormalDialog.OnDialogClickListener {
                override fun onLeftClick(v: View) {
                }

                override fun onRigthClick(v: View) {
                    logoutAccount()
                }

            }).run { show();setNorTitle("是否要注销此账号") }
        }

    }

    /**
     * ViewModelProvider returns the same LoginVm instance for this activity on every call, so
     * logoutAccount and logout share one view model. Only the exact string "success" moves on to
     * logout; any other String is shown as a toast, and non-String values are ignored.
     */
    fun logoutAccount() {
        val loginViewModel = ViewModelProvider(this@AccountSafeActivity).get(LoginVm::class.java)
        loginViewModel.accountCancel().observe(this@AccountSafeActivity){
            if(it == "success"){
                logout()
            }else if(it is String){
                ToastUtils.showToast(it)
            }

        }
    }

    private fun logout() {
        val loginViewModel = ViewModelProvider(this@AccountSafeActivity).get(LoginVm::class.java)
        // Any emission from logout closes the screen, whatever its value.
        loginViewModel.logout().observe(this@AccountSafeActivity){
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        val userBean = UserManager.getChaceUserBean()
        // The label is only refreshed while logged in; otherwise it keeps its last text. For
        // example, hasPwd false shows "设置登录密码" and true shows "修改登录密码".
        if(UserManager.isLogin()){
            val mSettingPwd = findViewById<CnoTextView>(R.id.tvSettingPwd)
            mSettingPwd.text = if(!userBean?.hasPwd!!) "设置登录密码" else "修改登录密码"
        }
    }

}
