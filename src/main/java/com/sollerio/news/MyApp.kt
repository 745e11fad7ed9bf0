/*
 * Holds the running application in the companion and stores the logged-in user's phone number
 * there. At startup it turns on the network config of the chat-side Retrofit manager, then gives
 * the saved token to both Retrofit managers.
 */
package com.sollerio.news

import android.content.Context
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.ShareprefManager
import com.hyphenate.easeui.api.RetrofitNetServiceManager

class MyApp: BaseApp() {

    companion object{
        /**
         * The JvmName renames the generated getter to instanceOrNull so it does not clash with the
         * non-null getInstance() below; the setter rename below does the same for setUserPhone.
         */
        @get:JvmName("instanceOrNull")
        var instance: MyApp? = null
        /**
         * Throws if called before onCreate has set instance.
         */
        fun getInstance(): MyApp = instance!!
        fun getInstanceContext(): Context = instance!!
        @set:JvmName("userPhone")
        var userPhone:String?= null    //记录当前app登录用户的手机号
        fun setUserPhone(phone: String?) { userPhone = phone }
    }
    override fun onCreate() {
        super.onCreate()
        instance = this
        RetrofitNetServiceManager.getInstance().initNetConfig(true)
        val mToken = ShareprefManager.getToken(this)
        RetrofitServiceManager.getInstance().mToken = mToken
        RetrofitNetServiceManager.getInstance().mToken = mToken
    }
}
