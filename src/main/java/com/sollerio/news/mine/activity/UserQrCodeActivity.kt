/*
 * Screen showing the current user's head image, nickname and a QR code. initView reads the cached
 * user, loads the picture with Glide and puts id and imAccount into a JSON object. It then
 * AES-encrypts the JSON text to Base64 through AESUtil and encodes that string as a square QR
 * bitmap.
 */
package com.sollerio.news.mine.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.utils.AESUtil
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.news.R
import com.sollerio.news.utils.UserManager
import org.json.JSONObject

/**
 * 我的二维码：内容为AES加密的 {userid, imaccount}，首页扫一扫解密后打开用户信息
 */
class UserQrCodeActivity : CnoBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_user_qr_code
    }

    override fun initView() {
        setNarTitle(R.string.main_user_qr_code)
        // With no cached user, the screen keeps its title but shows no name, head image or code.
        val userBean = UserManager.getChaceUserBean() ?: return
        Glide.with(this).load(userBean.picture)
            .placeholder(R.mipmap.icon_user_head)
            .error(R.mipmap.icon_user_head)
            .into(findViewById(R.id.ivHeadView))
        findViewById<TextView>(R.id.tvName).text = userBean.nickname
        val json = JSONObject()
        json.put("userid", userBean.id)
        // JSONObject.put removes the key when the value is null, so a user without imAccount
        // yields a payload holding only userid.
        json.put("imaccount", userBean.imAccount)
        val content = AESUtil.encryptToBase64(json.toString(), "YOUR_AES_KEY_16B")
        // 220 dp is converted to pixels so the code has the same physical size on every screen
        // density; the value serves as both width and height.
        val size = ScreenUtil.dp2px(this, 220f)
        val bitmap = BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, size, size)
        findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(bitmap)
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, UserQrCodeActivity::class.java))
        }
    }
}
