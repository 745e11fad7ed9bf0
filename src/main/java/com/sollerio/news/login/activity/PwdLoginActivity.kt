/*
 * Runs the password login screen. It fills the phone field from MyApp.userPhone and opens the
 * forgot-password screen and the two agreement web pages. The login button stays enabled only
 * while both fields hold text and the privacy box is checked. A press checks the phone format,
 * then observes LoginVm.getLoginPwd with the device's Android ID. A String result is shown as an
 * error toast, and any other value saves the phone and opens MainActivity. The activity watches
 * the phone field itself, and the password field has its own watcher.
 */
package com.sollerio.news.login.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.common.webview.X5WebviewActivity
import com.sollerio.basemodule.utils.PhoneUtil
import com.sollerio.news.MyApp
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivityPwdLoginBinding
import com.sollerio.news.login.vm.LoginVm
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.utils.PhoneFormatCheckUtils
import com.hyphenate.easeim.common.utils.ToastUtils

class PwdLoginActivity : CnoBaseActivity(), TextWatcher {

    companion object {
        /**
         * Passes no extras, so the phone prefill comes only from MyApp.userPhone.
         */
        fun startActivity(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, PwdLoginActivity::class.java))
        }
    }

    /**
     * Null until initView assigns it, which is why every access goes through safe calls.
     */
    private var databinding: ActivityPwdLoginBinding? = null

    override fun getLayoutId() = R.layout.activity_pwd_login

    override fun initView() {
        // The cast assumes the base class inflated getLayoutId()'s layout into viewDataBinding.
        databinding = viewDataBinding as ActivityPwdLoginBinding
        databinding?.btnBack?.setOnClickListener {
            onBackPressed()
        }
        val userPhone = MyApp.userPhone
        // Prefills with the phone saved by the last successful login() in this app process; an
        // empty value leaves the field untouched.
        if (!TextUtils.isEmpty(userPhone)) {
            databinding?.editPhone?.setText(userPhone)
        }
        databinding?.tvForgetPwd?.setOnClickListener {
            // Hands the typed phone to the forgot-password screen so the user does not retype it.
            var phone = databinding?.editPhone?.text.toString()
            ForgetPwdActivity.startActivity(this, phone)
        }
        databinding?.userTerms?.setOnClickListener {
            X5WebviewActivity.startActivity(
                this,
                "https://mobile.portal.example/service-protocol.html"
            )
        }
        databinding?.tvYinSi?.setOnClickListener {
            X5WebviewActivity.startActivity(
                this,
                "https://mobile.portal.example/priva-protocol.html"
            )
        }
        // The activity's own afterTextChanged re-evaluates the login button on every phone edit.
        databinding?.editPhone?.addTextChangedListener(this)
        databinding?.editPwd?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = s.toString()
                // Only warns and never truncates, so every edit while the trimmed text is longer
                // than 16 characters, deletions included (for example 18 down to 17), shows the
                // toast again.
                if (str.trim().length > 16) {
                    ToastUtils.showToast(resources.getString(R.string.txt_pwd_hint3))
                }
            }

            override fun afterTextChanged(s: Editable?) {
                isEnableSubmit()
            }
        })
        // The privacy checkbox is the third gate on the login button, so toggling it must re-run
        // the check.
        databinding?.privacyChecked?.setOnCheckedChangeListener { buttonView, isChecked ->
            isEnableSubmit()
        }
        databinding?.loginButton?.setOnClickListener {

            val phone = databinding?.editPhone?.text.toString()
            val pwd = databinding?.editPwd?.text.toString()
            login(phone, pwd)

        }
    }

    fun jumpToMain() {
        val intent = Intent(this, MainActivity::class.java)
        // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
        // removed, including this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun login(phone: String, pwd: String) {
        // The phone format is checked only here, not in isEnableSubmit, so the button can be
        // enabled with an invalid number.
        if (!PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            ToastUtils.showToast("请输入正确的手机号码")
        } else {
            showLoading("正在登录中")
            val android_id = PhoneUtil.getAndroidId(this)
            // The "LoginVm" key fetches one shared view model instance from this activity's store
            // on each press.
            val loginVm = ViewModelProvider(this).get("LoginVm", LoginVm::class.java)
            loginVm.getLoginPwd(phone, pwd, android_id).observe(this) {
                cancelLoading()
                // The result type decides the outcome: a String is an error message and anything
                // else is treated as success.
                if (it is String) {
                    ToastUtils.showToast(it)
                } else {
                    // Stored before navigating so the next visit to this screen prefills the
                    // phone.
                    MyApp.userPhone = phone
                    jumpToMain()
                }

            }
        }
    }

    private fun isEnableSubmit() {
        databinding?.loginButton?.let {
            val phone = databinding?.editPhone?.text.toString()
            val pwd = databinding?.editPwd?.text.toString()
            // For example, phone "1", password "a" and the box checked enables the button, while
            // an empty field or an unchecked box disables it.
            it.isEnabled = phone.length > 0 && pwd.length > 0 && databinding?.privacyChecked?.isChecked!!
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Reached only from the phone field, since the password field has its own watcher.
     */
    override fun afterTextChanged(s: Editable?) {
        isEnableSubmit()
    }
}
