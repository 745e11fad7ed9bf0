/*
 * Confirmation screen for a scanned QR login that shows the cached user's avatar and name with a
 * masked phone, then answers the scan through LoginVm. On open, a non-empty key is reported with
 * status "1"; confirm sends the key to qrCode, and cancel reports status "0". For either button, a
 * "success" reply closes the screen and any other reply is shown as a toast.
 */
package com.sollerio.news.login.activity

import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.login.vm.LoginVm
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_enter_logo.*

class EnterLogoActivity : CnoBaseActivity() {

    companion object {
        /**
         * Name of the intent extra for the scanned key; startActivity writes it under the same
         * literal.
         */
        const val KEYS="KEYS"
        fun startActivity(activity :AppCompatActivity, keys:String){
            val intent = Intent(activity, EnterLogoActivity::class.java)
            intent.putExtra("KEYS",keys)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId()= R.layout.activity_enter_logo

    override fun initView() {
        setNarTitle("扫码登录")
        val chaceUserBean = UserManager.getChaceUserBean()
        val keys = intent.getStringExtra(KEYS)
        // With no cached user, only the default avatar is set and the name view keeps its layout
        // text.
        if(chaceUserBean!=null){
            Glide.with(this).load(chaceUserBean.picture).placeholder(R.mipmap.icon_user_head).error(R.mipmap.icon_user_head).into(userProfile)
            username.text = "${chaceUserBean.username}(${phone(chaceUserBean.phone)})"
        }else{
            userProfile.setImageResource(R.mipmap.icon_user_head)
        }
        // This opening report ignores its reply, since the observer body is empty.
        if(!TextUtils.isEmpty(keys)) {
            ViewModelProvider(this)
                    .get("LoginVm",
                            LoginVm::class.java).scanQRCode(keys, "1").observe(this) {

                    }
        }
        enter.setOnClickListener {
            ViewModelProvider(this)
                    .get("LoginVm",
                            LoginVm::class.java).qrCode(keys).observe(this){
                        if(it =="success")
                            finish()
                        else
                            ToastUtils.showToast(it)
                    }
        }
        cancel.setOnClickListener {
            ViewModelProvider(this)
                    .get("LoginVm",
                            LoginVm::class.java).scanQRCode(keys, "0").observe(this) {
                        if(it =="success")
                            finish()
                        else
                            ToastUtils.showToast(it)
                    }

        }

    }

    // Keeps the first three characters and everything from index 7 on, masking the rest; for
    // example, "12345678901" becomes "123****8901". Input shorter than 10 characters yields just
    // "****".
    fun phone(p:String):String{
        if (p . length < 10) {
            return "****"
        }
        val start = p . substring (0, 3)
        val end = p . substring (7, p . length )
        return "$start****$end"
    }
}
