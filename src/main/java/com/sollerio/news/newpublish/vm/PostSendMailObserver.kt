/*
 * Reports a mail-send request's outcome to a LiveData as a String: "success" for code 200, the
 * server's message for any other code, and a fixed network-failure text when the request fails.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * 邮件发送
 * @property livedata MutableLiveData<Any>
 * @constructor
 */
class PostSendMailObserver(private val livedata: MutableLiveData<Any>?) :
    DisposableObserver<HttpResultBean<String>>() {
    override fun onNext(t: HttpResultBean<String>?) {
        if (t!!.code == 200) {
            livedata!!.postValue("success")
        } else {
            // Both branches post a String, so observers tell the outcomes apart by the text and
            // not by the type.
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
