/*
 * Reports a follow request's outcome to a LiveData as a String: "success" on code 200, the server
 * message for other codes, and a fixed network-failure text when the request fails.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * 关注
 * @property livedata MutableLiveData<Any>
 * @constructor
 */
class PostFollowObserver(private val livedata: MutableLiveData<Any>?) :
    DisposableObserver<HttpResultBean<String>>() {
    override fun onNext(t: HttpResultBean<String>?) {
        if (t!!.code == 200) {
            livedata!!.postValue("success")
        } else {
            livedata!!.postValue(t.message)
        }
    }

    /**
     * The error is posted, not rethrown, so a transport failure reaches observers as an ordinary
     * String, like a server error code.
     */
    override fun onError(e: Throwable?) {
        e!!.printStackTrace()
        livedata!!.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {
    }
}
