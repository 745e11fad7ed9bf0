package com.sollerio.news.mine.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.hyphenate.easeim.common.utils.ToastUtils
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.utils.AESUtil
import com.sollerio.news.R
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.mine.vm.UserVm
import org.json.JSONObject

/**
 *  我的二维码：他人用首页扫一扫扫描后打开我的名片（MainActivity 按同一密钥解密 userid、imaccount）
 */
class UserQrCodeActivity : CnoBaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, UserQrCodeActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_qr_code
    }

    override fun initView() {
        setNarTitle(R.string.title_user_qr_code)
        val userVm = ViewModelProvider(this).get(UserVm.KEY_USER, UserVm::class.java)
        userVm.getUserInfo().observe(this) {
            if (it is UserBean) {
                showCard(it)
            } else if (it is String) {
                ToastUtils.showToast(it)
            }
        }
    }

    private fun showCard(user: UserBean) {
        Glide.with(this).load(user.picture).placeholder(R.mipmap.icon_user_head)
            .error(R.mipmap.icon_user_head).into(findViewById<ImageView>(R.id.ivHeadView))
        findViewById<TextView>(R.id.tvName).text = user.nickname
        findViewById<TextView>(R.id.tvOffice).text = user.userOffices?.firstOrNull()?.officeName
        val json = JSONObject()
        json.put("userid", user.id)
        json.put("imaccount", user.imAccount)
        val code = AESUtil.encryptToBase64(json.toString(), "YOUR_AES_KEY_16B")
        val size = resources.displayMetrics.widthPixels * 2 / 3
        findViewById<ImageView>(R.id.ivQrCode)
            .setImageBitmap(BarcodeEncoder().encodeBitmap(code, BarcodeFormat.QR_CODE, size, size))
    }
}
