/*
 * Exposes instant-messaging contact requests to the UI: each public method starts a request
 * through imModel and hands back a fresh MutableLiveData that later receives the result. The
 * posted value is typed Any, being the response data or a fixed marker string on code 200, the
 * server message for other codes (isCanChat maps 301 to a marker), and a fixed network-failure
 * text when the stream errors. Every subscription is kept in compositeDisposable, which onCleared
 * empties so callbacks stop once the ViewModel is gone.
 */
package com.sollerio.news.login.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.login.model.IMSearchBean
import com.sollerio.news.login.model.IMUserBean

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver

class IMVm : ViewModel() {
    val imModel = IModel()
    /**
     * Collects every request subscription so onCleared can dispose the ones still running in one
     * step.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Each call makes its own LiveData and its own request; calling it twice with the same key
     * gives two independent LiveData objects and two requests. Observers must check the value's
     * type, since both a list and a String arrive here.
     */
    fun getSearchUser(key: String?): MutableLiveData<Any> {
        val mutableLiveData = MutableLiveData<Any>()
        searchUser(key, mutableLiveData)
        return mutableLiveData
    }

    private fun searchUser(key: String?, mutableLiveData: MutableLiveData<Any>) {
        val subscribeWith = imModel.searchUser(key).subscribeWith(object : DisposableObserver<HttpResultBean<MutableList<IMSearchBean>>>() {
            override fun onNext(t: HttpResultBean<MutableList<IMSearchBean>>) {
                if (t.code == 200) {
                    // postValue rather than setValue, because the callback thread is decided by
                    // the stream, not by this class, and postValue may be called from any thread.
                    mutableLiveData.postValue(t.data)
                } else {
                    mutableLiveData.postValue(t.message)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                mutableLiveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        })
        compositeDisposable.add(subscribeWith)
    }

    fun getImFriends(): MutableLiveData<Any> {
        val mutableLiveData = MutableLiveData<Any>()
        imFriends(mutableLiveData)
        return mutableLiveData
    }

    private fun imFriends(mutableLiveData: MutableLiveData<Any>) {
        val subscribeWith = imModel.imFriends().subscribeWith(object : DisposableObserver<HttpResultBean<MutableList<IMUserBean>>>() {
            override fun onNext(t: HttpResultBean<MutableList<IMUserBean>>) {
                if (t.code == 200) {
                    mutableLiveData.postValue(t.data)
                } else {
                    mutableLiveData.postValue(t.message)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                mutableLiveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        })
        compositeDisposable.add(subscribeWith)
    }

    fun isCanChat(): MutableLiveData<Any> {
        val mutableLiveData = MutableLiveData<Any>()
        imCheck(mutableLiveData)
        return mutableLiveData
    }

    private fun imCheck(mutableLiveData: MutableLiveData<Any>) {
        val subscribeWith = imModel.imCheck().subscribeWith(object : DisposableObserver<HttpResultBean<String>>() {

            override fun onNext(t: HttpResultBean<String>?) {
                // t is nullable here, so a null response matches neither code and reaches the else
                // branch, which then posts null.
                when (t?.code) {

                    200 -> {
                        mutableLiveData.postValue(t.data)
                    }
                    301 -> {//未登录
                        // A 301 code is mapped to the marker string unLogin instead of the server
                        // message, so observers can match it exactly.
                        mutableLiveData.postValue("unLogin")
                    }

                    else -> {
                        mutableLiveData.postValue(t?.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                mutableLiveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        })
        compositeDisposable.add(subscribeWith)
    }

    fun getIMUser(users: String): MutableLiveData<Any> {
        val mutableLiveData = MutableLiveData<Any>()
        IMUser(users, mutableLiveData)
        return mutableLiveData
    }

    /**
     * Follows the same pattern as searchUser, with users passed straight through to
     * imModel.getIMUser and a list of search beans expected back.
     */
    private fun IMUser(users: String, mutableLiveData: MutableLiveData<Any>) {
        val subscribeWith = imModel.getIMUser(users).subscribeWith(object : DisposableObserver<HttpResultBean<MutableList<IMSearchBean>>>() {
            override fun onNext(t: HttpResultBean<MutableList<IMSearchBean>>) {
                if (t.code == 200) {
                    mutableLiveData.postValue(t.data)
                } else {
                    mutableLiveData.postValue(t.message)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                mutableLiveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        })
        compositeDisposable.add(subscribeWith)
    }


    /**
     * Subscribes inline rather than through a private helper; on code 200 it posts the marker
     * success instead of the response data, so observers compare against that string.
     */
    fun delImFriend(imUserId: String): MutableLiveData<Any> {
        val mutableLiveData = MutableLiveData<Any>()
        val subscribeWith = imModel.delImFriend(imUserId).subscribeWith(object : DisposableObserver<HttpResultBean<String>>() {
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                mutableLiveData.postValue("网络请求失败，请检查网络")
            }

            override fun onNext(t: HttpResultBean<String>?) {
                if (t?.code == 200) {
                    mutableLiveData.postValue("success")
                } else {
                    mutableLiveData.postValue(t?.message)
                }
            }

            override fun onComplete() {
            }
        })
        compositeDisposable.add(subscribeWith)

        return mutableLiveData
    }

    /**
     * @description
     * 检查是否时同单位，true是
     */
    fun checkFriendsOffice(imUserId: String): MutableLiveData<Any> {
        val mutableLiveData = MutableLiveData<Any>()
        val subscribeWith = imModel.checkFriendsOffice(imUserId).subscribeWith(object : DisposableObserver<HttpResultBean<String>>() {


            // On 200 the data String is posted as it is, so the same-office answer reaches
            // observers as text to compare, not as a Boolean.
            override fun onNext(t: HttpResultBean<String>?) {
                when (t?.code) {
                    200 -> {
                        mutableLiveData.postValue(t.data)
                    }
                    else -> {
                        mutableLiveData.postValue(t?.message)
                    }

                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                mutableLiveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        })
        compositeDisposable.add(subscribeWith)
        return mutableLiveData
    }


    override fun onCleared() {
        super.onCleared()
        // clear disposes every stored subscription yet leaves the container usable; any LiveData
        // still waiting then never receives a value.
        compositeDisposable.clear()
    }

    companion object {
        /**
         * A string key equal to the class name; nothing in this class reads it.
         */
        const val KEY_IM = "IMVm"
    }

}
