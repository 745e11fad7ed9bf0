/*
 * Drives the login screens: phone verification codes, QR scanning, code and password login,
 * password change and reset, account cancellation, IM sign-in and logout. Each public call builds
 * a new MutableLiveData, subscribes a DisposableObserver to a request from LoginModel or IModel,
 * registers that observer in compositeDisposable and returns the LiveData at once, so the result
 * arrives later through postValue. A response code of 200 posts "success" or the user bean, any
 * other code posts the server message, and a transport error posts a fixed network-failure
 * message, so observers must tell these String values apart from a UserBean. A successful login
 * stores the token and user JSON, installs the token on both Retrofit managers, then chains
 * imCheck, goIMLogin and getFriend to cache contact details. onCleared disposes every subscription
 * still pending.
 */
package com.sollerio.news.login.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.LogUtils
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.BaseApp
import com.sollerio.news.MyApp
import com.sollerio.news.event.LoginEvent
import com.sollerio.news.login.model.IMUserBean
import com.sollerio.news.login.model.LoginDataBean
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.utils.UserManager
import com.google.gson.Gson
import com.hyphenate.EMCallBack
import com.hyphenate.easecallkit.EaseCallKit
import com.hyphenate.easecallkit.base.EaseCallUserInfo
import com.hyphenate.easeim.DemoApplication
import com.hyphenate.easeui.api.RetrofitNetServiceManager
import com.hyphenate.easeui.cache.UserCacheManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import org.greenrobot.eventbus.EventBus

class LoginVm : ViewModel() {
    private val loginModel: LoginModel = LoginModel()
    private val imModel: IModel = IModel()
    /**
     * Holds every request subscription made by this ViewModel so onCleared can cancel them
     * together.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        const val KEY_LOGIN = "LoginVm"
    }

    /**
     * The returned LiveData is empty until the request answers, so a caller must observe it rather
     * than read its value right away.
     */
    fun sendCode(phone: String): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        getCode(phone, liveData)
        return liveData
    }

    /**
     * Same contract as sendCode but routed to loginModel.sendCodeNew; getCodeNew handles the
     * response the same way getCode does.
     */
    fun sendCodeNwe(phone: String): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        getCodeNew(phone, liveData)
        return liveData
    }
    private fun getCodeNew(phone: String, liveData: MutableLiveData<String>) {
        val disposable = loginModel.sendCodeNew(phone)
            ?.subscribeWith(object : DisposableObserver<HttpResultBean<String>>() {
                override fun onNext(t: HttpResultBean<String>) {
                    val code = t.code
                    val message = t.message
                    LogUtils.e("test", "code : $code message : $message")
                    // Only 200 counts as sent: for example, code 400 with message m posts m
                    // itself, so the observer has to compare against the literal "success".
                    if (code == 200) {
                        liveData.postValue("success")
                    } else {
                        liveData.postValue(message)
                    }
                }

                // Transport and parsing failures arrive here instead of onNext; the fixed
                // network-failure text is posted so the observer still gets exactly one value.
                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    LogUtils.e("test", "getCode Error ... ")
                    liveData.postValue("网络请求失败，请检查网络")
                }

                // Nothing to do here: the single response was already posted in onNext.
                override fun onComplete() {
                }
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Sends the scanned code together with operateType; the result follows the same success,
     * server-message or network-failure convention, without logging.
     */
    fun scanQRCode(qrCode: String,operateType: String): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        val disposable = loginModel.scanQRCode(qrCode,operateType)?.subscribeWith(object :
            DisposableObserver<HttpResultBean<String>>() {

            override fun onNext(t: HttpResultBean<String>) {
                val code = t.code
                if (code == 200) {
                    liveData.postValue("success")
                } else {

                    liveData.postValue(t.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        })
        compositeDisposable.add(disposable)

        return liveData
    }
    /**
     * Like scanQRCode but sends only the code, with no operateType.
     */
    fun qrCode(qrCode: String): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        val disposable = loginModel.qrCode(qrCode)?.subscribeWith(object :
            DisposableObserver<HttpResultBean<String>>() {

            override fun onNext(t: HttpResultBean<String>) {
                val code = t.code
                if (code == 200) {
                    liveData.postValue("success")
                } else {

                    liveData.postValue(t.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        })
        compositeDisposable.add(disposable)

        return liveData
    }

    /**
     * Backs sendCode; logs the code and message of each response before posting the outcome.
     */
    private fun getCode(phone: String, liveData: MutableLiveData<String>) {
        val disposable = loginModel.sendCode(phone)
            ?.subscribeWith(object : DisposableObserver<HttpResultBean<String>>() {
                override fun onNext(t: HttpResultBean<String>) {
                    val code = t.code
                    val message = t.message
                    LogUtils.e("test", "code : $code message : $message")
                    if (code == 200) {
                        liveData.postValue("success")
                    } else {
                        liveData.postValue(message)
                    }
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    LogUtils.e("test", "getCode Error ... ")
                    liveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {
                }
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Like sendCode but also passes id to loginModel.sendNewCode.
     */
    fun sendNewCode(phone: String, id: String): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        geNewtCode(phone,id, liveData)
        return liveData
    }

    private fun geNewtCode(phone: String,id: String, liveData: MutableLiveData<String>) {
        val disposable = loginModel.sendNewCode(phone,id)
            ?.subscribeWith(object : DisposableObserver<HttpResultBean<String>>() {
                override fun onNext(t: HttpResultBean<String>) {
                    val code = t.code
                    val message = t.message
                    LogUtils.e("test", "code : $code message : $message")
                    if (code == 200) {
                        liveData.postValue("success")
                    } else {
                        liveData.postValue(message)
                    }
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    LogUtils.e("test", "getCode Error ... ")
                    liveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {
                }
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Verification-code login; deviceId is forwarded as the pushAccount argument of
     * loginModel.login. On success the LiveData carries the UserBean, otherwise a String.
     */
    fun login(code: String, phone: String, deviceId: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        getLogin(code, phone, deviceId, liveData)
        return liveData
    }

    private fun getLogin(
        code: String,
        phone: String,
        pushAccount: String,
        liveData: MutableLiveData<Any>
    ) {
        val disposable = loginModel.login(code, phone, pushAccount)
            ?.subscribeWith(object : DisposableObserver<HttpResultBean<LoginDataBean>?>() {
                override fun onNext(t: HttpResultBean<LoginDataBean>?) {
                    // With code 200 the payload must be present, since t.data!! throws if the
                    // server omits it.
                    if (t!!.code == 200) {
                        val token = t.data!!.token
                        val instance = MyApp.getInstance()
                        // The token is persisted first; the two Retrofit managers get it below, so
                        // requests made after this point carry it.
                        ShareprefManager.saveToken(token, instance)
                        val user: UserBean? = t.data?.user
                        // Copies the code field from the login payload into the user before
                        // serialising, so the stored JSON includes it; loginPwd does not do this.
                        user?.code = t.data?.code
                        val json = Gson().toJson(user)
                        // Stored under the key "user" as Gson JSON; a null user is written as the
                        // JSON text null.
                        ShareprefManager.saveData("user", json, instance)
                        RetrofitServiceManager.getInstance().setMToken(token)
                        RetrofitNetServiceManager.getInstance().mToken=token
                        // Posted before the IM steps, so the screen can react while IM sign-in
                        // continues in the background.
                        liveData.postValue(user)
                        RetrofitNetServiceManager.getInstance().mAgoraUid = user?.agoraUid
                        val username = user?.imAccount
                        // IM sign-in starts only when both imAccount and phone are non-null, and
                        // phone serves as the IM password.
                        username?.let { user?.phone?.let { pwd -> getImCheck(it, pwd) } }
                        // Display name is username if it is non-empty, else nickname; for example,
                        // username "" with nickname "nick" gives "nick".
                        val name = if (TextUtils.isEmpty(user?.username)) user?.nickname else user?.username
                        // Caches the current user's IM account, display name and picture for the
                        // chat UI.
                        UserCacheManager.save(
                            username,
                            name,
                            user?.picture,
                            DemoApplication.getInstance()
                        )
                    } else {
                        liveData.postValue(t.message)
                    }
                }

                override fun onError(e: Throwable?) {
                    e!!.printStackTrace()
                    liveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {

                }
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Changes the password; type is passed to the server unchanged, and the result posts "success"
     * or the server message.
     */
    fun setModifyPwd(
        newPwd: String,
        oldPwd: String,
        phone: String,
        type: Int,
        code: String,
    ): MutableLiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        modifyPwd(newPwd, oldPwd, phone, type, code, liveData)
        return liveData
    }

    private fun modifyPwd(
        newPwd: String,
        oldPwd: String,
        phone: String,
        type: Int,
        code: String,
        liveData: MutableLiveData<Any?>
    ) {
        val disposableObserver = loginModel.modifyPwd(newPwd, oldPwd, phone, type, code)
            .subscribeWith(object : DisposableObserver<HttpResultBean<String>?>() {
                override fun onNext(t: HttpResultBean<String>?) {
                    if (t?.code == 200) {
                        liveData.postValue("success")
                    } else {
                        liveData.postValue(t?.message)
                    }
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    liveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {
                }
            })
        compositeDisposable.add(disposableObserver)
    }

    //登录
    fun getLoginPwd(phone: String, pwd: String, deviceId: String): MutableLiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        loginPwd(phone, pwd, deviceId, liveData)
        return liveData
    }

    /**
     * Password login that mirrors getLogin, except that the token is null-checked, user.code is
     * not copied and mAgoraUid is not set.
     */
    private fun loginPwd(
        phone: String,
        pwd: String,
        deviceCode: String,
        liveData: MutableLiveData<Any?>
    ) {
        val disposablePwd = loginModel.loginPwd(phone, pwd, deviceCode)
            .subscribeWith(object : DisposableObserver<HttpResultBean<LoginDataBean>?>() {
                override fun onNext(t: HttpResultBean<LoginDataBean>?) {
                    if (t?.code == 200) {
                        val token = t.data?.token
                        val userBean = t.data?.user
                        val instance = MyApp.getInstance()
                        // A null token is skipped when saving and when installing it, but the user
                        // is still stored and posted.
                        if (token != null) {
                            ShareprefManager.saveToken(token, instance)
                        }
                        val json = Gson().toJson(userBean)
                        ShareprefManager.saveData("user", json, instance)
                        if (token != null) {
                            RetrofitServiceManager.getInstance().setMToken(token)
                            RetrofitNetServiceManager.getInstance().mToken=token
                        }
                        liveData.postValue(userBean)

                        val userName = userBean?.imAccount
                        val name =
                            if (TextUtils.isEmpty(userBean?.username)) userBean?.nickname else userBean?.username
                        userName?.let { userBean?.phone?.let { pwd -> getImCheck(it, pwd) } }
                        UserCacheManager.save(
                            userName,
                            name,
                            userBean?.picture,
                            DemoApplication.getInstance()
                        )
                    } else {
                        liveData.postValue(t?.message)
                    }
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    liveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {
                }
            })
        compositeDisposable.add(disposablePwd)
    }

    //忘记密码
    fun getForgetPwd(
        newPwd: String,
        oldPwd: String,
        phone: String,
        code: String
    ): MutableLiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        forgetPwd(newPwd, oldPwd, phone, code, liveData)
        return liveData
    }

    /**
     * Resets a forgotten password with the verification code; oldPwd is forwarded exactly as
     * given.
     */
    private fun forgetPwd(
        newPwd: String,
        oldPwd: String,
        phone: String,
        code: String,
        liveData: MutableLiveData<Any?>
    ) {
        val disposablePwd =
            loginModel.forgetPwd(newPwd, oldPwd, phone, code)
                .subscribeWith(object : DisposableObserver<HttpResultBean<String>?>() {
                    override fun onNext(t: HttpResultBean<String>?) {
                        if (t?.code == 200) {
                            liveData.postValue("success")
                        } else {
                            liveData.postValue(t?.message)
                        }
                    }
                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        liveData.postValue("网络请求失败，请检查网络")
                    }

                    override fun onComplete() {
                    }
                })

        compositeDisposable.add(disposablePwd)
    }

    /**
     * Asks the server whether IM sign-in should proceed; only data equal to the string "true"
     * starts goIMLogin. The returned LiveData receives failure messages only, never a success
     * value.
     */
    fun getImCheck(userName: String?, pwd: String): MutableLiveData<Any> {
        val liveData: MutableLiveData<Any> = MutableLiveData()
        imCheck(userName, pwd, liveData)
        return liveData
    }

    private fun imCheck(
        userName: String?,
        pwd: String,
        liveData: MutableLiveData<Any>
    ) {
        val disposableObserver = imModel.imCheck().subscribeWith(object :
            DisposableObserver<HttpResultBean<String>?>() {
            override fun onNext(t: HttpResultBean<String>?) {
                if (t!!.code == 200) {
                    if (t.data == "true") {
                        userName?.let { goIMLogin(it, pwd) }
                    }
                } else {
                    liveData.postValue(t.message)
                }
                // LoginEvent(true) is posted after every response, whatever its code, but not on
                // error, so subscribers hear of the login once the IM check answers.
                EventBus.getDefault().post(LoginEvent(true))
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {}
        })
        compositeDisposable.add(disposableObserver)
    }

    /**
     * Runs only after IM sign-in succeeds; it caches each friend's account, name and picture in
     * UserCacheManager and registers them with EaseCallKit for call screens.
     */
    private fun getFriend() {
        val disposableObserver: DisposableObserver<HttpResultBean<List<IMUserBean>>?> =
            imModel.imFriends().subscribeWith(object :
                DisposableObserver<HttpResultBean<List<IMUserBean>>?>() {
                override fun onNext(t: HttpResultBean<List<IMUserBean>>?) {
                    if (t!!.code == 200) {
                        val data = t.data
                        val callKitConfig = EaseCallKit.getInstance().callKitConfig
                        data?.forEach {
                            UserCacheManager.save(
                                it.imAccount, it.username, it.picture,
                                DemoApplication.getInstance()
                            )
                            // If callKitConfig is null, only UserCacheManager is filled for each
                            // friend.
                            callKitConfig?.setUserInfo(
                                it.imAccount,
                                EaseCallUserInfo(
                                    it.username,
                                    it.picture
                                )
                            )
                        }
                    } else {
                        val message = t.message
                        LogUtils.e("test", "message :$message")
                    }
                }
                // Failures are only printed, because no LiveData exists here to report them.
                override fun onError(e: Throwable?) {
                    e!!.printStackTrace()
                }
                override fun onComplete() {}
            })
        compositeDisposable.add(disposableObserver)
    }

    /**
     * 账号注销
     * */
    fun accountCancel(): MutableLiveData<Any?> {
        // Cancels the account on the server; unlike logout, it clears no local token or user data.
        val liveData = MutableLiveData<Any?>()
        val disposableObserver = loginModel.accountCancel()
            .subscribeWith(object : DisposableObserver<HttpResultBean<String>?>() {
                override fun onNext(t: HttpResultBean<String>?) {
                    if (t!!.code == 200) {
                        liveData.postValue("success")
                    } else {
                        liveData.postValue(t.message)
                    }
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    liveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {
                }
            })
        compositeDisposable.add(disposableObserver)

        return liveData
    }

    /**
     * IM登录
     * */
    fun goIMLogin(userName: String, pwd: String) {
        // Signs in to the IM SDK; success triggers getFriend and failure is only logged, so
        // callers get no result from this method.
        imModel.goIMLogin(userName, pwd, object : EMCallBack {
            override fun onSuccess() {
                getFriend()
                LogUtils.e("test", "IM onSuccess")
            }

            override fun onError(code: Int, error: String?) {
                LogUtils.e("test", "IM onError code : $code error : $error")
            }

            override fun onProgress(progress: Int, status: String?) {
            }
        })
    }

    /**
     * Runs entirely locally: it clears shared preferences, blanks the token on both Retrofit
     * managers, removes stored user info and signs out of IM.
     */
    fun logout(): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        ShareprefManager.clearCache(MyApp.getInstance())
        RetrofitServiceManager.getInstance().setMToken("")
        RetrofitNetServiceManager.getInstance().mToken=""
        UserManager.removeUserInfo(BaseApp.getInstance())
        imModel.goIMLogout()
        // postValue still defers delivery, so observers see "success" after this method returns;
        // the event that follows differs from imCheck's LoginEvent(true) by its second argument.
        liveData.postValue("success")
        EventBus.getDefault().post(LoginEvent(true,true))
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels requests still in flight, so their callbacks stop posting into
        // LiveData once the ViewModel is gone; the IM login callback is not held in this
        // container.
        compositeDisposable.dispose()
    }
}
