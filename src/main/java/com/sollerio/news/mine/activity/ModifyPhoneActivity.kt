/*
 * First step of changing the phone number. It shows the cached user's current phone, sends a code
 * to it with a 60-second resend lockout, and checks the typed code through UserVm. On "success" it
 * opens NewPhoneActivity with request 1025. If that screen returns RESULT_OK, this one passes
 * RESULT_OK on and finishes. Both buttons go through Click, and the countdown lives in the shared
 * CountDownManager singleton, so its callback is cleared in onDestroy.
 */
package com.sollerio.news.mine.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.widget.CnoEditText
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.login.vm.LoginVm
import com.sollerio.news.mine.vm.UserVm
import com.sollerio.news.utils.CountDownManager
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils

/**
 * 个人中心修改手机号页面
 * */
class ModifyPhoneActivity : CnoBaseActivity() {
    /**
     * Cached user read in initView. Click dereferences it with !!, so it must be non-null before
     * either button is used.
     */
    var user: UserBean? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_modify_phone
    }

    override fun initView() {
        setNarTitle(title.toString())
        // The code button starts selected and enabled; Click and onComplete toggle these two
        // states.
        findViewById<CnoTextView>(R.id.code).isSelected = true
        findViewById<CnoTextView>(R.id.code).isEnabled = true
        user = UserManager.getChaceUserBean()
        findViewById<CnoTextView>(R.id.phone).text = user?.phone
        findViewById<CnoEditText>(R.id.inputcode).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The confirm button (id logout) is shown only for input longer than 3 characters:
            // "123" hides it, "1234" shows it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().length > 3) {
                    findViewById<Button>(R.id.logout).visibility = View.VISIBLE
                } else {
                    findViewById<Button>(R.id.logout).visibility = View.GONE
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    fun Click(v: View) {
        // The code button is disabled before sending so it cannot be tapped again during the
        // countdown; onComplete re-enables it.
        if (v == findViewById<CnoTextView>(R.id.code)) {
            findViewById<CnoTextView>(R.id.code).isSelected = false
            findViewById<CnoTextView>(R.id.code).isEnabled = false
            sendCode(user!!.phone)
            countTime()
        } else if (v == findViewById<Button>(R.id.logout)) {
            // The loading dialog is closed in the observer whatever the result.
            showLoading("正在校验验证码")
            ViewModelProvider(this).get("UserVm", UserVm::class.java).getCheckCode(
                findViewById<CnoEditText>(R.id.inputcode).text.toString().trim(),
                user!!.phone
            ).observe(this, Observer {
                cancelLoading()
                if (it == "success") {
                    // 1025 is the request code matched in onActivityResult.
                    startActivityForResult(Intent(this, NewPhoneActivity::class.java), 1025)
                } else {
                    ToastUtils.showToast(it)
                }

            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK return from NewPhoneActivity closes this screen; a cancel leaves the user
        // here.
        if (requestCode == 1025 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    //60秒倒计时
    private val COUNT_DOWN_TIME = 60L
    /**
     * Writes "60秒" at once, then each tick from the manager through onNext; onComplete restores
     * the label and states. The callback is set before startCountDown so the first tick reaches
     * it.
     */
    fun countTime() {
        if (findViewById<CnoTextView>(R.id.code) != null) {
            findViewById<CnoTextView>(R.id.code)?.text = "${COUNT_DOWN_TIME}秒"
        }
        CountDownManager.getInstance().setCallback(object : CountDownManager.Callback {
            override fun onNext(time: Long?) {
                if (findViewById<CnoTextView>(R.id.code) != null) {
                    findViewById<CnoTextView>(R.id.code)?.text = "${time}秒"
                }
            }

            override fun onComplete() {
                findViewById<CnoTextView>(R.id.code).isSelected = true
                findViewById<CnoTextView>(R.id.code).isEnabled = true
                findViewById<CnoTextView>(R.id.code).text = "获取验证码"
            }

        })
        CountDownManager.getInstance().startCountDown(COUNT_DOWN_TIME)
    }

    override fun onDestroy() {
        // Clearing the callback stops the singleton from calling into this destroyed activity's
        // views.
        CountDownManager.getInstance().setCallback(null)
        super.onDestroy()
    }

    fun sendCode(phone: String) {
        // The success toast is shown before the request. A result other than "success" is then
        // toasted as an error.
        ToastUtils.showToast(R.string.txt_send_code_success)
        ViewModelProvider(this).get("LoginVm", LoginVm::class.java).sendCode(phone).observe(this, Observer {
            if (!TextUtils.equals(it, "success")) {
                ToastUtils.showToast(it)
            }
        })

    }
}
