/*
 * Lets the signed-in user change their phone number in two steps: request a code for the new
 * number, then submit that code. Text watchers enable the code button and show the submit button
 * (the view with id logout) once enough input is typed. Sending a code goes through LoginVm and,
 * on success, starts a 60-second countdown on the shared CountDownManager. Submitting goes through
 * UserVm, then reloads the user, posts a LoginEvent and finishes with RESULT_OK. The flag
 * codeLocked is shared by the watcher, the click handler, sendCode and the countdown callback, so
 * that typing cannot re-enable the button while a request or countdown is in progress.
 */
package com.sollerio.news.mine.activity

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.widget.CnoEditText
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.event.LoginEvent
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.login.vm.LoginVm
import com.sollerio.news.mine.vm.UserVm
import com.sollerio.news.utils.CountDownManager
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class NewPhoneActivity : CnoBaseActivity() {
    override fun initView() {
        setNarTitle(title.toString())
        // The code button stays disabled until the new-phone watcher sees a long enough number.
        findViewById<CnoTextView>(R.id.code).isEnabled = false
        findViewById<CnoEditText>(R.id.newPhone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val etp = s.toString()
                // A number must exceed 9 trimmed characters, so "1380013800" (10 characters)
                // enables the button while 9 characters do not. The codeLocked check stops edits
                // made during a countdown from re-enabling it.
                if (etp.trim().length > 9 && !codeLocked) {
                    findViewById<CnoTextView>(R.id.code).isSelected = true
                    findViewById<CnoTextView>(R.id.code).isEnabled = true
                } else {
                    findViewById<CnoTextView>(R.id.code).isSelected = false
                    findViewById<CnoTextView>(R.id.code).isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        findViewById<CnoEditText>(R.id.newCode).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val etp = s.toString()
                // The submit button appears once the code has 4 or more trimmed characters and
                // hides again below that.
                if (etp.trim().length > 3) {
                    findViewById<Button>(R.id.logout).visibility = View.VISIBLE
                } else {
                    findViewById<Button>(R.id.logout).visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun Click(v: View) {
        if (v == findViewById<CnoTextView>(R.id.code)) {
            showLoading("加载中...")
            // The button is disabled and locked before the request starts, so repeated taps or new
            // typing cannot send a second request. Only a failed send or the end of the countdown
            // unlocks it.
            findViewById<CnoTextView>(R.id.code).isSelected = false
            findViewById<CnoTextView>(R.id.code).isEnabled = false
            codeLocked = true
            val phone = findViewById<CnoEditText>(R.id.newPhone).text.toString()
            sendCode(phone.trim())
        } else if (v == findViewById<Button>(R.id.logout)) {
            // Without a cached user or user id, the click does nothing and no loading dialog is
            // shown.
            val mUserBean = UserManager.getChaceUserBean() ?: return
            val id = mUserBean.id ?: return
            showLoading("正在修改手机号")
            val vm = ViewModelProvider(this).get("UserVm", UserVm::class.java)
            val code = findViewById<CnoEditText>(R.id.newCode).text.toString()
            vm.modifyUserphone(id,code.trim(),findViewById<CnoEditText>(R.id.newPhone).text.toString().trim()).observe(this) { o ->
                cancelLoading()
                // Only the exact string "success" moves on to reloading the user; any other string
                // is shown as the error message.
                if (o == "success") {
                    getUserInfo(false)
                }else{
                    ToastUtils.showToast(o)
                }
            }
        }
    }

    fun getUserInfo(isNotifyReFreshUser: Boolean) {
        val userInfo = ViewModelProvider(this).get("UserVm", UserVm::class.java).userInfo ?: return
        userInfo.observe(this) {
            cancelLoading()
            // A UserBean means the reload worked, so a LoginEvent is posted for other listeners
            // and the caller gets RESULT_OK. A String of "unLogin" is ignored, and any other
            // String is shown as a toast.
            if (it is UserBean) {
                EventBus.getDefault().post(LoginEvent(true))
                setResult(Activity.RESULT_OK)
                finish()
            } else if (it is String) {
                if (it != "unLogin") {
                    ToastUtils.showToast(it)
                }
            }
        }
    }
    override fun getLayoutId(): Int
        = R.layout.activity_new_phone
    /**
     * Countdown length in seconds, so the label first reads "60秒".
     */
    private val COUNT_DOWN_TIME: Long = 60

    // True while a code request is pending or the countdown is running.
    private var codeLocked = false

    fun countTime() {
        val tvCode = findViewById<CnoTextView>(R.id.code)
        tvCode?.setText("" + COUNT_DOWN_TIME.toString() + "秒")
        // The callback is held by the singleton CountDownManager, which is why onDestroy clears
        // it.
        CountDownManager.getInstance().setCallback(object : CountDownManager.Callback {
            override fun onNext(time: Long?) {
                val tvCode = findViewById<CnoTextView>(R.id.code)
                if (tvCode != null) tvCode.setText("" + time.toString() + "秒")
            }

            // When the countdown ends the button is unlocked and enabled again, whatever the phone
            // field then holds.
            override fun onComplete() {
                codeLocked = false
                findViewById<CnoTextView>(R.id.code).isSelected = true
                findViewById<CnoTextView>(R.id.code).isEnabled = true
                findViewById<CnoTextView>(R.id.code).text = "获取验证码"
            }
        })
        CountDownManager.getInstance().startCountDown(COUNT_DOWN_TIME)
    }

    override fun onDestroy() {
        CountDownManager.getInstance().setCallback(null)
        super.onDestroy()
    }

    fun sendCode(phone: String) {
        val vm = ViewModelProvider(this).get("LoginVm", LoginVm::class.java)
        val mUserBean = UserManager.getChaceUserBean()
        // The !! throws if no user is cached, unlike the click handler, which returns quietly in
        // that case.
        val id = mUserBean!!.id
        vm.sendNewCode(phone, id).observe(this) { o ->
            cancelLoading()
            if (TextUtils.equals(o, "success")) {
                ToastUtils.showToast(R.string.txt_send_code_success)
                countTime()
            } else {
                ToastUtils.showToast(o)
                // On failure the lock is released at once, so the user can retry without waiting
                // for a countdown.
                codeLocked = false
                findViewById<CnoTextView>(R.id.code).isSelected = true
                findViewById<CnoTextView>(R.id.code).isEnabled = true
            }
        }
    }
}
