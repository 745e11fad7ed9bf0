/*
 * Sets or resets a password for the phone and verification code passed in the intent extras.
 * Submit first requires the two password fields to match exactly. The isForgetPwd extra then
 * chooses forgetPwd, which finishes back to the previous screen, or modifyPwd, which goes to
 * MainActivity. On a literal "success" result both paths mark the cached user as having a password
 * and save it under "user" when logged in, then leave after 500 ms. Any other result is shown as a
 * toast. The activity is the TextWatcher for both fields and keeps the submit button enabled only
 * while both fields hold text.
 */
package com.sollerio.news.login.activity

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivitySetPwdBinding
import com.sollerio.news.login.vm.LoginVm
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.utils.UserManager
import com.google.gson.Gson
import com.hyphenate.easeim.common.utils.ToastUtils

/**
 * 设置密码
 */
class SetPwdActivity : CnoBaseActivity(), TextWatcher {

    companion object {
        /**
         * Intent extra keys written by startActivity and read back in initView.
         */
        const val KEY_PHONE = "phone"
        const val KEY_CODE = "code"
        const val KEY_UPDATE_PWD_TYPE = "updatePwdType"
        const val KEY_IS_FORGET_PWD = "forgetPwd"

        /**
         * Used as the default updatePwdType when the extra is missing; modifyPwd passes the value
         * through unchanged.
         */
        const val PWD_CODE = 1

        const val PWD_SET = 2
        fun startActivity(
            activity: AppCompatActivity,
            phone: String,
            code: String,
            updatePwdType: Int,
            isForgetPwd: Boolean
        ) {
            val intent = Intent(activity, SetPwdActivity::class.java)
            intent.putExtra(KEY_PHONE, phone)
            intent.putExtra(KEY_CODE, code)
            intent.putExtra(KEY_UPDATE_PWD_TYPE, updatePwdType)
            intent.putExtra(KEY_IS_FORGET_PWD, isForgetPwd)
            // Each extra is required in practice, because initView force-unwraps phone and code
            // when submit is pressed.
            activity.startActivity(intent)
        }
    }

    var dataBinding: ActivitySetPwdBinding? = null

    override fun getLayoutId() = R.layout.activity_set_pwd

    override fun initView() {
        // A logged-in user whose cached bean has isHasPwd false, or any logged-out user, gets the
        // "set" title; a logged-in user with a password gets the "modify" title.
        val userBean = UserManager.getChaceUserBean()
        if (UserManager.isLogin()){
            if (userBean!!.isHasPwd.not()){
                setNarTitle("设置登录密码")
            }else{
                setNarTitle("修改登录密码")
            }
        }else{
            setNarTitle("设置登录密码")
        }
        // The left button leads to MainActivity rather than back to the previous screen.
        setLeftClick {
            jumpToMain()
        }
        dataBinding = viewDataBinding as ActivitySetPwdBinding
        // Both fields share this watcher, so an edit in either one re-evaluates submit and runs
        // the length warning.
        dataBinding?.editPwd?.addTextChangedListener(this)
        dataBinding?.editAginPwd?.addTextChangedListener(this)
        val phone = intent.getStringExtra(KEY_PHONE)
        val code = intent.getStringExtra(KEY_CODE)
        val updatePwdType = intent.getIntExtra(KEY_UPDATE_PWD_TYPE, PWD_CODE)
        val isForgetPwd = intent.getBooleanExtra(KEY_IS_FORGET_PWD, false)
        dataBinding?.btnSubmit?.setOnClickListener {
            val pwd = dataBinding?.editPwd?.text.toString()
            val againPwd = dataBinding?.editAginPwd?.text.toString()
            // An exact comparison with no trimming, so "abc " and "abc" count as different.
            if (pwd != againPwd) {
                ToastUtils.showToast("两次输入密码不一致")
                return@setOnClickListener
            }
            if (isForgetPwd) {
                forgetPwd(pwd, phone!!, code!!)
            } else {
                modifyPwd(pwd, phone!!, updatePwdType, code!!)
            }
        }
    }

    private fun modifyPwd(
        pwd: String,
        phone: String,
        updatePwdType: Int,
        code: String
    ) {
        showLoading("正在设置中")
        val loginVm = ViewModelProvider(this).get("LoginVm", LoginVm::class.java)
        // Both view model calls get an empty string as their second argument; this one also
        // carries updatePwdType and uses a safe call on the returned LiveData.
        loginVm.setModifyPwd(pwd, "", phone, updatePwdType, code)?.observe(this) {
            cancelLoading()
            if (it == "success") {
                ToastUtils.showToast("设置成功")
                val bean= UserManager.getChaceUserBean()
                // Updating the cached bean to isHasPwd true means the next visit shows the
                // "modify" title.
                if (UserManager.isLogin()){
                    bean!!.isHasPwd = true
                    val gson= Gson()
                    val jsonString = gson.toJson(bean)
                    ShareprefManager.saveData("user",jsonString,this)
                }
                // Waits 500 ms after the toast, then opens MainActivity with CLEAR_TOP.
                Handler().postDelayed({
                    jumpToMain()
                }, 500)
            } else {
                ToastUtils.showToast(it as String)

            }
        }
    }

    /**
     * 忘记密码
     */
    private fun forgetPwd(pwd: String, phone: String, code: String) {
        showLoading("正在修改中")
        val loginVm = ViewModelProvider(this).get("LoginVm", LoginVm::class.java)
        loginVm.getForgetPwd(pwd, "", phone, code).observe(this) {
            cancelLoading()
            if (it == "success") {
                ToastUtils.showToast("修改成功")
                val bean= UserManager.getChaceUserBean()
                if (UserManager.isLogin()){
                    bean!!.isHasPwd = true
                    val gson= Gson()
                    val jsonString = gson.toJson(bean)
                    ShareprefManager.saveData("user",jsonString,this)
                }
                // Unlike modifyPwd, this path finishes and returns to whichever screen opened it.
                Handler().postDelayed({
                    finish()
                }, 500)
            } else {
                ToastUtils.showToast(it as String)
            }
        }
    }

    private fun isEnableSubmit() {
        dataBinding?.btnSubmit?.let {
            val pwd = dataBinding?.editPwd?.text.toString()
            val againPwd = dataBinding?.editAginPwd?.text.toString()
            // Checks only that both fields hold text; matching is checked on press, and the
            // 16-character limit only produces a warning.
            it.isEnabled = pwd.length > 0 && againPwd.length > 0
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val str = s.toString()
        // For example, a 17-character entry in either field shows the hint toast on each edit but
        // stays in the field.
        if (str.trim().length > 16) {
            ToastUtils.showToast(resources.getString(R.string.txt_pwd_hint3))
        }
    }

    override fun afterTextChanged(s: Editable?) {
        isEnableSubmit()
    }

    fun jumpToMain() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP removes the activities above an existing MainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
}
