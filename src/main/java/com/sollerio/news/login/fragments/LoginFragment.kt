/*
 * Handles the phone-entry step of login. The login button is enabled only when the trimmed number
 * passes NumberUtils.checkPhoneReg and the privacy box is ticked, and this is rechecked whenever
 * either one changes. Pressing the button hands the trimmed number to the hosting LoginActivity's
 * bindNewPhone. The two agreement links open web pages, and the password-login link stores the
 * phone text in MyApp before opening PwdLoginActivity.
 */
package com.sollerio.news.login.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.common.webview.X5WebviewActivity
import com.sollerio.basemodule.ext.trimText
import com.sollerio.basemodule.utils.NumberUtils
import com.sollerio.basemodule.utils.SimpleTextWatcher
import com.sollerio.news.MyApp
import com.sollerio.news.R
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.login.activity.PwdLoginActivity
import kotlinx.android.synthetic.main.fragment_login.*

class LoginFragment : CnoBaseFragment() {

    companion object {
        fun newInstance() = LoginFragment().apply {
            // The arguments bundle is left empty, and nothing reads from it.
            arguments = Bundle().apply {}
        }
    }

    private fun updateBtnStatus() {
        // Both conditions are needed: a valid number with the box unticked still leaves the button
        // disabled.
        loginButton.isEnabled = NumberUtils.checkPhoneReg(telephone.trimText)
                && privacy_checked.isChecked
    }

    override fun initView(view: View) {
        telephone.addTextChangedListener(SimpleTextWatcher {
            updateBtnStatus()
        })
        userTerms.setOnClickListener {
            X5WebviewActivity.startActivity(
                    activity as AppCompatActivity,
                    url = "https://mobile.app-site.example/service-protocol.html"
            )
        }
        tvYinSi.setOnClickListener {
            X5WebviewActivity.startActivity(
                    activity as AppCompatActivity,
                    url = "https://mobile.app-site.example/priva-protocol.html"
            )
        }
        // The cast requires LoginActivity as the host activity; any other host throws
        // ClassCastException on click.
        loginButton.setOnClickListener {
            (activity as LoginActivity).bindNewPhone(telephone.trimText)
        }
        privacy_checked.setOnCheckedChangeListener { buttonView, isChecked ->
            updateBtnStatus()
        }
        tvPwdLogin.setOnClickListener {
            // Stores the untrimmed text, unlike the login button path, so surrounding spaces are
            // kept.
            MyApp.setUserPhone(telephone.text.toString())
            PwdLoginActivity.startActivity(requireActivity() as AppCompatActivity)
        }
    }

    override fun getLayoutId() = R.layout.fragment_login

}
