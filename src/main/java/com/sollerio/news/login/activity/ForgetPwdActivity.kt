/*
 * Runs the SMS-code step for recovering or changing a password. The user enters a phone number,
 * which can be prefilled from the launch intent, and requests a code. initView sets the title by
 * login state and wires the fields and buttons. getCode asks LoginVm to send a code and starts a
 * 60-second countdown that locks the resend button. next checks the phone format, then checkCode
 * asks UserVm to verify the code. Any text change re-evaluates whether Next is enabled, and a
 * verified code hands off to SetPwdActivity before this screen closes.
 */
package com.sollerio.news.login.activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivityForgetPwdBinding
import com.sollerio.news.login.vm.LoginVm
import com.sollerio.news.mine.vm.UserVm
import com.sollerio.news.utils.PhoneFormatCheckUtils
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils

class ForgetPwdActivity : CnoBaseActivity(), TextWatcher {
    var databinding: ActivityForgetPwdBinding? = null
     var codeCountDownTimer: CodeCountDownTimer? = null


    override fun initView() {
        val chaceUserBean = UserManager.getChaceUserBean()
        // Logged-in users get a set-password or change-password title, depending on whether the
        // cached user already has a password; everyone else gets the forgot-password title. The !!
        // assumes a cached user exists whenever isLogin is true.
        if(UserManager.isLogin()){
            if(!chaceUserBean!!.isHasPwd()){
                setNarTitle("设置登录密码")
            }else{
                setNarTitle("修改登录密码")
            }
        }else{
            setNarTitle("忘记密码")
        }

        databinding = viewDataBinding as ActivityForgetPwdBinding
        val phone: String? = intent.getStringExtra(KEY_PHONE)
        databinding?.editPhone?.setText(phone)
        // Counts 60 000 ms in 1000 ms ticks; it is created once here and restarted on each code
        // request.
        codeCountDownTimer =CodeCountDownTimer(60 * 1000L)
        databinding?.editPhone?.addTextChangedListener(this)
        databinding?.editCode?.addTextChangedListener(this)

        databinding?.btnGetCode?.setOnClickListener {
            getCode()
        }

        databinding?.btnNext?.setOnClickListener {
            next()
        }
    }

    private fun getCode() {
        val phone = databinding?.editPhone?.text.toString()
        // Only emptiness is checked here, not the phone format that next enforces.
        if (phone.isEmpty()) {
            ToastUtils.showToast("请输入手机号码")
            return
        }
        // Any reply other than "success" is shown as a message. The countdown below starts right
        // after the request, whatever the reply.
        ViewModelProvider(this).get("LoginVm", LoginVm::class.java).sendCodeNwe(phone)
            .observe(this) {
                if (it != "success") {
                    ToastUtils.showToast(it)
                }
            }
        codeCountDownTimer?.start()

    }


    private fun next() {
        val phone = databinding?.editPhone?.text.toString()
        if (!PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            ToastUtils.showToast("请输入正确的手机号码")
            return
        }
        checkCode(
            databinding?.editCode?.text.toString(),
            phone
        )
    }

    private fun checkCode(code: String, phone: String) {
        showLoading("正在校验验证码")
        ViewModelProvider(this).get("UserVm", UserVm::class.java)
            .getCheckCode2(code, phone).observe(this) {
                cancelLoading()
                // The view model answers "true", "false" or an error text. On "true" the phone and
                // code go to the password screen, and this screen is backed out of so it is not
                // returned to.
                if (it == "true") {
                   SetPwdActivity.startActivity(this,phone,code, SetPwdActivity.PWD_CODE,true)
                    this.onBackPressed()
                } else if(it == "false"){
                    ToastUtils.showToast("请输入正确验证码")
                }else{
                    ToastUtils.showToast(it)
                }
            }
    }

    //检测 下一步 是否可用
    private fun isEnableNext() {
        val phone = databinding?.editPhone?.text.toString()
        val code = databinding?.editCode?.text.toString()
        // Both fields only need to be non-empty here; the phone format is checked when Next is
        // pressed.
        databinding?.btnNext?.isEnabled = (phone.isNotEmpty() && code.isNotEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from writing to the button after the activity is
        // destroyed.
        if (null != codeCountDownTimer) {
            codeCountDownTimer?.cancel()
            codeCountDownTimer = null
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_pwd
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        isEnableNext()
    }

    inner class CodeCountDownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture,1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59 600 ms left shows "59s".
            val sec = millisUntilFinished / 1000
            databinding?.btnGetCode?.text = "${sec}s"
            databinding?.btnGetCode?.isEnabled = false
        }

        override fun onFinish() {
            databinding?.btnGetCode?.setText(R.string.txt_reget_login_code)
            databinding?.btnGetCode?.isEnabled = true
        }
    }

    companion object {
        const val KEY_PHONE = "phone"
        fun startActivity(activity: AppCompatActivity, phone: String) {
            val intent = Intent(
                activity,
                ForgetPwdActivity::class.java
            )
            intent.putExtra(KEY_PHONE, phone)
            activity.startActivity(intent)
        }
    }
}
