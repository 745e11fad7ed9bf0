/*
 * Wraps each user-related request from UserModel in a new MutableLiveData, so a screen calls a
 * method, observes the returned LiveData and gets one value per server response. The RxJava
 * observers translate each HttpResultBean into a loosely typed value: on code 200 the payload, the
 * string "success", the string "true" or a Boolean; otherwise the server message, or a fixed
 * network-failure text when the stream errors. Observers must check the runtime type or text of
 * what they receive. All subscriptions share one CompositeDisposable that onCleared disposes. The
 * user-info request also writes the fetched user into several caches, and its code 301 hands
 * control to IModel's dropped-login handling.
 */
package com.sollerio.news.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.utils.LogUtils
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.MyApp
import com.sollerio.news.chat.contact.model.AttentionBean
import com.sollerio.news.login.model.IMSearchBean
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.login.vm.IModel
import com.sollerio.news.mine.model.CollectData
import com.sollerio.news.mine.model.EmplpyerBean
import com.sollerio.news.mine.model.OrganizationInfoBean
import com.sollerio.news.mine.model.UploadFileParamsBean
import com.google.gson.Gson
import com.hyphenate.easeim.DemoApplication
import com.hyphenate.easeui.api.RetrofitNetServiceManager
import com.hyphenate.easeui.cache.UserCacheManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import android.text.TextUtils

/**
 *  Mine Vm
 */
class UserVm : ViewModel() {
    companion object {
        const val KEY_USER = "UserVm"
    }

    /**
     * Supplies the Observable behind every request in this class; none of its calls here are
     * subscribed more than once per public call, so each public call means one request.
     */
    private val userModel = UserModel()
    /**
     * Public so screens can reach it too; inside this class it is used only for the 301 branch of
     * the user-info request.
     */
    val imModel = IModel()

    /**
     * Holds every subscription made below. Once onCleared has disposed it, RxJava disposes
     * anything added later straight away, so calling a request method after clearing starts
     * nothing that can post.
     */
    private val compositeDisposable = CompositeDisposable()

    // 屏幕以属性形式读取（vm.userInfo）
    @get:JvmName("userInfoLiveData")
    val userInfo: MutableLiveData<Any> get() = getUserInfo()

    // 我的 - 用户信息
    fun getUserInfo(): MutableLiveData<Any> {
        // A fresh LiveData per call keeps concurrent callers apart; reading the userInfo property
        // also lands here, because that getter has no backing field and starts a new request on
        // every read.
        val codeLiveData = MutableLiveData<Any>()
        // The request starts before the caller can observe; LiveData keeps the last posted value,
        // so an observer attached afterwards still receives it.
        userInfo(codeLiveData)
        return codeLiveData
    }

    private fun userInfo(liveData: MutableLiveData<Any>) {
        // subscribeWith returns the observer itself, which is a Disposable, so the live
        // subscription is what goes into the composite.
        compositeDisposable.add(
                userModel.getUserInfo()?.subscribeWith(object :
                        DisposableObserver<HttpResultBean<UserBean>>() {
                    override fun onNext(result: HttpResultBean<UserBean>) {
                        // Three outcomes: 200 refreshes the caches and posts the user, 301 runs
                        // dropped-login handling and posts "unLogin", and any other code posts the
                        // server message.
                        when (result.code) {
                            200 -> {
                                val instance = MyApp.getInstance()
                                val userBean = result.data
                                // Serialised before the caches are written; with a null data Gson
                                // yields the text "null", which is then stored as is.
                                val toJson = Gson().toJson(userBean)
                                var username = userBean?.username
                                // TextUtils.isEmpty is true for both null and "", so either falls
                                // back to the nickname; e.g. username "" with nickname "Amy"
                                // caches "Amy".
                                if (TextUtils.isEmpty(userBean?.username))
                                    username = userBean?.nickname

                                var agoraUid = userBean?.agoraUid
                                // Overwrites a field on the shared RetrofitNetServiceManager
                                // instance on every successful fetch, null included, so later
                                // requests through that manager see the newest value.
                                RetrofitNetServiceManager.getInstance().mAgoraUid = agoraUid
                                // The display cache is keyed by the IM account and stores the name
                                // chosen above together with the picture.
                                UserCacheManager.save(userBean?.imAccount, username, userBean?.picture, DemoApplication.getInstance()) //cache user info
                                // Replaces whatever JSON was stored under the "user" key in shared
                                // preferences before.
                                ShareprefManager.saveData("user", toJson, instance)

                                // Posted only after all three caches are written, so an observer
                                // that reads a cache on receipt sees the new user.
                                liveData.postValue(result.data)
                            }
                            301 -> {
                                // Runs before the LiveData is told, so the dropped-login handling
                                // has already started when the screen receives "unLogin".
                                imModel.onDroppedLogin()
                                liveData.postValue("unLogin")
                            }
                            else -> {
                                // The message is posted unchanged, so a null message reaches the
                                // observer as null.
                                liveData.postValue(result.message)
                            }
                        }
                    }

                    // Unlike non-200 codes, a transport or parsing failure posts the same fixed
                    // text every time; observers can tell it from a server message only by its
                    // wording.
                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        LogUtils.e("test", "getCode Error ... ")
                        liveData.postValue("网络请求失败，请检查网络")
                    }

                    // Nothing is posted on completion, so a stream that completes without emitting
                    // leaves the LiveData with no value.
                    override fun onComplete() {
                    }

                })
        )
    }

    //获取用户机构详情信息
    fun getUserOfficeDetail(officeId: String, userid: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        // Same pattern as getUserInfo: the request is launched here and the result arrives later
        // through postValue.
        userOfficeDetail(officeId, userid, liveData)
        return liveData
    }

    //请求用户机构详细信息
    private fun userOfficeDetail(officeId: String, userid: String, liveData: MutableLiveData<Any>) {
        compositeDisposable.add(
                userModel.userOfficeDetail(officeId, userid)?.subscribeWith(object :
                        DisposableObserver<HttpResultBean<EmplpyerBean>>() {
                    override fun onNext(t: HttpResultBean<EmplpyerBean>?) {
                        // The parameter is declared nullable, so the !! makes a null item throw
                        // here instead of posting anything.
                        when (t!!.code) {
                            200 -> {
                                // Posts the EmplpyerBean payload, which may be null if the server
                                // sent no data with code 200.
                                liveData.postValue(t.data)
                            }
                            else -> {
                                liveData.postValue(t.message)
                            }
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        LogUtils.e("test", "getCode Error ... ")
                        liveData.postValue("网络请求失败，请检查网络")
                    }

                })
        )
    }

    //获取上传文件参数
    fun getUploadFileParams(type: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        upload(type, liveData)
        return liveData
    }

    //请求文件上传参数
    private fun upload(type: String, liveData: MutableLiveData<Any>) {
        compositeDisposable.add(
                userModel.upload(type).subscribeWith(object :
                        DisposableObserver<HttpResultBean<UploadFileParamsBean>>() {
                    override fun onNext(t: HttpResultBean<UploadFileParamsBean>?) {
                        when (t!!.code) {
                            200 -> {
                                // On 200 the observer gets an UploadFileParamsBean; any other code
                                // gives the server's message string.
                                liveData.postValue(t.data)
                            }
                            else -> {
                                liveData.postValue(t.message)
                            }
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        LogUtils.e("test", "getCode Error ... ")
                        liveData.postValue("网络请求失败，请检查网络")
                    }

                })
        )
    }

    //申请认证机构用户
    fun setOrganizationApply(filePath: String, email: String, organization: String, phone: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        organizationApply(filePath, email, organization, phone, liveData)
        return liveData
    }

    //请求认证机构用户
    private fun organizationApply(filePath: String, email: String, organization: String, phone: String, liveData: MutableLiveData<Any>) {
        // The four arguments pass through in the same order the public method received them.
        compositeDisposable.add(userModel.organizationApply(filePath, email, organization, phone)
                .subscribeWith(object : DisposableObserver<HttpResultBean<String?>>() {
                    override fun onNext(result: HttpResultBean<String?>) {
                        when (result.code) {
                            200 -> {
                                // The response data is ignored; success is signalled only by the
                                // literal "success".
                                liveData.postValue("success")
                            }
                            else -> {
                                liveData.postValue(result.message)
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        // This error path and the later ones only print the stack trace; the
                        // LogUtils call appears only in the first three requests.
                        liveData.postValue("网络请求失败，请检查网络")
                    }

                    override fun onComplete() {
                    }

                }))
    }

    //获取认证机构详细信息
    @get:JvmName("organizationInfoLiveData")
    val organizationInfo: MutableLiveData<Any> get() = getOrganizationInfo()

    /**
     * The organizationInfo property's getter calls this too, so each read of that property starts
     * a new request, as with userInfo.
     */
    fun getOrganizationInfo(): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        organizationInfo(liveData)
        return liveData
    }

    //请求认证机构信息
    private fun organizationInfo(liveData: MutableLiveData<Any>) {
        compositeDisposable.add(userModel.organizationInfo().subscribeWith(object: DisposableObserver<HttpResultBean<OrganizationInfoBean?>>(){
            override fun onNext(result: HttpResultBean<OrganizationInfoBean?>) {
                when (result.code) {
                    200 -> {
                        // data is declared nullable, so a 200 reply without data posts null.
                        liveData.postValue(result.data)
                    }
                    else -> {
                        liveData.postValue(result.message)
                    }
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }

        }))
    }

    //修改昵称
    fun setUpdateNickname(nick: String): MutableLiveData<String> {
        // String-typed LiveData: the observer gets "success", the server message or the
        // network-failure text.
        val liveData = MutableLiveData<String>()
        updateNickname(nick, liveData)
        return liveData
    }

    //请求修改昵称
    private fun updateNickname(nickName: String, liveData: MutableLiveData<String>) {
        compositeDisposable.add(
                userModel.updateNickname(nickName)
                        .subscribeWith(
                                object : DisposableObserver<HttpResultBean<String?>>() {
                                    override fun onNext(result: HttpResultBean<String?>) {

                                        when (result.code) {
                                            200 -> {
                                                // Only the server is changed; the cached user
                                                // written by the user-info request still holds the
                                                // old nickname until getUserInfo runs again.
                                                liveData.postValue("success")
                                            }
                                            else -> {
                                                liveData.postValue(result.message)
                                            }
                                        }
                                    }

                                    override fun onError(e: Throwable?) {
                                        e?.printStackTrace()
                                        liveData.postValue("网络请求失败，请检查网络")
                                    }

                                    override fun onComplete() {
                                    }

                                }
                        )
        )
    }

    //修改头像
    fun setUpdateHeadImg(headPath: String): MutableLiveData<String> {
        // The path is handed to the model unchanged; its format is whatever updateHeadImg expects.
        val liveData = MutableLiveData<String>()
        updateHeadImg(headPath, liveData)
        return liveData
    }

    //请求修改头像
    private fun updateHeadImg(headPath: String, liveData: MutableLiveData<String>) {
        compositeDisposable.add(
                userModel.updateHeadImg(headPath)
                        .subscribeWith(
                                object : DisposableObserver<HttpResultBean<String?>>() {
                                    override fun onNext(result: HttpResultBean<String?>) {
                                        when (result.code) {
                                            200 -> {
                                                // As with the nickname, success posts only
                                                // "success"; the cached picture stays as it was
                                                // until the user info is fetched again.
                                                liveData.postValue("success")
                                            }
                                            else -> {
                                                liveData.postValue(result.message)
                                            }
                                        }
                                    }

                                    override fun onError(e: Throwable?) {
                                        e?.printStackTrace()
                                        liveData.postValue("网络请求失败，请检查网络")
                                    }

                                    override fun onComplete() {
                                    }

                                }
                        )
        )
    }

    //修改用户昵称，不验证验证码
    fun modifyUserNickName(userId: String, newNickname: String): MutableLiveData<String> {
        val liveData: MutableLiveData<String> = MutableLiveData()
        // Positional arguments are userId, code, newMail, newMobile, newNickname, newPhone, so the
        // nickname lands in the fifth slot and the code slot is empty.
        modifyUserInfo(userId, "", "", "", newNickname, "", liveData)
        return liveData
    }

    //修改用户邮箱，不验证验证码
    fun modifyUserEmail(userId: String, email: String): MutableLiveData<String> {
        val liveData: MutableLiveData<String> = MutableLiveData()
        modifyUserInfo(userId,  "", email, "", "", "", liveData)
        return liveData
    }

    //修改用户手机号，不验证验证码
    fun modifyUserTel(userId: String, tel: String): MutableLiveData<String> {
        val liveData: MutableLiveData<String> = MutableLiveData()
        // The phone number goes into the newMobile slot, not newPhone; newPhone stays empty in all
        // three wrappers.
        modifyUserInfo(userId,  "", "", tel, "", "", liveData)
        return liveData
    }

    //请求修改用户信息
    private fun modifyUserInfo(userId: String,code: String, newMail: String, newMobile: String, newNickname: String, newPhone: String, liveData: MutableLiveData<String>) {
        // All six parameters are Strings, so the compiler cannot catch a swapped position; the
        // order here must match the model's signature.
        compositeDisposable.add(userModel.modifyUserInfo(userId,code, newMail, newMobile, newNickname, newPhone)
                .subscribeWith(object : DisposableObserver<HttpResultBean<String?>>() {
                    override fun onNext(it: HttpResultBean<String?>) {
                        when (it.code) {
                            200 -> {
                                liveData.postValue("success")
                            }
                            else -> {
                                liveData.postValue(it.message)
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        liveData.postValue("网络请求失败，请检查网络")
                    }

                    override fun onComplete() {

                    }

                })
        )
    }

    //修改用户手机
    fun modifyUserphone(userId: String,code: String,  newMobile: String): MutableLiveData<String> {
        // Subscribes inline rather than through a private helper, with the same success and
        // failure values as modifyUserInfo.
        val liveData: MutableLiveData<String> = MutableLiveData()
        compositeDisposable.add(
            userModel.modifyUserphone(userId, code, newMobile)
                .subscribeWith(object : DisposableObserver<HttpResultBean<String?>>() {
                    override fun onNext(it: HttpResultBean<String?>) {
                        when (it.code) {
                            200 -> {
                                liveData.postValue("success")
                            }
                            else -> {
                                liveData.postValue(it.message)
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        liveData.postValue("网络请求失败，请检查网络")
                    }

                    override fun onComplete() {

                    }

                })
        )
        return liveData
    }

    //校验验证码
    fun getCheckCode(code: String, newMobile: String): MutableLiveData<String> {
        val liveData: MutableLiveData<String> = MutableLiveData()
        compositeDisposable.add(userModel.getCheckCode(code, newMobile)
                .subscribeWith(object : DisposableObserver<HttpResultBean<String?>>() {
                    override fun onNext(result: HttpResultBean<String?>) {
                        when (result.code) {
                            200 -> {
                                // The server's data must equal "true" exactly, case included;
                                // null, "false" or "True" all lead to the verification-failed
                                // message.
                                if ("true" == result.data) {
                                    liveData.postValue("success")
                                } else {
                                    // A 200 reply with a rejected code posts this fixed text, so
                                    // the observer cannot tell it apart from a server message by
                                    // type.
                                    liveData.postValue("验证码错误，请重试")
                                }
                            }
                            else -> {
                                liveData.postValue(result.message)
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        liveData.postValue("网络请求失败，请检查网络")
                    }

                    override fun onComplete() {
                    }

                }))
        return liveData
    }

    //校验验证码，返回接口数据
    fun getCheckCode2(code: String, newMobile: String): MutableLiveData<String> {
        // Same request as getCheckCode, but a 200 reply posts the raw data string (possibly null),
        // leaving the observer to read it.
        val liveData: MutableLiveData<String> = MutableLiveData()
        compositeDisposable.add(userModel.getCheckCode(code, newMobile)
            .subscribeWith(object : DisposableObserver<HttpResultBean<String?>>() {
                override fun onNext(result: HttpResultBean<String?>) {
                    when (result.code) {
                        200 -> {
                            liveData.postValue(result.data)
                        }
                        else -> {
                            liveData.postValue(result.message)
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    liveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {
                }

            }))
        return liveData
    }


    /**
     * 获取用户收藏列表
     *
     */
    fun getCollectPageList(pageNo: Int, pageSize: Int): MutableLiveData<Any> {
        val liveData: MutableLiveData<Any> = MutableLiveData()
        collectPageList(pageNo, pageSize, liveData)
        return liveData
    }


    /**
     * 获取用户收藏列表
     *
     */
    private fun collectPageList(pageNo: Int, pageSize: Int, liveData: MutableLiveData<Any>) {
        // The third argument is always the literal "1" for requests made from here; only the page
        // number and size vary.
        compositeDisposable.add(userModel.collectPageList(pageNo, pageSize, "1")?.subscribeWith(object : DisposableObserver<HttpResultBean<CollectData>>() {
            override fun onNext(t: HttpResultBean<CollectData>) {
                if (t.code == 200) {
                    // Posts the CollectData page; paging state is not kept here, so the caller
                    // tracks pageNo itself.
                    liveData.postValue(t.data)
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

        }))
    }


    /**
     *  批量删除收藏
     */
    fun setCollectBatchDel(ids: String): MutableLiveData<String> {
        // The ids string is passed through as one value; this class neither splits nor checks it.
        val liveData: MutableLiveData<String> = MutableLiveData()
        collectBatchDel(ids, liveData)
        return liveData
    }


    /**
     *  批量删除收藏
     */
    private fun collectBatchDel(ids: String, liveData: MutableLiveData<String>) {
        compositeDisposable.add(userModel.collectBatchDel(ids)?.subscribeWith(object : DisposableObserver<HttpResultBean<String?>>() {
            override fun onNext(t: HttpResultBean<String?>?) {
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

        }))
    }


    /**
     *  检测是否是我的关注用户
     */
    fun getConcerned(userId: String): MutableLiveData<Any> {
        val liveData: MutableLiveData<Any> = MutableLiveData()
        isConcerned(userId, liveData)
        return liveData
    }


    /**
     *  检测是否是我的关注用户
     */
    private fun isConcerned(userId: String, liveData: MutableLiveData<Any>) {
        compositeDisposable.add(userModel.isConcerned(userId)?.subscribeWith(object : DisposableObserver<HttpResultBean<String?>>() {
            override fun onNext(t: HttpResultBean<String?>?) {
                // A null item fails the 200 check through the safe call and falls into the else
                // branch, which then posts null.
                if (t?.code == 200) {
                    // The observer gets a Boolean here, not a String: true only when data equals
                    // "true" exactly, false for null or any other text.
                    liveData?.postValue("true" == t.data)
                } else {
                    liveData?.postValue(t?.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData?.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }

        }))
    }


    /**
     *  添加我的关注用户
     */
    fun addUserConcerned(userIds: MutableList<String>): MutableLiveData<Any> {
        // Unlike getConcerned, success here is the String "true", not a Boolean, so observers
        // comparing against a Boolean will not match.
        val liveData: MutableLiveData<Any> = MutableLiveData()
        setUserConcerned(userIds, liveData)
        return liveData
    }


    /**
     *  添加我的关注用户
     */
    private fun setUserConcerned(userIds: MutableList<String>, liveData: MutableLiveData<Any>) {
        compositeDisposable.add(userModel.addUserConcerned(userIds)?.subscribeWith(object : DisposableObserver<HttpResultBean<String?>>() {
            override fun onNext(t: HttpResultBean<String?>?) {
                if (t?.code == 200) {
                    liveData?.postValue("true")
                } else {
                    liveData?.postValue(t?.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData?.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }

        }))
    }


    /**
     *  移除我的关注用户
     */
    fun removeConcerned(userIds: MutableList<String>): MutableLiveData<Any> {
        val liveData: MutableLiveData<Any> = MutableLiveData()
        // Success posts the String "true", the same convention as addUserConcerned.
        compositeDisposable.add(userModel.removeConcerned(userIds)?.subscribeWith(object : DisposableObserver<HttpResultBean<String?>>() {
            override fun onNext(t: HttpResultBean<String?>?) {
                if (t?.code == 200) {
                    liveData?.postValue("true")
                } else {
                    liveData?.postValue(t?.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData?.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }

        }))
        return liveData
    }


    /**
     *  获取我的关注用户列表
     */
    fun getConcernedList(): MutableLiveData<Any> {
        val liveData: MutableLiveData<Any> = MutableLiveData()
        // On 200 the observer gets the list of AttentionBean, which may be null; otherwise a
        // String.
        compositeDisposable.add(userModel.getConcernedList()?.subscribeWith(object : DisposableObserver<HttpResultBean<MutableList<AttentionBean>>>() {
            override fun onNext(t: HttpResultBean<MutableList<AttentionBean>>?) {
                if (t?.code == 200) {
                    liveData?.postValue(t.data)
                } else {
                    liveData?.postValue(t?.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData?.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }

        }))
        return liveData
    }


    /**
     * 关键字搜索关系用户
     */
    fun searchRelationUser(keyword: String): MutableLiveData<Any> {
        val liveData: MutableLiveData<Any> = MutableLiveData()
        // The keyword goes to the model unchanged, and on 200 the IMSearchBean list is posted as
        // received.
        compositeDisposable.add(userModel.searchRelationUser(keyword)?.subscribeWith(object : DisposableObserver<HttpResultBean<MutableList<IMSearchBean>>>() {
            override fun onNext(t: HttpResultBean<MutableList<IMSearchBean>>?) {
                if (t?.code == 200) {
                    liveData?.postValue(t.data)
                } else {
                    liveData?.postValue(t?.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData?.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }

        }))
        return liveData
    }


    /**
     * 获取用户机构详情
     */
    fun getOfficeUserDetial(userId: String): MutableLiveData<Any> {
        val liveData: MutableLiveData<Any> = MutableLiveData()
        // Takes only a user id, while getUserOfficeDetail also needs an office id; both post an
        // EmplpyerBean on success.
        compositeDisposable.add(userModel.getOfficeUserDetial(userId)?.subscribeWith(object : DisposableObserver<HttpResultBean<EmplpyerBean>>() {
            override fun onNext(t: HttpResultBean<EmplpyerBean>?) {
                if (t?.code == 200) {
                    liveData?.postValue(t.data)
                } else {
                    liveData?.postValue(t?.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData?.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }

        }))
        return liveData
    }


    /**
     * 清空我的浏览记录
     */
    fun cleaRnewsBrowseRecord(): MutableLiveData<Any> {
        val liveData: MutableLiveData<Any> = MutableLiveData()
        // Success carries no data, only the "success" text; the server's data field is ignored.
        compositeDisposable.add(userModel.cleaRnewsBrowseRecord()?.subscribeWith(object : DisposableObserver<HttpResultBean<String?>>() {
            override fun onNext(t: HttpResultBean<String?>?) {
                if (t?.code == 200) {
                    liveData?.postValue("success")
                } else {
                    liveData?.postValue(t?.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData?.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }

        }))
        return liveData
    }


    /**
     * 检查用户机构信息，结果为布尔值
     */
    fun checkUserOffice(checkUserId: String): MutableLiveData<Any> {
        val liveData: MutableLiveData<Any> = MutableLiveData()
        compositeDisposable.add(userModel.checkUserOffice(checkUserId)?.subscribeWith(object : DisposableObserver<HttpResultBean<String?>>() {
            override fun onNext(t: HttpResultBean<String?>?) {
                if (t?.code == 200) {
                    // A missing data value counts as false rather than as a failure, so the
                    // observer still gets a Boolean.
                    if (t.data == null) {
                        liveData?.postValue(false)
                    } else {
                        // Kotlin's String.toBoolean is true only for "true" ignoring case: "TRUE"
                        // gives true, "1" or "yes" gives false. This is more lenient than the
                        // exact match in getConcerned.
                        liveData?.postValue(t.data!!.toBoolean())
                    }

                } else {
                    // On a non-200 code the observer gets a String instead of a Boolean, so it
                    // must check the type before use.
                    liveData?.postValue(t?.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData?.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }

        }))
        return liveData
    }


    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription still running, so no observer posts into a LiveData once the
        // ViewModel is gone; it also means this ViewModel cannot start new requests afterwards.
        compositeDisposable.dispose()
    }
}
