/*
 * Wraps the IM-related backend requests and the EMClient login and logout lifecycle. Each request
 * method creates its call on a CnoService built from the shared Retrofit instance and passes it
 * through BaseModel's observe, returning an Observable to the caller. goIMLogin and goIMLogout
 * talk to EMClient directly and report results by forwarding to an EMCallBack or posting EventBus
 * events. onDroppedLogin wipes local session state first and then starts the IM logout.
 */
package com.sollerio.news.login.vm

import android.text.TextUtils
import com.sollerio.basemodule.network.BaseModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.LogUtils
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.MyApp
import com.sollerio.news.api.CnoService
import com.sollerio.news.event.IMStatueEvent
import com.sollerio.news.event.LoginEvent
import com.sollerio.news.login.model.IMSearchBean
import com.sollerio.news.login.model.IMUserBean
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.easeim.DemoApplication
import com.hyphenate.easeim.DemoHelper
import com.hyphenate.easeim.common.db.DemoDbHelper
import com.hyphenate.easeui.api.RetrofitNetServiceManager
import io.reactivex.rxjava3.core.Observable
import org.greenrobot.eventbus.EventBus

class IModel : BaseModel() {
    private val mCnoService = RetrofitServiceManager.getInstance().mRetrofit.create(CnoService::class.java)

    fun imCheck(): Observable<HttpResultBean<String>> {
        return observe(mCnoService.imCheck())
    }

    fun searchUser(condition: String?): Observable<HttpResultBean<MutableList<IMSearchBean>>> {
        return observe(mCnoService.searchUser(condition))
    }

    fun imFriends(): Observable<HttpResultBean<MutableList<IMUserBean>>> {
        return observe(mCnoService.imFriends())
    }

    fun getIMUser(users: String): Observable<HttpResultBean<MutableList<IMSearchBean>>> {
        return observe(mCnoService.getIMUser(users))
    }

    fun delImFriend(imUserId: String): Observable<HttpResultBean<String>> {
        // The friend to remove is sent as one friendUsername entry, passed through getParams
        // before reaching the service.
        val map: MutableMap<String, String> = HashMap()
        map["friendUsername"] = imUserId
        return observe(mCnoService.delImFriend(getParams(map)))
    }

    fun checkFriendsOffice(imUserId: String): Observable<HttpResultBean<String>> {
        return observe(mCnoService.checkFriendsOffice(imUserId))
    }

    fun goIMLogin(userName: String, pwd: String, callback: EMCallBack) {
        // Both credentials must be non-empty; otherwise no login is attempted and callback is
        // never invoked.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
            EMClient.getInstance().login(userName, pwd, object : EMCallBack {
                override fun onSuccess() {
                    LogUtils.e("test", "IM登录成功 ... ")
                    // The helper is initialized and the credentials stored before the caller's
                    // callback and the IMStatueEvent, so code reacting to either already sees the
                    // current user set.
                    DemoHelper.getInstance().init(DemoApplication.getInstance())
                    DemoHelper.getInstance().getModel().setCurrentUserName(userName)
                    DemoHelper.getInstance().getModel().setCurrentUserPwd(pwd)
                    callback?.onSuccess()
                    EventBus.getDefault().post(IMStatueEvent(true))
                }

                override fun onError(code: Int, error: String?) {
                    LogUtils.e("test", "IM登录失败 code : $code error : $error")
                    // On failure the database is closed before the error is forwarded to the
                    // caller.
                    DemoDbHelper.getInstance(DemoApplication.getInstance()).closeDb()
                    callback?.onError(code, error)
                }

                override fun onProgress(progress: Int, status: String?) {
                    callback?.onProgress(progress, status)
                }
            })
        }
    }

    fun goIMLogout() {
        // Only success has follow-up work, posting IMStatueEvent(true) and running logoutSuccess;
        // errors are just logged and progress is ignored.
        EMClient.getInstance().logout(true, object : EMCallBack {
            override fun onSuccess() {
                LogUtils.e("test", "IM退出成功 ... ")
                EventBus.getDefault().post(IMStatueEvent(true))
                DemoHelper.getInstance().logoutSuccess()
            }

            override fun onError(code: Int, error: String?) {
                LogUtils.e("test", "IM退出失败 code: $code error : $error")

            }

            override fun onProgress(progress: Int, status: String?) {

            }
        })
    }

    fun onDroppedLogin() {
        // Preferences and both managers' tokens are cleared before LoginEvent(true) is posted, so
        // its subscribers run after the local session is gone; the IM logout starts last and
        // completes asynchronously.
        ShareprefManager.clearCache(MyApp.getInstance())
        RetrofitServiceManager.getInstance().mToken = ""
        RetrofitNetServiceManager.getInstance().mToken = ""
        EventBus.getDefault().post(LoginEvent(true))
        goIMLogout()
    }
}
