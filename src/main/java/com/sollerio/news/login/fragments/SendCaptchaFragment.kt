/*
 * Handles the captcha step of login. Built with a phone argument, it shows the number, requests a
 * code at once and starts a 60-second countdown that hides the resend button until it ends. When
 * the code input completes, login sends the code, phone and Android ID through the activity-scoped
 * LoginVm. A returned UserBean either finishes the activity or, if the user has no password, opens
 * SetPwdActivity; any other non-null value is shown as a toast.
 */
package com.sollerio.news.login.fragments

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.utils.PhoneUtil
import com.sollerio.news.R
import com.sollerio.news.login.activity.SetPwdActivity
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.login.vm.LoginVm
import com.sollerio.news.utils.CountDownManager
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_send_captcha.*

class SendCaptchaFragment : CnoBaseFragment() {

    companion object {

        const val KEY_PHONE = "phone"

        fun newInstance(telephone: String): Fragment = SendCaptchaFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_PHONE, telephone)
            }
        }
    }

    var mPhoneNo:String = ""

    // Countdown length in seconds, also used for the label shown before the first tick.
    private val COUNT_DOWN_TIME: Long = 60

    fun countTime() {
        loginButton.visibility = View.GONE
        ll_verify_code.visibility = View.VISIBLE
        countTime?.text = "${COUNT_DOWN_TIME}秒"
        // The singleton's callback is replaced on each start, so only the latest caller gets
        // ticks. Safe calls on the views make late ticks do nothing once the view is gone.
        CountDownManager.getInstance().callback = object : CountDownManager.Callback {
            override fun onComplete() {
                loginButton?.visibility = View.VISIBLE
                ll_verify_code?.visibility = View.GONE
            }

            override fun onNext(time: Long?) {
                countTime?.text = "${time}秒"
            }
        }
        CountDownManager.getInstance().startCountDown(COUNT_DOWN_TIME)
    }

    fun sendCode(phone:String){
        // The success toast appears before the request answers; a failure later shows the returned
        // message as a second toast.
        ToastUtils.showToast(R.string.txt_send_code_success)
        // Scoped to the activity under the key "LoginVm", so the instance outlives this fragment's
        // view.
        ViewModelProvider(requireActivity()).get("LoginVm", LoginVm::class.java)
            .sendCode(phone)
            .observe(requireActivity()){
                Log.e("test","登录sendCode : $it")
                if(!TextUtils.equals(it,"success")) {
                    ToastUtils.showToast(it)
                }
            }
    }

    fun login(code:String){
        val context = requireContext()

        // The Android ID is sent as the device identifier with the login request.
        val deviceUuid = PhoneUtil.getAndroidId(context)
        ViewModelProvider(requireActivity()).get("LoginVm", LoginVm::class.java)
            .login(code,mPhoneNo,deviceUuid)
            ?.observe(viewLifecycleOwner){

                // The LiveData carries a UserBean on success and a message string otherwise.
                if(it is UserBean) {
                    if (it.isHasPwd) {
                        ToastUtils.showToast("登录成功")
                        requireActivity().finish()
                    } else {
                        // Passes the phone and the returned code with the PWD_CODE mode so the
                        // password can be set.
                        SetPwdActivity.startActivity(
                            requireActivity() as AppCompatActivity,
                            mPhoneNo,
                            it.code,
                            SetPwdActivity.PWD_CODE,
                            false
                        )
                    }
                }else{
                    if (it != null) {
                        ToastUtils.showToast(it as String)
                    }
                }
            }
    }

    override fun getLayoutId(): Int = R.layout.fragment_send_captcha

    override fun initView(view: View) {

        // Without the phone argument nothing is shown or sent and mPhoneNo stays empty, yet the
        // countdown below still starts.
        arguments?.getString(KEY_PHONE)?.let {
            mPhoneNo = it
            captcha_hint.text = getString(R.string.captcha_already_send, it)
            sendCode(it)
        }
        // Called with the full code once the input is complete; a null value is ignored.
        verification.setInputCompleteListener { _, s ->
            s?.let { login(it) }
        }
        countTime()


        loginButton.setOnClickListener {
            // Restarts the countdown and resends the code to the stored number.
            countTime()
            sendCode(mPhoneNo)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the shared countdown so it does not keep ticking for a view that no longer exists.
        CountDownManager.getInstance().destory()
    }

}
