/*
 * Reports a like request's outcome to a LiveData as a String: a constant on code 200, the server
 * message on other codes, and a fixed network-failure text when the request fails.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * 喜欢
 * @property livedata MutableLiveData<Any>
 * @constructor
 */
class PostArticleLikeObserver(private val livedata: MutableLiveData<Any>?) :
    DisposableObserver<HttpResultBean<String>>() {
    override fun onNext(t: HttpResultBean<String>?) {
        if (t!!.code == 200) {
            // The response's String payload is not forwarded; observers see only this constant.
            livedata!!.postValue("")
        } else {
            livedata!!.postValue(t.message)
        }
    }

    override fun onError(e: Throwable?) {
        e!!.printStackTrace()
        livedata!!.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {
    }
}
