/*
 * Runs the change-login-password screen. The old, new and repeat fields all share this activity as
 * their TextWatcher, so each edit warns when the trimmed text passes 16 characters and then
 * rechecks whether submit is enabled. Submit requires the new password and its repeat to match. It
 * then sends both passwords, the cached user's phone and PWD_SET to LoginVm and observes the
 * result: "success" closes the screen, and any other value is shown as a toast.
 */
package com.sollerio.news.login.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivityUpdatePwdBinding
import com.sollerio.news.login.vm.LoginVm
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils

class UpdatePwdActivity:CnoBaseActivity(), TextWatcher {

    companion object{
        /**
         * Mode value passed to setModifyPwd for this change-password request.
         */
        const val PWD_SET = 2;

        fun startActivity(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity,UpdatePwdActivity::class.java))
        }
    }

     override fun getLayoutId() = R.layout.activity_update_pwd

    var dataBinding:ActivityUpdatePwdBinding? = null

    override fun initView() {
        setNarTitle("修改登录密码")
        // The cast assumes the base class inflated getLayoutId's layout as a data binding; any
        // other binding type throws here.
        dataBinding = viewDataBinding as ActivityUpdatePwdBinding
        // One watcher serves all three fields, so its callbacks cannot tell which field changed
        // and simply re-read every field.
        dataBinding?.editPwd?.addTextChangedListener(this)
        dataBinding?.editAginPwd?.addTextChangedListener(this)
        dataBinding?.editOldPwd?.addTextChangedListener(this)
        dataBinding?.btnSubmit?.setOnClickListener {
            val oldPwd = dataBinding?.editOldPwd?.text.toString()
            val pwd = dataBinding?.editPwd?.text.toString()
            val aginPwd = dataBinding?.editAginPwd?.text.toString()
            // Only equality is checked because the button stays disabled until all three fields
            // have text. For example, "abc1" against "abc2" shows a toast and returns without a
            // request.
            if(pwd != aginPwd)
            {
                ToastUtils.showToast("两次输入密码不一致")
                return@setOnClickListener
            }
            modifyPwd(pwd, oldPwd)
        }
    }

    private fun modifyPwd(pwd: String, oldPwd: String) {
        // With no cached user phone the method returns quietly, with no loading dialog and no
        // request.
        val phone = UserManager.getChaceUserBean()?.phone
        if (phone != null) {
            showLoading("正在修改中")
            // Keyed by "LoginVm" in this activity's store, so repeated submits reuse the same view
            // model instance.
            val model = ViewModelProvider(this).get("LoginVm", LoginVm::class.java)
                .setModifyPwd(pwd,oldPwd,phone,PWD_SET,"")
            model?.observe(this){
                cancelLoading()
                // The view model reports the outcome as one value: the literal "success" or an
                // error message.
                if(it =="success")
                {
                    ToastUtils.showToast("修改成功")
                    finish()
                }else{
                    ToastUtils.showToast(it as String)
                }
            }
        }
    }


    private fun isEnableSubmit()
    {
        dataBinding?.btnSubmit?.let {
            val oldPwd = dataBinding?.editOldPwd?.text.toString()
            val pwd = dataBinding?.editPwd?.text.toString()
            val aginPwd = dataBinding?.editAginPwd?.text.toString()
            // Text is not trimmed here, so a field holding only spaces still counts as filled.
            it.isEnabled = oldPwd.isNotEmpty() && pwd.isNotEmpty() && aginPwd.isNotEmpty()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Warn once the trimmed input exceeds 16 characters
        val room = s.toString().trim()
        // Length is measured after trimming, so 16 characters plus a trailing space do not warn
        // but 17 characters do. The toast repeats on every keystroke while over the limit.
        if(room.length > 16)
        {
            ToastUtils.showToast(resources.getString(R.string.txt_pwd_hint3))
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Runs after the edit is applied, so the texts read by isEnableSubmit already include it.
        isEnableSubmit()
    }
}
